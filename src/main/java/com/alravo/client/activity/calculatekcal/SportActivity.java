/*
 * Lists sports with their calorie rate per 60 minutes, either the ten built-in entries or the
 * current user's own rows from the Sport_kcal table, and lets two tabs switch between them.
 * Tapping a row sends its name and rate to SportWeightActivity, and a long press on a custom row
 * asks for confirmation and then deletes it. isMy records which list the ListView shows, and both
 * item handlers index into the list it selects, so it must change together with the adapter. The
 * database opened in initdata is shared by the query and delete code and is closed before each way
 * out of the screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.model.CommentKcal;
import com.alravo.client.model.User;

import java.util.ArrayList;

public class SportActivity extends BaseActivity {

	private ListView listview;
	/**
	 * Replaced with a new instance each time the shown list changes, rather than updated in place.
	 */
	private SportAdapter adapter;
	private DossierBaseHelper dbhelper;
	/**
	 * Opened in initdata and used by AddQuery and the delete callback; goBack, goRight, onKeyDown
	 * and the item click close it before leaving.
	 */
	private SQLiteDatabase db;
	private User user;
	private TextView tv_commentsport, tv_mysport;
	private ImageView img_comment, img_my;
	/**
	 * commentlist holds the built-in sports and is filled once; mylist holds the user's custom
	 * sports and is refilled by each AddQuery call.
	 */
	private ArrayList<CommentKcal> commentlist = new ArrayList<CommentKcal>();
	private ArrayList<CommentKcal> mylist = new ArrayList<CommentKcal>();
	private DisplayImageOptions options;
	private TextView title_right_tv;
	private LinearLayout layout_tab;
	/**
	 * True while the ListView shows mylist; the click and long-click handlers read it to pick the
	 * list a position refers to.
	 */
	private boolean isMy = false;

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_sport);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("运动");
		listview = (ListView) findViewById(R.id.listview);
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		// Passing 0 clears the background so the title text shows without a button image.
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("自定义添加");
		layout_tab = (LinearLayout) findViewById(R.id.layout_tab);
		tv_commentsport = (TextView) findViewById(R.id.tv_commentsport);
		tv_mysport = (TextView) findViewById(R.id.tv_mysport);
		img_comment = (ImageView) findViewById(R.id.img_comment);
		img_my = (ImageView) findViewById(R.id.img_my);
		// The built-in tab is selected at start, so only its indicator image is visible.
		img_my.setVisibility(View.INVISIBLE);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.eat_default_icon)
				.showImageOnFail(R.drawable.eat_default_icon)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.eat_default_icon)
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(150))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	protected void initdata() {
		// The user must be present here, because AddQuery and the delete call read its user id.
		user = MyPreferences.getUser(context);
		dbhelper = new DossierBaseHelper(context);
		db = dbhelper.getWritableDatabase();
		// The three arrays are parallel by index and the loop bounds on sport_name, so kcal or
		// image arrays shorter than the names would throw; index 9, for example, pairs the last
		// name with 446 and R.drawable.manpao.
		String sport_name[] = { "散步", "走路,速度4.8公里/小时", "上楼梯", "骑自行车(普通路况)",
				"有氧运动", "快速跳绳", "羽毛球", "健美操", "跑步,9.7公里/小时", "慢跑" };
		// Rates are per 60 minutes, matching the unit text the adapter shows.
		int sport_kcal[] = { 97, 171, 521, 521, 297, 818, 260, 223, 669, 446 };
		int sport_img[] = { R.drawable.sanbu, R.drawable.zoulu,
				R.drawable.palouti, R.drawable.qizixingche,
				R.drawable.youyangyundong, R.drawable.kuaisutiaosheng,
				R.drawable.yumaoqiu, R.drawable.jianmeicao, R.drawable.paobu,
				R.drawable.manpao };
		for (int i = 0; i < sport_name.length; i++) {
			CommentKcal sport = new CommentKcal(sport_img[i], sport_name[i],
					sport_kcal[i]);
			commentlist.add(sport);
		}
		// Called before the adapter is set so the tab bar is already shown or hidden; its result
		// is ignored because the screen always starts on the built-in list.
		AddQuery();
		adapter = new SportAdapter(commentlist, "comment");
		listview.setAdapter(adapter);
	}

	/** 运用list来实现隐藏跟显示布局 */

	private boolean AddQuery() {
		// Returns true when the user has at least one custom sport, and shows the tab bar only in
		// that case; custom entries get image id 0 because the adapter draws a default icon for
		// them.
		boolean result = true;
		// Cleared first so a refresh after a delete does not duplicate entries.
		mylist.clear();
		Cursor c = db.rawQuery("SELECT * FROM Sport_kcal where user_id=?",
				new String[] { user.getUserid() });
		if (c.getCount() > 0) {
			layout_tab.setVisibility(View.VISIBLE);
			while (c.moveToNext()) {
				CommentKcal mysport = new CommentKcal(0,
						c.getString(c.getColumnIndex("sport_name")),
						c.getInt(c.getColumnIndex("sport_kcal")));
				mylist.add(mysport);
			}
			c.close();
		} else {
			c.close();
			layout_tab.setVisibility(View.GONE);
			result = false;
		}
		return result;
	}

	@Override
	protected void setOnClickListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent();
				// The "weight" extra carries a default of 60 minutes, matching the per-60-minute
				// rate; SportKcalActivity sends logged minutes under the same key.
				intent.putExtra("weight", 60);
				// Tells SportWeightActivity which screen started it.
				intent.putExtra("flag", "SportActivity");
				if (isMy == true) {
					intent.putExtra("name", mylist.get(position).getName());
					intent.putExtra("kcal", mylist.get(position).getKcal());
				} else {
					intent.putExtra("name", commentlist.get(position).getName());
					intent.putExtra("kcal", commentlist.get(position).getKcal());
				}
				intent.setClass(context, SportWeightActivity.class);
				// Closed here because this activity finishes right after; the isOpen check avoids
				// closing twice.
				if (db.isOpen()) {
					db.close();
				}
				startActivity(intent);
				finish();
			}
		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// Only custom entries can be deleted; on the built-in tab the long press does
				// nothing.
				if (isMy == true) {
					final String name = mylist.get(position).getName();
					PopUpForChat.showpopUpDialog(context, "提示", "确定删除此条记录吗？",
							"取消", "确定", new ChatCallback() {
								@Override
								public void onCallback(String pChatValue,
										int PchatFlg) {
									switch (PchatFlg) {
									case 1:
										// Matches on name and user id, so every row of this user
										// with the same name is removed.
										db.delete("Sport_kcal", "sport_name=? and user_id=?", new String[] { name, user.getUserid() });
										alertToast("删除成功", Toast.LENGTH_SHORT);
										// After a delete, the remaining custom entries are shown
										// again, or commentlist if none are left. AddQuery refreshes
										// mylist and hides the tabs if none are left.
										isMy = AddQuery();
										if(isMy){
											adapter = new SportAdapter(mylist, "my");
										}else{
											adapter = new SportAdapter(commentlist, "comment");
										}
										listview.setAdapter(adapter);
										break;
									default:
										// Any other choice from the dialog keeps the custom tab
										// active.
										isMy = true;
										break;
									}

								}
							});
				}
				// The long press counts as handled only on the custom tab.
				return isMy;
			}
		});
		tv_commentsport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Switches to the built-in tab: title colors and indicator images swap, and a
				// fresh adapter over commentlist is set.
				isMy = false;
				tv_commentsport
						.setTextColor(getResources().getColor(R.color.titie_bg));
				tv_mysport
						.setTextColor(getResources().getColor(R.color.black_overlay));
				img_comment.setVisibility(View.VISIBLE);
				img_my.setVisibility(View.INVISIBLE);
				adapter = new SportAdapter(commentlist, "comment");
				listview.setAdapter(adapter);
			}
		});
		tv_mysport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mirror of the built-in tab handler, showing mylist instead.
				isMy = true;
				tv_commentsport
						.setTextColor(getResources().getColor(R.color.black_overlay));
				tv_mysport
						.setTextColor(getResources().getColor(R.color.titie_bg));
				img_comment.setVisibility(View.INVISIBLE);
				img_my.setVisibility(View.VISIBLE);
				adapter = new SportAdapter(mylist, "my");
				listview.setAdapter(adapter);
			}
		});
	}

	/**
	 * Same behavior as the hardware back key in onKeyDown.
	 */
	public void goBack(View v) {
		if (db.isOpen()) {
			db.close();
		}
		startActivity(new Intent(this, KcalMainActivity.class));
		finish();
	}

	/** 跳转到自定义界面 **/
	public void goRight(View v) {
		if (db.isOpen()) {
			db.close();
		}
		// The "sport" flag lets AddFoodActivity know it is adding a custom sport.
		startActivity(new Intent(this, AddFoodActivity.class).putExtra("flag",
				"sport"));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键与返回按钮功能相同
			if (db.isOpen()) {
				db.close();
			}
			startActivity(new Intent(this, KcalMainActivity.class));
			finish();
			return true;
		}
		// Only back is consumed; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/** listview适配器 */
	public class SportAdapter extends BaseAdapter {
		private ArrayList<CommentKcal> list = new ArrayList<CommentKcal>();
		private String flag;

		/**
		 * Keeps a reference to the passed list rather than copying it, so later changes to that
		 * list show up on the next redraw.
		 */
		public SportAdapter(ArrayList<CommentKcal> list, String flag) {
			this.list = list;
			this.flag = flag;
		}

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
			// Positions double as ids; rows have no stable id of their own.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is given, and caches its child views in a
			// ViewHolder tag to skip repeated lookups.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.foodadapter,
						null);
				holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
				holder.tv_kcal = (TextView) view.findViewById(R.id.tv_kcal);
				holder.tv_unit = (TextView) view.findViewById(R.id.tv_unit);
				holder.img = (ImageView) view.findViewById(R.id.img);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Built-in rows show their own drawable; custom rows, whose image id is 0, show the
			// default icon.
			if (flag.equals("comment")) {
				holder.img.setBackgroundResource(commentlist.get(position).getImg());
			} else {
				holder.img.setBackgroundResource(R.drawable.eat_default_icon);
			}
			holder.tv_name.setText(list.get(position).getName());
			// Appending "" turns the int into text; passing the int alone would make setText look
			// it up as a string resource id.
			holder.tv_kcal.setText(list.get(position).getKcal() + "");
			holder.tv_unit.setText("大卡/60分钟");
			return view;
		}

		class ViewHolder {
			TextView tv_name;
			TextView tv_kcal;
			TextView tv_unit;
			ImageView img;
		}
	}
}
