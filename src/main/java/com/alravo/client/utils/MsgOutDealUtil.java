/*
 * Turns a message into navigation: the numeric message type picks which detail screen to open and
 * which ids or text to pass to it. The message is then marked read, both on the object and on the
 * server. The caller's msgType string, one of the two constants below, only decides which server
 * endpoint records the read. A null message or one with an empty type is ignored and stays unread.
 * A type with no matching case opens nothing but is still marked read.
 */
package com.alravo.client.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alravo.client.activity.circle.TopicDetailActivity;
import com.alravo.client.activity.discover.InformationDetailActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.my.MySunValueActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.model.MessageBean;

/*****************************************************
 * 系统消息界面外的跳转逻辑
 *****************************************************/
public class MsgOutDealUtil {
    /**
     * SetMsgHasRead compares against these two values to choose the read endpoint; any other
     * string sends no request.
     */
    public static final String TYPE_SYSTEM = "type_system"; // 系统消息
    public static final String TYPE_PERSONAL = "type_personal";

    /**
     * In-app variant: isPush is false, so no intent gets FLAG_ACTIVITY_NEW_TASK, and the context
     * has to be able to start activities on its own.
     */
    public static void msgOutSkip(Context context, MessageBean msg, String msgType) {
        msgOutSkip(context, msg, msgType, false);
    }

    public static void msgOutSkip(Context context, MessageBean msg,
                                  String msgType, boolean isPush) {
        if (msg != null) {
            Intent intent = new Intent();
            // A push can arrive with a non-Activity context, and Android requires NEW_TASK to
            // start an activity from one. This shared intent and the one for case 4 get the flag;
            // case 0 starts through its own launcher, which always adds it.
            if (isPush) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (!TextUtils.isEmpty(msg.type)) {
                // The type must be a decimal integer string; parseInt throws NumberFormatException
                // for anything else, and that exception reaches the caller before the message is
                // marked read.
                switch (Integer.parseInt(msg.type)) {
                    case 0:// 提问
                        // 问题详情 无回答
                        QuestionDetailActivity.startActivity(context,
                                msg.bussinessId, false, true);
                        break;
                    case 9:// 资讯
                        intent.setClass(context, InformationDetailActivity.class);
                        intent.putExtra("id", msg.bussinessId);
                        context.startActivity(intent);
                        break;
                    case 1:// 圈子
                        //7.圈贴话题详情
                        intent.setClass(context, TopicDetailActivity.class);
                        intent.putExtra("title", msg.title);
                        intent.putExtra("id", msg.bussinessId);
                        context.startActivity(intent);
                        break;
                    case 2:// 积分
                        intent.setClass(context, MySunValueActivity.class);
                        context.startActivity(intent);
                        break;
                    case 3:// 陪护
                        //8.我的陪护订单详情
                        intent.setClass(context, ClinicOrderDetailActivity.class);
                        intent.putExtra("id", msg.bussinessId);
                        context.startActivity(intent);
                        break;
                    case 4:// 系统消息
                        // Case 4 builds its own intent instead of reusing the shared one, so the
                        // push flag has to be added again below; the page title is fixed and only
                        // the URL comes from the message.
                        Intent intentWap = new Intent(context,
                                WebViewActivity.class);
                        intentWap.putExtra("url", msg.url);
                        intentWap.putExtra("title", "系统消息");
                        if (isPush) {
                            intentWap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intentWap);
                        break;
                    default:
                        break;
                }
                // The local flag is set before the request starts, so the object reads as read at
                // once, whatever the server later answers.
                msg.isRead = "1";
                new SetMsgHasRead(context, msg, msgType).execute();
            }
        }
    }

    /**
     * Runs the read request off the main thread, keeping the message and type it was given and
     * sending msg.id to the chosen endpoint.
     */
    private static class SetMsgHasRead extends AsyncTask<String, Void, String> {
        private Context context;
        private MessageBean msg;
        private String msgType;

        public SetMsgHasRead(Context context, MessageBean msg, String msgType) {
            this.context = context;
            this.msg = msg;
            this.msgType = msgType;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // TextUtils.equals is null-safe, so a null msgType falls through both branches and the
            // task returns null without sending a request.
            if (TextUtils.equals(msgType, TYPE_SYSTEM)) {
                result = HttpPostDate.readOneMessage(context,
                        "/api/message/v1/sys/read", msg.id);
            } else if (TextUtils.equals(msgType, TYPE_PERSONAL)) {
                result = HttpPostDate.readOneMessage(context,
                        "/api/message/v1/read", msg.id);
            }
            return result;
        }
    }
}
