/*
 * Shows a calorie picker with six built-in food categories plus the current user's own foods,
 * which are read from the Food_kcal table. initdata fills the staple list and preloads the user's
 * foods through AddQuery. The category tabs refill the shared commentlist through onClick, while
 * the "my" tab shows mylist and sets isMy, which tells the row handlers which list a position
 * refers to. Tapping a row passes its name, its kcal per 100 g and a weight of 100 to
 * FoodWeightActivity, and a long press on a user food offers to delete it. Each navigation handler
 * closes the shared database handle before starting the next screen and finishing.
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

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.db.DossierBaseHelper;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.model.CommentKcal;
import com.alravo.client.model.User;

import java.util.ArrayList;

public class FoodActivity extends BaseActivity {

	private TextView tv_zhushi;
	private TextView tv_shucai;
	private TextView tv_roudan;
	private TextView tv_yinliao;
	private TextView tv_lingshi;
	private TextView tv_shuiguo;
	private TextView tv_my;
	private ListView listview;
	private LinearLayout layout_zhushi;
	private LinearLayout layout_shucai;
	private LinearLayout layout_roudan;
	private LinearLayout layout_shuiguo;
	private LinearLayout layout_yinliao;
	private LinearLayout layout_lingshi;
	private LinearLayout layout_my;
	private TextView tv_noadd;
	
	/**
	 * Parallel name and kcal arrays, one pair per category: index i of a name array matches index
	 * i of its kcal array, so 米饭 at index 0 pairs with 116, and each array holds ten entries.
	 */
	private String[] zhushi;
	private String[] shucai;
	private String[] roudan;
	private String[] yinliao;
	private String[] shuiguo;
	private String[] lingshi;
	private int[] zhushikcal;
	private int[] shucaikcal;
	private int[] roudankcal;
	private int[] yinliaokcal;
	private int[] shuiguokcal;
	private int[] lingshikcal;
	private String[] my;
	private int[] mykcal;
	
	/**
	 * commentlist holds the built-in category currently on screen and mylist holds the user's own
	 * foods. Adapters are built on these same list objects, so clearing or refilling a list
	 * changes what the adapter reads.
	 */
	private ArrayList<CommentKcal> commentlist = new ArrayList<CommentKcal>();
	private ArrayList<CommentKcal> mylist = new ArrayList<CommentKcal>();
	private FoodsAdapter adapter;
	private DossierBaseHelper dbhelper;
	private SQLiteDatabase db;
	/**
	 * True while the "my" tab is showing. The click and long-click handlers use it to decide
	 * whether a row position indexes mylist or commentlist.
	 */
	private boolean isMy=false;
	private User user;
	private TextView title_right_tv;
	
	@Override
	protected void setContentView() {
		// context is used later by the database helper, the preferences lookup, the delete dialog
		// and the adapter's inflater.
		context=FoodActivity.this;
		setContentView(R.layout.activity_food);
	}

	@Override
	protected void initView() {
		mTvTitle=(TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("食物");
		listview=(ListView) findViewById(R.id.listview);
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		// Passing 0 removes any background, so the right title item shows as plain text.
		title_right_tv.setBackgroundResource(0);
		title_right_tv.setText("自定义添加");
		layout_zhushi=(LinearLayout) findViewById(R.id.layout_zhushi);
		layout_shucai=(LinearLayout) findViewById(R.id.layout_shucai);
		layout_roudan=(LinearLayout) findViewById(R.id.layout_roudan);
		layout_shuiguo=(LinearLayout) findViewById(R.id.layout_shuiguo);
		layout_yinliao=(LinearLayout) findViewById(R.id.layout_yinliao);
		layout_lingshi=(LinearLayout) findViewById(R.id.layout_lingshi);
		layout_my=(LinearLayout) findViewById(R.id.layout_my);
		tv_zhushi=(TextView) findViewById(R.id.tv_zhushi);
		tv_shucai=(TextView) findViewById(R.id.tv_shucai);
		tv_roudan=(TextView) findViewById(R.id.tv_roudan);
		tv_yinliao=(TextView) findViewById(R.id.tv_yinliao);
		tv_lingshi=(TextView) findViewById(R.id.tv_lingshi);
		tv_shuiguo=(TextView) findViewById(R.id.tv_shuiguo);
		tv_my=(TextView) findViewById(R.id.tv_my);
		tv_noadd=(TextView) findViewById(R.id.tv_noadd);
	}

	@Override
	protected void initdata() {
		dbhelper = new DossierBaseHelper(context);
		// One writable handle is kept for the whole screen and shared by the query in AddQuery and
		// the delete in the long-click dialog. It is closed only when the user leaves the screen.
		db=dbhelper.getWritableDatabase();
		user=MyPreferences.getUser(context);
		// The kcal values are per 100 g, which matches the unit text the adapter shows and the
		// weight of 100 sent on selection.
		zhushi=new String[]{"米饭","馒头","白粥","面包","面条","水饺","包子","米粉","煎饼","红薯"};
		zhushikcal=new int[]{116,221,32,312,284,213,227,346,336,99};
		shucai=new String[]{"青菜","瓜菜","大白菜","茄子","蘑菇","黄瓜","白萝卜","豆角","竹笋","青椒"};
		shucaikcal=new int[]{15,13,17,21,20,15,21,30,19,23};
		roudan=new String[]{"鸡蛋","鸡肉","猪肉(瘦)","鱼肉","鸭肉","牛肉(瘦)","火腿肠","羊肉(瘦)","虾","鸭蛋"};
		roudankcal=new int[]{144,167,143,113,240,106,212,118,79,180};
		yinliao=new String[]{"碳酸饮料","咖啡","牛奶","橙汁","珍珠奶茶","酸奶","凉茶","啤酒","杏仁椰汁饮料","葡萄酒"};
		yinliaokcal=new int[]{43,45,54,46,35,72,39,32,39,72};
		shuiguo=new String[]{"苹果","香蕉","梨","葡萄","橙","芒果","桃","菠萝","橘子","柚子"};
		shuiguokcal=new int[]{52,91,44,43,47,32,48,41,43,41};
		lingshi=new String[]{"薯片","梅子","泡椒凤爪","爆米花","豆干","巧克力(黑)","曲奇饼","沙琪玛","奶糖","士力架"};
		lingshikcal=new int[]{548,252,193,459,140,516,546,524,407,490};
		// The screen opens on the staple category, so commentlist starts with the staple foods.
		for (int i = 0; i < zhushi.length; i++) {
			CommentKcal zhushifood=new CommentKcal(0, zhushi[i], zhushikcal[i]);
			commentlist.add(zhushifood);
		}
		// The user's foods are loaded once here, so the "my" tab can show mylist without querying
		// again. The list is reloaded only after a delete.
		AddQuery();
		adapter=new FoodsAdapter(commentlist,"comment");
		listview.setAdapter(adapter);
	}

	/**
	 * 读取当前用户自定义的食物到 mylist，有记录时返回 true
	 */
	private boolean AddQuery() {
		// Clears mylist and rebuilds it from every Food_kcal row whose user_id equals the current
		// user's id, binding the id as a query parameter. The cursor is closed on both branches.
		// Returns false when no rows match, leaving mylist empty.
		boolean flag=false;
		mylist.clear();
		Cursor c = db.rawQuery("SELECT * FROM " + "Food_kcal"+" where user_id=?", new String[] {user.getUserid()});
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				CommentKcal myfood = new CommentKcal(0, c.getString(c.getColumnIndex("food_name")),
						c.getInt(c.getColumnIndex("food_kcal")));
				mylist.add(myfood);
			}
			c.close();
			flag=true;
		}else {
			c.close();
		}
		return flag;
	}

	@Override
	protected void setOnClickListener() {
		layout_zhushi.setOnClickListener(this);
		layout_shucai.setOnClickListener(this);
		layout_roudan.setOnClickListener(this);
		layout_shuiguo.setOnClickListener(this);
		layout_yinliao.setOnClickListener(this);
		layout_lingshi.setOnClickListener(this);
		// The "my" tab keeps its own listener, so the category onClick, which clears commentlist
		// and resets isMy, never runs for it.
		layout_my.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_zhushi.setTextColor(getResources().getColor(R.color.color_text_black));
				tv_shucai.setTextColor(getResources().getColor(R.color.color_text_black));
				tv_roudan.setTextColor(getResources().getColor(R.color.color_text_black));
				tv_yinliao.setTextColor(getResources().getColor(R.color.color_text_black));
				tv_lingshi.setTextColor(getResources().getColor(R.color.color_text_black));
				tv_shuiguo.setTextColor(getResources().getColor(R.color.color_text_black));
				tv_my.setTextColor(getResources().getColor(R.color.titie_bg));
				isMy=true;
				adapter=new FoodsAdapter(mylist,"my");
				listview.setAdapter(adapter);
				// The empty-state text is only shown here, never hidden. The category onClick and
				// a successful reload after a delete hide it again.
				if (mylist.size()==0) {
					tv_noadd.setVisibility(View.VISIBLE);
				}
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent intent=new Intent();
				// The weight starts at 100 because every kcal value shown is per 100 g.
				intent.putExtra("weight", 100);
				intent.putExtra("flag", "FoodActivity");
				// arg2 is the row position, and it must index the same list the current adapter
				// was built from. isMy keeps the two in step.
				if (isMy) {
					intent.putExtra("name", mylist.get(arg2).getName());
					intent.putExtra("kcal",  mylist.get(arg2).getKcal());
				}else {
					intent.putExtra("name",  commentlist.get(arg2).getName());
					intent.putExtra("kcal",  commentlist.get(arg2).getKcal());
				}
				intent.setClass(context, FoodWeightActivity.class);
				// The handle is closed before leaving because this screen finishes and does not
				// reopen it. The isOpen check avoids closing it twice.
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
					int arg2, long arg3) {
				// Long presses on built-in foods do nothing, but they are still consumed by the
				// return below.
				if (isMy) {
					final String name=mylist.get(arg2).getName();
					PopUpForChat.showpopUpDialog(context, 
							"提示", "确定删除此条记录吗？", "取消", "确定", new ChatCallback() {
								
								@Override
								public void onCallback(String pChatValue, int PchatFlg) {
									// Only flag 1 deletes. Any other flag leaves the record as it
									// is and keeps the "my" state.
									switch (PchatFlg) {
									case 1:
										// Matching on name and user id removes every row this user
										// saved under that name, so two foods with the same name
										// disappear together.
										db.delete("Food_kcal", "food_name=? and user_id=?", new String[] {name, user.getUserid()});
										alertToast("删除成功", Toast.LENGTH_SHORT);
										isMy=true;
										// After the delete, mylist is reloaded from the database,
										// and the empty-state text follows whether any row is
										// left. A fresh adapter is then attached to the new
										// contents.
										if (AddQuery()) {
											tv_noadd.setVisibility(View.GONE);
										} else {
											tv_noadd.setVisibility(View.VISIBLE);
										}
										adapter=new FoodsAdapter(mylist,"my");
										listview.setAdapter(adapter);
										break;

									default:
										isMy = true;
										break;
									}
								}
							});
				}
				// Returning true consumes the long press, so the ordinary item click does not also
				// fire.
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Shared handler for the six category tabs: it empties commentlist, hides the empty-state
		// text and leaves "my" mode before refilling. An id not listed below leaves the list
		// empty.
		commentlist.clear();
		tv_noadd.setVisibility(View.GONE);
		isMy=false;
		switch (v.getId()) {
		case R.id.layout_zhushi:
			// The selected tab is coloured titie_bg and all other tabs, including "my", go back to
			// the black text colour.
			tv_zhushi.setTextColor(getResources().getColor(R.color.titie_bg));
			tv_shucai.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_roudan.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_yinliao.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_lingshi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shuiguo.setTextColor(getResources().getColor(R.color.color_text_black));			
			tv_my.setTextColor(getResources().getColor(R.color.color_text_black));
			for (int i = 0; i < zhushi.length; i++) {
				CommentKcal food_zhushi=new CommentKcal(0, zhushi[i], zhushikcal[i]);
				commentlist.add(food_zhushi);
			}
			break;
		case R.id.layout_shucai:
			tv_zhushi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shucai.setTextColor(getResources().getColor(R.color.titie_bg));
			tv_roudan.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_yinliao.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_lingshi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shuiguo.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_my.setTextColor(getResources().getColor(R.color.color_text_black));
			for (int i = 0; i < zhushi.length; i++) {
				CommentKcal food_shucai=new CommentKcal(0, shucai[i], shucaikcal[i]);
				commentlist.add(food_shucai);
			}
			break;
		case R.id.layout_roudan:
			tv_zhushi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shucai.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_roudan.setTextColor(getResources().getColor(R.color.titie_bg));
			tv_yinliao.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_lingshi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shuiguo.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_my.setTextColor(getResources().getColor(R.color.color_text_black));
			for (int i = 0; i < zhushi.length; i++) {
				CommentKcal food_roudan=new CommentKcal(0, roudan[i], roudankcal[i]);
				commentlist.add(food_roudan);
			}
			break;
		case R.id.layout_yinliao:
			tv_zhushi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shucai.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_roudan.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_yinliao.setTextColor(getResources().getColor(R.color.titie_bg));
			tv_lingshi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shuiguo.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_my.setTextColor(getResources().getColor(R.color.color_text_black));
			for (int i = 0; i < yinliao.length; i++) {
				CommentKcal food_yinliao=new CommentKcal(0, yinliao[i], yinliaokcal[i]);
				commentlist.add(food_yinliao);
			}
			break;
		case R.id.layout_lingshi:
			tv_zhushi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shucai.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_roudan.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_yinliao.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_lingshi.setTextColor(getResources().getColor(R.color.titie_bg));
			tv_shuiguo.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_my.setTextColor(getResources().getColor(R.color.color_text_black));
			for (int i = 0; i < lingshi.length; i++) {
				CommentKcal food_linshi=new CommentKcal(0, lingshi[i], lingshikcal[i]);
				commentlist.add(food_linshi);
			}
			break;
		case R.id.layout_shuiguo:
			tv_zhushi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shucai.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_roudan.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_yinliao.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_lingshi.setTextColor(getResources().getColor(R.color.color_text_black));
			tv_shuiguo.setTextColor(getResources().getColor(R.color.titie_bg));
			tv_my.setTextColor(getResources().getColor(R.color.color_text_black));
			for (int i = 0; i < shuiguo.length; i++) {
				CommentKcal food_shuiguo=new CommentKcal(0, shuiguo[i], shuiguokcal[i]);
				commentlist.add(food_shuiguo);
			}
			break;
		default:
			break;
		}
		// A new adapter over the refilled commentlist replaces whichever adapter was showing,
		// including the "my" one.
		adapter=new FoodsAdapter(commentlist,"comment");
		listview.setAdapter(adapter);
	}
	 /**
     * 头部返回
     * @param v
     */
    public void goBack(View v){
    	// Title back button: closes the database, then opens KcalMainActivity and finishes, the
    	// same as the hardware back key.
    	if (db.isOpen()) {
    		db.close();
		}
        startActivity(new Intent(this,KcalMainActivity.class));
        finish();
    }
	 /**
     * 头部右侧：自定义添加食物
     * @param v
     */
    public void goRight(View v){
		// Right title button: closes the database and opens AddFoodActivity with flag "food",
		// finishing this screen.
		if (db.isOpen()) {
    		db.close();
		}
		startActivity(new Intent(context, AddFoodActivity.class).putExtra("flag", "food"));
		finish();
    }
    
    
	/**
	 * Only back is consumed; other keys get the default handling. Back opens KcalMainActivity
	 * instead of simply closing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Closes the database before leaving for the same reason as the other exits.
			if (db.isOpen()) {
	    		db.close();
			}
	        startActivity(new Intent(this,KcalMainActivity.class));
	        finish();
	        return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Renders a CommentKcal list as name, kcal and a per-100 g unit. The flag passed in is stored
	 * but not read by any method shown.
	 */
	public class FoodsAdapter extends BaseAdapter{
		private ArrayList<CommentKcal> list=new ArrayList<CommentKcal>();
		private String flag;
		
		public FoodsAdapter(ArrayList<CommentKcal> list,String flag) {
			super();
			// Keeps the caller's list itself, not a copy, so the field's initial empty list is
			// discarded.
			this.list=list;
			this.flag=flag;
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
			// The row id is simply the position, and the click handlers rely on that position
			// alone.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			// Standard view-holder reuse: a new row is inflated and its child views are cached in
			// the tag. A recycled row reads them back instead of searching again.
			if (convertView==null) {
				holder=new ViewHolder();
				// Inflating with a null parent means the root layout params from the row XML are
				// not applied.
				convertView=LayoutInflater.from(context).inflate(R.layout.foodadapter, null);
				holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_kcal=(TextView) convertView.findViewById(R.id.tv_kcal);
				holder.tv_unit=(TextView) convertView.findViewById(R.id.tv_unit);
				holder.img=(ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			holder.tv_name.setText(list.get(position).getName());
			// The int is turned into a String because TextView.setText(int) would treat the number
			// as a string resource id.
			holder.tv_kcal.setText(list.get(position).getKcal()+"");
			holder.tv_unit.setText("大卡/100克");
			// The row image is always hidden in this list.
			holder.img.setVisibility(View.GONE);
			return convertView;
		}
		 /**
		  * Holds the four child views of one row so getView can refill them without findViewById.
		  */
		 class ViewHolder {
			 TextView tv_name;
			 TextView tv_kcal;
			 TextView tv_unit;
			 ImageView img;
		 }
		 
	}
	
}
