/*
 * Sets up the push SDK agent, registers the device, and installs handlers for custom messages and
 * notification taps. It also shows notices inside the app. Custom message type "5" shows a popup
 * under a title view and type "900" shows a gift dialog. Each notice is shown only when the
 * activity it needs is on top. If not, it is stored in preferences under top_pop_msg or
 * is_goto_show_gift, and showPopMsgAuto or showBigGiftMsgAuto replays it one second after being
 * called. init sets mPushAgent, which addAlias, removeAlias and toggle depend on. toggle runs init
 * itself when needed and stores the on/off state under um_toggle.
 */
package com.alravo.client.user;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.MyCouponActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.MessageBean;
import com.alravo.client.utils.MsgOutDealUtil;
import com.alravo.common.utils.LogUtil;
import com.alravo.common.utils.SPutil;
import com.alravo.common.utils.SunActivityManager;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UmPushHelper {


    private static volatile UmPushHelper instance;
    private static final String TAG = "pushmsg";
    /**
     * Null until init runs. addAlias and removeAlias use it inside a try block, so calling them
     * earlier ends in a caught exception and a printed stack trace.
     */
    private PushAgent mPushAgent;
    public IUmengRegisterCallback mRegisterCallback;

    /**
     * Broadcast after the second registration finishes, on success or on failure.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    private UmPushHelper() {

    }

    public static UmPushHelper getInstance() {
        if (instance == null) {
            instance = new UmPushHelper();
        }
        return instance;
    }

    public void init() {

        // The agent is bound to the application context, not an activity, so it outlives any
        // single screen.
        mPushAgent = PushAgent.getInstance(ClientApplication.getInstance());
        mPushAgent.setDebugMode(false);
        // 通知声音由SDK控制
        mPushAgent.setNotificationPlaySound(1);
        // This registration only logs the device token or the failure codes.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.outLog("devictoken---------" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.outLog("devictoken-fail--------s==" + s + "&s1=" + s1);
            }
        });

        // Returns at once; the alias is added on a background thread.
        addAlias();

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                LogUtil.outLog(TAG, "dealWithCustomMessage" + msg.custom);

                // Posting to the main looper lets showPopMsg and showBigGiftMsg create popups and
                // dialogs, which Android requires on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        // 对于自定义消息，PushSDK默认只统计送达。若开发者需要统计点击和忽略，则需手动调用统计方法。
                        boolean isClickOrDismissed = true;
                        if (isClickOrDismissed) {
                            //自定义消息的点击统计
                            UTrack.getInstance(ClientApplication.getInstance()).trackMsgClick(msg);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(ClientApplication.getInstance()).trackMsgDismissed(msg);
                        }


                        // msg.custom holds the message as JSON. Only types "5" (popup with the
                        // title) and "900" (gift dialog) do anything; other types and a null
                        // result are ignored.
                        MessageBean messageBean = JSON.parseObject(msg.custom, MessageBean.class);
                        if (messageBean != null) {
                            if ("5".equals(messageBean.type)) {
                                UmPushHelper.getInstance().showPopMsg(messageBean.title);
                            } else if ("900".equals(messageBean.type)) {
                                UmPushHelper.getInstance().showBigGiftMsg(context);
                            }
                        }

                    }
                });

            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                LogUtil.outLog(TAG, "getNotification--" + msg.toString());

                // builder_id 1 selects the custom layout below, and every other id uses the SDK's
                // default notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        // getLargeIcon and getSmallIconId are inherited from UmengMessageHandler;
                        // the same small icon id sets both the layout image and the status bar
                        // icon.
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        // With auto-cancel set, tapping the notification removes it.
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        return builder.build();
                    default:
                        //默认为0，若填写的builder_id并不存在，也使用默认。
                        return super.getNotification(context, msg);
                }

            }
        };

        mPushAgent.setMessageHandler(messageHandler);


        // 使用完全自定义处理
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

                // The extra map is written back to JSON and then parsed into MessageBean, so extra
                // keys fill bean fields with matching names.
                String json = JSON.toJSONString(msg.extra);

                Log.i(TAG, "clickHandler" + json);

                MessageBean messageBean = JSON.parseObject(json, MessageBean.class);
                if (messageBean == null) {
                    return;
                }
                // The bean's own msgType is passed separately to choose where the tap leads.
                MsgOutDealUtil.msgOutSkip(context, messageBean, messageBean.msgType, true);


            }
        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // This second registration sends UPDATE_STATUS_ACTION on both success and failure, so a
        // receiver learns that registration has finished either way.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtil.outLog(TAG, "device token = " + deviceToken);
                ClientApplication.getInstance().sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String s, String s1) {

                UmLog.i(TAG, "register failed: " + s + " " + s1);
                ClientApplication.getInstance().sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });


    }

    /**
     * Links the stored user's user_key to this device as an alias of type "user_key". It does
     * nothing when no user is stored or the key is empty.
     */
    public void addAlias() {

        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Log.i(TAG, "---addAlias before " + MyPreferences.getUser(ClientApplication.getInstance()));
                    if (MyPreferences.getUser(ClientApplication.getInstance()) == null || TextUtils.isEmpty(MyPreferences.getUser(ClientApplication.getInstance()).getUser_key())) {
                        return;
                    }

                    mPushAgent.addExclusiveAlias(MyPreferences.getUser(ClientApplication.getInstance()).getUser_key(), "user_key", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Log.i(TAG, "addAlias result = " + isSuccess + "s==" + message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Reads the key from the stored user, so it has effect only while that user is still saved;
     * once the user is gone it returns without removing anything.
     */
    public void removeAlias() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                super.run();

                try {
                    Log.i(TAG, "---addAlias before " + MyPreferences.getUser(ClientApplication.getInstance()));
                    if (MyPreferences.getUser(ClientApplication.getInstance()) == null || TextUtils.isEmpty(MyPreferences.getUser(ClientApplication.getInstance()).getUser_key())) {
                        return;
                    }

                    mPushAgent.removeAlias(MyPreferences.getUser(ClientApplication.getInstance()).getUser_key(), "user_key", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Log.i(TAG, "remove alias result" + isSuccess);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }


    /**
     * 显示消息
     *
     * @param msg
     * @param locationView
     */
    private void showMsgPopUpWindow(final Context context, String msg, View locationView) {
        // A PopupWindow needs a live activity window to attach to, so a non-activity context or a
        // finishing activity shows nothing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }


        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = mLayoutInflater.inflate(R.layout.layout_push_msg, null, false);

        View imgvCancel = popupView.findViewById(R.id.imgv_xmark);
        TextView txtMsg = (TextView) popupView.findViewById(R.id.tv_msg);
        txtMsg.setText(msg);

        // Full screen width and content height, anchored below locationView.
        final PopupWindow mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 在locationView下方显示
        mPopupWindow.showAsDropDown(locationView);

        imgvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // 5秒后自动关闭
        final Timer timer = new Timer();
        // After 5000 ms the timer cancels its own thread and moves to the UI thread. It checks
        // again that the activity is alive and the popup is still open, because the close icon may
        // already have dismissed it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!((Activity) context).isFinishing() && mPopupWindow != null && mPopupWindow.isShowing())
                            mPopupWindow.dismiss();
                    }
                });
            }
        }, 5000);

    }

    /**
     * Returns true when a stored message exists and is scheduled. The Handler uses the calling
     * thread's looper, so this must be called on a thread that has one, such as the UI thread. The
     * stored value is not cleared here; showPopMsg clears it or saves it again.
     */
    public boolean showPopMsgAuto(final Context context) {
        String popMsg = SPutil.getString(context, "top_pop_msg");
        if (!TextUtils.isEmpty(popMsg)) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    showPopMsg(popMsg);
                }
            };
            handler.sendEmptyMessageDelayed(0, 1000);
            return true;
        }
        return false;
    }

    /**
     * 展示消息
     *
     * @param msg
     */
    public void showPopMsg(String msg) {
        // getRunningTasks(1) gives at most the top task, whose top activity decides where the
        // popup may appear.
        ActivityManager am = (ActivityManager) ClientApplication.getInstance().getSystemService(Activity.ACTIVITY_SERVICE);
        // Takes the top task's top activity. Since Android 5.0 this list covers only this app's
        // own tasks, and is empty while the app has none.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // With no task to inspect, the message is stored for showPopMsgAuto.
        if (tasks.isEmpty()) {
            SPutil.save(ClientApplication.getInstance(), "top_pop_msg", msg);
            return;
        }
        ComponentName cn = tasks.get(0).topActivity;
        MainActivity activity = (MainActivity) SunActivityManager.getActivity(MainActivity.class);
        QuestionDetailActivity questionDetailActivity = (QuestionDetailActivity) SunActivityManager.getActivity(QuestionDetailActivity.class);

        // At most one of the two checks below can pass, because both compare the same top class
        // name against different activity classes.
        boolean isShowed = false;
        if (activity != null && !activity.isFinishing() && activity.tv_title_name != null &&
                cn.getClassName().equals(activity.getComponentName().getClassName())) {

            // Clearing the stored message keeps showPopMsgAuto from showing it a second time.
            SPutil.save(ClientApplication.getInstance(), "top_pop_msg", "");
            isShowed = true;
            showMsgPopUpWindow(activity, msg, activity.tv_title_name);
        }

        if (questionDetailActivity != null && !questionDetailActivity.isFinishing() && questionDetailActivity.mTvTitle != null &&
                cn.getClassName().equals(questionDetailActivity.getComponentName().getClassName())) {
            SPutil.save(ClientApplication.getInstance(), "top_pop_msg", "");
            isShowed = true;

            showMsgPopUpWindow(questionDetailActivity, msg, questionDetailActivity.mTvTitle);
        }

        // Neither activity was alive and on top, so the message is stored for a later replay.
        if (!isShowed) {
            SPutil.save(ClientApplication.getInstance(), "top_pop_msg", msg);
        }

    }

    //======================================Big Gift =================================//

    /**
     * 主动问答推送大礼包
     *
     * @param context
     */
    public boolean showBigGiftMsgAuto(final Context context) {
        // Set when a gift message arrived while MainActivity was not alive or not on top.
        if (SPutil.getBooleanValue(context, "is_goto_show_gift")) {
            // Like showPopMsgAuto, this needs a looper on the calling thread and leaves the flag
            // for showBigGiftMsg to clear or set again.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    showBigGiftMsg(context);
                }
            };
            handler.sendEmptyMessageDelayed(0, 1000);

            return true;
        }

        return false;
    }

    public void showBigGiftMsg(Context context) {

        // Unlike showPopMsg, this takes the ActivityManager from the context passed in.
        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        MainActivity activity = (MainActivity) SunActivityManager.getActivity(MainActivity.class);

        // Shown only when MainActivity is alive and on top; otherwise the flag is set for
        // showBigGiftMsgAuto.
        if (activity != null && !activity.isFinishing() && !tasks.isEmpty()
                && tasks.get(0).topActivity.getClassName().equals(activity.getComponentName().getClassName())) {
            // The dialog is built on MainActivity, not on the passed context, so it attaches to
            // that window.
            showBigGiftDialog(activity);
            SPutil.save(context, "is_goto_show_gift", false);
        } else {
            SPutil.save(context, "is_goto_show_gift", true);
        }

    }

    private void showBigGiftDialog(final Context context) {
        // The custom layout is put on the window after show(), so it replaces the layout the
        // AlertDialog builds when shown.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_big_gift);
        View cancelView = window.findViewById(R.id.imgv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Both buttons cancel the dialog; this one also opens MyCouponActivity using the activity
        // as context.
        window.findViewById(R.id.imgv_goto_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(context, MyCouponActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * 切换推送开关
     */
    public void toggle(final ToggleCallBack toggleCallBack) {

        // Creating the agent here also registers the device and starts adding the alias.
        if (mPushAgent == null) {
            init();
        }

        // Enabled (stored 0 or 1) switches to disabled, and disabled switches to enabled. The new
        // state is saved only in the success callback, so after a failure the stored state stays
        // as it was.
        if (getToggleState(ClientApplication.context)) {
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    saveToggleState(ClientApplication.context, 2);
                    toggleCallBack.OnSucess(2);
                }

                @Override
                public void onFailure(String s, String s1) {
                    toggleCallBack.onFailure(s, s1);
                }
            });
        } else {
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    saveToggleState(ClientApplication.context, 1);
                    toggleCallBack.OnSucess(1);
                }

                @Override
                public void onFailure(String s, String s1) {
                    toggleCallBack.onFailure(s, s1);
                }
            });
        }
    }


    private void saveToggleState(Context context, int state) {
        SPutil.save(context, "um_toggle", state);
    }

    /**
     * 0(未设置)或1为开启，2为关闭
     */
    public boolean getToggleState(Context context) {

        // Any stored value other than 0 or 1, not just 2, counts as off.
        int state = SPutil.getIntValue(context, "um_toggle");
        if (state == 1 || state == 0) {
            return true;
        }
        return false;
    }


    /**
     * OnSucess receives the state just saved: 1 for enabled, 2 for disabled.
     */
    public interface ToggleCallBack {
        void OnSucess(int enable);

        void onFailure(String code, String msg);
    }

}
