/*
 * Shows the user's withdrawal bank card and lets them add one or, after a password check, change
 * it. On start the bankCard task fetches the saved card, and setData picks a mode: an empty
 * withdraw id leaves the form editable for adding, otherwise the fields are filled and locked. The
 * type and url fields carry that mode between tasks: submit posts through addBankCard for type 1
 * or 3, while type 2 first opens the password dialog, whose passWord task unlocks the form as type
 * 3. Tapping the bank field loads banks into list and shows a wheel picker that sets codename and
 * codevalue for the next submit.
 */
package com.alravo.client.activity.my;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.BankBean;
import com.alravo.client.model.WithdrawBean;
import com.alravo.client.timeview.WheelAdapter;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.WheelViewDialog;

import java.util.ArrayList;

public class BankCardActivity extends BaseActivity {
	private TextView tv_submit,tv_info,card_bank;
	private EditText card_num,card_bank_branch,user_name;
	private WithdrawBean bean;
	private String id,codename,codevalue;
	/**
	 * Form mode: 1 adds a new card, 2 shows a saved card read-only, 3 is a saved card unlocked by
	 * a correct password; the submit handler branches on it.
	 */
	private int type=1;
	/**
	 * Relative request path passed to addBankCard; setData and a successful save set it to the add
	 * or update path, so it stays empty until the card fetch succeeds.
	 */
	private String url="";
	/**
	 * Banks loaded by bankList; the wheel picker reads names from it by index and takes the chosen
	 * entry from it on confirm.
	 */
	private  ArrayList<BankBean> list=new ArrayList<BankBean>();
	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.bankka);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("银行卡");
		user_name=(EditText) findViewById(R.id.user_name);
		card_bank=(TextView) findViewById(R.id.card_bank);
		card_num=(EditText) findViewById(R.id.card_num);
		card_bank_branch=(EditText) findViewById(R.id.card_bank_branch);
		tv_submit=(TextView) findViewById(R.id.tv_submit);
		tv_info=(TextView) findViewById(R.id.tv_info);
	}

	@Override
	protected void initdata() {
		if (NetworkUtil.isNetwork(context)) {
			new bankCard().execute();
		} else {
			alertToast("请连接网络", Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void setOnClickListener() {
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// isEmpty shows its own toast, so a failed check just skips the request here.
				if(!isEmpty()){
					// Types 1 and 3 post the form straight away; in type 2 the fields are locked,
					// so the user must pass the password dialog before editing.
					switch (type) {
					case 1:
					case 3:
						if (NetworkUtil.isNetwork(context)) {
							new addBankCard().execute();
						} else {
							alertToast("请连接网络", Toast.LENGTH_SHORT);
						}
						break;
					case 2:
						showpopUpDialog(context);
						break;
					}
				}
			}
		});
		card_bank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (NetworkUtil.isNetwork(context)) {
					new bankList().execute();
				} else {
					alertToast("请连接网络", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * Returns true when a check fails, testing in order and toasting only the first problem; for
	 * example a 15-digit card number fails the 16-character minimum even if the bank fields are
	 * also blank.
	 */
	private boolean isEmpty(){
		boolean EtmptyFlag = false;
		if(user_name.getText().toString().equals("")){
			alertToast("请输入持卡人姓名",Toast.LENGTH_SHORT);	
			EtmptyFlag=true;
		}else if(card_num.getText().toString().length()<16){
			alertToast("银行卡号不能少于16位",Toast.LENGTH_SHORT);	
			EtmptyFlag=true;
		}else if(card_bank.getText().toString().equals("")){
			alertToast("请输入银行",Toast.LENGTH_SHORT);		
			EtmptyFlag=true;
		}else if(card_bank_branch.getText().toString().equals("")){
			alertToast("请输入开户银行",Toast.LENGTH_SHORT);	
			EtmptyFlag=true;
		}
		return EtmptyFlag;
	}
	
	/**
	 * An empty withdraw id means no card is saved, so the form stays editable in add mode;
	 * otherwise the server values are shown and each field loses focusability so it cannot be
	 * typed into until the password check restores it.
	 */
	private void setData(WithdrawBean bean){
		if(bean.getWithdraw_id().equals("")){
		    user_name.setFocusable(true);
		    card_bank.setClickable(true);
		    card_num.setFocusable(true);
		    card_bank_branch.setFocusable(true);
			tv_submit.setText("确定");
			type=1;
			mTvTitle.setText("添加银行卡");
			url="money/v1/bankcard/add";
			tv_info.setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.bind_card_mention).setVisibility(View.VISIBLE);
			user_name.setText(bean.getWithdraw_user());
			card_bank.setText(bean.getWithdraw_bank());
			card_num.setText(bean.getWithdraw_card());
			card_bank_branch.setText(bean.getWithdraw_bank_kh());
			user_name.setFocusable(false);
			user_name.setFocusableInTouchMode(false);
			user_name.requestFocus();
			card_bank.setClickable(false);
			card_num.setFocusable(false);
			card_num.setFocusableInTouchMode(false);
			card_num.requestFocus();
			card_bank_branch.setFocusable(false);
			card_bank_branch.setFocusableInTouchMode(false);
			card_bank_branch.requestFocus();
			mTvTitle.setText("银行卡");
			tv_submit.setText("修改");
			tv_info.setVisibility(View.GONE);
			type=2;
			url="money/v1/bankcard/update";
		}
	}
	
	/**
	 * Builds a wheel picker over list; confirming reads the highlighted index back from the same
	 * list.
	 */
	private void showBankDialog() {
		new WheelViewDialog(BankCardActivity.this) {
			@Override
			protected void initdata() {
				mTvTitle.setText("选择银行");
				time01.setAdapter(new WheelAdapter() {

					@Override
					public int getMaximumLength() {
						return 60;
					}

					@Override
					public int getItemsCount() {
						return list.size();
					}

					@Override
					public String getItem(int index) {
						return list.get(index).getCodename();
					}
				});
			}

			@Override
			protected void onButtonCancle() {
				dismiss();
			}

			@Override
			protected void onButtonSure() {
				// Stores both the display name, shown in card_bank, and the bank code, which
				// addBankCard sends as codevalue.
				int position = time01.getCurrentItem();
				codename=list.get(position).getCodename();
				codevalue=list.get(position).getCodevalue();
				card_bank.setText(codename);
				dismiss();
			}
		}.show();
	}
	
	/**
	 * Password typed in the dialog; kept in a field because passWord reads it on its background
	 * thread.
	 */
	private String password="";
	private void showpopUpDialog(Context context) {
		// The dialog is shown before its window content is replaced; clearing
		// FLAG_ALT_FOCUSABLE_IM lets the password field in the custom layout bring up the soft
		// keyboard.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.passwordialog);
		RelativeLayout lin_all=(RelativeLayout) window
				.findViewById(R.id.lin_all);
		TextView tv_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
		TextView tv_confirm = (TextView) window
				.findViewById(R.id.dialog_confirm);
		final EditText tv_password=(EditText) window.findViewById(R.id.tv_password);
		// Entry animation: the panel turns from 90 to 0 degrees around the X axis and rises 300
		// pixels over 400 ms while fading in over 600 ms.
		AnimatorSet setAnim = new AnimatorSet();
		setAnim.playTogether(ObjectAnimator.ofFloat(lin_all, "rotationX", 90,
				0).setDuration(400), ObjectAnimator.ofFloat(lin_all,
				"translationY", 300, 0).setDuration(400), ObjectAnimator
				.ofFloat(lin_all, "alpha", 0, 1).setDuration(600));
		setAnim.start();
		tv_cancel.setText("取消");
		tv_confirm.setText("确定");
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dlg.cancel();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty entry only shows a toast; the dialog closes either way, so the user
				// must tap the submit button again to retry.
				password=tv_password.getText().toString().trim();
			    if(password.equals("")){
			    	alertToast("请输入密码",Toast.LENGTH_SHORT);
				}else{
					new passWord().execute();
			    }
				dlg.cancel();
				// Toggles the soft keyboard after the dialog closes, since it may still be showing
				// from the password entry.
				InputMethodManager imm = (InputMethodManager)BankCardActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				 imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}
	
	public class passWord extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			// Sends the MD5 hash of the entered password rather than the plain text.
			return JavaHttpPostDate.getpassword(context,Util.getMD5Str(password));
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			// A null response only closes the progress dialog, with no message.
			if (null != result) {
				String str = JavaHttpJsonUtile.getPasswordResult(result);
				// The status is read from Util after getPasswordResult has parsed the response; a
				// parsed value of "1" unlocks the form, and any other value takes the
				// wrong-password branch.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					if(str.equals("1")){
						// Type 3 restores focusability on each field so the saved card can be
						// edited, and the next submit posts to the update path already set by
						// setData.
						type=3;
					    user_name.setFocusable(true);
					    user_name.setFocusableInTouchMode(true);
					    user_name.requestFocus();
					    card_bank.setClickable(true);
					    card_num.setFocusable(true);
					    card_num.setFocusableInTouchMode(true);
					    card_num.requestFocus();
					    card_bank_branch.setFocusable(true);
					    card_bank_branch.setFocusableInTouchMode(true);
					    card_bank_branch.requestFocus();
						tv_info.setVisibility(View.VISIBLE);
						mTvTitle.setText("修改银行卡");
						tv_submit.setText("确定");
					}else{
						   alertToast("密码错误",Toast.LENGTH_SHORT);	
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
				  UserUtil.userPastDue(context);
				  break;
				default:
					alertToast(Util.getRun_mess(),Toast.LENGTH_SHORT);
					break;
				}
			}
		}
		
	}
	
 public class bankList  extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.getbankList(context);
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (null != result) {
				// list is replaced with the parsed result before the status check; the picker
				// opens only on success.
				list = JavaHttpJsonUtile.getBankList(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					showBankDialog();
					break;
				case HttpResponseCode.LOGIN_CODE:
				  UserUtil.userPastDue(context);
				  break;
				default:
					alertToast(Util.getRun_mess(),Toast.LENGTH_SHORT);
					break;
				}
			}
		}
	}
	
	public class addBankCard  extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			// Reads the form fields on the worker thread and posts them with id, the chosen bank
			// code and the current url, so the same task serves both add and update.
			return JavaHttpPostDate.addbankcard(context,id,user_name.getText().toString(),card_num.getText().toString(),card_bank.getText().toString(),card_bank_branch.getText().toString(),codevalue,url);
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (null != result) {
				// Unlike the other tasks, the status code here is parsed straight from this
				// response rather than read from Util.
				String str = JavaHttpJsonUtile.getrun_Number(result);
				switch (Integer.parseInt(str)) {
				case HttpResponseCode.SUCCESS:
				// After a successful save the form goes back to read-only type 2, and later
				// submits target the update path.
				user_name.setFocusable(false);
				user_name.setFocusableInTouchMode(false);
				user_name.requestFocus();
				card_bank.setClickable(false);
				card_num.setFocusable(false);
				card_num.setFocusableInTouchMode(false);
				card_num.requestFocus();
				card_bank_branch.setFocusable(false);
				card_bank_branch.setFocusableInTouchMode(false);
				card_bank_branch.requestFocus();
				tv_submit.setText("修改");
				tv_info.setVisibility(View.GONE);
				type=2;
				url="money/v1/bankcard/update";
				  break;
				case HttpResponseCode.LOGIN_CODE:
				  UserUtil.userPastDue(context);
				  break;
				default:
					alertToast(Util.getRun_mess(),Toast.LENGTH_SHORT);
					break;
				}
			}
		}		
	}
	
    public class bankCard  extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.bankcard(context);
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (null != result) {
				// id and codevalue are kept from the fetched card, so a later update carries the
				// saved card's id and bank code unless the picker changes the code.
				bean = JavaHttpJsonUtile.getBankCard(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					id=bean.getWithdraw_id();
					codevalue=bean.getBankcode();
					setData(bean);
					break;
				case HttpResponseCode.LOGIN_CODE:
				  UserUtil.userPastDue(context);
				  break;
				default:
					alertToast(Util.getRun_mess(),Toast.LENGTH_SHORT);
					break;
				}
			}
		}		
	}
}
