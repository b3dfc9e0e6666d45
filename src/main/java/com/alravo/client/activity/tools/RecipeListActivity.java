/*
 * Shows recipes as a two-column waterfall of image cards fetched page by page, filtered by an
 * optional category id and search keyword. initdata reads the intent extras and starts the http
 * task. Its onPostExecute appends the parsed beans to list and calls AddItemToContainer, which
 * inflates one card per new bean through AddImage. A search, a pull-down (onHeaderRefresh) or a
 * pull-up (onFooterRefresh) starts another http task. The first two clear the columns and all
 * paging state first; the pull-up instead recycles off-screen bitmaps, using the FlowView map that
 * the handler fills as images report their heights.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dodowaterfall.widget.FlowTag;
import com.dodowaterfall.widget.FlowView;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.RecipeListBean;
import com.alravo.client.utils.Util;
import com.alravo.client.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 食谱列表（瀑布流展示）
 */
public class RecipeListActivity  extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private TextView tv_title_name;
	private EditText et_content;
	private LinearLayout no_llyout;
	private PullToRefreshView mPullToRefreshView;
	private Context context;
	private Display display;
	private AssetManager asset_manager;
	
	/**
	 * Sent with every request; a search replaces it with the trimmed text of et_content.
	 */
	private String keyword = "";
	/**
	 * When true, the http task shows a progress dialog; the initial load and searches keep it
	 * true, while pull gestures set it false.
	 */
	private boolean isonRefresh = true;
	private Handler handler;
	/**
	 * FlowViews keyed by their view id, which runs 1, 2, 3… in load order; filled by the handler
	 * and walked by the touch listener and clearView.
	 */
	private HashMap<Integer, FlowView> iviews;
	private HashMap<Integer, String> pins;

	private ScrollView waterfall_scroll;
	private LinearLayout waterfall_container;

	/** 每页拉取数量 **/
	private int page_count = 20;
	/** 当前页数 **/
	private int current_page = 0;
	/** 当前已加载图片数量 **/
	private int loaded_count = 0;
	/** 瀑布流列数 **/
	private int column_count = 2;
	/** 每一列已经累计的高度 **/
	private int[] column_height;
	/** 第一列的高度 **/
	private Double column1 = 0.0;
	/** 第二列的高度 **/
	private Double column2 = 0.0;
	HashMap<Integer, Double> map = new HashMap<Integer, Double>();
	private ArrayList<LinearLayout> waterfall_items;
	/**
	 * Half the display width, e.g. 540 for a 1080-pixel screen; each column LinearLayout and each
	 * FlowTag get this width.
	 */
	private int item_width;
	/**
	 * sy holds the scroll position the touch listener compares against and dy the position at the
	 * last ACTION_UP; a drop of dy below sy means the list moved back up.
	 */
	private float sy = 0;
	private float dy = 0;

	private ArrayList<RecipeListBean> list = new ArrayList<RecipeListBean>();
	private String id="";
	private String title="";
	/**
	 * Passed to the request as a fixed width parameter.
	 */
	private String width = "200";
	private boolean mark = false;// 是否还有更多数据可上拉加载
	private boolean refreshOrLoad = true;// 默认为true下拉刷新，false为上拉加载
	/**
	 * Total result count parsed from Util.getCount() on each response; compared with list.size()
	 * to decide whether pull-up may load more.
	 */
	public int count;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_recipe_list);
		context = this;
	}

	@Override
	protected void initView() {
		no_llyout = (LinearLayout) findViewById(R.id.no_llyout);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		et_content =(EditText) findViewById(R.id.et_content);
		display = getWindowManager().getDefaultDisplay();
		// Each column is this wide, so column_count must be set before initView runs.
		item_width=display.getWidth() / column_count;
		asset_manager = getAssets();
		 column_height=new int[column_count];
         // Replaces the activity set in setContentView with the application context, which
         // doInBackground passes to the request.
         context = getApplicationContext();
		 iviews = new HashMap<Integer, FlowView>();
		 pins = new HashMap< Integer, String>();
		 InitLayout();
	}

	@Override
	protected void setOnClickListener() {
		LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);
		lin_all.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener(){

			@Override
			public void onGlobalLayout() {
				// 根据软键盘是否弹出调整搜索框布局
				LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);
				LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
				
			    // A root view much taller than lin_all (more than 100 px) is taken as the soft
			    // keyboard being open: the search box then stretches full width. When the keyboard
			    // is closed it returns to a centered wrap_content box, but only if it is empty.
			    int relativeHeightDiff = lin_all.getRootView().getHeight() - lin_all.getHeight();
				if (relativeHeightDiff > 100) {
					ll_content.setGravity(Gravity.CENTER_VERTICAL);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					et_content.setLayoutParams(lp);
					
					
				}else{
					if(et_content.getText().length()==0){
						ll_content.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						et_content.setLayoutParams(lp);
					}
				}

			}
			
		});
		

		
		et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// IME_NULL arrives for the hardware
					// Enter key. Returning false lets the default editor handling still run.
					if ((actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
							|| actionId == EditorInfo.IME_ACTION_DONE) {

						// A search clears the columns, pages, counters, maps and list before
						// fetching, so results start from index 0 and view ids restart at 1.
						keyword = et_content.getText().toString().trim();
						if (TextUtils.isEmpty(keyword)) {
							alertToast("请输入您要搜索的内容", Toast.LENGTH_LONG);
						} else {
							
							isonRefresh = true;
							refreshOrLoad = true;
							for (int i = column_count - 1; i >= 0; i--) {
								waterfall_items.get(i).removeAllViews();

							}
							current_page = 0;
							loaded_count = 0;
							column1 = 0.0;
							column2 = 0.0;
							iviews.clear();
							pins.clear();
							list.clear();
							new RecipeListActivity.http().execute();
						}
					}
					// Returning false for every action, including Done, leaves the default editor
					// handling in place after the search is started.
					return false;
				}

			});
		
	}
	
	public void goBack(View v) {
		finish();
	}
	
	@Override
	protected void initdata() {
		Bundle bun = getIntent().getExtras();
		// Missing extras leave id and keyword as empty strings. If keyword is empty, the title
		// extra is shown. If there is a keyword but no title, a default title is shown; with both
		// present, the title view is left unchanged.
		if (bun != null) {
			id=bun.getString("id");
			keyword = bun.getString("keyword");
			title=bun.getString("title");
			if (TextUtils.isEmpty(id)) {
				id="";
			}
			if (TextUtils.isEmpty(keyword)) {
				keyword = "";
				tv_title_name.setText(title);
			} else if (TextUtils.isEmpty(title)) {
				tv_title_name.setText("食谱列表");
			}

		}
		
		
		new RecipeListActivity.http().execute();
	}
	
	private void InitLayout() {
		

		waterfall_scroll = (ScrollView) findViewById(R.id.waterfall_scroll);
		// Starts the baseline at the initial scroll offset, normally 0.
		sy = waterfall_scroll.getScrollY();
		waterfall_scroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Only ACTION_UP updates dy, and sy moves forward when the user has scrolled
				// further down.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dy = waterfall_scroll.getScrollY();

					if (dy > sy) {

						sy = dy;
					}
				}

				// This check runs on every touch event. When the last release position is above
				// the furthest point seen, sy drops to it and every tracked card from id 1 to
				// loaded_count-1 whose bitmap is null reloads its image.
				if (dy < sy) {
					sy = dy;

					int i;
					FlowView v;

					for (i = 1; i < loaded_count; i++) {
						v = iviews.get(i);
						if (v != null)
							if (v.bitmap == null)
								v.Reload();
					}

				}

				return false;
			}

		});

		waterfall_container = (LinearLayout) findViewById(R.id.waterfall_container);

		handler = new Handler() {

			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
			}

			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Messages with what 1 carry the FlowView in obj and its loaded height in arg2.
				// The height is added to the shortest column's total, and the view is recorded in
				// pins and iviews under its id.
				case 1:
					FlowView v = (FlowView) msg.obj;
					int h = msg.arg2;
					String f = v.getFlowTag().getFileName();

					int columnIndex = GetMinValue(column_height);

					v.setColumnIndex(columnIndex);

					column_height[columnIndex] += h;

					pins.put(v.getId(), f);
					iviews.put(v.getId(), v);
					break;
				}
			}

			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				return super.sendMessageAtTime(msg, uptimeMillis);
			}
		};

		waterfall_items = new ArrayList<LinearLayout>();
		for (int i = 0; i < column_count; ++i) {
			LinearLayout itemLayout = new LinearLayout(this);

			LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
					item_width, LinearLayout.LayoutParams.WRAP_CONTENT);

			itemLayout.setPadding(10, 0, 10, 0);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setLayoutParams(itemParam);
			waterfall_items.add(itemLayout);
			waterfall_container.addView(itemLayout);
		}
	}

	private void AddItemToContainer(int pageindex, int pagecount) {
		// With list.size() 45 and pageindex 2, index is 40, so the loop adds the 5 beans at
		// 40..44. loaded_count rises by one per bean and becomes that card's view id.
		int index = pageindex * pagecount;
		int i = 0, j = index % column_count;

		int imagecount = list.size();

		while (i < pagecount && (index + i) < imagecount) {
			loaded_count++;
			RecipeListBean bean = list.get(index + i);

			// Row index is loaded_count divided by column_count, rounded up; the third card
			// (loaded_count 3) gets row 2.
			AddImage(bean, j, (int) (Math.ceil((double) loaded_count / (double) column_count)), loaded_count);

			i++;
			j++;
		}
	}

	private void AddImage(RecipeListBean bean, int columnIndex, int rowIndex, int id) {
		int i = 0;
		// The card goes to the column with the smaller ratio sum, ties going to column 0. For
		// example, with both sums at 0, a 300-high, 200-wide image goes to column 0, making
		// column1 1.5, and the next card goes to column 1. A height of "0" adds 1 instead of a
		// ratio.
		if(column1<=column2){
			i=0;
		}else{
			i=1;
		}
		String height = bean.getRecipes_img_height();
		if (i == 0) {
			if (height.equals("0")) {
				column1 += 1;
			} else {
				column1 += Double.parseDouble(height) / Double.parseDouble(bean.getRecipes_img_width());
			}
			map.put(0, column1);
		} else {
			if (height.equals("0")) {
				column2 += 1;
			} else {
				column2 += Double.parseDouble(height) / Double.parseDouble(bean.getRecipes_img_width());
			}
			map.put(1, column2);
		}
		
		
		View view = LayoutInflater.from(RecipeListActivity.this).inflate(R.layout.recipetest, null);
		FlowView item = (FlowView) view.findViewById(R.id.waterfall_image);
		
		TextView food_name = (TextView) view.findViewById(R.id.food_name);
		food_name.setText(bean.getRecipes_name());
		item.setColumnIndex(i);
		item.setRowIndex(rowIndex);
		item.setId(id);
		// Gives the FlowView the activity handler so it can post its what-1 height message.
		item.setViewHandler(handler);

		// The tag carries the id, asset manager, big image file name, column width and bean that
		// LoadImage works from; it is set before LoadImage is called.
		FlowTag param = new FlowTag();
		param.setFlowId(id);
		param.setAssetManager(asset_manager);
		param.setFileName(bean.getRecipes_big_img());
		param.setItemWidth(item_width);
		param.setRecipeListBean(bean);
		item.setFlowTag(param);
		item.LoadImage();
		waterfall_items.get(i).addView(view);
	
	}

	/**
	 * Returns the first index holding the smallest value; {5, 3} gives 1 and {4, 4} gives 0.
	 */
	private int GetMinValue(int[] array) {
		int m = 0;
		int length = array.length;
		for (int i = 0; i < length; ++i) {
			if (array[i] < array[m]) {
				m = i;
			}
		}
		return m;
	}

	public class http extends AsyncTask<String, Void, String> {
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isonRefresh ){
				showProgressDialog();
			}
			
		}

		@Override
		protected String doInBackground(String... params) {
			
			// The number of beans already held and a count of "20" go with the id, keyword and
			// width, so each later request follows on from what list already contains.
			return JavaHttpPostDate.getRecipeList(context,id, keyword, width, list.size()+"", "20");
			
		}

		@Override
		protected void onPostExecute(String result) {
			if(isonRefresh){
				closeDialog();
				isonRefresh=true;
			}
			
			// Both pull indicators are reset on every response, including a null result, so
			// neither stays stuck.
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.onFooterRefreshComplete();
			if (result != null) {
				ArrayList<RecipeListBean> list2 = new ArrayList<RecipeListBean>();

				list2 = JavaHttpJsonUtile.getRecipeList(result);
				 // Util.getCount() and Util.getRun_number() are read as strings and passed to
				 // Integer.parseInt, and a count of 0 shows the empty-state layout.
				 count = Integer.parseInt(Util.getCount());
					if (count == 0) {
						no_llyout.setVisibility(View.VISIBLE);
					} else {
						no_llyout.setVisibility(View.GONE);
					}
					for (RecipeListBean eatListBean : list2) {
						list.add(eatListBean);
					}
				switch ((Integer.parseInt(Util.getRun_number()))) {
					case HttpResponseCode.SUCCESS:
						// A refresh or search renders page 0. A pull-up advances current_page
						// first, so only the beans just appended are rendered.
						if (refreshOrLoad) { // 下拉刷新
							AddItemToContainer(current_page, page_count);
						} else { // 上拉加载
	
							// 新增图片到末尾
							AddItemToContainer(++current_page, page_count);
	
						}
						// 已加载全部数据时不再允许上拉加载
						if (list.size() >= count) {
							mark = false;
						} else {
							mark = true;
						}
					
						break;
	
					default:
						break;
	
					}
				}
		}
	}


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshOrLoad = true;
		mark = true;
		// Clearing isonRefresh skips the progress dialog for this pull-down, and mark is set true
		// so a following pull-up is allowed until the response recomputes it.
		isonRefresh = false;
		for (int i = column_count - 1; i >= 0; i--) {
			waterfall_items.get(i).removeAllViews();

		}
		current_page = 0;
		loaded_count = 0;
		column1 = 0.0;
		column2 = 0.0;
		map.clear();
		iviews.clear();
		pins.clear();
		list.clear();
		
		new RecipeListActivity.http().execute();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (mark) {
			// Before fetching the next page, the image cache is cleared and off-screen cards are
			// recycled. refreshOrLoad set to false makes onPostExecute advance the page.
			Util.clearimageCache();
			clearView();
			refreshOrLoad = false;
			isonRefresh = false;
			new RecipeListActivity.http().execute();
		} else {
			mPullToRefreshView.onFooterRefreshComplete();
			alertToast("没有更多数据", Toast.LENGTH_SHORT);
		}
	}
	/**
	 * 回收不在可见区域内的图片，可见区域内已回收的重新加载
	 */
public void clearView(){
	Rect scrollBounds = new Rect();
	Rect bounds = new Rect();

	// The visible window in scroll content coordinates, compared against each card's hit rect.
	scrollBounds.left = waterfall_scroll.getScrollX();
	scrollBounds.top = waterfall_scroll.getScrollY();
	scrollBounds.right = waterfall_scroll.getScrollX() + waterfall_scroll.getWidth();
	scrollBounds.bottom = waterfall_scroll. getScrollY() + waterfall_scroll. getHeight();

	int i;
	FlowView v;

	// With loaded_count 25, ids 1 to 14 are checked. Visible cards with a null bitmap reload, and
	// every other checked card is recycled.
	for (i = 1; i < loaded_count - 10; i++) { // 最近加载的10个图片不处理
		v = iviews.get(i);
		if (v != null) {
			v.getHitRect(bounds);
			if (Rect.intersects(scrollBounds, bounds)) {
				if (v.bitmap == null)
					v.Reload();
			}else{
				v.recycle();
			}

		}
	}
	
	


}
	
	
}
