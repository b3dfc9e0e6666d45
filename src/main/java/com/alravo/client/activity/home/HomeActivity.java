/*
 * Runs the home tab: a list whose header shows a rotating feed of recent activity and the featured
 * doctor, and whose rows are the hot doctors. When a network is present, initdata starts the feed
 * fetch, the two background loops of setSplash and the one-time hot-doctor fetch. get_data fills
 * splashs, trimming older entries past 20. A display loop reads splashs every 3 seconds and hands
 * each entry to the handler, which animates it into the header. Most navigation buttons clear the
 * splash-run flag so the loops stop, and onTabResume restarts them and fetches the feed again from
 * scratch.
 */
package com.alravo.client.activity.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.Constant;
import com.alravo.client.R;
import com.alravo.client.activity.main.LoginActivity;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.activity.my.MyMessageActivity;
import com.alravo.client.activity.question.DoctorDetails;
import com.alravo.client.activity.question.DoctorList;
import com.alravo.client.activity.question.FreeQuestionAddActivity;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.adapter.DoctorAdapter;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.interfaces.OnTabActivityResultListener;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Doctor_Hot;
import com.alravo.client.model.LocationInfo;
import com.alravo.client.model.Splash;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements OnTabActivityResultListener {
	
	/**
	 * Shows the hot doctors as rows after the homeheader header view, with load-more turned off.
	 */
	private RefreshListView browse_list;					// 分享列表
	
	private ImageView img_right;							// 留言铃铛
	private RelativeLayout layout_login;					// 登陆
	private ImageView user_photo;							// 用户头像
	private TextView nike_name;								// 用户名称
	
	private TextView doctor_job_title;						// 专家职称
	
	/**
	 * Shared between the UI thread and the display loop. Clearing, trimming, appending and the
	 * display loop's read by index are all done under synchronized (splashs).
	 */
	private ArrayList<Splash> splashs = new ArrayList<Splash>();   //动态列表信息
	 
	private DisplayImageOptions splashoptions;			// 动态相关的图片设置
	
	/**
	 * Position of the next feed entry to show. The display loop resets it to 0 once it exceeds the
	 * entry count minus 2. With 20 entries the first one shown is 11. With 5 entries it resets at
	 * once and cycles 0, 1, 2, 3.
	 */
	private int index = 11;									// 加载图片的索引
	
	/**
	 * Incremented by each setSplash call. A loop keeps running only while this equals the round it
	 * started with, so a new call retires the older pair of loops. It is volatile so the
	 * background threads see the new value.
	 */
	private volatile int splashRound = 0;					// 动态循环的轮次
	
	/**
	 * change_id of the first entry of the last successful non-empty feed fetch, sent with the next
	 * trends request. onTabResume resets it at the same time as it clears splashs.
	 */
	private String change_id = "";						// 动态最后更新的ID
	

	
	/**
	 * Featured doctor and hot list from index_hot.php. It stays null until that request succeeds,
	 * which goQuanwei checks before navigating.
	 */
	private Doctor_Hot doctor_Hot;
	private DisplayImageOptions options;				// 图片设置
	private DoctorAdapter doctorAdapter;
	private ArrayList<Doctor> doctors = new ArrayList<Doctor>();
	
	private ImageView doctor_photo;
	private TextView doctor_nike_name;
	
	public Activity homeActivity;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.homeindex);
		// Publishes this instance through a static field of MainActivity.
		MainActivity.homeActivity = this;
	}

	@Override
	protected void initView() {
		
		// Used for feed avatars. my_user_photo stands in while loading, on failure and for an
		// empty URI, and images are cached in memory and on disk.
		splashoptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.my_user_photo)
		.showImageOnFail(R.drawable.my_user_photo)
		.imageScaleType(ImageScaleType.EXACTLY)
		.showImageForEmptyUri(R.drawable.my_user_photo)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new FadeInBitmapDisplayer(0))
		.imageScaleType(ImageScaleType.EXACTLY).build();
		
		// Used for the featured doctor's photo, showing docno while it loads.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.docno)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new FadeInBitmapDisplayer(0))
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		
		
		browse_list = (RefreshListView) findViewById(R.id.new_news_listview);
		browse_list.setCanLoadMore(false);
		
		// The header is inflated with no parent and added before any adapter is set. Every header
		// view below is looked up inside it, not in the activity layout.
		View mHeaderView = LayoutInflater.from(this).inflate(R.layout.homeheader, null);
		browse_list.addHeaderView(mHeaderView);
		
		user_photo = (ImageView) mHeaderView.findViewById(R.id.user_photo);// 用户头像
		nike_name = (TextView) mHeaderView.findViewById(R.id.nike_name);// 用户名称
		doctor_job_title = (TextView) mHeaderView.findViewById(R.id.doctor_job_title);// 专家职称
		
		layout_login = (RelativeLayout) mHeaderView.findViewById(R.id.layout_login);// 登陆按钮
		
		doctor_photo = (ImageView) mHeaderView.findViewById(R.id.doctor_photo);
		doctor_nike_name = (TextView) mHeaderView.findViewById(R.id.doctor_nike_name);
	}

	@Override
	protected void setOnClickListener() {
		
		/**
		 * 专家列表 点击触发
		 */
		browse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions 0 and 1 are not doctors, so position 2 maps to doctors index 0; a tap
				// on position 4 opens doctors.get(2).
				if (arg2>1){
					Intent intent = new Intent(context,OneToOneDoctorDetailsActivity.class);
					intent.putExtra("doctor_id", doctors.get(arg2-2).getDoctor_id());
					startActivity(intent);
				}			
			}
		});
	}

	@Override
	protected void initdata() {
		// Without a network only a toast is shown: no update check, feed, loops or hot-doctor
		// fetch are started.
		if (NetworkUtil.isNetwork(context)) {			
			// 检查更新
			UmengUpdateAgent.setUpdateCheckConfig(false);
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.update(this);
			// 动画
			UserUtil.setIssplashrun(true);
			// The run flag is set just above, before setSplash, because its loops exit at once
			// while it is false. The refresh loop only fetches once entries exist, so this first
			// get_data is what fills the feed.
			get_data();
			setSplash();
			get_index_hot();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	/** 返回 控制按钮 */
	public void goBack(View v) {
		
	}
	
	/**
	 * 发表问题
	 * @param v
	 */
	public void goRelease(View v){
		if (NetworkUtil.isNetwork(context)) {
			// When the user is not logged in, the login prompt is shown instead. Otherwise a
			// newer-guide preference is set and the messages screen opens. Unlike the other
			// buttons, this path leaves the feed loops running.
			if (!UserUtil.islogin(context)){
				showLoginDialog();
			} else {
				MyPreferences.setNewerGuide(context, "newerguide2", true);
				Intent intent = new Intent(context,MyMessageActivity.class);
				startActivity(intent);
			}
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}		
	}	

	/**
	 * 搜索 列表
	 * @param v
	 */
	public void searchQuestion(View v){
		if (NetworkUtil.isNetwork(context)) {
			// Clearing the run flag stops both feed loops at their next check, and isinother tells
			// onTabResume to restart them on return. The other navigation buttons use the same
			// pair of calls.
			UserUtil.setIssplashrun(false);
			UserUtil.setIsinother(true);
			Intent intent = new Intent(context,SearchActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 首页 权威
	 * @param v
	 */
	public void goQuanwei(View v){
		if (NetworkUtil.isNetwork(context)) {	
			// doctor_Hot is null until get_index_hot succeeds, and an empty user_id is treated as
			// having no featured doctor.
			if (doctor_Hot==null||TextUtils.isEmpty(doctor_Hot.getUser_id())){
				alertToast("对不起还没有权威在线",Toast.LENGTH_SHORT);
			} else {
				UserUtil.setIssplashrun(false);
				UserUtil.setIsinother(true);
				Intent intent = new Intent(context, DoctorDetails.class);
				intent.putExtra("doctor_id", doctor_Hot.getUser_id());
				startActivity(intent);
			}			
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 免费提问
	 * @param v
	 */
	public void goFreeVisits(View v){
		if (NetworkUtil.isNetwork(context)) {	
			UserUtil.setIssplashrun(false);
			UserUtil.setIsinother(true);
			Intent intent = new Intent(context, FreeQuestionAddActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}
	
	public void goDoctor(View v){
		if (NetworkUtil.isNetwork(context)) {	
			UserUtil.setIssplashrun(false);
			UserUtil.setIsinother(true);
			Intent intent = new Intent(context, DoctorList.class);
			startActivity(intent);
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.alravo.client.interfaces.OnTabActivityResultListener#onTabResume()
	 */
	@Override
	public void onTabResume() {
		// Only acts after leaving through one of the buttons that set isinother. It clears the
		// feed and change_id so the feed is fetched again, and restarts both loops; any earlier
		// loops end at their next check.
		if (UserUtil.isIsinother()){
			UserUtil.setIsinother(false);
			UserUtil.setIssplashrun(true);
			synchronized (splashs) { splashs.clear(); }
			change_id = "";
			setSplash();
			get_data();
		}
	}

	/* (non-Javadoc)
	 * @see com.alravo.client.interfaces.OnTabActivityResultListener#onTabActivityResult(int, int, android.content.Intent)
	 */
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		
		
	}
	
	// 左移动画
	public void translation(float f, View bt_topNews,float values) {
		// Jumps the view to x = f, then animates X to values over 1000 ms.
		bt_topNews.setX(f);
		ObjectAnimator mAnim4 = ObjectAnimator.ofFloat(bt_topNews, "X",values);
		mAnim4.setDuration(1000);
		mAnim4.start();
	}
	// 上移动画
	public void animout(View view) {
		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
		view.startAnimation(anim1);
	}
	// 下移动画
	public void animin(View view) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
		view.startAnimation(anim);
	}
	// 动画
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The first comma-separated field is parsed as a float. The photo is placed that far
			// to the left of 0 and then slides back to X 0.
			String[] wh = Util.getDisplayMetrics(HomeActivity.this.context).split(",");
			translation(-Float.parseFloat(wh[0]), user_photo,0);
			animin(layout_login);
			// The entry arrives in the message bundle under the "splash" key set by the display
			// loop.
			Splash spl = (Splash) msg.getData().getSerializable("splash");	
			ClientApplication.imageLoader.displayImage(spl.getImage(), user_photo, splashoptions);
			nike_name.setText(spl.getName());
		
			
			// 标题中 [ ] 包含的用户名高亮显示
			String time = TimeUtil.getShortTime(spl.getTime());
			// When the title holds '[', the text before the first '[', the name between it and the
			// first ']', and the rest after ']' are joined without brackets after the time. For
			// example, a 5-character time and the title "x[ab]y" give time+"xaby", coloured over
			// [0,5) and [6,8).
			if (spl.getTitle().indexOf("[") != -1) {
				String title = spl.getTitle().substring(0, spl.getTitle().indexOf("["));
				String username = spl.getTitle().substring(spl.getTitle().indexOf("[") + 1, spl.getTitle().indexOf("]"));
				String content = spl.getTitle().substring(spl.getTitle().indexOf("]") + 1);

				String message = time + title + username + content;
				Spannable span = new SpannableString(message);
				span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)),(time + title).length(), (time + title + username).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				doctor_job_title.setText(span);

			} else {
				// Without brackets only the time prefix is coloured.
				String title = spl.getTitle();
				String message = time + title;
				Spannable span = new SpannableString(message);
				span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.titie_bg)), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				doctor_job_title.setText(span);
			}
		
		}
	};
	/**
	 * 设置动态信息
	 */
	private void setSplash() {
		// Computed on the caller's thread before either loop starts, and captured by both loops.
		final int round = ++splashRound;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs until the splash-run flag is cleared or a newer pair of loops is started,
				// posting one entry every 3 seconds.
				// The views are only changed in handleMessage, through the handler created with
				// the activity, not on this thread.
				while (UserUtil.isIssplashrun() && round == splashRound) {	
					synchronized (splashs) {
					// An empty list sends nothing, but the loop still sleeps and checks again, so
					// display begins once get_data delivers entries.
					if (splashs.size() > 0) {
						if (index > splashs.size() - 2) {
							index = 0;
						}
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putSerializable("splash", splashs.get(index));
						msg.setData(data);
						handler.sendMessage(msg);
						index++;
					}
					}
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();

		new Thread(new Runnable() {
			@Override
			public void run() {
				while (UserUtil.isIssplashrun() && round == splashRound) {	
					// Refreshes every 10 seconds, but only once the list holds entries and a
					// network is present. The first fill comes from the get_data calls in initdata
					// and onTabResume.
					if (splashs.size() > 0) {
						if (NetworkUtil.isNetwork(context)) {
							get_data();
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();

	}
	
	/**
	 * 获取专家首页
	 */
	private void get_index_hot(){
		ArrayList<NameValuePair> pairs = Util.getPublicParams(context);
		LocationInfo mLocationInfo = MyPreferences.getLocationInfo(this);
		// The stored location's lat and lng are added to the common params.
		pairs.add(new NameValuePair("lat", mLocationInfo.getLat()));
		pairs.add(new NameValuePair("lng", mLocationInfo.getLng()));
		// The dialog stays open until the callback runs, which closes it for a success, an error
		// code or a null response alike.
		showProgressDialog();
		new AaynctaskUtil(context, "index_hot.php", pairs, new Callback<String>() {
			@Override
			public void onCallback(String response) {
				closeDialog();
				if (response != null) {
					doctor_Hot = JsonUtil.getDoctor_Hot(response);
					switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						doctor_nike_name.setText(doctor_Hot.getNike_name()+" "+doctor_Hot.getJob_title());
						ImageLoader.getInstance().displayImage(doctor_Hot.getUser_photo(), doctor_photo, options);
						
						// Each hot entry is copied field by field into a Doctor and appended to
						// doctors. A new adapter is then set over the whole list.
						for (Doctor_Hot hotDoctor:doctor_Hot.getDoctor_Hots()){
							Doctor doctor = new Doctor();
							doctor.setDoctor_id(hotDoctor.getUser_id());
							doctor.setDoctor_name(hotDoctor.getNike_name());
							doctor.setDoctor_photo(hotDoctor.getUser_photo());
							doctor.setJob_adept(hotDoctor.getJob_adept());
							doctor.setJob_office(hotDoctor.getJob_office());
							doctor.setJob_title(hotDoctor.getJob_title());
							doctor.setStar(hotDoctor.getStar());
							doctor.setQuestion_count(hotDoctor.getQuestion_count());
							doctors.add(doctor);
						}
						
						doctorAdapter = new DoctorAdapter(context,doctors);
						browse_list.setAdapter(doctorAdapter);
						
						break;
					// No break: after userPastDue the default case only breaks.
					case HttpResponseCode.LOGIN_CODE: // 过期
						UserUtil.userPastDue(context);
					default:
						break;
					}
				}else{
					Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				}
			}
		});
		
	}
	
	/**
	 * 获取动态信息
	 */
	private void get_data() {
		ArrayList<NameValuePair> pairs = Util.getPublicParams(context);
		pairs.add(new NameValuePair("change_id", change_id));
		new AaynctaskUtil(context, "trends.php", pairs, new Callback<String>() {
			@Override
			public void onCallback(String response) {
				if (response != null) {
					ArrayList<Splash> listSplash = JsonUtil.getSplashList(response);
					switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS: // 正确
						// change_id is taken from the first returned entry; an empty result leaves
						// it unchanged.
						if (listSplash.size() > 0) {
							change_id = listSplash.get(0).getChange_id();
						}

						// The oldest entries are dropped so that the list holds at most 20 once
						// the new entries are appended after them.
						synchronized (splashs) {
						if (splashs.size() + listSplash.size() > 20) { // 如果数据超过20则丢弃最初的
							// With 18 entries held and 5 new ones, 3 are removed from the front,
							// leaving 15 and then 20. A batch of more than 20 empties the list,
							// and all of it is appended.
							while (splashs.size() > 0 && splashs.size() + listSplash.size() > 20) {
								splashs.remove(0);
							}
						}
						for (int i = 0; i < listSplash.size(); i++) { // 追加新数据
							// Entries are copied into new Splash objects carrying only name,
							// image, time, title and change_id.
							Splash splash = new Splash();
							splash.setName(listSplash.get(i).getName());
							splash.setImage(listSplash.get(i).getImage());
							splash.setTime(listSplash.get(i).getTime());
							splash.setTitle(listSplash.get(i).getTitle());
							splash.setChange_id(listSplash.get(i).getChange_id());
							splashs.add(splash);
						}
						}
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
					default:
						break;
					}
				} else {
					Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	
	/**
	 * 未登录提示 消息
	 */
	protected void showLoginDialog() {
		PopUpForChat.showpopUpDialog(context, "提示", "请先登录", "取消", "确定",
				new ChatCallback() {
					@Override
					public void onCallback(String pChatValue, int PchatFlg) {
						// Only flag 1 opens the login screen, for the MY_LOGIN result; any other
						// flag does nothing here.
						switch (PchatFlg) {
						case 1:
							Intent intent = new Intent(context, LoginActivity.class);
							startActivityForResult(intent,Constant.MY_LOGIN);
							break;
						default:
							break;
						}
					}
				});
	}
	
	/**
	 * 留言 消息数
	 */
	public class messageRed extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Fetches the message count off the UI thread.
			return HttpPostDate.getMessageNum(context);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				int messageNum = JsonUtil.getMessageNum(result);
				// A positive count shows the filled bell, and zero or less shows the empty one. An
				// expired login is ignored, while other codes show and then clear the server
				// message.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS: // 正确
					if (messageNum>0){
						img_right.setBackgroundResource(R.drawable.my_message_yes);
					} else {
						img_right.setBackgroundResource(R.drawable.my_message_no);
					}
					break;
				case HttpResponseCode.LOGIN_CODE: // 过期
					break;
				default:
					Toast.makeText(context, Util.getRun_mess(),	Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
		}
	}
}
