/*
 * Shows one doctor's user comments as a paged, pull-to-refresh list, with a header of doctor
 * details and radio buttons that filter comments by satisfaction level. initdata starts two
 * AsyncTasks: doctorComment fetches a page of comments and doctor_detial fills the header. The
 * listeners and doctorComment share the fields isonRefresh, isLoadMore, start_num,
 * doctor_comment_type and count. The listeners set these before each request, and onPostExecute
 * reads them to decide whether to replace or append the list, whether to show the progress dialog,
 * and whether more pages can load.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicDetailsCommentAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor_Comment;
import com.alravo.client.model.ReservationDoctorBean;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名 UserCommentListActivity
 * 描述
 *   医生的用户评价列表
 */
public class UserCommentListActivity extends BaseActivity {

	private Context context;
	private RefreshListView lv;
	private ClinicDetailsCommentAdapter clinicDetailsCommentAdapter;
	private ArrayList<Doctor_Comment> doctor_Comments = new ArrayList<Doctor_Comment>();
	/**
	 * True means the next comment request shows and later closes a progress dialog; onPostExecute
	 * sets it back to true after any request made without the dialog.
	 */
	private boolean isonRefresh = true;
	/**
	 * Selects append (true) or replace (false) handling of the next comment page.
	 */
	private boolean isLoadMore = false;
	/**
	 * Server offset for the next page: 0 for a refresh or filter change, the current list size for
	 * load-more.
	 */
	private int start_num = 0;
	/**
	 * Total comments reported by the server for the active filter; compared with the list size to
	 * allow or stop load-more.
	 */
	private int count = 0;
	private String doctor_id = "";
	private TextView nodata_tv;
	final List<String[]> stringArray = new ArrayList<String[]>();
	/**
	 * Filter value sent to the server: empty for all comments, otherwise "1", "3" or "5" as chosen
	 * in the radio listener.
	 */
	private String doctor_comment_type = "";
	
	private ImageView user_photo;//医生头像
	private TextView nike_name;//医生姓名
	private TextView hospital_name;//所属医院
	private TextView user_role_type;//科室、职称
	
	private RadioButton rb_time1,rb_time2,rb_time3,rb_time4;
	private RadioGroup rg_time;
	
	public ReservationDoctorBean rdb;     // 医生基本信息bean
    private DisplayImageOptions options;

	@Override
	protected void setContentView() {
		setContentView(R.layout.qutstionindex);
		context = this;
	}
	
	@Override
	protected void initView() {

		// Shows the docno drawable while loading, caches in memory and on disk, and fades in with
		// zero duration.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.docno).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY).build(); // 初始化图片加载信息

		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("用户评价");
		findViewById(R.id.lin_right).setVisibility(View.GONE);
		// 获取refreshListView对象
		lv = (RefreshListView) findViewById(R.id.browse_list);
		
		// Load-more stays off until the first page shows the server holds more comments than were
		// loaded.
		lv.setCanLoadMore(false);
		
		user_photo = (ImageView) findViewById(R.id.user_photo);
		nike_name = (TextView) findViewById(R.id.nike_name);
		hospital_name = (TextView) findViewById(R.id.hospital_name);
		user_role_type = (TextView) findViewById(R.id.user_role_type);
		
		// The header is added to the list itself, so the filter buttons and the no-data text
		// scroll with the comments.
		View mHeaderView = LayoutInflater.from(context).inflate(R.layout.top_user_comment_lv, null);
		lv.addHeaderView(mHeaderView);
		nodata_tv = (TextView) mHeaderView.findViewById(R.id.nodata_tv);
		nodata_tv.setVisibility(View.GONE);
		
		rb_time1 = (RadioButton) mHeaderView.findViewById(R.id.rb_time1);
		rb_time2 = (RadioButton) mHeaderView.findViewById(R.id.rb_time2);
		rb_time3 = (RadioButton) mHeaderView.findViewById(R.id.rb_time3);
		rb_time4 = (RadioButton) mHeaderView.findViewById(R.id.rb_time4);
		rg_time = (RadioGroup) mHeaderView.findViewById(R.id.rg_time);
		
	}

	@Override
	protected void initdata() {
		
		doctor_id = getIntent().getStringExtra("doctor_id");//接收传过来的doctor_id医生id
		
		if (NetworkUtil.isNetwork(context)) {//验证网络

			// isonRefresh starts true, so this first comment request shows the progress dialog.
			new doctorComment().execute();// 加载评价数据
			
			new doctor_detial().execute();// 加载医生数据

		} else {

			alertToast("请检查网络", Toast.LENGTH_SHORT);
		}
	}
	
    /**
     * 添加监听事件 
     */
	@Override
	protected void setOnClickListener() {
		// 下拉刷新
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// 刷新内容
				isLoadMore = false;
				// A pull-down refresh does not use the progress dialog.
				isonRefresh = false;
				start_num = 0;
				if (NetworkUtil.isNetwork(context)) {

					new doctorComment().execute();// 加载数据

				} else {

					alertToast("请检查网络", Toast.LENGTH_SHORT);
				}
			}
		});
		
		// 底部加载更多
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// 加载更多内容

				if (doctor_Comments.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					start_num = doctor_Comments.size();
					if (NetworkUtil.isNetwork(context)) {

						new doctorComment().execute();// 加载数据

					} else {
						// Offline, load-more is switched off so the footer does not keep retrying.
						lv.setCanLoadMore(false);
						alertToast("请检查网络", Toast.LENGTH_SHORT);
					}

				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}

			}
		});
		
		// rg单选按钮监听
		rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// A filter change reloads from the first page with the dialog and replaces the
				// whole list.
				nodata_tv.setVisibility(View.GONE);
				isLoadMore = false;//不是上拉更多
				isonRefresh = true;//需要弹Dialog
				start_num = 0;//刷新起始值
				// rb_time1 means all, rb_time2 "5" (very satisfied), rb_time3 "3" (satisfied),
				// rb_time4 "1" (dissatisfied); onPostExecute maps the same codes back to counts
				// and labels.
				switch (checkedId) {
				case R.id.rb_time4:// 满意度分类4
					doctor_comment_type = "1";
					break;
				case R.id.rb_time1:
					doctor_comment_type = "";
					break;
				case R.id.rb_time2:// 满意度分类2
					doctor_comment_type = "5";
					break;
				case R.id.rb_time3:// 满意度分类3
					doctor_comment_type = "3";
					break;
				default:
					break;
				}
				
				new doctorComment().execute();// 加载数据
			}
		});
	}
    /**
     * 返回 
     */
	public void goBack(View v) {
        finish();
    }

	public class doctorComment extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			// Requests 10 comments from start_num with the current filter; a null result skips all
			// parsing below.
			String str = HttpPostDate.doctor_comment_list(context, doctor_id, start_num + "", "10", doctor_comment_type);

			return str;
		}

		@Override
		protected void onPostExecute(String str) {

			if (str != null) {
				try {

					// 获取run_number
					JSONObject object = new JSONObject(str);
					JSONObject numberjsonObject = object.getJSONObject("query");
					
					// Stores the result code from the "query" object in Util.
					Util.setRun_number(numberjsonObject.optString("run_number", ""));
					
					
					JSONObject jsonObject = object.getJSONObject("comment");
					
					String allCount = jsonObject.optString("count_num", "0");
					String oneCount = jsonObject.optString("count_one", "0");
					String twoCount = jsonObject.optString("count_two", "0");
					String sunCount = jsonObject.optString("count_sun", "0");
					
					// All four button labels are updated with their counts on every response,
					// whatever filter is active.
					rb_time1.setText("全部(" + allCount + ")");
					rb_time2.setText("很满意(" + oneCount + ")");
					rb_time3.setText("满意(" + twoCount + ")");
					rb_time4.setText("不满意(" + sunCount + ")");
					
					String alertstr = "";
					
					// count comes from the count field that matches the filter. Example: type "3"
					// uses count_two and sets alertstr to "satisfied"; the unfiltered case leaves
					// alertstr empty.
					if(doctor_comment_type.equals("")){
						count = Integer.parseInt(allCount);
					}else{
						
						switch (Integer.parseInt(doctor_comment_type)) {
						case 1:// 满意度分类4
							alertstr = "不满意";
							count = Integer.parseInt(sunCount);
							break;
						case 3:// 满意度分类3
							alertstr = "满意";
							count = Integer.parseInt(twoCount);
							break;
						case 5:// 满意度分类2
							alertstr = "很满意";
							count = Integer.parseInt(oneCount);
							break;
						default:
							break;
						}
					}
					if(count == 0){
						nodata_tv.setVisibility(View.VISIBLE);
						nodata_tv.setText("该医生还没有"+alertstr+"评价记录");
					} else{
						nodata_tv.setVisibility(View.GONE);
					}

					List<Doctor_Comment> arrList = new ArrayList<Doctor_Comment>();
					
					// getString throws JSONException when "item" is missing, which leads to the
					// catch block below.
					JSONArray obj = new JSONArray(jsonObject.getString("item"));
					
					for (int i = 0; i < obj.length(); i++) {
						Doctor_Comment temp = new Doctor_Comment();

						JSONObject itemobj = (JSONObject) obj.opt(i);
						temp.setDocror_comment(itemobj.optString("comment_info", ""));
						temp.setDoctor_comment_star(itemobj.optString("comment_lev", ""));
						temp.setDoctor_comment_time(itemobj.optString("comment_time", ""));
						temp.setUser_name(itemobj.optString("comment_name", ""));

						arrList.add(temp);
					}

					String run_number = JsonUtil.getrun_Number(str);
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						// The append path reuses the adapter made by an earlier replace, because
						// load-more is only enabled after a replace has run.
						if (isLoadMore) {

							for (Doctor_Comment doctor_Comment : arrList) {
								doctor_Comments.add(doctor_Comment);
							}

							clinicDetailsCommentAdapter.notifyDataSetChanged();

							lv.onLoadMoreComplete();
						} else {

							// A new list is made here, so a new adapter is built below as well;
							// the old adapter would still hold the previous list.
							doctor_Comments = new ArrayList<Doctor_Comment>();

							for (Doctor_Comment bean : arrList) {
								doctor_Comments.add(bean);
							}

							
							// 带总数量，提供判断是否可以加载更多,显示没有更多
							if (doctor_Comments.size() >= count) {
								lv.setCanLoadMore(false);
							} else {
								lv.setCanLoadMore(true);
							}

							clinicDetailsCommentAdapter = new ClinicDetailsCommentAdapter(context, doctor_Comments);
							lv.setAdapter(clinicDetailsCommentAdapter);

							lv.onRefreshComplete();
						}
						break;
					// This code means the session has expired, and UserUtil.userPastDue handles
					// it.
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						// The server message is shown once and then cleared so it is not shown
						// again.
						alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
						Util.setRun_mess("");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// On a parse error, the spinner for whichever gesture started the request is
					// finished.
					if (isLoadMore) {
						lv.onLoadMoreComplete();
					} else {
						lv.onRefreshComplete();
					}
				}
			}
			// The dialog is closed only when it was shown; otherwise the flag goes back to its
			// default for the next request.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
		}
	}
	
	/**
	 * Fetches the doctor's details once and fills the header name, hospital, department and photo.
	 */
	public class doctor_detial extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			String str = HttpPostDate.doctor_detial(context, doctor_id);
			return str;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			if(result != null){
				String runNumber = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(runNumber)) {
				case HttpResponseCode.SUCCESS:
					// fastjson maps the "doctor" object onto ReservationDoctorBean.
					com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(result);
		            rdb = JSON.parseObject(jsonObj.getString("doctor"), ReservationDoctorBean.class);
		            
		            nike_name.setText(rdb.getInfo().getDoctor_name());
		            hospital_name.setText(rdb.getInfo().getDoctor_hospital());
		            
		        	// Department and title are written only when the title is non-empty; otherwise
		        	// the layout's text stays.
		        	if(!rdb.getInfo().getDoctor_professional().equals("")){user_role_type.setText(rdb.getInfo().getDoctor_department()+" "+rdb.getInfo().getDoctor_professional());}
							
		            // The photo is requested only for a non-empty URL, using the options built in
		            // initView.
		            if (!rdb.getInfo().getDoctor_photo().equals("")) {
		    			ImageLoader.getInstance().displayImage(rdb.getInfo().getDoctor_photo(), user_photo, options);//加载医生头像
		    		}
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					// Unlike the comment task, errors here use a long toast.
					Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
		}
	}
}
