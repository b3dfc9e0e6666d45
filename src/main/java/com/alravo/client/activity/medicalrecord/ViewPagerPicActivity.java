/*
 * Full-screen image pager. start packs a list of paths or URLs and a start index, and onCreate
 * builds one Glide-loaded ImageView per page. Tapping any image closes the screen. showIndex keeps
 * an "n/total" label in step with the selected page.
 */
package com.alravo.client.activity.medicalrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 图片左右滑动浏览：extras "datalist"（本地路径或网址）与 "nowvalue"（起始下标），点击图片关闭
 */
public class ViewPagerPicActivity extends Activity {
	private ViewPager vp_pic;
	private TextView tv_pic_index;
	private ArrayList<String> dataList;

	public static void start(Context context, ArrayList<String> dataList, int nowValue) {
		Intent intent = new Intent(context, ViewPagerPicActivity.class);
		intent.putExtra("datalist", dataList);
		intent.putExtra("nowvalue", nowValue);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager_pic);
		vp_pic = (ViewPager) findViewById(R.id.vp_pic);
		tv_pic_index = (TextView) findViewById(R.id.tv_pic_index);
		dataList = getIntent().getStringArrayListExtra("datalist");
		// A missing list becomes empty, so getCount and showIndex still have a list to read.
		if (dataList == null) {
			dataList = new ArrayList<String>();
		}
		vp_pic.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return dataList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page gets a fresh ImageView that is added to the container and returned as
				// the page key. isViewFromObject compares that key by identity, and destroyItem
				// removes it.
				ImageView imageView = new ImageView(ViewPagerPicActivity.this);
				// fitCenter scales the whole image into the view without cropping.
				Glide.with(ViewPagerPicActivity.this).load(dataList.get(position)).fitCenter().into(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		vp_pic.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		int nowValue = getIntent().getIntExtra("nowvalue", 0);
		vp_pic.setCurrentItem(nowValue);
		// Called directly because a start index equal to the current page (0) fires no
		// onPageSelected; for example, index 2 of 5 shows 3/5.
		showIndex(nowValue);
	}

	private void showIndex(int position) {
		tv_pic_index.setText((position + 1) + "/" + dataList.size());
	}
}
