/*
 * Shows a discover screen of tappable tiles and opens a different screen for each one.
 * setContentView inflates the layout and stores the context, initView looks up the twelve tile
 * views, and setOnClickListener registers this activity as their listener. setOnClickListener
 * dereferences the fields that initView fills, so it needs initView to have run first. onClick
 * switches on the tapped view's id and starts the matching screen, sending three information tiles
 * to one list screen and checking the network before three of the tool screens.
 */
package com.alravo.client.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.circle.CircleListActivity;
import com.alravo.client.activity.school.PregnantCirclesActivity;
import com.alravo.client.activity.tools.BmiCalculateActivity;
import com.alravo.client.activity.tools.EatClassfyActivity;
import com.alravo.client.activity.tools.ExpectedAdultHeightActivity;
import com.alravo.client.activity.tools.NutritionClassfyActivity;
import com.alravo.client.activity.tools.RecipeClassfyActivity;
import com.alravo.client.activity.tools.SafePeriodActivity;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.common.utils.LogUtil;

public class DiscoverActivity extends BaseActivity {
	private RelativeLayout layout_doctor, layout_school, layout_crcle;
	private LinearLayout layuot_health, layout_child, layout_pregnancy,layout_nutrition;
	private LinearLayout layout_eat, layout_recipe;
	private LinearLayout layout_bmi, layout_height,layout_ovulatory;
	/**
	 * Holds this activity once setContentView runs; onClick uses it to build every intent and
	 * toast, so it must be set before any tap arrives.
	 */
	private Context context;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_discover);
		context = this;
	}

	@Override
	protected void initView() {
		// Each cast must match the view type in the layout: the first three tiles are
		// RelativeLayouts and the rest LinearLayouts, and a mismatch throws ClassCastException
		// here.
		layout_doctor = (RelativeLayout) findViewById(R.id.layout_doctor);
		layout_school = (RelativeLayout) findViewById(R.id.layout_school);
		layout_crcle = (RelativeLayout) findViewById(R.id.layout_crcle);
		// The field is spelled layuot_health but binds the view with id layout_health, which is
		// the id onClick matches.
		layuot_health = (LinearLayout) findViewById(R.id.layout_health);
		layout_child = (LinearLayout) findViewById(R.id.layout_child);
		layout_pregnancy = (LinearLayout) findViewById(R.id.layout_pregnancy);
		layout_nutrition = (LinearLayout) findViewById(R.id.layout_nutrition);
		layout_ovulatory=(LinearLayout)findViewById(R.id.layout_ovulatory);
		layout_eat = (LinearLayout) findViewById(R.id.layout_eat);
		layout_recipe = (LinearLayout) findViewById(R.id.layout_recipe);
		layout_bmi = (LinearLayout) findViewById(R.id.layout_bmi);
		layout_height = (LinearLayout) findViewById(R.id.layout_height);
	}

	/**
	 * Loads nothing; the screen is static apart from the click handling.
	 */
	@Override
	protected void initdata() {
	}

	@Override
	protected void setOnClickListener() {
		// Every tile passes this activity, so all twelve taps arrive in the single onClick below
		// and are told apart only by view id.
		layout_doctor.setOnClickListener(this);
		layout_school.setOnClickListener(this);
		layout_crcle.setOnClickListener(this);
		layuot_health.setOnClickListener(this);
		layout_child.setOnClickListener(this);
		layout_pregnancy.setOnClickListener(this);
		layout_nutrition.setOnClickListener(this);
		layout_ovulatory.setOnClickListener(this);
		layout_eat.setOnClickListener(this);
		layout_recipe.setOnClickListener(this);
		layout_bmi.setOnClickListener(this);
		layout_height.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The base class sees the click first; the switch then runs for every view.
		super.onClick(v);
		switch (v.getId()) {
		// 健康
		case R.id.layout_health:
			// All three tiles open the same list screen and differ only in the flag extra, for
			// example the child tile sends flag 2 and the pregnancy tile sends flag 3.
			startActivity(new Intent(context, InformationListActivity.class)
					.putExtra("flag", 1));
			break;
		// ……儿童
		case R.id.layout_child:
			startActivity(new Intent(context, InformationListActivity.class)
					.putExtra("flag", 2));
			break;
		// 孕 期
		case R.id.layout_pregnancy:
			startActivity(new Intent(context, InformationListActivity.class)
					.putExtra("flag", 3));
			break;
		// 医生说
		case R.id.layout_doctor:
			startActivity(new Intent(context, DoctorSayListActivity.class));
			break;
		// 孕期学校
		case R.id.layout_school:
			startActivity(new Intent(context, PregnantCirclesActivity.class));
			break;
		// 孕妇圈子
		case R.id.layout_crcle:
			startActivity(new Intent(context, CircleListActivity.class));
			break;
		// 怀孕期间能
		case R.id.layout_eat:
			// These screens open only when NetworkUtil reports a connection; otherwise a long
			// toast asks the user to connect and nothing starts. The same check is repeated for
			// the recipe and nutrition tiles.
			if (NetworkUtil.isNetwork(context)) {
				startActivity(new Intent(context, EatClassfyActivity.class));
			} else {
				Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			}
			break;
		// 准妈妈健康食谱
		case R.id.layout_recipe:
			if(NetworkUtil.isNetwork(context))
			{
				startActivity(new Intent(context,RecipeClassfyActivity.class));
			}else 
			{
				Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			}
			break;
		// BMI指数
		case R.id.layout_bmi:
			startActivity(new Intent(context, BmiCalculateActivity.class));
			break;
		// 营养知多少
		case R.id.layout_nutrition:
			if(NetworkUtil.isNetwork(context))
			{
				startActivity(new Intent(context,NutritionClassfyActivity.class));
			}else {
				Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
			}
			break;
		// 安全期
		case R.id.layout_ovulatory:
			Intent intent=new Intent(context, SafePeriodActivity.class);
			startActivity(intent);
			break;
		// 预测身高
		case R.id.layout_height:
			startActivity(new Intent(context, ExpectedAdultHeightActivity.class));
			break;
		// Any id not listed, including views the base class registered, does nothing here.
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Writes a log line on each resume.
		LogUtil.outLog("DiscoverActivity onResume()");
	}
}
