/*
 * Receives the result of a Weibo share. On creation and on every new intent it hands the intent to
 * SinaHelper, which passes the SDK response back to onResponse. onResponse maps errCode 0, 1 and 2
 * to success, cancel and failure toasts, sends a share-success broadcast on success, and then
 * finishes.
 */
package com.alravo.client.user.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.alravo.client.R;
import com.alravo.client.user.ShareConstants;
import com.alravo.client.user.ShareHelper;

public class SinaShareResultActivity extends Activity implements IWeiboHandler.Response {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_sina_share_result);

        // onResponse only runs if SinaHelper already holds a share API; otherwise this intent is
        // ignored.
        SinaHelper.getIntance().setOnNewIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Results delivered to an existing instance arrive here instead of through onCreate.
        SinaHelper.getIntance().setOnNewIntent(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        if(baseResp != null){
            // Codes other than 0, 1 and 2 show no toast but still finish the activity.
            switch(baseResp.errCode){
                case 0: // 分享成功
                    // Notifies other parts of the app that a Weibo share succeeded.
                    ShareHelper.getInstance().sendShareSucessBroadcast(this, ShareConstants.SINA);
                    Toast.makeText(mContext, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                    break;
                case 1: // 分享取消
                    Toast.makeText(mContext, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                    break;
                case 2: // 分享失败
                    Toast.makeText(mContext,
                            getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
            finish();
        }else{
            finish();
        }
    }

}
