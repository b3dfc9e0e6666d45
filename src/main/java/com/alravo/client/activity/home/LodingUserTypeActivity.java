/*
 * Lets the user pick one of three states by tapping an image, saves the choice as a user-type
 * string in MyPreferences, then opens MainActivity and closes this screen. A guide overlay of two
 * layouts sits on top until the user dismisses it once. Dismissing it stores the "newerguide1"
 * flag, which initdata reads to decide whether to show the overlay.
 */
package com.alravo.client.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.main.MainActivity;
import com.alravo.client.db.MyPreferences;

public class LodingUserTypeActivity extends BaseActivity
{
	private ImageView sun_img;
	private ImageView pregnancy_img;
	private ImageView baby_img;
	private ImageView back_img;
	/**
	 * Both layouts make up the guide overlay and are always shown or hidden together.
	 */
	private RelativeLayout back_ll,back_l2;

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.lodingusertype);
		// context is set here so that initdata and the click handlers can pass it to MyPreferences
		// and to Intent.
		context = this;
	}

	@Override
	protected void initView()
	{
		// The left title icon is hidden on this screen.
		findViewById(R.id.imv_left).setVisibility(View.GONE);
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("选择我的状态");
		sun_img = (ImageView) findViewById(R.id.sun_img);
		pregnancy_img = (ImageView) findViewById(R.id.pregnancy_img);
		baby_img = (ImageView) findViewById(R.id.baby_img);
		back_img = (ImageView) findViewById(R.id.back_img);
		back_ll = (RelativeLayout) findViewById(R.id.back_ll);
		back_l2 = (RelativeLayout) findViewById(R.id.back_l2);
	}

	@Override
	protected void initdata()
	{
		boolean isFirst = false;
		// false means the guide has not been dismissed yet, so the overlay must be shown.
		isFirst = MyPreferences.getNewerGuide(context, "newerguide1");
		// Show the guide overlay until it has been dismissed once
		if (!isFirst)
		{
			back_ll.setVisibility(View.VISIBLE);
			back_l2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setOnClickListener()
	{
		sun_img.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Each image stores its own code: sun "1", pregnancy "2", baby "3". finish()
				// removes this screen, so Back from MainActivity does not return here.
				MyPreferences.setUserType(context, "1");
				Intent intent= new Intent(context, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		pregnancy_img.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				MyPreferences.setUserType(context, "2");
				Intent intent= new Intent(context, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		baby_img.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				MyPreferences.setUserType(context, "3");
				Intent intent= new Intent(context, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		// Swallow clicks so they don't reach the views beneath the overlay
		back_ll.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			}
		});
		back_img.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The flag is saved before the overlay is hidden, so the next initdata call skips
				// the overlay.
				MyPreferences.setNewerGuide(context, "newerguide1", true);
				back_ll.setVisibility(View.GONE);
				back_l2.setVisibility(View.GONE);
			}
		});
	}

	public void goBack(View v)
	{

		finish();

	}
}
