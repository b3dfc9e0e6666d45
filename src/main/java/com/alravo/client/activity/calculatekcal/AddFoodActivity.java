/*
 * Lets the user save a custom food or exercise with its calorie value into the local database,
 * keyed by the user's id and the entered name. The "flag" intent extra picks the mode: "sport"
 * switches the labels and the target table to Sport_kcal, and any other value uses Food_kcal.
 * initdata opens a writable database that goRight and goBack both use. Each of them closes the
 * helper, returns to the matching list screen and finishes. Saving a name that already exists for
 * the user replaces its calorie value instead of adding a second row.
 */
package com.alravo.client.activity.calculatekcal;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.User;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述 自定义食谱
 */
public class AddFoodActivity extends BaseActivity{
	private TextView title_right_tv;
	private EditText ev_addname,ev_addkcal;
	private TextView tv_addname,tv_addkcal;
	private SQLiteDatabase db;
	private User user;
	private DossierBaseHelper dbhelper;
	/**
	 * Mode taken from the "flag" extra. The extra must be present, since initdata, goBack and
	 * goRight all call equals on it.
	 */
	private String flag;
	@Override
	protected void setContentView() {
		context=this;
		setContentView(R.layout.activity_addfood);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("自定义添加");
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("确定");
		tv_addname=(TextView)findViewById(R.id.tv_addname);
		tv_addkcal=(TextView)findViewById(R.id.tv_addkcal);
		ev_addname=(EditText)findViewById(R.id.ev_addname);
		ev_addkcal=(EditText)findViewById(R.id.ev_addkcal);
		
	}

	@Override
	protected void setOnClickListener() {
		
	}

	@Override
	protected void initdata() {
		user = MyPreferences.getUser(context);
		flag=getIntent().getStringExtra("flag");
		dbhelper = new DossierBaseHelper(context);
		// Stays open after initdata so goRight can query and write. goBack or goRight closes the
		// helper before this screen finishes.
		db = dbhelper.getWritableDatabase();
		if(flag.equals("sport")){
			tv_addname.setText("运动名称");
			tv_addkcal.setText("每小时消耗热量");
			ev_addname.setHint("如:郑多燕减肥操");
			ev_addkcal.setHint("如:100");
		}else{
			tv_addname.setText("食物名称");
			tv_addkcal.setText("每100g所含热量");
			ev_addname.setHint("如:蔬菜沙拉");
			ev_addkcal.setHint("如:100");
		}
		
		//弹出键盘
		final Timer timer = new Timer();
        // The keyboard request runs 100 ms after initdata rather than at once. The task cancels
        // its own timer, so the timer thread does this only once.
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager)ev_addname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制显示键盘
                imm.showSoftInput(ev_addname, InputMethodManager.SHOW_FORCED);
            }
        },100);
	}
	/**
	 * Leaving without saving still reopens the list screen for the current mode, because finish
	 * alone would not restart it.
	 */
	public void goBack(View v) {
		if(flag.equals("sport")){
			startActivity(new Intent(context, SportActivity.class));
		}else{
			startActivity(new Intent(context, FoodActivity.class));
		}
		dbhelper.close();
		finish();
	}
	public void goRight(View v) {
		// Both inputs are trimmed, so a field holding only spaces counts as empty and shows the
		// toast.
		String name=ev_addname.getText().toString().trim();
		String kcal=ev_addkcal.getText().toString().trim();
		if(!name.equals("")&&!kcal.equals("")){
			if(flag.equals("sport")){
				Cursor c_add=db.rawQuery("SELECT * FROM Sport_kcal where user_id=? and sport_name=?",
						new String[]{user.getUserid(),name});
				// A match means this name already exists for the user, so its calorie value is
				// replaced. The update's where clause covers every matching row, so the loop
				// repeats the same update once per row.
				if(c_add.getCount()>0){
					while(c_add.moveToNext()){
						ContentValues value=new ContentValues();
						value.put("sport_kcal", kcal);
						db.update("Sport_kcal", value, "user_id=? and sport_name=?", new String[]{user.getUserid(),name});
					}
				}else{
					// No match, so a new row is inserted for this user and name.
					ContentValues value=new ContentValues();
					value.put("user_id",user.getUserid());
					value.put("sport_kcal",kcal);
					value.put("sport_name",name);
					db.insert("Sport_kcal", null, value);
				}
				c_add.close();
				// The helper is closed just before this screen finishes.
				dbhelper.close();
				startActivity(new Intent(context, SportActivity.class));
			}else{
				// Same update-or-insert as the sport branch, against Food_kcal and its food_
				// columns.
				Cursor c_add=db.rawQuery("SELECT * FROM Food_kcal where user_id=? and food_name=?",
						new String[]{user.getUserid(),name});
				if(c_add.getCount()>0){
					while(c_add.moveToNext()){
						ContentValues value=new ContentValues();
						value.put("food_kcal", kcal);
						db.update("Food_kcal", value, "user_id=? and food_name=?", new String[]{user.getUserid(),name});
					}
				}else{
					ContentValues value=new ContentValues();
					value.put("user_id",user.getUserid());
					value.put("food_kcal",kcal);
					value.put("food_name",name);
					db.insert("Food_kcal", null, value);
				}
				c_add.close();
				dbhelper.close();
				startActivity(new Intent(context, FoodActivity.class));
			}
			// Reached only after a save. Empty input leaves the screen open with its text intact.
			finish();
		}else{
			alertToast("所填参数不能为空", Toast.LENGTH_SHORT);
		}
	}
}
