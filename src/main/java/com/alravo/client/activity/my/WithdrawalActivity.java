/*
 * Runs a wallet withdrawal screen: it shows the balance and notice passed in the launching intent,
 * checks the typed amount against that balance and pads it to two decimals, then asks for a
 * password in a dialog. The confirm handler stores the password in pwd and starts passWord, which
 * sends its MD5 hash and, only on an accepted reply, starts incomeAdd to post price. The fields
 * price and pwd are shared between the click handlers and these background tasks, so each must be
 * set before its task runs. A successful withdrawal opens ExtractResultActivity, sets the app
 * refresh flag and closes this screen.
 */
package com.alravo.client.activity.my;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.adapter.WithdrawalAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.BankCardList;
import com.alravo.client.model.WithdrawBean;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.NumberUtil;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提现金额
 */
public class WithdrawalActivity extends BaseActivity {
	public String orderNumber = "";
	private String price, pwd;
	private EditText et_price;
	private TextView tv_order_info, tv_sure, tv_mess, tv_info;
	private WithdrawalAdapter adapter;
	private ArrayList<WithdrawBean> data;
	private BankCardList bankCardList;
	private Double userprice = 0.0;
	private String balance = "", mess = "";

	@Override
	protected void setContentView() {
		setContentView(R.layout.withdrawal_pay);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("提现");
		et_price = (EditText) findViewById(R.id.et_price);
		tv_order_info = (TextView) findViewById(R.id.tv_order_info);
		tv_mess = (TextView) findViewById(R.id.tv_mess);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_sure = (TextView) findViewById(R.id.tv_sure);

		
	}
	
	/**
	 * Launch helper; the extras "balance" and "mess" are read back in initdata, and balance must
	 * be a numeric string because the confirm handler parses it with Double.parseDouble.
	 */
	public static void startActivity(Context context, String balance, String mess) {
		Intent intent = new Intent(context, WithdrawalActivity.class);
		intent.putExtra("balance", balance);
		intent.putExtra("mess", mess);
		context.startActivity(intent);
	}


	@Override
	protected void initdata() {

		balance = getIntent().getStringExtra("balance");
		mess = getIntent().getStringExtra("mess");
		tv_order_info.setText("¥"
				+ NumberUtil.format2Points(balance));
		tv_info.setText(mess);
		// setFilters replaces any filters already on the field, so EditInputFilter alone limits
		// what can be typed.
		InputFilter[] filters = { new EditInputFilter() };
		et_price.setFilters(filters);

	}

	// 输入密码
	private void showConfirmPwdDialog(Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();

		// AlertDialog sets FLAG_ALT_FOCUSABLE_IM when no EditText is given through its builder;
		// clearing it lets the password field in the custom layout bring up the soft keyboard.
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_withdraw);
		RelativeLayout lin_all = (RelativeLayout) window
				.findViewById(R.id.lin_all);
		TextView tv_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
		TextView tv_confirm = (TextView) window
				.findViewById(R.id.dialog_confirm);
		final EditText tv_password = (EditText) window
				.findViewById(R.id.tv_password);
		// Entry animation: the panel flips from 90° to flat about the X axis and slides up 300 px
		// over 400 ms, while fading in over 600 ms.
		AnimatorSet setAnim = new AnimatorSet();
		setAnim.playTogether(
				ObjectAnimator.ofFloat(lin_all, "rotationX", new float[] { 90, 0 }).setDuration(400),
				ObjectAnimator.ofFloat(lin_all, "translationY", 300.0F, 0.0F).setDuration(400),
				ObjectAnimator.ofFloat(lin_all, "alpha", new float[] { 0.0F, 1F }).setDuration(600));
		setAnim.start();
		tv_cancel.setText("取消");
		tv_confirm.setText("确定");
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		tv_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kept in a field because passWord reads it later on a background thread.
				pwd = tv_password.getText().toString().trim();
				if (TextUtils.isEmpty(pwd)) {
					alertToast("请输入密码", Toast.LENGTH_SHORT);
				} else {
					new passWord().execute();
				}
				// The dialog closes on both branches, so after an empty password the user must tap
				// confirm on the main screen again.
				dlg.cancel();
				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}

	@Override
	protected void setOnClickListener() {
		tv_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				price = et_price.getText().toString().trim();
				tv_mess.setVisibility(View.VISIBLE);
				// Rejects an empty field and a lone "0"; any other text is compared to the balance
				// as a double.
				if (price.length() != 0 && !price.equals("0")) {
					if (Double.parseDouble(price) > Double
							.parseDouble(balance)) {
						tv_mess.setText("钱包余额不足");
					} else {
						if (price.contains(".")) {
							final String splitreg = "\\.";
							// A limit of -1 keeps a trailing empty piece, so "12." gives ["12",
							// ""] and splitrs[1] exists; length 0 gives "12.00", "12.5" (length 1)
							// gives "12.50", and two digits are left as they are.
							String[] splitrs = price.split(splitreg, -1);
							char[] tempC = splitrs[1].toCharArray();
							int resultNum = tempC.length;
							switch (resultNum) {
							case 0:
								price += "00";
								break;
							case 1:
								price += "0";
								break;
							}
						} else {
							price = price + ".00";
						}
						// price is final at this point; incomeAdd sends this padded value.
						showConfirmPwdDialog(WithdrawalActivity.this);
					}
				} else {
					tv_mess.setText("请输入金额");
				}
			}
		});

		et_price.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// A lone "0" or "." is cleared so the amount cannot start with it; setText
					// re-enters this watcher with the new text.
					if (et_price.getText().toString().equals("0")
							&& et_price.getText().toString().length() == 1) {
						et_price.setText("");
						tv_sure.setBackgroundResource(R.drawable.bt_bg_round_gray_20);
					} else {
						tv_sure.setBackgroundResource(R.drawable.bt_bg_round_green_20);
					}
					if (et_price.getText().toString().equals(".")
							&& et_price.getText().toString().length() == 1) {
						et_price.setText("");
						tv_sure.setBackgroundResource(R.drawable.bt_bg_round_gray_20);
					} else {
						tv_sure.setBackgroundResource(R.drawable.bt_bg_round_green_20);
					}
				} catch (Exception e) {

				}

				// Any edit hides the previous error message until confirm is tapped again.
				tv_mess.setText("");
				tv_mess.setVisibility(View.GONE);
			}
		});

	}

	// 输入密码
	public class passWord extends AsyncTask<String, Void, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Only the MD5 hash of the password is sent.
			return JavaHttpPostDate.getpassword(context,
					Util.getMD5Str(pwd));
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (result != null) {
				String passwordResult = JavaHttpJsonUtile
						.getPasswordResult(result);
				// The status code comes from Util.getRun_number() and is not parsed from result
				// here, unlike incomeAdd.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					// Only the string "1" counts as a correct password, and only then is the
					// withdrawal request chained.
					if (passwordResult.equals("1")) {
						new incomeAdd().execute();
					} else {
						ToastUtil.show(context, "密码错误");
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					// 令牌过期
					UserUtil.userPastDue(context);
					break;
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					break;
				}
			}
		}
	}

	// 提现
	public class incomeAdd extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.getIncomeAdd(context, price);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (result != null) {
				// Here the status is parsed from this response; a non-numeric value would make
				// Integer.parseInt throw.
				String run_number = JavaHttpJsonUtile.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					// On success the result screen gets "succ" and the padded amount, the refresh
					// flag is set, and this activity finishes.
					Intent intent = new Intent(context, ExtractResultActivity.class);
					intent.putExtra("result", "succ");
					intent.putExtra("money", price);
					startActivity(intent);
					ClientApplication.getInstance().setMyRefresh(true);
					finish();
					UserHelper.getInstance().refreshMyActivity();
					break;
				// For this code the result screen gets "fail", but this activity stays open.
				case 40144:
					Intent intent1 = new Intent(context, ExtractResultActivity.class);
					intent1.putExtra("result", "fail");
					intent1.putExtra("money", price);
					startActivity(intent1);
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					tv_mess.setVisibility(View.VISIBLE);
					tv_mess.setText(Util.getRun_mess());
					// The stored message is cleared after it is shown, so it is not shown again by
					// a later reply.
					Util.setRun_mess("");
					break;
				}
			}
		}
	}

	/**
	 * Returning dest.subSequence(dstart, dend) puts back the text being replaced, which rejects
	 * the input; for a plain insertion (dstart == dend) that is an empty string.
	 */
	public class EditInputFilter implements InputFilter {
		public static final int MAX_VALUE = 1000000;// 设置输入框最大值 1百万
		Pattern p = Pattern.compile("[0-9]*");
		public static final int PONTINT_LENGTH = 2;// 允许输入多少位小数

		@Override
		public CharSequence filter(CharSequence src, int start, int end,
				Spanned dest, int dstart, int dend) {

			String oldtext = dest.toString();
			System.out.println(oldtext);

			// 判断非空
			if ("".equals(src.toString())) {
				return null;
			}

			// 验证非法字符
			Matcher m = p.matcher(src);
			// Once the text holds a dot and is not just ".", only digits may be added; before
			// that, digits with at most one dot are allowed.
			if (oldtext.contains(".") && oldtext.length() != 1) {
				if (!m.matches()) {
					return dest.subSequence(dstart, dend);
				}
			} else {
				if (!src.toString().matches("[0-9]*\\.?[0-9]*")) {
					return dest.subSequence(dstart, dend);
				}
			}
			if (!src.toString().equals("") && !src.toString().equals(".")) {
				// Assumes the input is appended: "999999" + "9" gives 9999999, which is over
				// MAX_VALUE and is rejected with a toast.
				double dold = Double.parseDouble(oldtext + src.toString());
				if (dold > MAX_VALUE) {
					alertToast("输入金额大于最大金额", Toast.LENGTH_SHORT);
					return dest.subSequence(dstart, dend);
				} else if (dold == MAX_VALUE && src.toString().equals(".")) {
					alertToast("输入金额大于最大金额", Toast.LENGTH_SHORT);
					return dest.subSequence(dstart, dend);
				}
			}

			// 验证小数位精度是否正确
			if (oldtext.contains(".")) {
				// Limits decimals to PONTINT_LENGTH: for "12.3" the dot is at index 2 and typing
				// at the end gives dend 4, 4 - 2 = 2, so the input is allowed; for "12.34", 5 - 2
				// = 3 > 2, so it is rejected.
				int index = oldtext.indexOf(".");
				if (dend - index > PONTINT_LENGTH) {
					return dest.subSequence(dstart, dend);
				}
			}

			// For an insertion this returns just src, so the typed text is accepted as is.
			return dest.subSequence(dstart, dend) + src.toString();
		}

	}
	
	/**
	 * Being public with a single View argument lets this method serve as a layout onClick handler;
	 * it only closes the screen.
	 */
	public void goBack(View v){
		finish();
	}
}
