/*
 * Wraps one OkHttp StringCallback that turns each request result into calls on an
 * IActiviOrFragInterface listener. The constructor builds the callback once, capturing the
 * context, listener and optional loading helper, and getmStringCallBack returns that same instance
 * for requests to use. Response bodies are read as a "query" object whose "run_number" chooses
 * success, logged-in-elsewhere or error handling.
 */
package com.alravo.client.nurse_gohome;

import android.content.Context;
import android.text.TextUtils;

import com.example.chi.commenlib.http.JsonManager;
import com.example.chi.commenlib.util.ToastUtil;
import com.alravo.client.IActiviOrFragInterface;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.common.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NurseOkHttpCallBack {

    private IActiviOrFragInterface iActiviOrFragInterface;
    private StringCallback mStringCallBack;
    private Context mContext;

    public NurseOkHttpCallBack(Context context, IActiviOrFragInterface iiactiviorfraginterface, final LoadingHelper loadingHelper) {
        mContext=context;
        iActiviOrFragInterface=iiactiviorfraginterface;
        initStringCallBack(loadingHelper);
    }

    public StringCallback getmStringCallBack(){
        return mStringCallBack;
    }

    private void initStringCallBack(final LoadingHelper loadingHelper) {
        mStringCallBack = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The helper may be null; only this error path closes its dialog, onResponse never
                // does.
                if (null != loadingHelper) {
                    loadingHelper.closeDialogManually(mContext);
                }
                // No body exists on a transport failure, so the listener gets an empty string
                // instead of a response.
                iActiviOrFragInterface.onBusinessError("", id);
                ToastUtil.show(mContext, "请求异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    LogUtil.outLog(response);
                    // Any exception thrown while parsing or dispatching, including one raised by
                    // the listener, falls to the catch below.
                    final String query = JsonManager.get(response, "query");
                    String code = JsonManager.get(query, "run_number");
                    // Any code other than SUCESS and LOGTIN_ON_OTHER calls onBusinessError and
                    // shows a toast.
                    if (code.equals(NetResponseCode.SUCESS)) {
                        iActiviOrFragInterface.onBusinessResponse(response, id);
                    } else {
                        String mess = "请求异常";
                        // The generic message is kept only for an empty body; otherwise the
                        // server's "run_mess" is shown or passed on.
                        if (!TextUtils.isEmpty(response)) {
                            mess = JsonManager.get(query, "run_mess");
                        }
                        if (code.equals(NetResponseCode.LOGTIN_ON_OTHER)) {
                            // This path shows no toast; the listener gets the message and decides
                            // what to do.
                            iActiviOrFragInterface.onLoginOnOther(id, mess);
                        } else {
                            iActiviOrFragInterface.onBusinessError(response, id);
                            ToastUtil.show(mContext, mess);
                        }
                    }
                }catch (Exception e){
                    // Parse failures report an error with the raw body but, unlike the other error
                    // paths, show no toast.
                    e.printStackTrace();
                    iActiviOrFragInterface.onBusinessError(response, id);
                }
            }
        };
    }



}
