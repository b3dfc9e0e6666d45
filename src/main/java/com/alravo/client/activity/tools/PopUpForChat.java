/*
 * Static helpers that build the chat input panel, an admin action menu and several dialogs, each
 * reporting the user's choice back through a callback with an int code. showChatPanel inflates the
 * panel and stores its views and window in static fields, and showImgUpload and the send button
 * reuse those same fields. So showImgUpload only works after showChatPanel has run, and each new
 * panel replaces the fields of the one before. The admin menu keeps its own static window so it
 * can be closed from its row listeners.
 */
package com.alravo.client.activity.tools;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.face.MyEditTextEx;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

/**
 * 对弹出框的各种封装
 */
public class PopUpForChat {

    /**
     * Face picker area; showing it always closes the keyboard so the two do not overlap.
     */
    private static View faceChooseView;
    public static MyEditTextEx editContent;
    private static LinearLayout layout_biaoqing;
    private static LinearLayout layout_photo;
    private static TextView tv_send;
    private static RelativeLayout layout_upload;
    private static LinearLayout layout_img_delete;
    private static ImageView img_upload;
    /**
     * Window of the most recent chat panel; the send button closes it through this shared field.
     */
    private static PopupWindow popupWindow;
    /**
     * Window of the most recent admin menu, closed by whichever row is tapped.
     */
    private static PopupWindow popupWindowItem;
    public static interface DialogCallBack {
        void onLeftClicked();
        void onRightClicked();
    }
    /**
     * Callback codes: 1 means the photo button was tapped with empty text, and 2 carries the typed
     * text when it is sent. Views are bound first, then listeners, then the window is built and
     * shown at the anchor.
     */
    public static void showChatPanel(final Context context, String message, View anchor, boolean isPhoto, final ChatCallback chatback) {

        View view = View.inflate(context, R.layout.popupchat, null);
        editContent = (MyEditTextEx) view
                .findViewById(R.id.editContent);
        layout_biaoqing = (LinearLayout) view
                .findViewById(R.id.layout_biaoqing);
        layout_photo = (LinearLayout) view.findViewById(R.id.layout_photo);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        faceChooseView = view
                .findViewById(R.id.ll_facechoose);
        layout_img_delete = (LinearLayout) view.findViewById(R.id.layout_img_delete);
        img_upload = (ImageView) view.findViewById(R.id.img_upload);
        layout_upload = (RelativeLayout) view.findViewById(R.id.layout_upload);
        editContent.setHint(message);
        layout_biaoqing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the face picker: GONE becomes VISIBLE, anything else becomes GONE.
                if (faceChooseView.getVisibility() == View.GONE) {
                    faceChooseView.setVisibility(View.VISIBLE);
                } else {
                    faceChooseView.setVisibility(View.GONE);
                }
                Util.closeKeyboard(context, editContent);
            }
        });
        layout_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.closeKeyboard(context, editContent); // 关闭输入法
                faceChooseView.setVisibility(View.GONE);
                // The panel stays open; the caller is expected to pick a photo and later call
                // showImgUpload.
                chatback.onCallback("", 1);
            }
        });
        editContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceChooseView.setVisibility(View.GONE);
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs a logged-in user; otherwise a login prompt is shown and the panel
                // stays open with its text.
                if (UserUtil.islogin(context)){
                    // Whitespace-only input counts as empty, but when sending, the untrimmed text
                    // is passed to the callback.
                    if (editContent.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        chatback.onCallback(editContent.getText().toString(), 2);
                        Util.closeKeyboard(context, editContent); // 关闭输入法
                        // Dismisses through the static field, so it closes the latest panel shown.
                        popupWindow.dismiss();
                    }
                }else{
                    showpopUpDialog(context, "提示", "请先登录", "取消", "确定", new ChatCallback() {
                        @Override
                        public void onCallback(String chatValue, int chatFlag) {
                            // The prompt reports 1 for confirm and 0 for cancel; only confirm
                            // opens the login screen.
                            switch (chatFlag) {
                                case 1://确定
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }

        });
        layout_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resource id 0 clears the preview image before its area is hidden.
                img_upload.setImageResource(0);
                layout_upload.setVisibility(View.GONE);
            }
        });
        // With isPhoto false the photo button is hidden, so callback code 1 cannot occur.
        if (isPhoto==false){
            layout_photo.setVisibility(View.GONE);
        }
        // The final true makes the window focusable, which the text field needs in order to
        // receive keyboard input.
        popupWindow = new PopupWindow(view, 
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets a PopupWindow close on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Closes the keyboard on any touch in the panel, then returns false so the touch is
            // still handled normally.
            public boolean onTouch(View v, MotionEvent event) {
                Util.closeKeyboard(context, editContent); // 关闭输入法
                return false;
            }
        });
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The keyboard is requested before the window is shown; with SOFT_INPUT_ADJUST_RESIZE the
        // panel is pushed up above it.
        Util.popupKeyboard(context, editContent); // 唤起输入法

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // NO_GRAVITY makes the x and y absolute, so the panel's top-left corner lands on the
        // anchor's top-left on screen.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);

    }

    //图片上传信息
    public static void showImgUpload(final Context context, String addstr, String path, Bitmap bitm){
        // Reads fields set by showChatPanel, so a panel must have been shown first or these are
        // null.
        layout_upload.setVisibility(View.VISIBLE);
        // The preview is a 120 by 120 framed copy of the bitmap.
        img_upload.setImageBitmap(ImageUtils.createFramedPhoto(120, 120, bitm, 0));
        // Names the file by the current time in milliseconds, so each call writes a new file.
        String filesname = System.currentTimeMillis() + ".jpg";
        ImageUtils.setMinSize(context, bitm, 100, IOUtils.getExternalDirForRecord().toString() + "/" + filesname);
    }

//管理员管理评论
    public static void showAdminManageItem(final Context context,boolean istopic_gag, boolean istopic_comment_del, View anchor, final ChatCallback chatback) {
        View view = View.inflate(context, R.layout.admin_manageitem, null);

        LinearLayout ll_reply = (LinearLayout) view.findViewById(R.id.row_reply);
        LinearLayout ll_del = (LinearLayout) view.findViewById(R.id.row_del);
        LinearLayout ll_closure = (LinearLayout) view.findViewById(R.id.row_closure);

        if (!istopic_gag){
            ll_closure.setVisibility(View.GONE);
        }
        if (!istopic_comment_del){
            ll_del.setVisibility(View.GONE);
        }

        ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatback.onCallback("", 1);
                popupWindowItem.dismiss();
            }
        });

        ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatback.onCallback("", 2);
                popupWindowItem.dismiss();
            }
        });

        ll_closure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatback.onCallback("", 3);
                popupWindowItem.dismiss();

            }
        });

        // Sized to its content so its width can be measured for placement to the left of the
        // anchor.
        popupWindowItem = new PopupWindow(view,LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindowItem.setBackgroundDrawable(new BitmapDrawable());
        popupWindowItem.setOutsideTouchable(true);
        popupWindowItem.setTouchable(true);


        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Measuring with spec 0 (unspecified) gives the content's natural size before the window
        // is shown.
        popupWindowItem.getContentView().measure(0,0);
        int width=popupWindowItem.getContentView().getMeasuredWidth();
        // Puts the menu's right edge 20 px left of the anchor: anchor x 600 and width 200 give x
        // 380, on the anchor's top line.
        popupWindowItem.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0]-width-20, location[1]);

    }

//提示对话框
    public static void showpopUpDialog(Context context, String title, String message, String cancel, String confirm, final ChatCallback chatback){
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // The dialog is shown before setContentView because an AlertDialog fills in its own
        // content when shown, which would replace the custom layout.
        dlg.show();
        Window window = dlg.getWindow() ;
        //设置窗口的内容页面
        window.setContentView(R.layout.popupdialog);
        final RelativeLayout lin_all = (RelativeLayout)window.findViewById(R.id.lin_all);
        TextView tv_title = (TextView)window.findViewById(R.id.dialog_title);
        TextView tv_msg = (TextView) window.findViewById(R.id.dialog_txt);
        TextView tv_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
        TextView tv_confirm = (TextView) window.findViewById(R.id.dialog_confirm);

        // Over 400 ms the card tilts from 90 to 0 degrees and slides up 300 px, while it fades in
        // over 600 ms; all three start together.
        AnimatorSet setAnim = new AnimatorSet();
        ObjectAnimator obj = ObjectAnimator.ofFloat(lin_all,"rotationX",new float[]{90f,0f}).setDuration(400);
        ObjectAnimator obj1 = ObjectAnimator.ofFloat(lin_all,"translationY",new float[]{300f,0}).setDuration(400);
        ObjectAnimator obj2 = ObjectAnimator.ofFloat(lin_all,"alpha",new float[]{0,1f}).setDuration(600);
        setAnim.playTogether(obj,obj1,obj2);
        setAnim.start();

        tv_title.setText(title);
        tv_msg.setText(message);
        tv_cancel.setText(cancel);
        tv_confirm.setText(confirm);
        // cancel must not be null; an empty string hides the cancel button, leaving confirm as the
        // only choice.
        if (cancel.equals("")){
            tv_cancel.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatback.onCallback("",0);
                dlg.cancel();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatback.onCallback("",1);
                dlg.cancel();
            }
        });

    }


    //带图标的提示对话框：确定回调1，取消回调0
    public static void showPopUpImageDialog(Context context, boolean cancelable, int iconId, String message, String cancel, String confirm, final ChatCallback chatback) {
        new AlertDialog.Builder(context).setIcon(iconId).setMessage(message).setCancelable(cancelable)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chatback.onCallback("", 0);
                    }
                }).setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chatback.onCallback("", 1);
                    }
                }).show();
    }

    /**
     * 评论成功跳转的dialog
     *
     * @param context
     * @param tips
     * @param dialogCallBack
     */
    public static void showPopUpCommentDialog(final Context context, final String tips, final DialogCallBack dialogCallBack, String leftText, String rightText) {
        // Cancelable is false, so back key and outside touches do nothing and only the two buttons
        // close it.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        //设置窗口的内容页面
        window.setContentView(R.layout.commentdialog);
        TextView tipsTextView = (TextView) window.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);


        // Empty or null tips fall back to the comment success string; empty button texts keep the
        // layout's own labels.
        if (TextUtils.isEmpty(tips)) {
            tipsTextView.setText(R.string.comment_succ);
        } else {
            tipsTextView.setText(tips);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tv_cancel.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_confirm.setText(rightText);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallBack.onLeftClicked();
                dlg.cancel();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallBack.onRightClicked();
                dlg.cancel();
            }
        });

    }

    //买家服务的详细信息，弹框
    public static void showPopupService(final Context context, int type, String name, String des, String number, String price, final ChatCallback chatback) {
        final Dialog dlg = new Dialog(context,R.style.TransparentDialogStyle);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.buysevice);

        ImageView img_type = (ImageView) window.findViewById(R.id.img_photo);
        TextView tv_servicename = (TextView) window.findViewById(R.id.tv_servicename);
        TextView tv_servicedesc = (TextView) window.findViewById(R.id.tv_servicedesc);
        TextView tv_price = (TextView) window.findViewById(R.id.tv_price);
        TextView tv_buycount = (TextView) window.findViewById(R.id.tv_buycount);
        TextView wz_p_tv = (TextView) window.findViewById(R.id.wz_p_tv);

        tv_servicename.setText(name);
        tv_servicedesc.setText(des);
        tv_price.setText(price);
        // Shows the purchase count with the suffix meaning "people bought", for example "12"
        // becomes "12人购买".
        tv_buycount.setText(number + "人购买");

        // Types 0 to 3 each choose an icon; any other value leaves the image without a background.
        switch (type) {
            case 0://图文
                img_type.setBackgroundResource(R.drawable.tuwen);
                break;
            case 1://一周
                img_type.setBackgroundResource(R.drawable.yizhou);
                break;
            case 2://一月
                img_type.setBackgroundResource(R.drawable.yiyue);
                break;
            case 3://预约
                img_type.setBackgroundResource(R.drawable.yuyue);
                break;
        }
        dlg.setCanceledOnTouchOutside(true);

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        };

        wz_p_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatback.onCallback("", 1);
                dlg.cancel();
            }
        });

        // Window attributes are changed after show, making the dialog full width, content height
        // and aligned to the bottom.
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.dialogAnimation);
        dlg.getWindow().setAttributes(lp);
    }




}
