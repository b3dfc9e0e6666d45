/*
 * Lets the user rate an answered question. It shows the answering doctor from the intent's
 * "doctor" extra and offers three rating levels. For the chosen level it loads reason tags from
 * the server and lays them out in rows filled by width. Each rating button sets both the star
 * value sent on submit and the tag type used to reload tags, so the two change together. Tag
 * clicks toggle entries in a shared selection list, and submission joins that list into a
 * "~"-separated string. initdata writes to views bound in initView, so initView must run first.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.asynctask.DoctorPotoImageHttpTask;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Comment_Temp;
import com.alravo.client.model.Doctor;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;

public class EndActivity extends BaseActivity {
	private ImageView user_photo;
	private TextView nike_name;
	private TextView hospital_name;
	private TextView user_role_type;
	private EditText question_text;

	private ImageView bumanyi;
	private ImageView manyi;
	private ImageView henmanyi;
	

	private LinearLayout ll_good;
	private TextView tv_comment_bumanyi;
	private TextView tv_comment_manyi;
	private TextView tv_comment_henmanyi;
	private ImageView user_collection;
	private TextView wz_p_tv;
	private String question_id;
	
	/**
	 * Star value sent on submit; the default "5" pairs with the default tag type "0", matching the
	 * very-satisfied button's state before any click.
	 */
	private String commentStar="5";
	

	private Context context;

	private LinearLayout itemRowLayout;
	private int avaiableSpaceWidth = 0; // 可用空间宽度
	private List<View> viewList;
	/**
	 * Replaced wholesale by each doctor_comment response; drawLinearLayout builds one tag view per
	 * entry.
	 */
	private ArrayList<Comment_Temp> comment_Temps=new ArrayList<Comment_Temp>();
	
	private Doctor doctor;
	
	/**
	 * Mirrors the server's favourite state: it starts from the doctor's collect flag, and only a
	 * successful collect response flips it.
	 */
	private boolean dcollectIf;

	@Override
	protected void setContentView() {
		setContentView(R.layout.end);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("评价");
		findViewById(R.id.lin_right).setVisibility(View.VISIBLE);

		user_photo = (ImageView) findViewById(R.id.user_photo);
		nike_name = (TextView) findViewById(R.id.nike_name);
		hospital_name = (TextView) findViewById(R.id.hospital_name);
		user_role_type = (TextView) findViewById(R.id.user_role_type);
		
		question_text = (EditText) findViewById(R.id.question_text);
		
		bumanyi = (ImageView) findViewById(R.id.question_comment_bumanyi);
		manyi = (ImageView) findViewById(R.id.question_comment_manyi);
		henmanyi = (ImageView) findViewById(R.id.question_comment_henmanyi);
		
		ll_good = (LinearLayout) findViewById(R.id.ll_good);
		
		tv_comment_bumanyi=(TextView) findViewById(R.id.tv_comment_bumanyi);
		tv_comment_manyi=(TextView) findViewById(R.id.tv_comment_manyi);
		tv_comment_henmanyi=(TextView) findViewById(R.id.tv_comment_henmanyi);
		
		user_collection=(ImageView) findViewById(R.id.user_collection);
		wz_p_tv=(TextView) findViewById(R.id.wz_p_tv);

	}

	@Override
	protected void initdata() {
		// Loads the tags for the default type "0" so the tag area is filled before any rating is
		// tapped.
		doctor_comment(doctor_comment_type);
		question_id=getIntent().getStringExtra("question_id");
		doctor=(Doctor) getIntent().getExtras().getSerializable("doctor");
		if (doctor!=null) {
			// Only an exact "Y" marks the doctor as already collected; any other value keeps the
			// default icon and false state.
			if (doctor.getCollect_if().equals("Y")) {
				user_collection.setBackgroundResource(R.drawable.clinic_details_collect_yes);// 收藏
				dcollectIf=true;
			} 
			nike_name.setText(doctor.getDoctor_name());
			hospital_name.setText(doctor.getDoctor_hospital_name());
			// With an empty job title the role line is left as laid out, rather than showing the
			// office alone.
			if(!doctor.getJob_title().equals(""))
				user_role_type.setText(doctor.getJob_office()+" "+doctor.getJob_title());
			
			if (!doctor.getDoctor_photo().equals("")) {
				// The photo address is stored as the view's tag before the view is handed to the
				// image task.
				user_photo.setTag(doctor.getDoctor_photo());
				DoctorPotoImageHttpTask userPotoImageHttpTask=new DoctorPotoImageHttpTask(context);
				userPotoImageHttpTask.execute(user_photo);
			}
		}else {
			// Without a doctor extra, a placeholder text fills the hospital field and the other
			// doctor fields stay untouched.
			hospital_name.setText("暂无回答");
		}
		
	}

	@Override
	protected void setOnClickListener() {
		findViewById(R.id.ll_comment_bumanyi).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bumanyi.setBackgroundResource(R.drawable.bumanyi_2);
				manyi.setBackgroundResource(R.drawable.manyi_1);
				henmanyi.setBackgroundResource(R.drawable.henmanyi_1);
				
				tv_comment_bumanyi.setTextColor(getResources().getColor(R.color.titie_bg));
				tv_comment_manyi.setTextColor(getResources().getColor(R.color.a90));
				tv_comment_henmanyi.setTextColor(getResources().getColor(R.color.a90));
				// Not-satisfied maps to star "3" and tag type "2"; the other buttons map satisfied
				// to 4/"1" and very satisfied to 5/"0".
				commentStar="3";
				doctor_comment_type="2";
				doctor_comment(doctor_comment_type);
			}
		});
		findViewById(R.id.ll_comment_manyi).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				manyi.setBackgroundResource(R.drawable.manyi_2);
				bumanyi.setBackgroundResource(R.drawable.bumanyi_1);
				henmanyi.setBackgroundResource(R.drawable.henmanyi_1);
				
				tv_comment_bumanyi.setTextColor(getResources().getColor(R.color.a90));
				tv_comment_manyi.setTextColor(getResources().getColor(R.color.titie_bg));
				tv_comment_henmanyi.setTextColor(getResources().getColor(R.color.a90));
				commentStar="4";
				doctor_comment_type="1";
				doctor_comment(doctor_comment_type);
			}
		});
		findViewById(R.id.ll_comment_henmanyi).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				henmanyi.setBackgroundResource(R.drawable.henmanyi_2);
				manyi.setBackgroundResource(R.drawable.manyi_1);
				bumanyi.setBackgroundResource(R.drawable.bumanyi_1);
				
				tv_comment_bumanyi.setTextColor(getResources().getColor(R.color.a90));
				tv_comment_manyi.setTextColor(getResources().getColor(R.color.a90));
				tv_comment_henmanyi.setTextColor(getResources().getColor(R.color.titie_bg));
				
				commentStar="5";
				doctor_comment_type="0";
				doctor_comment(doctor_comment_type);
			}
		});
		user_collection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (UserUtil.islogin(context)) {
					// The endpoint follows the current state: already collected sends the delete
					// request, otherwise the add request. The flag only changes on a successful
					// response, so a second tap before then repeats the same request.
					if (dcollectIf) {
						new collect("question_collect_del.php").execute();
					}else {
						new collect("question_collect.php").execute();
					}
				}else {
					UserUtil.showLoginDialog(context);
				}
				
			}
		});
		wz_p_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds ids by prefixing every selected tag with "~" and dropping the first
				// character. For example, ["a","b"] gives "~a~b", then "a~b". With no selection
				// ids stays "".
				ids="";
				if (list.size()>0) {
					for (String str : list) {
						ids+="~"+str;
					}
					ids=ids.substring(1);
				}
				// Only the not-satisfied rating requires at least one reason tag; the other
				// ratings submit even with an empty selection.
				if (doctor_comment_type.equals("2")) {
					if (list.size()>0) {
						new questionState().execute();
					}else {
						alertToast("请选择不满意原因，以便下次更好服务您！", Toast.LENGTH_SHORT);
					}
				}else {

					new questionState().execute();
				}
			}
		});
		
	}

	/**
	 * Finishes without calling setResult, unlike a successful submission, which sets result code
	 * 10.
	 */
	public void goBack(View v) {
		finish();
	}

	
	/**
	 * Tag type for the current rating; the click handlers set it, and the submit check compares it
	 * with "2".
	 */
	private String doctor_comment_type="0";
	//获取评价标签
	public void doctor_comment(String doctor_comment_type) {
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params = Util.getPublicParams(context);
		params.add(new NameValuePair("doctor_comment_type", doctor_comment_type));
		 showProgressDialog();
		new AaynctaskUtil(context, "/doctor_comment.php", params,
				new Callback<String>() {

					@Override
					public void onCallback(String result) {
						if (result != null) {
							
							// The response is parsed into comment_Temps before the status is
							// checked, so the list is replaced even on a failure code; it is drawn
							// only on SUCCESS.
							comment_Temps = JsonUtil.getComment_Temp_List(result);
							
							// The status code is read from the shared Util.run_number rather than
							// from result itself.
							switch (Integer.parseInt(Util.run_number)) {
							case HttpResponseCode.SUCCESS:
								drawLinearLayout(viewList);
								break;
							case HttpResponseCode.LOGIN_CODE:
								UserUtil.userPastDue(context);
								Toast.makeText(context, Util.getRun_mess(),
										Toast.LENGTH_LONG).show();
								// 清空全局变量
								Util.setRun_mess("");
								break;
	
							default:
								Toast.makeText(context, Util.getRun_mess(),
										Toast.LENGTH_LONG).show();
								// 清空全局变量
								Util.setRun_mess("");
								break; 
							}
	
						} 
						// The progress dialog is closed whether or not a result arrived.
						closeDialog();
					}
				});
	}

	/**
	 * 绘制项目布局
	 *            key的View集合
	 */
	private void drawLinearLayout(List<View> viewList) {
		// Clears the old rows and selection so that switching rating replaces the tags instead of
		// appending to them.
		ll_good.removeAllViews();
		list.clear();
		// A new view is inflated for every tag on each redraw, so selection highlights never carry
		// over from earlier views.
		List<View> viewList1=new ArrayList<View>();
		
		for (Comment_Temp comment_Temp : comment_Temps) {
			View itemView = getListChildItemView(comment_Temp);
			viewList1.add(itemView);
		}
		
		itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
		for (int i = 0; i < viewList1.size(); i++) {
			View childView = viewList1.get(i);
			// 当输入子View能否在当前行添加进去
			if (getReleaseRowLayoutWidth(itemRowLayout, ll_good) >= UITools
					.getViewMeasureWidth(childView)) {
				itemRowLayout.addView(childView);
			} else {
				itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
				itemRowLayout.addView(childView);
			}
		}
	}
	
	/**
	 * Selected tags are keyed by their text, so two tags with identical text share one entry and
	 * toggle each other's membership.
	 */
	private List<String> list=new ArrayList<String>();
	private String ids="";
	/**
	 * 获得项目ItemView视图,包括项目对应的操作
	 * @param comment_Temp
	 * @return
	 */
	private View getListChildItemView(final Comment_Temp comment_Temp ) {
		View childView = LayoutInflater.from(context).inflate(
				R.layout.item_goodat_key, null);
		final TextView title_text = (TextView) childView.findViewById(R.id.tv);
		title_text.setTextColor(getResources().getColor(R.color.titie_bg));
		title_text.setBackgroundResource(R.drawable.clinic_edit_gray1);
		title_text.setText(comment_Temp.getDoctor_comment_txt());
		childView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The tap toggles selection: absent text is added and shown green with white text,
				// while present text is removed and restored to the gray style.
				if (!list.contains(comment_Temp.getDoctor_comment_txt())) {
					
					list.add(comment_Temp.getDoctor_comment_txt());
					title_text.setBackgroundResource(R.drawable.bt_bg_green_solid);
					title_text.setTextColor(getResources().getColor(R.color.white));
				}else {
					
					title_text.setBackgroundResource(R.drawable.clinic_edit_gray1);
					title_text.setTextColor(getResources().getColor(R.color.titie_bg));
					list.remove(comment_Temp.getDoctor_comment_txt());
				}
			}
		});
		return childView;
	}
	/**
	 * 获得指定行可利用宽度
	 * 
	 * @param itemRowLayout
	 * @return
	 */
	private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout, LinearLayout linearLayout) {
		// The full usable width is measured once and cached; a measured 0 is not cached, so it is
		// measured again on the next call.
		if (avaiableSpaceWidth == 0) {
			avaiableSpaceWidth = UITools
					.getAvaiableSpaceWidth(context, linearLayout);
		}

		// The space left is the cached width minus the measured width of every child already in
		// the row. For example, 300 minus tags of 100 and 120 leaves 80, so a 90-wide tag starts a
		// new row.
		int targetWidth = avaiableSpaceWidth;
		if (itemRowLayout.getChildCount() > 0) {
			for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
				View childView = itemRowLayout.getChildAt(i);
				int childViewWidth = UITools.getViewMeasureWidth(childView);
				targetWidth = targetWidth - childViewWidth;
			}
		}
		return targetWidth;
	}

	
	
	public class collect extends AsyncTask<String, Void, String>{
		private String url;
		private collect(String url) {

			this.url=url;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			 showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			// Without a doctor no request is sent; the null result makes onPostExecute only close
			// the dialog.
			if (doctor == null) {
				return null;
			}
			String doctorinfo =HttpPostDate.Collect(
					context, "2", doctor.getDoctor_id(),url);
			return doctorinfo;
		}

		@Override
		protected void onPostExecute(String doctorinfo) {
			closeDialog();
			if (doctorinfo != null) {
				String state = JsonUtil.getrun_Number(doctorinfo);
				switch (Integer.parseInt(state)) {
				case HttpResponseCode.SUCCESS:
					// On success the icon and flag are flipped together, keeping them in step with
					// the endpoint the next tap will choose.
					if (dcollectIf) {
						user_collection.setBackgroundResource(R.drawable.clinic_details_collect_no);//取消收藏
						dcollectIf=false;
					}else {
						user_collection.setBackgroundResource(R.drawable.clinic_details_collect_yes);//收藏
						dcollectIf=true;
					}
					
					
					break;
				case HttpResponseCode.LOGIN_CODE:
					// 登录session过期
					UserUtil.userPastDue(context);
					break;

				default:
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					// 清空全局变量
					Util.setRun_mess("");
					break;
				}
			}
		}

	}
	public class questionState extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			// Sends the question id, star value, joined tag ids and trimmed free text captured at
			// submit time.
			String doctorinfo =HttpPostDate.questionState(
					context, question_id, commentStar,ids,question_text.getText().toString().trim());
			return doctorinfo;
		}

		@Override
		protected void onPostExecute(String doctorinfo) {
			closeDialog();
			if (doctorinfo != null) {
				String state = JsonUtil.getrun_Number(doctorinfo);
				switch (Integer.parseInt(state)) {
				// On success the activity returns result code 10 with a "result" extra, then
				// closes.
				case HttpResponseCode.SUCCESS:
					Toast.makeText(context, "评价成功", Toast.LENGTH_SHORT).show();
					
					Util.sunValueAnimation(context);
			        //返回intent；
			        Intent intent=new Intent();  
			          //将结果封装到intent；
			        intent.putExtra("result","评价成功");    
			          //设置结果；
			        setResult(10,intent);    
			        finish(); 
					
					
					break;
				case HttpResponseCode.LOGIN_CODE:
					// An expired login is handed to UserUtil and the screen stays open, so the
					// rating can be resubmitted.
					UserUtil.userPastDue(context);
					break;

				default:
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}
			}
		}

	}
	
}
