/*
 * Shows the user's sun value (阳光值) summary. Each time the screen resumes, an AsyncTask fetches the
 * info from the server, parses it into a SunvalueBean and fills in the invite count, progress,
 * totals and level image. The share title, text and link are kept in fields, so the invite
 * button's share dialog uses whatever the latest successful response supplied. The log list is
 * rebuilt through a Handler message after parsing. Other buttons open the rule web page, the
 * detail screen and the sign-in screen.
 */
package com.alravo.client.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.SunShareActivity;
import com.alravo.client.activity.main.WebViewActivity;
import com.alravo.client.adapter.TaskLogAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpConstants;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.SunvalueBean;
import com.alravo.client.model.Task_log;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

/**
* @className 我的阳光值页面
* 
*/
public class MySunValueActivity extends SunShareActivity {
	/**
	 * Holds the activity as a Context so that listeners, the request and the adapter can use it
	 * without qualifying the outer class.
	 */
	private Context context;
	private SunvalueBean bean;
	private TextView mTvTitle;
	private TextView tv_progressBar;   //进度条
	private TextView tv_sunvalue;      //阳光值
	private TextView tv_rule;
	private TextView tv_taday_sunvalue;//顶部阳光值
	private ImageView imv_level;
	private TextView yqym;              //邀请 邀请码
	private TextView user_invite;       //成功邀请 几个人
	/**
	 * Built on success from the invite count, giving text such as "已成功邀请3人" for three invites.
	 */
	public String invite;
	private ListView gold_log_list;      //阳光值日志列表
	private ArrayList<Task_log> task_logs = new ArrayList<Task_log>();
	private TaskLogAdapter taskLogAdapter;
	private DisplayImageOptions options;  //展示图片的样式设置
	private TextView tv_sunvalue_detail;
	private String invitMumUrl; //url
	private String invitTxt;   //内容
	private String invitTitle;//标题
	private String levelMax;
	private ImageView img_sign;//签到
	
	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		super.onMyCreate(savedInstanceState);
		setContentView(R.layout.activity_sunvalue);
		context = MySunValueActivity.this;
		// Options for the level icon: scaled to the exact view size, cached in memory and on disc,
		// and shown with a zero-length fade-in.
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("我的阳光值");
		tv_progressBar = (TextView) findViewById(R.id.tv_progressBar);
		tv_sunvalue = (TextView) findViewById(R.id.tv_sunvalue);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		tv_taday_sunvalue = (TextView) findViewById(R.id.tv_taday_sunvalue);
		imv_level = (ImageView) findViewById(R.id.imv_level);
		yqym = (TextView) findViewById(R.id.yqym);
		user_invite = (TextView) findViewById(R.id.user_invite);
		gold_log_list = (ListView) findViewById(R.id.gold_log_list);
		tv_sunvalue_detail = (TextView) findViewById(R.id.tv_sunvalue_detail);
		img_sign = (ImageView) findViewById(R.id.img_sign);
		
		tv_rule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", HttpConstants.HOST_URL
						+ "/wap/share/user/sunrule");
				intent.putExtra("title", "阳光值规则");
				startActivity(intent);
			}
		});

		yqym.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the share dialog with the cached invite title, text and URL; before the
				// first successful response these fields are still null.
				ShareHelper.getInstance().showShareDialog(MySunValueActivity.this, invitTitle, invitTxt, invitMumUrl, qqShareListener, null, "12");
			}
		});

		tv_sunvalue_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context,SunValueDetailActivity.class));
			}
		});

		img_sign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context,MySignActivity.class));
			}
		});
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initRequest() {
		
	}

	@Override
	public void onClick(View view) {
		
	}

	public void goBack(View v) {
		finish();
	}

	// 访问接口
	public class sunValueInfo extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is keyed by requestTag so that onPostExecute closes the same one.
			LoadingHelper.getInstance().showProgressDialog(MySunValueActivity.this, requestTag);
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; when it returns null, onPostExecute only closes the dialog
			// and leaves the screen as it was.
			return JavaHttpPostDate.sunValueInfo(context);
		}

		@Override
		protected void onPostExecute(String result) {
			LoadingHelper.getInstance().closeDialog(MySunValueActivity.this, requestTag);
			if (result != null) {
				bean = JavaHttpJsonUtile.getSunValueInfo(result);
				// The result code is read from Util after parsing, not from bean; SUCCESS fills
				// the screen, BIND_PHONE opens phone binding, and any other code is ignored.
				int run_number = Integer.valueOf(Util.getRun_number());
				switch (run_number) {
				case HttpResponseCode.SUCCESS:
					invite ="已成功邀请"+bean.getInviteNum()+"人";
					user_invite.setText(invite);
					tv_progressBar.setText(bean.getLevelUpgrade());
					tv_sunvalue.setText(bean.getSunnyValue());
					tv_taday_sunvalue.setText(bean.getDaySunnyValue());
					//分享
					invitMumUrl = bean.getInvitMumUrl();
					invitTxt = bean.getInvitTxt();
					invitTitle = bean.getInvitTitle();
					ClientApplication.getInstance().imageLoader.displayImage(bean.getLevelImg(), imv_level, options);
					/**
					 * 阳光值积分列表
					 */
					task_logs = bean.getLogs();
					// The list is not bound here; an empty message to listhandler makes the
					// handler rebuild the adapter from the task_logs just assigned.
					Message msg = new Message();
					listhandler.sendMessage(msg);
					break;
				case HttpResponseCode.BIND_PHONE:
					BindPhoneActivity.startActivity(context);
					break;
				default:
					break;
				}
			}
		}
	}
	
	
	
	/**
	 * Created as a field while the activity is built on the main thread, so its messages are
	 * handled on the UI looper; each message binds a new adapter over the current task_logs.
	 */
	private Handler listhandler = new Handler() {
		public void handleMessage(Message msg) {
			taskLogAdapter = new TaskLogAdapter(context, task_logs);
			gold_log_list.setAdapter(taskLogAdapter);
			taskLogAdapter.notifyDataSetChanged();
		}
	};
	
	@Override
	protected void onResume() {
		// The request runs on every resume, so coming back from the detail or sign-in screens
		// reloads all the numbers.
		super.onResume();
		//访问接口
		new sunValueInfo().execute();
	}
}
