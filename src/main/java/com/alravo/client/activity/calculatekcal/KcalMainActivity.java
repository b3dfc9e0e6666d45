/*
 * Hosts the kcal calculator as two tabs, food running EatingKcalActivity and sport running
 * SportKcalActivity, switched by custom bottom buttons. onCreate writes today's date into the
 * static date field, which the other screens use to key their records, then builds the tabs and
 * wires the buttons. Each button switches tabs, calls setTab to reset both buttons to the
 * unselected look, then highlights itself.
 */
package com.alravo.client.activity.calculatekcal;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alravo.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 热量计算的主界面
 * 
 */
@SuppressWarnings("deprecation")
public class KcalMainActivity extends TabActivity {
	private Context context;
	private TabHost tabhost;
	private LinearLayout layout_food,layout_sport;
	private ImageView img_food,img_sport;
	private TextView tv_food,tv_sport;
	/**
	 * Set on every onCreate to today in yyyy-MM-dd form; FoodWeightActivity reads it to match and
	 * insert rows.
	 */
	public static String date;
	
	/**
	 * Tags identify the tabs for setCurrentTabByTag and also serve as the indicator labels.
	 */
	private String tab_food = "food";
	private String tab_sport = "sport";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		setContentView(R.layout.activity_kcalmain);
		// Formats with the device's default locale and time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		date=	sDateFormat.format(new Date());
		/**
		 * 底部菜单按钮
		 */
		layout_food=(LinearLayout) findViewById(R.id.layout_food);
		layout_sport=(LinearLayout) findViewById(R.id.layout_sport);
		
		img_food=(ImageView) findViewById(R.id.img_food);
		img_sport=(ImageView) findViewById(R.id.img_sport);
		
		tv_food=(TextView) findViewById(R.id.tv_food);
		tv_sport=(TextView) findViewById(R.id.tv_sport);

		tabhost=this.getTabHost();
		
		setNavigationBar();
		
		setOnClickListener();
		
	}
	
	private void setOnClickListener() {
				  layout_food.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					tabhost.setCurrentTabByTag(tab_food);
					// Clearing both buttons first leaves only the clicked one highlighted.
					setTab();
					img_food.setBackgroundResource(R.drawable.foods_02);
					tv_food.setTextColor(getResources().getColor(R.color.white));
					layout_food.setBackgroundColor(getResources().getColor(R.color.titie_bg));
					
				}
			});
			  layout_sport.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tabhost.setCurrentTabByTag(tab_sport);
					setTab();
					img_sport.setBackgroundResource(R.drawable.sports_02);
					tv_sport.setTextColor(getResources().getColor(R.color.white));
					layout_sport.setBackgroundColor(getResources().getColor(R.color.titie_bg));
					
				}
			});
	  }
	/**
	 * Puts both bottom buttons in the unselected look; callers then highlight the chosen one.
	 */
	protected void setTab() {
		img_food.setBackgroundResource(R.drawable.foods_01);
		img_sport.setBackgroundResource(R.drawable.sports_01);
		tv_food.setTextColor(getResources().getColor(R.color.color_text_black));
		tv_sport.setTextColor(getResources().getColor(R.color.color_text_black));
		layout_food.setBackgroundColor(getResources().getColor(R.color.white));
		layout_sport.setBackgroundColor(getResources().getColor(R.color.white));
	}
	private void setNavigationBar() {
		
		TabHost.TabSpec food=tabhost.newTabSpec(tab_food);
		TabHost.TabSpec sport=tabhost.newTabSpec(tab_sport);
		
		
		// Each tab's content is an activity started from an intent with FLAG_ACTIVITY_CLEAR_TOP.
		food.setIndicator(tab_food).setContent(new Intent(this,EatingKcalActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		sport.setIndicator(tab_sport).setContent(new Intent(this,SportKcalActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		
		// The food tab is added first, so it is the one shown when the screen opens.
		tabhost.addTab(food);
		tabhost.addTab(sport);
		
		
	}

}
