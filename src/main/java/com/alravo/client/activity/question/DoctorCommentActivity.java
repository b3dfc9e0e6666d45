/*
 * Shows a doctor's profile header and a paged list of comments about that doctor, filtered by
 * satisfaction level through radio buttons in the list header. initdata fetches the profile and
 * the first page. Pull-refresh, load-more and filter changes each set start_num and call
 * doctor_comment_list, which asks for ten rows from that offset. The flags isonRefresh and
 * isLoadMore are shared between those listeners and the async callback. They decide whether a
 * progress dialog shows, whether rows are appended or replaced, and which list-completion call
 * ends the request.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicDetailsCommentAdapter;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Doctor_Comment;
import com.alravo.client.model.Doctor_Comment_List;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 用户评价界面
 * @file DoctorCommentActivity.java
 */
@SuppressWarnings("deprecation")
public class DoctorCommentActivity extends BaseActivity {
	private Context context;
	private ClinicDetailsCommentAdapter clinicDetailsCommentAdapter;
    
    private TextView nike_name,hospital_name,user_role_type;
	private ImageView user_photo;
	private TextView nodata_tv;
	private DisplayImageOptions options;
	private RefreshListView lv;

	private ArrayList<Doctor_Comment> doctor_Comments = new ArrayList<Doctor_Comment>();
	/**
	 * True for the first load and for filter changes, where a progress dialog is shown instead of
	 * the list's own indicators; the doctor_comment_list callback sets it back to true after each
	 * pull-refresh or load-more reply.
	 */
	private boolean isonRefresh = true;
	private boolean isLoadMore = false;
	/**
	 * Offset of the first row to request: 0 for a new list, the current row count for load-more.
	 */
	private int start_num = 0;
	/**
	 * Total comments for the current filter, parsed from the reply's matching count field;
	 * load-more stops once doctor_Comments reaches it.
	 */
	private int count = 0;
	private String doctor_id = "";
	final List<String[]> stringArray = new ArrayList<String[]>();
	/**
	 * Filter sent to the server: "" all, "0" very satisfied, "1" satisfied, "2" dissatisfied, as
	 * set by the radio listener; kept so refresh and load-more reuse it.
	 */
	private String doctor_comment_type = "";
	private RadioButton rb_time1,rb_time2,rb_time3,rb_time4;
	private RadioGroup rg_time;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.qutstionindex);
		context = DoctorCommentActivity.this;
	}

	@Override
	protected void initView() {
		// Options for the doctor photo in user_Info: the docno drawable shows while loading, and
		// the image is cached in memory and on disk.
		options = new DisplayImageOptions.Builder() 
		.showImageOnLoading(R.drawable.docno) //设置图片在下载期间显示的图片
		.cacheInMemory(true)//设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new FadeInBitmapDisplayer(0))// 图片加载好后渐入的动画时间
		.imageScaleType(ImageScaleType.EXACTLY).build();
		
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("用户评价");
	    findViewById(R.id.lin_right).setVisibility(View.GONE);
	    
		lv = (RefreshListView) findViewById(R.id.browse_list);
		// Load-more stays off until a first-page reply shows fewer loaded rows than count.
		lv.setCanLoadMore(false);
		// The header carries the filter radios and the no-data text so they scroll with the list,
		// which is why those views are looked up in mHeaderView while the name and photo views
		// come from the activity layout.
		View mHeaderView = LayoutInflater.from(context).inflate(R.layout.top_user_comment_lv, null);
		lv.addHeaderView(mHeaderView);
		
		nodata_tv = (TextView) mHeaderView.findViewById(R.id.nodata_tv);
		nodata_tv.setVisibility(View.GONE);
		
		rb_time1 = (RadioButton) mHeaderView.findViewById(R.id.rb_time1);
		rb_time2 = (RadioButton) mHeaderView.findViewById(R.id.rb_time2);
		rb_time3 = (RadioButton) mHeaderView.findViewById(R.id.rb_time3);
		rb_time4 = (RadioButton) mHeaderView.findViewById(R.id.rb_time4);
		rg_time = (RadioGroup) mHeaderView.findViewById(R.id.rg_time);
		
		user_photo = (ImageView) findViewById(R.id.user_photo);
		
		nike_name = (TextView) findViewById(R.id.nike_name);
		hospital_name = (TextView) findViewById(R.id.hospital_name);
		user_role_type = (TextView) findViewById(R.id.user_role_type);
	}

	@Override
	protected void initdata() {
		// Used as user_id for the profile request and as doctor_id for the comment list.
		doctor_id = getIntent().getStringExtra("doctor_id");
		
		// Without a network neither request is sent, so the header and list stay empty apart from
		// the toast.
		if (NetworkUtil.isNetwork(context)) {
			user_Info();
			doctor_comment_list(doctor_comment_type);//用户评价列表
		} else {
			alertToast("请检查网络", Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-refresh reloads the current filter from row 0 without a dialog; the
				// callback ends the indicator with onRefreshComplete.
				isLoadMore = false;
				isonRefresh = false;
				start_num = 0;
				if (NetworkUtil.isNetwork(context)) {
					doctor_comment_list(doctor_comment_type);//用户评价列表
				} else {
					// No request is made here, so the refresh indicator has to be ended directly.
					lv.onRefreshComplete();
					alertToast("请检查网络", Toast.LENGTH_SHORT);
				}
			}
		});
		
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// If the loaded rows already reach count, there is nothing left to fetch, so
				// load-more is switched off.
				if (doctor_Comments.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					// With 20 rows loaded and count 25, start_num becomes 20 and the next page
					// brings the last 5 rows.
					start_num = doctor_Comments.size();
						
					if (NetworkUtil.isNetwork(context)) {
						doctor_comment_list(doctor_comment_type);//用户评价列表
					} else {
						lv.setCanLoadMore(false);
						alertToast("请检查网络", Toast.LENGTH_SHORT);
					}
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);//没有更多数据
				}
			}
		});
		
		rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {      
            @Override    
            public void onCheckedChanged(RadioGroup group, int checkedId) {    
            	// Each case reloads the first page with a dialog and stores the filter for later
            	// refreshes; unlike pull-refresh, no network check is made first.
            	switch (checkedId) {
       			case R.id.rb_time4: //不满意
       				nodata_tv.setVisibility(View.GONE);
       				isLoadMore = false;
					isonRefresh = true;
					start_num = 0;
					doctor_comment_type = "2";
       				doctor_comment_list("2");//用户评价列表
       				break;
       			case R.id.rb_time1: //全部
       				nodata_tv.setVisibility(View.GONE);
       				isLoadMore = false;
					isonRefresh = true;
					start_num = 0;
					doctor_comment_type = "";
					doctor_comment_list("");//用户评价列表
					break;
       			case R.id.rb_time2: //很满意
       				nodata_tv.setVisibility(View.GONE);
       				isLoadMore = false;
					isonRefresh = true;
					start_num = 0;
					doctor_comment_type = "0";
       				doctor_comment_list("0");//用户评价列表
       				break;
       			case R.id.rb_time3: //满意
       				nodata_tv.setVisibility(View.GONE);
       				isLoadMore = false;
					isonRefresh = true;
					start_num = 0;
					doctor_comment_type = "1";
       				doctor_comment_list("1");//用户评价列表
       				break;
       			}
            }

		}); 
	}
	
	public void goBack(View v) {
		finish();
	}

	/**
	 * Ends whichever list indicator is running after an error or a null reply; dialog-driven
	 * requests need nothing here because the dialog is closed at the end of the callback.
	 */
	private void finishListLoading() {
		if (isonRefresh) {
			return;
		}
		if (isLoadMore) {
			lv.onLoadMoreComplete();
		} else {
			lv.onRefreshComplete();
		}
	}

	/**
	 * 用户详情
	 * 
	 * @Title: user_Info
	 */
	public void user_Info() {

		// The shared request parameters from Util, plus the doctor's id as user_id.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params = Util.getPublicParams(context);
		params.add(new NameValuePair("user_id", doctor_id));

		showProgressDialog();
		new AaynctaskUtil(context, "/user_info.php", params,new Callback<String>() {
			@Override
			public void onCallback(String result) {
				if (result != null) {
					Doctor doctor = JsonUtil.getDoctor(result);

					// The result code is read from Util after parsing; only SUCCESS updates the
					// header, and the dialog is closed whatever the code.
					switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						if (!TextUtils.isEmpty(doctor.getDoctor_id())) {
							nike_name.setText(doctor.getDoctor_name());//姓名
							hospital_name.setText(doctor.getDoctor_hospital_name());//医院
							// The office and job title are set only when the title is non-empty,
							// and the photo is loaded only when a URL is present.
							if (!doctor.getJob_title().equals("")) {
								user_role_type.setText(doctor.getJob_office()+" "+doctor.getJob_title());//科室 职称
							}
							if (!doctor.getDoctor_photo().equals("")) {
								ImageLoader.getInstance().displayImage(doctor.getDoctor_photo(), user_photo, options);//头像
							}
						} else {
							// A reply with no doctor id leaves the name empty and puts this
							// placeholder in the hospital line.
							hospital_name.setText("暂无回答");
						}
						break;
					}
				} else {
					Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				}
				closeDialog();
			}
		});
	}
	
	
	/**
	 * 用户评价列表
	 * 
	 * @Title: doctor_comment_list
	 */
	public void doctor_comment_list(final String doctor_comment_type) {
		
		// Asks for a page of 10 rows (page_num) from start_num under the given filter.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params = Util.getPublicParams(context);
		params.add(new NameValuePair("doctor_comment_type", doctor_comment_type));
		params.add(new NameValuePair("doctor_id", doctor_id));
		params.add(new NameValuePair("start_num", start_num + ""));
		params.add(new NameValuePair("page_num", "10"));

		// Pull-refresh and load-more use the list's own indicators, so only first loads and filter
		// changes show the dialog.
		if (isonRefresh) {
			showProgressDialog();
		}
		
		new AaynctaskUtil(context, "/doctor_comment_list.php",params, new Callback<String>() {
	
					@Override
					public void onCallback(String result) {
						if (result != null) {
							
							String alertstr = "";
							
							Doctor_Comment_List commentList = JsonUtil.getDoctor_Comment_List(result);
							
							// All four radio labels get their totals on every reply, whichever
							// filter was requested.
							rb_time1.setText("全部"+commentList.getAll_count());
							rb_time2.setText("很满意"+commentList.getVery_satisfied_count());
							rb_time3.setText("满意"+commentList.getSatisfied_count());
							rb_time4.setText("不满意"+commentList.getDissatisfied_count());
							
							// count comes from the total matching the filter; for example, filter
							// "1" with a satisfied count of "7" gives count 7 and alertstr "满意"
							// for the no-data text, while the "" filter leaves alertstr empty.
							if (doctor_comment_type.equals("")) {
								count = Integer.parseInt(commentList.getAll_count());
							} else {
								switch (Integer.parseInt(doctor_comment_type)) {
								case 0:
									alertstr = "很满意";
									count = Integer.parseInt(commentList.getVery_satisfied_count());//很满意数量
									break;
								case 1:
									alertstr = "满意";
									count = Integer.parseInt(commentList.getSatisfied_count());//满意数量
									break;
								case 2:
									alertstr = "不满意";
									count = Integer.parseInt(commentList.getDissatisfied_count());//不满意数量
									break;
								}
							}
							
							// A zero total for the filter shows the no-data message in the header,
							// above an empty list.
							if (count == 0) {
								nodata_tv.setVisibility(View.VISIBLE);
								nodata_tv.setText("该医生还没有"+alertstr+"评价记录");
							} else {
								nodata_tv.setVisibility(View.GONE);
							}

							switch (Integer.parseInt(Util.run_number)) {
							case HttpResponseCode.SUCCESS:
								// Load-more appends to the existing list and refreshes the current
								// adapter, while other requests replace the list and build a new
								// adapter.
								if (isLoadMore) {
									ArrayList<Doctor_Comment> lstComment = commentList.getDoctor_Comments();
									for (Doctor_Comment item : lstComment) {
										doctor_Comments.add(item);
									}
									clinicDetailsCommentAdapter.notifyDataSetChanged();
									lv.onLoadMoreComplete();
								} else {
									doctor_Comments = new ArrayList<Doctor_Comment>();
									doctor_Comments = commentList.getDoctor_Comments();
								
									// With count 25 the first 10 rows enable load-more; with count
									// 8 all 8 rows arrive and load-more is turned off.
									if (doctor_Comments.size() >= count) {
										lv.setCanLoadMore(false);
									} else {
										lv.setCanLoadMore(true);
									}
									
									clinicDetailsCommentAdapter = new ClinicDetailsCommentAdapter(context,doctor_Comments);
									lv.setAdapter(clinicDetailsCommentAdapter);
									lv.onRefreshComplete();
								}
								break;
							// Expired-login code: UserUtil handles the session, the list indicator
							// is ended, and the server message is shown and then cleared.
							case HttpResponseCode.LOGIN_CODE:
								UserUtil.userPastDue(context);
								finishListLoading();
								Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
								Util.setRun_mess("");
								break;
							default:
								finishListLoading();
								Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
								Util.setRun_mess("");
								break;
							}
						} else {
							finishListLoading();
						}
						// Dialog requests close the dialog here, and the others restore
						// isonRefresh to true, so a request stays without a dialog only if a
						// listener clears the flag again.
						if (isonRefresh) {
							closeDialog();//关闭对话框
						} else {
							isonRefresh = true;
						}
					}
	
				});
	}
}
