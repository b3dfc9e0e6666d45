/*
 * Shows one circle's details, passed in as the serializable "bbs" extra, together with a
 * horizontal strip of its administrators. initView builds two image-loading option sets and binds
 * the views. initdata then fills the text fields, replaces the admin list with the circle's own,
 * rebuilds the strip and loads the circle icon. initdata writes into the views and options that
 * initView prepares, so initView must run first.
 */
package com.alravo.client.activity.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.model.CircleAdminBean;
import com.alravo.client.model.CircleListBean;
import com.alravo.client.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailActivity extends BaseActivity {

	private CircleListBean bbs = new CircleListBean();
	private List<CircleAdminBean> admin = new ArrayList<CircleAdminBean>();
	private TextView tv_detail, tv_title, tv_type, tv_num, tv_rule;
	private ImageView img_photo;
	private LinearLayout layout_oentooen;
	private Context context;
	private DisplayImageOptions optionsUser;
	private DisplayImageOptions options;

	@Override
	protected void setContentView() {
		setContentView(R.layout.layout_circledetail);
		context = this;
	}

	@Override
	protected void initView() {
		// Circle icon options: the default icon stands in while loading, on failure and for an
		// empty URI, and the bitmap is drawn with rounded corners of radius 150.
		optionsUser = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.eat_default_icon)
				.showImageOnFail(R.drawable.eat_default_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.eat_default_icon)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(150))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		// Admin photo options: default icon while loading, cached in memory and on disk, with a
		// zero-length fade-in.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.eat_default_icon)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("圈圈详情");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		img_photo = (ImageView) findViewById(R.id.img_photo);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		layout_oentooen = (LinearLayout) findViewById(R.id.layout_oentooen);
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void initdata() {
		if(admin.size()>0){
			admin.clear();
		}
		// Requires the "bbs" extra holding a CircleListBean; every field below reads from it.
		bbs = (CircleListBean) getIntent().getSerializableExtra("bbs");
		tv_title.setText(bbs.getBbsTitle());
		tv_type.setText(bbs.getBbsTitle());
		tv_num.setText(bbs.getBbsDayTopic());
		tv_detail.setText(bbs.getBbsInfo());
		tv_rule.setText(bbs.getBbsMemo());
		// admin now refers to the circle's own list rather than the cleared one, so the strip
		// shows exactly the passed circle's admins.
		admin=bbs.getAdmin();
		setLayout_OenToOen();
		ClientApplication.imageLoader
				.displayImage(bbs.getBbsIco(), img_photo, optionsUser);
	}

	private void setLayout_OenToOen() {
		// Clearing first keeps repeated calls from stacking duplicate avatars.
		layout_oentooen.removeAllViews();
		for (int i = 0; i < admin.size(); i++) {
			int tag = i;
			View view = LayoutInflater.from(this).inflate(
					R.layout.doctor_bar, null);
			// Each entry is a square of the size100 dimension with 10 pixels of padding on both
			// sides; the job line is hidden, and the default user drawable stays as background
			// behind the loaded photo.
			view.setLayoutParams(new FrameLayout.LayoutParams(getResources()
					.getDimensionPixelSize(R.dimen.size100), getResources()
					.getDimensionPixelSize(R.dimen.size100)));
			view.setPadding(10, 0, 10, 0);
			layout_oentooen.addView(view);
			RoundImageView user_photo = (RoundImageView) view
					.findViewById(R.id.user_photo);
			user_photo.setBackgroundResource(R.drawable.my_user_photo);
			View job_office = view
					.findViewById(R.id.job_office);
			job_office.setVisibility(View.GONE);
			TextView nike_name = (TextView) view
					.findViewById(R.id.nike_name);
			nike_name.setText(admin.get(tag).getUser_nike_name());
			ImageLoader.getInstance().displayImage(
					admin.get(tag).getUser_photo(), user_photo, options);
		}
	}
	public void goBack(View v) {
		finish();
	}
}
