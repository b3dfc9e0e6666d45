/*
 * Shows the current user's saved daily kcal summaries. initdata reads every History_kcal row for
 * that user into list and then closes the database. It then attaches HistoryAdapter, which renders
 * each entry's date, food kcal and sport kcal. The back button and the back key both return to
 * KcalMainActivity.
 */
package com.alravo.client.activity.calculatekcal;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.HistoryKcal;
import com.alravo.client.model.User;

import java.util.ArrayList;

/*
 * 历史汇总界面
 * 
 */
public class HistoryKcalActivity extends BaseActivity {
	private TextView title_right_tv;
	private ListView listview;
	private HistoryAdapter adapter;
	private DossierBaseHelper dbhelper;
	private SQLiteDatabase db;
	private User user;
	private HistoryKcal history;
	/**
	 * Filled once in initdata; the adapter reads it directly, so rows show in query order.
	 */
	private ArrayList<HistoryKcal> list = new ArrayList<HistoryKcal>();
	@Override
	protected void setContentView() {
		context=this;
		setContentView(R.layout.activity_historykcal);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) this.findViewById(R.id.tv_title_name);
		mTvTitle.setText("历史汇总");
		
		listview = (ListView) findViewById(R.id.listview);
	}

	@Override
	protected void initdata() {
		user = MyPreferences.getUser(context);
		dbhelper = new DossierBaseHelper(context);
		db = dbhelper.getWritableDatabase();
		
		// Descending history_id puts the most recently inserted summaries at the top.
		Cursor c_history = db.rawQuery("SELECT * FROM History_kcal where user_id=? order by history_id DESC",
				new String[] { user.getUserid() });
		// With no rows the list stays empty and the adapter shows nothing.
		if(c_history.getCount() > 0){ //有汇总记录
			while(c_history.moveToNext()){
				// A fresh object for each row, since every entry added to list must be distinct.
				history = new HistoryKcal();
				history.setDate(c_history.getString(c_history.getColumnIndex("history_date")));
				history.setMeal(c_history.getInt(c_history.getColumnIndex("history_foodkcal")));
				history.setSport(c_history.getInt(c_history.getColumnIndex("history_sportkcal")));
				list.add(history);
			}
		}
		c_history.close();
		// Closed right after loading; this screen only reads.
		db.close();
		adapter = new HistoryAdapter();
		listview.setAdapter(adapter);
	}

	@Override
	protected void setOnClickListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
			}
		});
	}
	
	//返回键按钮
	public void goBack(View v){
		startActivity(new Intent(this, KcalMainActivity.class));
		HistoryKcalActivity.this.finish();
	}
	public class HistoryAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// The holder caches the three TextViews so recycled rows skip findViewById.
				convertView = LayoutInflater.from(context).inflate(R.layout.historykcaladaper, null);
				holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				holder.tv_mealkcal = (TextView) convertView.findViewById(R.id.tv_mealkcal);
				holder.tv_sportkcal = (TextView) convertView.findViewById(R.id.tv_sportkcal);
				convertView.setTag(holder);
			} else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.tv_date.setText(list.get(position).getDate());
			// Concatenating "" passes a String; an int would be taken by setText as a resource id.
			holder.tv_mealkcal.setText(list.get(position).getMeal() + "");
			holder.tv_sportkcal.setText(list.get(position).getSport() + "");
			return convertView;
		}
		class ViewHolder{
			TextView tv_date;
			TextView tv_mealkcal;
			TextView tv_sportkcal;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Same as goBack, and the key is reported as handled.
			startActivity(new Intent(this, KcalMainActivity.class));
			HistoryKcalActivity.this.finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
