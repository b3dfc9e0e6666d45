/*
 * Shows a baby development page for a given week and day in a WebView and lets the user step to
 * the previous or next period. initdata reads week and day from the intent and starts a
 * knowledgeInfo task. Each task posts them to the server in the background and parses the reply
 * into the shared knowledge field; on success it loads that field's URL and retitles the screen.
 * The step buttons copy week and day from the last parsed knowledge, so they do nothing until a
 * first reply has arrived.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Knowledge;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

public class BabyInfoActivity extends BaseActivity {
	private Knowledge knowledge;
	private Context context;
	private String week;
	private String day;
	private TextView baby_info_up;
	private TextView baby_info_down;
	private WebView web_view;

	@Override
	protected void setContentView() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 把标题栏去掉，不占用高度
		setContentView(R.layout.baby_info_type2_layout);
		context = this;

	}

	@Override
	protected void initView() {
      mTvTitle=(TextView) findViewById(R.id.tv_title_name);
      mTvTitle.setText("宝宝发育标准");
		baby_info_up = (TextView) findViewById(R.id.baby_info_up);// 按钮（上一周）

		baby_info_down = (TextView) findViewById(R.id.baby_info_down);// 按钮（下一周）
	
		web_view = (WebView) findViewById(R.id.web_view);

	}

	@Override
	protected void setOnClickListener() {
		baby_info_up.setOnClickListener(new View.OnClickListener() {//宝宝信息中的上一周的按钮
			@Override
			public void onClick(View v) {
				// No reply has been parsed yet, so there is no neighbouring period to move to.
				if (knowledge == null) {
					return;
				}
				week = knowledge.getUpknowledgeButton().getWeek();
				day = knowledge.getUpknowledgeButton().getDay();
				new knowledgeInfo().execute();

			}
		});

		baby_info_down.setOnClickListener(new View.OnClickListener() {//宝宝信息中的下一周的按钮
			@Override
			public void onClick(View v) {
				if (knowledge == null) {
					return;
				}
				week = knowledge.getNextknowledgeButton().getWeek();
				day = knowledge.getNextknowledgeButton().getDay();
				new knowledgeInfo().execute();
			}
		});

	}

	@Override
	protected void initdata() {
		week = this.getIntent().getStringExtra("week");
		day = this.getIntent().getStringExtra("day");

		new knowledgeInfo().execute();

	}

	public void goBack(View v) {
		finish();
	}

	public class knowledgeInfo extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			return HttpPostDate.knowledgeInfo(context, week, day);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result is reported as a network error. Otherwise the status code is read from
			// Util.getRun_number rather than from the parsed object, and any status it does not
			// handle shows Util's message and then clears it.
			if (result != null) {
				 knowledge=JsonUtil.getKnowledge(result);
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS://宝宝发育标准返回成功的状态吗
					web_view.loadUrl(knowledge.getUrl());//加载数据
					
					// The title becomes, for example, 12周3天 for week 12 and day 3.
					mTvTitle.setText(week+"周"+day+"天");
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:
					BindPhoneActivity.startActivity(context);
					break;
				
				default:
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			} else {
				Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
			}
			// This runs on every path, so the dialog opened in onPreExecute is always dismissed.
			closeDialog();
		}
	}
}
