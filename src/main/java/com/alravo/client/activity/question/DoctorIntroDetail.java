/*
 * Shows one doctor's profile from a Doctor object passed as the serializable "bean" extra.
 * initView finds the views and initdata fills them; no click handlers are registered.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.asynctask.DoctorPotoImageHttpTask;
import com.alravo.client.model.Doctor;
import com.alravo.client.utils.StringUtil;

public class DoctorIntroDetail extends BaseActivity {
	private ImageView expter_imageview_photo;
	// 收藏图片
	private ImageView shoucang;
	// 心星评分
	private RatingBar rbReputation;
	// 医生名称
	private TextView expter_name;
	private TextView expter_info, expert_textview_fans, expter_textview_jieda, expert_shoucang;
	private TextView tv_be_good_at;
	private TextView tv_person_message,tv_work_address;
	private Doctor bean;
	private Context context;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctor_intro_detail);
		context = this;

	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("详情");
		expter_imageview_photo = (ImageView) findViewById(R.id.expter_imageview_photo);
		shoucang = (ImageView) findViewById(R.id.shoucang);
		rbReputation = (RatingBar) findViewById(R.id.rbReputation);
		expter_name = (TextView) findViewById(R.id.expter_name);
		expter_info = (TextView) findViewById(R.id.expter_info);
		expert_textview_fans = (TextView) findViewById(R.id.expert_textview_fans);
		expter_textview_jieda = (TextView) findViewById(R.id.expter_textview_jieda);
		expert_shoucang = (TextView) findViewById(R.id.expert_shoucang);
		tv_be_good_at = (TextView) findViewById(R.id.tv_be_good_at);
		tv_person_message = (TextView) findViewById(R.id.tv_person_message);
		tv_work_address = (TextView) findViewById(R.id.tv_work_address);
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		// A missing bundle or bean leaves every view with its layout defaults.
		if(bun!=null){
			bean = (Doctor) bun.getSerializable("bean");
			if(bean!=null){
				expter_name.setText(bean.getDoctor_name());
				expter_info.setText(bean.getJob_title());
				expter_textview_jieda.setText(bean.getQuestion_count());
				expert_textview_fans.setText("粉丝:"+bean.getCollect());
				// Only the exact string "Y" marks the doctor as collected; otherwise the default
				// icon is set and the label keeps its layout text.
				if(bean.getCollect_if().equals("Y")){
					shoucang.setImageResource(R.drawable.shoucang_select);
					expert_shoucang.setText("已收藏");
				}else{
					shoucang.setImageResource(R.drawable.shoucang_default);
				}
				// An empty or null star value shows 0; for example, "4.5" shows four and a half
				// stars.
				if(bean.getStar()!=null && bean.getStar().length()>0){
					rbReputation.setRating(Float.parseFloat(bean.getStar()));
				}else{
					rbReputation.setRating(Float.parseFloat("0"));
				}
				// The photo URL goes into the view's tag, and the view is handed to
				// DoctorPotoImageHttpTask.
				if(!bean.getDoctor_photo().equals("")){
					expter_imageview_photo.setTag(bean.getDoctor_photo());
					DoctorPotoImageHttpTask doctorPotoImageHttpTask = new DoctorPotoImageHttpTask(context);
					doctorPotoImageHttpTask.execute(expter_imageview_photo);
				}
				// The specialty text is stored Base64-encoded and is decoded before display.
				tv_be_good_at.setText(StringUtil.base64decode(bean.getJob_adept()));
				// Office and title, and below province, city and hospital, are joined with no
				// separator.
				tv_person_message
						.setText(bean.getJob_office() + bean.getJob_title());
				tv_work_address.setText(bean.getDoctor_hospital_province()
						+ bean.getDoctor_hospital_city()
						+ bean.getDoctor_hospital_name());
			}
		}
	}
	

	public void goBack(View view) {
		finish();
	}
}
