/*
 * Receives WeChat payment results and sends the user to the matching order or question screen. The
 * SDK delivers results to onResp through handleIntent, both at creation and on a new intent. Only
 * type 5 responses are handled. A successful payment goes to setData, which picks a destination
 * from static fields on BuyServiceActivity and takes the business id from PayHelper.
 */
package com.alravo.client.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alravo.client.R;
import com.alravo.client.activity.HomeDocOrderDetailActivity;
import com.alravo.client.activity.RSunBaseActivity;
import com.alravo.client.activity.my.ClinicOrderDetailActivity;
import com.alravo.client.activity.question.BuyServiceActivity;
import com.alravo.client.activity.question.EncourageSendSucessActivity;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.helper.PayHelper;
import com.alravo.client.http.HttpCallBack;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.common.utils.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends RSunBaseActivity implements IWXAPIEventHandler {
	
	/**
	 * Created in a field initializer, so it exists before onMyCreate runs and is reused by
	 * onNewIntent.
	 */
	private IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	
	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wxpay_entry);
		// Dispatches the launching intent to onResp.
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initRequest() {
		
	}
	
	public void goBack(View v) {
		this.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
        
		// Responses of any other type, and error codes not handled below, leave this activity
		// open with no message.
		if(resp.getType() == 5){ //支付
			
			// Error codes -1 and -3 are both treated as payment failure; both failure and cancel
			// show a toast and close.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				setData();
				break;
			case -1:
			case -3:
				ToastUtil.show(mContext, "支付失败");
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtil.show(mContext, "支付取消");
				finish();
				break;
			default:
				break;
			}
		}
	}
	
	public void setData() {	
		
		// The literal is the receiver of equals, so a null classform matches no branch and falls
		// to the final else. For "clinic_my", the clinic order detail opens and BuyServiceActivity
		// is also closed through SunActivityManager.
		if ("clinic_order".equals(BuyServiceActivity.classform)||"clinic_contributing".equals(BuyServiceActivity.classform)||"clinic_my".equals(BuyServiceActivity.classform)) {
			String bizId = PayHelper.getWxPayBizId(this);
			ClinicOrderDetailActivity.start(this, bizId);
			SunActivityManager.getAppManager().finishActivity(BuyServiceActivity.class);
			finish();
		}else if ("SEND_ENCOU2_DOC".equals(BuyServiceActivity.classform)||"SEND_ENCOU2_QUE".equals(BuyServiceActivity.classform)) {
			// This branch uses the doctor and question id kept in BuyServiceActivity's static
			// fields, not the pay biz id.
			EncourageSendSucessActivity.startActivity(this, BuyServiceActivity.tempDocter, BuyServiceActivity.tempQuesId);
			finish();
		}else if ("personal_doctor_pay".equals(BuyServiceActivity.classform)) {
			String bizId = PayHelper.getWxPayBizId(this);
			// Opens the home doctor order detail with the pay biz id and the flag
			// "PAY_BY_WECAHT_DIRECTLY".
			HomeDocOrderDetailActivity.start(this, bizId, "PAY_BY_WECAHT_DIRECTLY");
			finish();
		}
		else{
			// Any classform not matched above, including null, opens the question detail with the
			// pay biz id.
			String bizId = PayHelper.getWxPayBizId(this);
			QuestionDetailActivity.startActivity(this, bizId);
		    finish();
	}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back clears the stored "from" value, then the default handling still runs.
			Util.setFrom("");
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		
	}
	private void getQuestionId(final String bizId) {
		LoadingHelper.getInstance().showProgressDialog(this, this.getClass().getSimpleName());
		Map<String, String> params = new HashMap<String, String>();
		params.put("bizId", bizId);
		RSunHttpHelper.getInstance().requestByPost(this, "/api/doctor/family/v1/service/question/get", params, new HttpCallBack() {
			
			@Override
			public void onSucess(String apiName, String result, String localTag) {

			}

			@Override
			public void onSucess(String apiName, String result) {
				LoadingHelper.getInstance().closeDialogManually(WXPayEntryActivity.this);
				try {
					String quesiId = NurseJsonManager.getData(result, "questionId");
					QuestionDetailActivity.startActivity(WXPayEntryActivity.this, quesiId);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int responseCode, String apiName, String result) {

			}

			@Override
			public void onError(String apiName, String error) {
				LoadingHelper.getInstance().closeDialogManually(WXPayEntryActivity.this);
			}
		});
		
	}
}
