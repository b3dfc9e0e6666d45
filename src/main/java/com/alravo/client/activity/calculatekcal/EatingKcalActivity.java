/*
 * Shows the food eaten on the date held in KcalMainActivity.date, grouped into breakfast, lunch
 * and dinner, with a total for each meal and for the day. initdata reads each meal's rows from
 * Day_food_kcal and fills a list and adapter per meal. It then writes the day's total into
 * History_kcal for that user and date, updating the row if one exists and inserting one otherwise.
 * Tapping a meal header opens FoodActivity, and tapping an entry opens FoodWeightActivity with
 * that entry's name, weight and kcal. Both paths set the static meal_type first and then finish
 * this screen. Because the total is recomputed and stored on each load, History_kcal follows the
 * latest contents of Day_food_kcal.
 */
package com.alravo.client.activity.calculatekcal;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.EatingKcalAdapter;
import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.MealKcal;
import com.alravo.client.model.User;
import com.alravo.client.view.NoScrollListview;

import java.util.ArrayList;

/**
 * 描述 饮食消耗
 */
public class EatingKcalActivity extends BaseActivity{
	private TextView title_right_tv;
	private RelativeLayout layout_breatfast,layout_lunch,layout_dinner;
	private TextView tv_date,tv_totalkcal,tv_breakfastkcal,tv_lunchkcal,tv_dinnerkcal;
	private SQLiteDatabase db;
	private User user;
	private DossierBaseHelper dbhelper;
	private EatingKcalAdapter adapter_breakfast,adapter_lunch,adapter_dinner;
	/**
	 * Public and static, so the chosen meal stays set after this activity finishes. Every click
	 * handler assigns it before starting the next screen, and it starts out as breakfast.
	 */
	public static String meal_type="早餐";
	/**
	 * Each meal total is a sum of per-entry values, each computed with integer division. All
	 * totals start at zero for every new instance.
	 */
	private int total_breakfast,total_lunch,total_dinner,total_kcal;//热量总和
	private MealKcal breakfast,lunch,dinner;//实体类
	private NoScrollListview lv_breakfast,lv_lunch,lv_dinner;//列表
	//记录所有饮食的集合
	private ArrayList<MealKcal> list_breakfast=new ArrayList<MealKcal>();
	private ArrayList<MealKcal> list_lunch=new ArrayList<MealKcal>();
	private ArrayList<MealKcal> list_dinner=new ArrayList<MealKcal>();
	private boolean istoday=false;//判断是否存在同一天的数据，存在则更新，不存在则插入新数据
	@Override
	protected void setContentView() {
		context=this;
		setContentView(R.layout.activity_eatingkcal);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("饮食");
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("历史汇总");
		layout_breatfast=(RelativeLayout)findViewById(R.id.layout_breatfast);
		layout_lunch=(RelativeLayout)findViewById(R.id.layout_lunch);
		layout_dinner=(RelativeLayout)findViewById(R.id.layout_dinner);
		lv_breakfast=(NoScrollListview)findViewById(R.id.lv_breakfast);
		lv_lunch=(NoScrollListview)findViewById(R.id.lv_lunch);
		lv_dinner=(NoScrollListview)findViewById(R.id.lv_dinner);
		tv_totalkcal=(TextView)findViewById(R.id.tv_totalkcal);
		tv_breakfastkcal=(TextView)findViewById(R.id.tv_breakfastkcal);
		tv_lunchkcal=(TextView)findViewById(R.id.tv_lunchkcal);
		tv_dinnerkcal=(TextView)findViewById(R.id.tv_dinnerkcal);
		tv_date=(TextView)findViewById(R.id.tv_date);
	}

	@Override
	protected void setOnClickListener() {
		// A header tap starts adding food to that meal through FoodActivity.
		layout_breatfast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				meal_type="早餐";
				startActivity(new Intent(context, FoodActivity.class));
				finish();
			}
		});
		layout_lunch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				meal_type="午餐";
				startActivity(new Intent(context, FoodActivity.class));
				finish();
			}
		});
		layout_dinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				meal_type="晚餐";
				startActivity(new Intent(context, FoodActivity.class));
				finish();
			}
		});
		//修改早中晚餐
		lv_breakfast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				meal_type="早餐";
				Intent intent=new Intent();
				// position indexes list_breakfast directly. This matches the rows shown, because
				// adapter_breakfast is built from that same list.
				intent.putExtra("name", list_breakfast.get(position).getName());
				intent.putExtra("weight", list_breakfast.get(position).getWeight());
				intent.putExtra("kcal", list_breakfast.get(position).getKcal());
				// The "EatingKcalActivity" flag identifies this screen as the caller of
				// FoodWeightActivity.
				intent.putExtra("flag", "EatingKcalActivity");
				intent.setClass(context, FoodWeightActivity.class);
				startActivity(intent);
				finish();
			}
		});
		lv_lunch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				meal_type="午餐";
				Intent intent=new Intent();
				intent.putExtra("name", list_lunch.get(position).getName());
				intent.putExtra("weight", list_lunch.get(position).getWeight());
				intent.putExtra("kcal", list_lunch.get(position).getKcal());
				intent.putExtra("flag", "EatingKcalActivity");
				intent.setClass(context, FoodWeightActivity.class);
				startActivity(intent);
				finish();
			}
		});
		lv_dinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				meal_type="晚餐";
				Intent intent=new Intent();
				intent.putExtra("name", list_dinner.get(position).getName());
				intent.putExtra("weight", list_dinner.get(position).getWeight());
				intent.putExtra("kcal", list_dinner.get(position).getKcal());
				intent.putExtra("flag", "EatingKcalActivity");
				intent.setClass(context, FoodWeightActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	protected void initdata() {
		user = MyPreferences.getUser(context);
		// Every query below filters on this shared date, so the screen shows whichever day
		// KcalMainActivity last set.
		tv_date.setText(KcalMainActivity.date);
		dbhelper = new DossierBaseHelper(context);
		db = dbhelper.getWritableDatabase();
		//早餐
		Cursor c_breakfast=db.rawQuery("SELECT * FROM Day_food_kcal where user_id=? and day_food_date=? and day_food_type=?", 
				new String[]{user.getUserid(),KcalMainActivity.date,"早餐"});
		// A meal with no rows gets no adapter, and its total text is left as the layout set it.
		if(c_breakfast.getCount()>0){
			while(c_breakfast.moveToNext()){
				breakfast=new MealKcal();
				int weight=c_breakfast.getInt(c_breakfast.getColumnIndex("day_food_weight"));
				int kcal=c_breakfast.getInt(c_breakfast.getColumnIndex("day_food_kcal"));
				breakfast.setName(c_breakfast.getString(c_breakfast.getColumnIndex("day_food_name")));
				breakfast.setKcal(kcal);
				breakfast.setWeight(weight);
				// Stored kcal is per 100 g, so an entry's calories are kcal × weight / 100 in
				// integer math. For example, 250 kcal with 150 g gives 375, and 33 kcal with 50 g
				// gives 1650 / 100 = 16 after truncation.
				total_breakfast+=kcal*weight/100;
				list_breakfast.add(breakfast);
			}
			adapter_breakfast=new EatingKcalAdapter(context, list_breakfast,"food");
			lv_breakfast.setAdapter(adapter_breakfast);
			tv_breakfastkcal.setText(""+total_breakfast);
		}
		c_breakfast.close();
		//午餐
		Cursor c_lunch=db.rawQuery("SELECT * FROM Day_food_kcal where user_id=? and day_food_date=? and day_food_type=?", 
				new String[]{user.getUserid(),KcalMainActivity.date,"午餐"});
		if(c_lunch.getCount()>0){
			while(c_lunch.moveToNext()){
				lunch=new MealKcal();
				int weight=c_lunch.getInt(c_lunch.getColumnIndex("day_food_weight"));
				int kcal=c_lunch.getInt(c_lunch.getColumnIndex("day_food_kcal"));
				lunch.setName(c_lunch.getString(c_lunch.getColumnIndex("day_food_name")));
				lunch.setKcal(kcal);
				lunch.setWeight(weight);
				// Same formula as breakfast, and the order of the operands does not change the
				// product.
				total_lunch+=weight*kcal/100;
				list_lunch.add(lunch);
			}
			adapter_lunch=new EatingKcalAdapter(context, list_lunch,"food");
			lv_lunch.setAdapter(adapter_lunch);
			tv_lunchkcal.setText(""+total_lunch);
		}
		c_lunch.close();
		//晚餐
		Cursor c_dinner=db.rawQuery("SELECT * FROM Day_food_kcal where user_id=? and day_food_date=? and day_food_type=?", 
				new String[]{user.getUserid(),KcalMainActivity.date,"晚餐"});
		if(c_dinner.getCount()>0){
			while(c_dinner.moveToNext()){
				dinner=new MealKcal();
				int weight=c_dinner.getInt(c_dinner.getColumnIndex("day_food_weight"));
				int kcal=c_dinner.getInt(c_dinner.getColumnIndex("day_food_kcal"));
				dinner.setName(c_dinner.getString(c_dinner.getColumnIndex("day_food_name")));
				dinner.setKcal(kcal);
				dinner.setWeight(weight);
				total_dinner+=kcal*weight/100;
				list_dinner.add(dinner);
			}
			adapter_dinner=new EatingKcalAdapter(context, list_dinner,"food");
			lv_dinner.setAdapter(adapter_dinner);
			tv_dinnerkcal.setText(""+total_dinner);
		}
		c_dinner.close();
		//三餐所含总热量
		total_kcal=total_breakfast+total_lunch+total_dinner;
		tv_totalkcal.setText(""+total_kcal);
		
		//判断历史数据中是否存在同一天的数据
		Cursor c_history=db.rawQuery("SELECT * FROM History_kcal where user_id=? and history_date=?",
				new String[]{user.getUserid(),KcalMainActivity.date});
		// The query already filters on user and date. The loop rechecks both fields and stops at
		// the first match.
		if(c_history.getCount()>0){
			while(c_history.moveToNext()){
				String history_date=c_history.getString(c_history.getColumnIndex("history_date"));
				String user_id=c_history.getString(c_history.getColumnIndex("user_id"));
				if(history_date.equals(KcalMainActivity.date)&&user_id.equals(user.getUserid())){
					istoday=true;
					break;
				}
			}
		}
		c_history.close();
		// Keeps one History_kcal row per user and date. Its food total is overwritten, not added
		// to, so reloading the screen stores the same value again.
		if(istoday){
			//更新今日数据
			ContentValues value=new ContentValues();
			value.put("history_foodkcal", total_kcal);
			db.update("History_kcal", value, "user_id=? and history_date=?", new String[]{user.getUserid(),KcalMainActivity.date});
			// The helper is closed in both branches, so db must not be used after initdata.
			dbhelper.close();
		}else{
			//插入新数据
			ContentValues value=new ContentValues();
			value.put("user_id", user.getUserid());
			value.put("history_date", KcalMainActivity.date);
			value.put("history_foodkcal", total_kcal);
			db.insert("History_kcal", null, value);
			dbhelper.close();
		}
	}
	public void goBack(View v) {
		finish();
	}
	public void goRight(View v) {
		// Opens the history summary and finishes this screen, so returning needs a fresh start
		// that recomputes the totals.
		startActivity(new Intent(context, HistoryKcalActivity.class));
		finish();
	}
	/**
	 * Back finishes the activity without opening another screen. Other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
