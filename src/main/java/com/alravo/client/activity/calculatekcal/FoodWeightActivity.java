/*
 * Lets the user set a food portion weight on an on-screen keypad and then adds it to or overwrites
 * it in the Day_food_kcal table. initdata reads the food name, weight, kcal and calling screen
 * from the intent. It also takes the static date from KcalMainActivity and the meal type from
 * EatingKcalActivity, and these act as row keys. GridAdapter's keys build change_weight, which
 * goRight parses and saves. Coming from FoodActivity, the entered weight is added to a matching
 * row, or a new row is inserted; from anywhere else the matching row is overwritten.
 */
package com.alravo.client.activity.calculatekcal;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.User;

/*
 * 添加/编辑食物份量的界面
 * 
 */
public class FoodWeightActivity extends BaseActivity {
	private TextView tv_date;
	
	private TextView tv_type;
	
	private TextView tv_name;
	
	private TextView tv_food_weight;
	
	private TextView tv_weight;
	
	private TextView tv_delete;
	
	private GridView gridview;
	private TextView title_right_tv;
	/**
	 * Until a keypad key is pressed, saving parses this text, which initdata sets to the weight
	 * passed in.
	 */
	private String change_weight = "100";//用来拼接数字
	/**
	 * Keypad labels in grid order; "." appends a decimal point and "x" removes the last character.
	 */
	private String[] number = {"1","2","3","4","5","6","7","8","9",".","0","x"};
	private GridAdapter adapter;
	private DossierBaseHelper dbhelper;
	private SQLiteDatabase db;
	private User user;
	private String name;
	private int kcal;
	/**
	 * Whole units only: goRight truncates the parsed text, so "12.5" is stored as 12.
	 */
	private int weight;
	private String flag;//进入此页面之前的页面  FoodActivity 或 EatingKcalActivity
	private boolean isclick = false;
	/**
	 * Because this starts at 0, the first key press replaces the preset weight text instead of
	 * appending to it.
	 */
	private int digitCount = 0;//已输入的位数
	
	@Override
	protected void setContentView() {
		context=this;
		setContentView(R.layout.activity_foodweight);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) this.findViewById(R.id.tv_title_name);
		mTvTitle.setText("添加食物记录");
		this.findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) this.findViewById(R.id.title_right_tv);
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("保存");
		
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_food_weight = (TextView) findViewById(R.id.tv_food_weight);
		tv_weight = (TextView) findViewById(R.id.tv_weight);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		
		gridview = (GridView) findViewById(R.id.keyboard);
		adapter = new GridAdapter();
		gridview.setAdapter(adapter);
	}

	@Override
	protected void initdata() {
		user = MyPreferences.getUser(context);
		name = getIntent().getStringExtra("name");
		weight = getIntent().getIntExtra("weight", 100);
		change_weight = weight + "";
		kcal = getIntent().getIntExtra("kcal", 100);
		flag = getIntent().getStringExtra("flag");
		// The delete button appears only when the caller was EatingKcalActivity, where an existing
		// row is being edited.
		if (flag.equals("EatingKcalActivity")) {
			tv_delete.setVisibility(View.VISIBLE);
		}else{
			tv_delete.setVisibility(View.GONE);
		}
		dbhelper = new DossierBaseHelper(context);
		// The database stays open until a delete, save or back action closes the helper.
		db = dbhelper.getWritableDatabase();
		
		// Date and meal type are read from static fields of other activities, so those must be set
		// before this screen opens.
		tv_date.setText(KcalMainActivity.date);
		tv_type.setText(EatingKcalActivity.meal_type);
		tv_name.setText(name);
		tv_food_weight.setText(weight + "");
		tv_weight.setText(weight + "");
	}

	@Override
	protected void setOnClickListener() {
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The match includes day_food_date, so only the row for the shown date is removed.
				db.delete("Day_food_kcal", "day_food_name=? and user_id=? and day_food_type=? and day_food_date=?",
						new String[] { name, user.getUserid(), EatingKcalActivity.meal_type, KcalMainActivity.date });
				// Closed here because the activity finishes right after; db is not used again.
				dbhelper.close();
				alertToast("删除记录", Toast.LENGTH_SHORT);
				//跳转界面
				startActivity(new Intent(context, KcalMainActivity.class));
				finish();
			}
		});
		
	}
	
	//返回键按钮
	public void goBack(View v){
		// Returns to the food list when opened from FoodActivity, otherwise to the main kcal
		// screen.
		dbhelper.close();
		if (flag.equals("FoodActivity")) {
			startActivity(new Intent(this, FoodActivity.class));
		}else{
			startActivity(new Intent(this, KcalMainActivity.class));
		}
		FoodWeightActivity.this.finish();
	}
	
	//保存
	public void goRight(View v){
		// Text is empty after a first press of "0", "." or "x"; a toast asks for a weight instead
		// of saving.
		if (!change_weight.equals("")) {
			try {
				// Parsing as a double lets "2.5" through, and the cast drops the fraction, giving
				// 2; a lone "." throws and shows the prompt.
				weight = (int)Double.parseDouble(change_weight);
			} catch (NumberFormatException e) {
				alertToast("请填写份量", Toast.LENGTH_SHORT);
				return;
			}
			if (flag.equals("FoodActivity")) { //从获取食物信息进入此页面，则添加食物数据到数据库
				Cursor c = db.rawQuery("SELECT * FROM Day_food_kcal where user_id=? and day_food_date=? and day_food_type=? and day_food_name=?",
						new String[] { user.getUserid(),KcalMainActivity.date,EatingKcalActivity.meal_type,name });
				// Example: stored weight 100, entered 50, so the row becomes 150; kcal is replaced
				// by the value passed in.
				if(c.getCount() > 0){ //已有记录 份量需叠加
					while(c.moveToNext()){
						int foodweight = c.getInt(c.getColumnIndex("day_food_weight"));
						ContentValues value = new ContentValues();
						value.put("day_food_weight", weight + foodweight);
						value.put("day_food_kcal", kcal);
						// Like the delete, this match is limited to the shown date. It runs once for
						// each row the cursor found.
						db.update("Day_food_kcal", value, "day_food_name=? and user_id=? and day_food_type=? and day_food_date=?",
								new String[] { name, user.getUserid(), EatingKcalActivity.meal_type, KcalMainActivity.date });
					}
				}else{ //还没有记录 则添加
					ContentValues value = new ContentValues();
					value.put("user_id", user.getUserid());
					value.put("day_food_date", KcalMainActivity.date);
					value.put("day_food_type", EatingKcalActivity.meal_type);
					value.put("day_food_weight", weight);
					value.put("day_food_kcal", kcal);
					value.put("day_food_name", name);
					db.insert("Day_food_kcal", null, value);//把数据存入数据库
				}
				c.close();
				dbhelper.close();
			}else{ //从饮食记录进入此页面，则更新食物数据到数据库
				// Editing from the record list replaces the stored weight rather than adding to
				// it.
				ContentValues value = new ContentValues();
				value.put("day_food_weight", weight); 
				value.put("day_food_kcal", kcal);
				db.update("Day_food_kcal", value, "day_food_name=? and user_id=? and day_food_type=? and day_food_date=?",
						new String[] { name, user.getUserid(), EatingKcalActivity.meal_type, KcalMainActivity.date });
				dbhelper.close();
			}
			alertToast("保存成功", Toast.LENGTH_SHORT);
			//跳转界面
			startActivity(new Intent(context, KcalMainActivity.class));
			finish();
		}else{
			alertToast("请填写份量", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Supplies the twelve keypad cells and gives each a click listener that edits change_weight
	 * and mirrors it into both weight views.
	 */
	public class GridAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return number.length;
		}

		@Override
		public Object getItem(int position) {
			return number[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// New cells are inflated once and their TextView is cached in the tag; recycled cells
			// reuse it.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.numberadapter, null);
				holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_number.setText(number[position]);
			
			// A new listener is set on every getView call, so a recycled cell always acts for its
			// current position.
			holder.tv_number.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//最多输入4位
					if (digitCount == 0) {//第一次点击
						if (!number[position].equals(".") && !number[position].equals("x") && !number[position].equals("0")) {
							change_weight = number [position];
							digitCount++;
						}else{
							change_weight = "";
						}
					}else{
						// Below four characters, "x" drops one and any other key appends; "5",
						// "0", "." gives "50." with count 3, since "." also counts.
						if (digitCount < 4) {
							if (number[position].equals("x")) {//删除最后一位
								change_weight = change_weight.substring(0, change_weight.length()-1);
								digitCount--;
							}else{
								change_weight += number[position];
								digitCount++;
							}
						}else{//只能点击删除键
							if (number[position].equals("x")) {
								change_weight = change_weight.substring(0, change_weight.length()-1);
								digitCount--;
							}else{
								alertToast("亲你确定吃了辣么多嘛~~~", Toast.LENGTH_SHORT);
							}
						}
					}
					// Both the typed display and the weight label track the text as it is entered.
					tv_food_weight.setText(change_weight);
					tv_weight.setText(change_weight);
				}
			});
			
			return convertView;
		}
		class ViewHolder{
			TextView tv_number;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Does the same as goBack: closes the helper and returns to the calling screen.
		case KeyEvent.KEYCODE_BACK:
			dbhelper.close();
			if (flag.equals("FoodActivity")) {
				startActivity(new Intent(this, FoodActivity.class));
			}else{
				startActivity(new Intent(this, KcalMainActivity.class));
			}
			FoodWeightActivity.this.finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Back is marked as handled; other keys go to the default handling.
		return true;
	}

}
