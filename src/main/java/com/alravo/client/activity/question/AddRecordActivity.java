/*
 * Collects a name, an ID number, a sex code and a birth date for a new health record, checks them
 * on submit and posts them in the background. Tapping tv_date opens the DateCustomView picker, and
 * the chosen date is stored in mBirthDay and shown on tv_date through DateUtil.getAge. The two
 * layouts set sex to "1" or "2" and swap the select images so exactly one looks chosen. Submit
 * copies the view values into activity fields that the addrecord task reads in doInBackground, so
 * those copies must happen before execute is called.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DateCustomView;
import com.alravo.common.utils.DateUtil;

/**
 * 建立健康档案页
 * 
 */
public class AddRecordActivity extends BaseActivity {

	/**
	 * sex stays "" until one of the two layouts is tapped, which is the state the submit check
	 * reports as no choice.
	 */
	private String date = "", sex = "", name = "", idNo;
	private EditText ev_name;
	private ImageView img_b, img_g;
	private LinearLayout layout_b, layout_g;
	private TextView tv_date, tv_submit;
	private EditText idNumEt;

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_addrecord);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("新建健康档案");
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		ev_name = (EditText) findViewById(R.id.ev_name);
		tv_date = (TextView) findViewById(R.id.tv_date);
		layout_b = (LinearLayout) findViewById(R.id.layout_b);
		layout_g = (LinearLayout) findViewById(R.id.layout_g);
		img_b = (ImageView) findViewById(R.id.img_b);
		img_g = (ImageView) findViewById(R.id.img_g);
		idNumEt = (EditText) findViewById(R.id.et_id);
	}

	@Override
	protected void initdata() {
	}

	@Override
	protected void setOnClickListener() {
		tv_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateTimePicker();
			}
		});

		tv_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// doInBackground reads these fields on a worker thread, so they are captured here
				// at the moment of submit rather than read from the views later.
				date = mBirthDay;
				name = ev_name.getText().toString().trim();
				idNo = idNumEt.getText().toString().trim();
				// Checks run in the order name, sex, birth date, and only the first missing value
				// is toasted; idNo is not checked, so it may be sent empty.
				if (TextUtils.isEmpty(name)) {
					alertToast("请输入名字", Toast.LENGTH_SHORT);
				} else if (sex.equals("")) {
					alertToast("请选择性别", Toast.LENGTH_SHORT);
				} else if (TextUtils.isEmpty(mBirthDay)) {
					alertToast("请选择出生日期", Toast.LENGTH_SHORT);
				} else {
					new addrecord().execute();
				}
			}
		});

		layout_b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = "1";
				img_b.setBackgroundResource(R.drawable.select_y);
				img_g.setBackgroundResource(R.drawable.select_n);
			}
		});

		layout_g.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = "2";
				img_g.setBackgroundResource(R.drawable.select_y);
				img_b.setBackgroundResource(R.drawable.select_n);
			}
		});
	}

	public void goBack(View v) {
		finish();
	}

	private Context context;
	/**
	 * Holds the picked date without dashes and is null until a date is chosen, which
	 * TextUtils.isEmpty treats as missing.
	 */
	private String mBirthDay;

	/**
	 * Sends the fields captured at submit. Result code SUCCESS closes the page, and any other code
	 * toasts Util.getRun_mess(). A null result only closes the dialog.
	 */
	public class addrecord extends AsyncTask<String, Void, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (result != null) {
				String run_num = JavaHttpJsonUtile.addrecord(result);
				// Any code other than SUCCESS keeps the page open so the user can retry.
				switch (Integer.valueOf(run_num)) {
				case HttpResponseCode.SUCCESS:
					finish();
					break;
				default:
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					break;
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.addrecord(context, date, name, sex, idNo);
		}
	}

	private void showDateTimePicker() {
		// mBirthDay is passed as the picker's current value, and it is null on the first open.
		DateCustomView.showDateTimePickerNew(context, mBirthDay, new DateCustomView.onDateSelectListener() {
			@Override
			public void onDateSelect(String date) {
				initBirthDay(date);
			}
		}, "请选择正确的生日");
	}

	private void initBirthDay(String date) {
		// For example, "1990-05-12" becomes "19900512", and tv_date then shows what
		// DateUtil.getAge returns for it, not the date itself.
		mBirthDay = date.replace("-", "");
		String age = DateUtil.getAge(mBirthDay);
		tv_date.setText(age);
	}
}
