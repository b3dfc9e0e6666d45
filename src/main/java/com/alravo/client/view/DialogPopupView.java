/*
 * Shows a popup input panel anchored to a given view, with a text field, an emoji pager, a photo
 * button and a send button. DialogView inflates the panel, wires the buttons, shows the window and
 * stores it in a static field, so every instance shares one window reference. The emoji pager is
 * built the first time the panel is opened and reused when it is toggled later. The photo button
 * opens a two-item chooser. Choosing the camera writes a new file path into the static filePath
 * before starting the camera activity.
 */
package com.alravo.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.face.FaceViewPagerinit;
import com.alravo.client.face.MyEditTextEx;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.Util;

import java.io.File;

public class DialogPopupView {

    /**
     * Static, so each DialogView call replaces the reference, and the listeners that read it act
     * on the newest window.
     */
    public static PopupWindow popupwindow;
    public Context context;
    public ViewPager vp_face;
    public LinearLayout layout_point;
    public View view;
    public MyEditTextEx editContent;
    /**
     * Per instance, so a new DialogPopupView builds the emoji pager again on its first opening.
     */
    public boolean faceViewNotInited = true;
    /**
     * Empty unless the camera option was chosen while external storage was mounted.
     */
    public static String filePath = "";
    private TextView tv_biaoqing, tv_photo, tv_send;

    public PopupWindow DialogView(final Context context, View v) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the attach flag is ignored, so the inflated panel is returned
        // unattached and can become the popup content.
        ViewGroup menuView = (ViewGroup) inflater.inflate(R.layout.dialogpopupview, null, true);
        vp_face = (ViewPager) menuView.findViewById(R.id.vp_contains);
        layout_point = (LinearLayout) menuView.findViewById(R.id.iv_image);
        view = menuView.findViewById(R.id.ll_facechoose);
        editContent = (MyEditTextEx) menuView.findViewById(R.id.editContent);
        tv_biaoqing = (TextView) menuView.findViewById(R.id.tv_biaoqing);
        tv_photo = (TextView) menuView.findViewById(R.id.tv_photo);
        tv_send = (TextView) menuView.findViewById(R.id.tv_send);

        tv_biaoqing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Util.closeKeyboard(context, editContent);
                // The keyboard is closed first, so the emoji panel does not show alongside it.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    // The guard runs the FaceViewPagerinit constructor only once for this
                    // instance; later toggles only change visibility.
                    if (faceViewNotInited) {
                        new FaceViewPagerinit(context, editContent, vp_face, layout_point);
                        faceViewNotInited = false;
                    }
                }

            }
        });

        tv_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                uploadImage();
                Util.closeKeyboard(context, editContent);
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editContent.setText("");
                Util.closeKeyboard(context, editContent);
            }
        });

        popupwindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the edit field take keyboard input inside the popup, and outside touches can
        // then dismiss the window.
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.showAsDropDown(v);
        popupwindow.update();
        int[] location = new int[2];
        // Fills location with the anchor's x and y on screen, measured from its top-left corner.
        v.getLocationOnScreen(location);
        popupwindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupwindow.getHeight());
        // Closes the keyboard whenever the window goes away, including dismissal by an outside
        // touch.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                popupwindow.dismiss();
                Util.closeKeyboard(context, editContent);
            }
        });
        // Touches that reach the panel itself, rather than a child that handles them, dismiss it;
        // returning true consumes them.
        popupwindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                popupwindow.dismiss();
                Util.closeKeyboard(context, editContent);
                return true;
            }
        });
        return popupwindow;
    }

    public void uploadImage() {
        // The chooser entries are gallery first, then camera.
        String[] items2 = {"从相册中选择", "拍照"};
        CircleDialog.createDialog(context, items2, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ids other than 0 and 1 fall through the switch with no action.
                switch (v.getId()) {
                    case 0:
                        // Resetting first means a path from an earlier capture never survives a
                        // gallery pick.
                        filePath = "";
                        ImageUtils.toGallery(context);
                        break;
                    case 1:
                        filePath = "";
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // A millisecond timestamp plus ".jpg" gives each capture a new file
                            // name, unless two captures start in the same millisecond.
                            String imgpath = System.currentTimeMillis() + ".jpg";
                            filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT makes the camera write the photo to filePath. The
                            // request code is 0, and the cast requires the context to be an
                            // Activity.
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
                            ((Activity) context).startActivityForResult(intent1, 0);
                        } else {
                            // Without mounted external storage only a toast is shown, and filePath
                            // stays empty.
                            Toast.makeText(context, "请插入SD卡", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }).show();
    }
}
