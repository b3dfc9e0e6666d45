/*
 * Android Handler that turns task messages into SunHttpCallBack calls. The what field holds the
 * result code, obj holds the body, and the data bundle's api_name key holds the API name. Nothing
 * is delivered if the context is null or is a finishing Activity.
 */
package com.alravo.client.http_new;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class SunHandler extends Handler {

    private Context context;
    private SunHttpCallBack callBack;

    public SunHandler(Context context, SunHttpCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Leaves the context null, so handleMessage ignores every message.
     */
    public SunHandler() {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null && context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {

            String result = "";
            // A null body becomes an empty string, so the callbacks never receive null.
            if (msg.obj == null) {
                result = "";
            } else {
                result = (String) msg.obj;
            }

            String apiName = msg.getData().getString("api_name");
            // Every other what value is passed on as the failure code.
            if (msg.what == HttpResponseCode.SUCCESS) {
                callBack.onSucess(apiName, result);
            } else {
                callBack.onFailure(apiName, msg.what, result);
            }

        }

    }


}
