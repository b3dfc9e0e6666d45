/*
 * Wires the Umeng push agent into the app and turns incoming pushes into on-screen prompts. init
 * enables the agent, binds the stored user's key as an alias on a worker thread, and installs
 * handlers: custom messages are parsed into a MessageBean and routed by type to a pop message or a
 * gift dialog, builder id 1 gets a custom notification layout, and notification clicks go to
 * MsgOutDealUtil. When the target screen is not on top, the pop text and a gift flag are kept
 * through SPutil under "top_pop_msg" and "is_goto_show_gift", so the Auto methods can replay them
 * later. The on/off switch is flipped on the agent and mirrored under "um_toggle".
 */
package com.alravo.client.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alravo.client.R;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.MyCouponActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.MessageBean;
import com.alravo.client.utils.MsgOutDealUtil;
import com.alravo.common.utils.SPutil;
import com.alravo.common.utils.SunActivityManager;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UmPushHelper {


    /**
     * Shared instance created on the first getInstance call; mPushAgent inside it stays null until
     * init or toggle runs.
     */
    private volatile static UmPushHelper instance;
    /**
     * Assigned by init; addAlias, removeAlias and toggle all read it.
     */
    private PushAgent mPushAgent;
    public IUmengRegisterCallback mRegisterCallback;
    public IUmengUnregisterCallback mUnregisterCallback;
    /**
     * Both the register and the unregister callback broadcast this action without extras, so a
     * receiver learns only that the state changed, not the registration id.
     */
    public final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";//推送开关状态改变的action


    public static UmPushHelper getInstance() {
        if (instance == null) {
            instance = new UmPushHelper();
        }
        return instance;
    }

    private UmPushHelper() {
    }


    /**
     * Calling it again builds and sets new handlers and callbacks on the agent.
     */
    public void init(Context context) {
        // enable push
        mPushAgent = PushAgent.getInstance(context);
        mPushAgent.enable();
        //友盟集合别名
        addAlias(context);
        //自定义消息处理类
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The Handler is bound to the looper of the thread calling dealWithCustomMessage,
                // and the parsing and UI work run after this callback returns.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        // 自定义消息的点击统计
                        UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
                        Log.i("pushmsg", msg.custom);
                        //解析json再做点击事件处理
                        MessageBean bean = JSON.parseObject(msg.custom, MessageBean.class);
                        if (bean != null) {
                            if ("5".equals(bean.type)) {
                                UmPushHelper.getInstance().showPopMsg(context, bean.title);
                            } else if ("900".equals(bean.type)) {
                                //发优惠券
                                UmPushHelper.getInstance().showBigGiftMsg(context);
                            }
                        }
                    }
                });

            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Log.i("pushmsg", "pushmsg--getNotification--" + msg.toString());
                // Only builder_id 1 gets the custom notification_view layout, filled with the
                // message title, text and a large icon.
                switch (msg.builder_id) {
                    case 1:
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        // getLargeIcon is inherited from UmengMessageHandler, since this anonymous
                        // class extends it.
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        builder.setContent(myNotificationView);
                        builder.setAutoCancel(true);

                        // The same RemoteViews is set through the builder and again on the built
                        // Notification's contentView field.
                        Notification mNotification = builder.getNotification();
                        mNotification.contentView = myNotificationView;
                        return mNotification;
                    default:
                        //默认为0，若填写的builder_id并不存在，也使用默认。
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        //自定义点击事件处理类
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // The click payload is taken from msg.extra, serialized back to JSON and parsed
                // into a MessageBean, so extra keys fill bean fields by name.
                String custom = JSON.toJSONString(msg.extra);
                Log.i("pushmsg", "clickHandler" + custom);
                MessageBean bean = JSON.parseObject(custom, MessageBean.class);
                if (bean == null) {
                    return;
                }
                // bean.msgType decides where MsgOutDealUtil sends the user.
                MsgOutDealUtil.msgOutSkip(context, bean, bean.msgType, true);
            }
        };
        mPushAgent.setNotificationClickHandler(clickHandler);


        //注册推送回调
        mRegisterCallback = new IUmengRegisterCallback() {
            @Override
            public void onRegistered(String registrationId) {
                // Sent through the Context passed to init, which this callback keeps for as long
                // as it stays registered.
                Intent intent = new Intent(CALLBACK_RECEIVER_ACTION);
                context.sendBroadcast(intent);
            }
        };
        mPushAgent.setRegisterCallback(mRegisterCallback);

        //注销推送回调
        mUnregisterCallback = new IUmengUnregisterCallback() {

            @Override
            public void onUnregistered(String registrationId) {
                Intent intent = new Intent(CALLBACK_RECEIVER_ACTION);
                context.sendBroadcast(intent);
            }
        };
        mPushAgent.setUnregisterCallback(mUnregisterCallback);

    }


    /**
     * 添加别名
     */
    public void addAlias(final Context context) {
        // Each call starts a new thread; only when a stored user with a non-empty user_key exists
        // is that key bound as an alias of type "user_key". Exceptions are printed and logged
        // only, so the caller gets no result back apart from the log.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.i("pushmsg", "---addAlias before " + MyPreferences.getUser(context));
                    if (MyPreferences.getUser(context) != null
                            && !TextUtils.isEmpty(MyPreferences.getUser(context).getUser_key())) {
                        boolean state = mPushAgent.addAlias(MyPreferences.getUser(context).getUser_key(), "user_key");
                        Log.i("pushmsg", "---addAlias state " + state);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("push addAlias", e.getMessage());
                }
            }
        }.start();
    }


    /**
     * 删除别名
     */
    public void removeAlias(final Context context) {
        // Unbinds the same key and alias type that addAlias binds. The user is read from
        // MyPreferences when the thread runs, so the stored user must still hold its key at that
        // point or nothing is removed.
        new Thread() {
            @Override
            public void run() {
                super.run();
                super.run();
                try {
                    Log.i("pushmsg", "---addAlias before " + MyPreferences.getUser(context));
                    if (MyPreferences.getUser(context) != null
                            && !TextUtils.isEmpty(MyPreferences.getUser(context).getUser_key())) {
                        boolean state = mPushAgent.removeAlias(MyPreferences.getUser(context).getUser_key(), "user_key");
                        //user_key为别名类型，和绑定时填写的保持一致
                        //如果希望改为别的id别名，则把这里的user_key改为相应的id类型
                        Log.i("pushmsg", "---addAlias state " + state);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }


    /**
     * 显示PopWindown显示信息
     *
     * @param msg        消息
     * @param locationView 位置View的下面
     */
    private void showMsgPopUpWindow(Context context, String msg, View locationView) {
        // Only a live Activity can host the PopupWindow; any other Context or a finishing activity
        // drops the message.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        } else {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pushView = inflater.inflate(R.layout.layout_push_msg, null, false);
        View cancelView = pushView.findViewById(R.id.imgv_xmark);
        TextView tvMessage = (TextView) pushView.findViewById(R.id.tv_msg);
        tvMessage.setText(msg);
        // Full width and wrapped height, shown directly below locationView.
        final PopupWindow mPopupWindow = new PopupWindow(pushView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAsDropDown(locationView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
            }
        });
        final Activity activity = (Activity) context;
        // A one-shot Timer fires after 5 seconds on its own thread, cancels itself, and posts the
        // dismissal to the activity's UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished during those 5 seconds.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (mPopupWindow != null) {
                            if (mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                        }
                    }
                });
            }
        }, 5 * 1000/*表示5秒之後*/);
    }


    /**
     * 自动判断是否显示消息
     *
     * @return true 显示Pop
     */
    public boolean showPopMsgAuto(final Context context) {
        // Returns true as soon as a saved text exists, before the delayed show runs; the real
        // check happens 1000 ms later in showPopMsg, which may save the text again if neither
        // screen is on top.
        boolean isShow = false;
        final String popMsg = SPutil.getString(context, "top_pop_msg");
        if (!TextUtils.isEmpty(popMsg)) {
            // This Handler uses the calling thread's looper, so the call must come from a thread
            // that has one, such as the UI thread.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    UmPushHelper.this.showPopMsg(context, popMsg);
                }
            }.sendEmptyMessageDelayed(0, 1000);
            isShow = true;
        }
        return isShow;
    }


    /**
     * 自动判断是否显示消息
     */
    public void showPopMsg(final Context context, String popMsg) {
        // Shows the pop only when MainActivity or QuestionDetailActivity is the top task activity.
        // The QuestionDetailActivity branch is tried whenever the MainActivity branch did not
        // show the pop.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top activity of the most recent task is compared; a null or empty list keeps
        // the text for later.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            SPutil.save(context, "top_pop_msg", popMsg);
            return;
        }
        ComponentName cn = tasks.get(0).topActivity;
        MainActivity mainActivity = (MainActivity) SunActivityManager.getActivity(MainActivity.class);
        QuestionDetailActivity mQuestionDetailActivity = (QuestionDetailActivity) SunActivityManager.getActivity(QuestionDetailActivity.class);
        boolean isShowed = false;//true 标示显示了
        // tv_title_name is the anchor for the pop, so MainActivity is skipped when it is null.
        if (mainActivity != null && !mainActivity.isFinishing() && mainActivity.tv_title_name != null) {
            String fullName = mainActivity.getComponentName().getClassName();
            if (cn.getClassName().equals(fullName)) {
                //判断现在显示界面，从最顶层的activity判断
                SPutil.save(context, "top_pop_msg", "");
                isShowed = true;
                showMsgPopUpWindow(mainActivity, popMsg, mainActivity.tv_title_name);
            }
        }
        // Example: QuestionDetailActivity is on top while MainActivity lives below it; the first
        // branch fails on the class name, this one matches, the pop hangs under mTvTitle and the
        // saved text is cleared.
        if (!isShowed && mQuestionDetailActivity != null && !mQuestionDetailActivity.isFinishing()) {
            if (mQuestionDetailActivity.mTvTitle != null) {
                String fullName = mQuestionDetailActivity.getComponentName().getClassName();
                if (cn.getClassName().equals(fullName)) {
                    //判断现在显示界面，从最顶层的activity判断
                    SPutil.save(context, "top_pop_msg", "");
                    isShowed = true;
                    showMsgPopUpWindow(mQuestionDetailActivity, popMsg, mQuestionDetailActivity.mTvTitle);
                }
            }
        }
        //如果没显示清理，则保存
        if (!isShowed) {
            SPutil.save(context, "top_pop_msg", popMsg);
        }
    }


    /**
     * 自动赠送优惠券数量
     *
     * @return true 自动显示了
     */
    public boolean showBigGiftMsgAuto(final Context context) {
        // Returns true when the flag is set and calls showBigGiftMsg 1000 ms later on this
        // thread's looper; the flag is cleared only once the dialog is actually shown.
        boolean isShow = false;
        // The flag is set by showBigGiftMsg when MainActivity was not alive or not on top.
        if (SPutil.getBooleanValue(context, "is_goto_show_gift")) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    UmPushHelper.this.showBigGiftMsg(context);
                }
            }.sendEmptyMessageDelayed(0, 1000);
            isShow = true;
        }
        return isShow;
    }


    /**
     * 显示优惠券数量
     */
    public void showBigGiftMsg(final Context context) {
        // The dialog opens only when MainActivity is alive and on top, and then the flag is
        // cleared. Otherwise the flag is set for showBigGiftMsgAuto.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        // With no task info the gift is kept pending by setting the flag.
        if (tasks.isEmpty()) {
            SPutil.save(context, "is_goto_show_gift", true);
            return;
        }
        ComponentName cn = tasks.get(0).topActivity;
        MainActivity mainActivity = (MainActivity) SunActivityManager.getActivity(MainActivity.class);
        if (mainActivity != null && !mainActivity.isFinishing()) {
            String fullName = mainActivity.getComponentName().getClassName();
            if (cn.getClassName().equals(fullName)) {
                showBigGiftDialog(mainActivity);
                SPutil.save(context, "is_goto_show_gift", false);
            } else {
                SPutil.save(context, "is_goto_show_gift", true);
            }
        } else {
            SPutil.save(context, "is_goto_show_gift", true);
        }

    }


    private void showBigGiftDialog(final Context context) {
        // show() comes before setContentView on the window, so the custom layout replaces the
        // dialog's content; a tap outside does not close it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_big_gift);
        View cancelView = window.findViewById(R.id.imgv_cancel);

        View gotoLookView = window.findViewById(R.id.imgv_goto_look);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Closes the dialog and opens MyCouponActivity from the given context, which is
        // MainActivity on the only path into this method.
        gotoLookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(context, MyCouponActivity.class);
                context.startActivity(intent);
            }
        });

    }


    /**
     * 切换开关状态  开-->关，关-->开
     */
    public void toggle(Context context) {
        // Lets toggle work before init has run.
        if (mPushAgent == null) {
            init(context);
        }
        // Example: the agent is enabled, so it is disabled and 2 is stored; getToggleState then
        // returns false.
        if (mPushAgent.isEnabled()) {
            mPushAgent.disable();
            saveToggleState(context, 2);
        } else {
            mPushAgent.enable();
            saveToggleState(context, 1);
        }
    }

    /**
     * 保存开关状态
     *
     * @param i 1 代表开，2代表关
     */
    private void saveToggleState(Context context, int i) {
        SPutil.save(context, "um_toggle", i);
    }


    /**
     * 使用SharePreference保存开关状态 1 开，2 关
     */
    public boolean getToggleState(Context context) {
        // A stored 0 counts as on, as does 1; 2 or any other value gives false.
        int tag = SPutil.getIntValue(context, "um_toggle");
        if (tag == 1 || tag == 0) {
            return true;
        }
        return false;
    }


    /**
     * 发送系统通知信息
     */
    public void sendNotification(Context context, MessageBean entity) {
        // Posts under the fixed id 121, so each call replaces the previous notification sent from
        // this method.
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent();
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT, so repeated calls share one PendingIntent and
        // update it.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon);

        NotificationCompat.Builder buildnotifyBuilder = new NotificationCompat.Builder(context)
                .setLargeIcon(bm)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(entity.title)
                .setContentText(entity.text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setNumber(2)
                .setContentIntent(resultPendingIntent);
        Notification buildNotify = buildnotifyBuilder.getNotification();
        // Overwrites any defaults set through the builder, leaving sound as the only default.
        buildNotify.defaults = Notification.DEFAULT_SOUND;
        notificationManager.notify(121, buildNotify);
    }


}
