/*
 * Shows one image button that mirrors the push-notification toggle and flips that toggle through
 * UmPushHelper. In initView, the saved state is read from UmPushHelper and drawn. A tap calls
 * UmPushHelper.toggle, and the image is redrawn from the op code the success callback reports. A
 * failed toggle changes nothing on screen.
 */
package com.alravo.client.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.user.UmPushHelper;

public class MessageSettingActivity extends BaseActivity {

    private ImageView imv_no_disturb_mode;
    /**
     * Set once in initView and not updated after a toggle, so later drawing is driven by the
     * callback's op code, not by this field.
     */
    private boolean msgToggleState;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_message_setting);
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvTitle.setText("消息通知");
        imv_no_disturb_mode = (ImageView) findViewById(R.id.imv_no_disturb_mode);
        msgToggleState = UmPushHelper.getInstance().getToggleState(MessageSettingActivity.this);
        showMsgState(msgToggleState);
        imv_no_disturb_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmPushHelper.getInstance().toggle(new UmPushHelper.ToggleCallBack() {
                    @Override
                    public void OnSucess(final int op) {
                        // The image change is posted through runOnUiThread so it runs on the main
                        // thread whatever thread calls OnSucess.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // op 1 draws the true state and op 2 the false state; any other
                                // value leaves the image as it was.
                                if (op == 1) {
                                    showMsgState(true);
                                } else if (op == 2) {
                                    showMsgState(false);
                                }
                            }
                        });
                    }

                    // On failure the image keeps showing the state from before the tap.
                    @Override
                    public void onFailure(String s, String s1) {

                    }
                });
            }
        });
    }

    @Override
    protected void initdata() {


    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * @param v 返回
     */
    public void goBack(View v) {
        finish();
    }

    /**
     * true selects the message_no drawable and false selects message_yes.
     */
    private void showMsgState(boolean toggleState) {
        if(toggleState){
            imv_no_disturb_mode.setBackgroundResource(R.drawable.message_no);
        }else{
            imv_no_disturb_mode.setBackgroundResource(R.drawable.message_yes);
        }
    }
}
