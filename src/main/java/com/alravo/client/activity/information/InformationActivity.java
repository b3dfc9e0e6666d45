/*
 * Shows a three-category news list (health, pregnancy, childcare) in a pull-to-refresh list whose
 * header holds a gallery of up to three images with indicator dots. When a network is present, the
 * cache file for the current category is cleared and the newsList task fetches a page of 10 from
 * offset start_num, writes the first page to a per-category text file, and prepares the first
 * three header bitmaps. Its onPostExecute then appends or replaces newslists, and a replacement
 * posts to handler, which rebuilds the gallery and dots. Offline, the cached file is read and
 * passed to LoadData instead. Callers must set news_name, type, start_num and the isFirst,
 * isLoadMore and isonRefresh flags before executing the task, since the task reads them.
 */
package com.alravo.client.activity.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.Constant;
import com.alravo.client.R;
import com.alravo.client.adapter.InformationAdapter;
import com.alravo.client.adapter.InformationHeadImageAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.News;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.GuideGallery;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class InformationActivity extends BaseActivity {
	private Button bt_health, bt_pregnancy, bt_child;
	private RefreshListView browse_list;
	private Context context;
	private InformationAdapter informationAdapter;
	private GuideGallery images_ga;
	private LinearLayout pointLinear;
	private InformationHeadImageAdapter informationHeadImageAdapter;
	/**
	 * Items bound to the list adapter; item click positions are mapped into it with an offset of
	 * 2.
	 */
	private ArrayList<News> newslists = new ArrayList<News>();
	/**
	 * Last JSON text loaded from the server or a cache file, reused by LoadData when the offline
	 * refresh path finds no file.
	 */
	private String result;
	/**
	 * Category string sent to the server and used to choose which cache file to read or write.
	 */
	private String news_name = "健康";
	/**
	 * Bitmaps for the three header gallery slots; slots beyond the number of items in the newest
	 * load keep their earlier bitmaps.
	 */
	private Bitmap[] sbitmaps = new Bitmap[3];
	/**
	 * Index of the dot currently drawn as selected, updated by changePointView.
	 */
	private int positon = 0;// 当前选中的点的位置
	private int index = 0;
	/**
	 * True when a progress dialog should be shown for the fetch; pull-to-refresh and load-more
	 * clear it, and onPostExecute sets it back to true.
	 */
	private boolean isonRefresh = true;
	/**
	 * Selects append behaviour in both the task and LoadData instead of replacing the list.
	 */
	private boolean isLoadMore = false;
	/**
	 * start_num is the offset of the next page request; count is the server total, updated after
	 * each successful fetch.
	 */
	private int start_num = 0;
	private int count = 0;
	/**
	 * Only a request with isFirst set writes its response to the cache file, so each file holds
	 * the first page of its category.
	 */
	private boolean isFirst =true;
	/**
	 * 0, 1 and 2 stand for health, pregnancy and childcare, as ClearFile expects.
	 */
	private int type =0;

	@Override
	protected void setContentView() {
		setContentView(R.layout.informationindex);
		context = this;
	}

	@Override
	protected void initView() {
		browse_list = (RefreshListView) findViewById(R.id.browse_list);
		// The inflated header carries the image gallery and the dot container; both are looked up
		// inside it rather than in the activity layout.
		View mHeaderView = LayoutInflater.from(this).inflate(
				R.layout.informationhead, null);
		browse_list.addHeaderView(mHeaderView);
		// Load-more stays off until onPostExecute learns the server total and finds more items
		// remain.
		browse_list.setCanLoadMore(false);
		images_ga = (GuideGallery) mHeaderView
				.findViewById(R.id.image_wall_gallery);
		pointLinear = (LinearLayout) mHeaderView
				.findViewById(R.id.gallery_point_linear);
		bt_health = (Button) findViewById(R.id.bt_health);
		bt_pregnancy = (Button) findViewById(R.id.bt_pregnancy);
		bt_child = (Button) findViewById(R.id.bt_child);
		init();
	}

	private void init() {
		// Starts on the health category, type 0, matching the initial news_name.
		if (NetworkUtil.isNetwork(context)) {
			ClearFile(0);
			new newsList().execute();
		} else {
			result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
					+ "/news_health_list.txt");
			LoadData(result);
		}
	}

	@Override
	protected void setOnClickListener() {
		bt_health.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching category resets paging to the first page and empties the list before
				// anything is fetched.
				news_name = "健康";
				newslists.clear();
				start_num = 0;
				isLoadMore = false;
				isonRefresh = true;
				isFirst =true;
				type = 0;
				// Marks this button as pressed and the other two as normal so exactly one tab
				// looks selected.
				bt_health.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_left_press));
				bt_pregnancy.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_middle_normal));
				bt_child.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_right_normal));
				bt_health.setTextColor(getResources().getColor(
						R.color.titie_bg));
				bt_pregnancy.setTextColor(getResources().getColor(
						R.color.white));
				bt_child.setTextColor(getResources().getColor(R.color.white));
				if (NetworkUtil.isNetwork(context)) {
					ClearFile(type);
					new newsList().execute();
				} else {
					alertToast("请检查网络", Toast.LENGTH_SHORT);
					result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
							+ "/news_health_list.txt");
					LoadData(result);
				}
			}
		});

		bt_pregnancy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				news_name = "孕期";
				newslists.clear();
				isLoadMore = false;
				isonRefresh = true;
				isFirst =true;
				start_num = 0;
				type = 1;
				bt_health.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_left_normal));
				bt_pregnancy.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_middle_press));
				bt_child.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_right_normal));
				bt_health.setTextColor(getResources().getColor(R.color.white));
				bt_pregnancy.setTextColor(getResources().getColor(
						R.color.titie_bg));
				bt_child.setTextColor(getResources().getColor(R.color.white));
				if (NetworkUtil.isNetwork(context)) {
					ClearFile(type);
					new newsList().execute();
				} else {
					alertToast("请检查网络", Toast.LENGTH_SHORT);
					result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
							+ "/news_pregnancy_list.txt");
					LoadData(result);
				}
			}
		});
		bt_child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				news_name = "育儿";
				newslists.clear();
				isLoadMore = false;
				isonRefresh = true;
				isFirst =true;
				start_num = 0;
				type = 2;
				bt_health.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_left_normal));
				bt_pregnancy.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_middle_normal));
				bt_child.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.presonal_button_right_press));
				bt_health.setTextColor(getResources().getColor(R.color.white));
				bt_pregnancy.setTextColor(getResources()
						.getColor(R.color.white));
				bt_child.setTextColor(getResources().getColor(R.color.titie_bg));
				if (NetworkUtil.isNetwork(context)) {
					ClearFile(type);
					new newsList().execute();
				} else {
					alertToast("请检查网络", Toast.LENGTH_SHORT);
					result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
							+ "/news_child_list.txt");
					LoadData(result);
				}
			}
		});
		browse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions 0 and 1 are skipped, so position 2 is newslists index 0; for example
				// position 5 opens the item at index 3.
				if (arg2 > 1) {
					if (NetworkUtil.isNetwork(context)) {
						Intent intent = new Intent(context,
								InformationDetails.class);
						intent.putExtra("id",
								newslists.get(arg2 - 2).getNews_id());
						startActivityForResult(intent, Constant.NEWSLIST_NEWSDETAILS);
					} else {
						alertToast("请检查网络", Toast.LENGTH_SHORT);
					}
				}
			}
		});
		browse_list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// isonRefresh is false so no progress dialog appears over the list's own refresh
				// indicator.
				isLoadMore = false;
				isonRefresh = false;
				isFirst =true;
				start_num = 0;
				if (NetworkUtil.isNetwork(context)) {
					ClearFile(type);
					new newsList().execute();
				} else {
					alertToast("请检查网络", Toast.LENGTH_SHORT);
					// If the category's cache file is missing, result keeps whatever value it last
					// held and LoadData shows that.
					if (news_name.equals("健康")) {
						if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord()
								+ "/news_health_list.txt")) {
							result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
									+ "/news_health_list.txt");
						}
					} else if (news_name.equals("孕期")) {
						if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord()
								+ "/news_pregnancy_list.txt")) {
							result = FileUtils
									.readSDFile(IOUtils.getExternalDirForRecord()
											+ "/news_pregnancy_list.txt");
						}

					} else {
						if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord()
								+ "/news_child_list.txt")) {
							result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
									+ "/news_child_list.txt");
						}

					}
					LoadData(result);
				}
			}
		});
		browse_list.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// More pages are fetched only while the loaded size is below the server total
				// in count. For example, with count 25 and 20 loaded, the next request starts at
				// 20.
				if (newslists.size() < count) {
					// isFirst is false so a later page never overwrites the cached first page.
					isLoadMore = true;
					isonRefresh = false;
					isFirst = false;
					start_num = newslists.size();
					if (NetworkUtil.isNetwork(context)) {
						new newsList().execute();
					} else {
						// Offline, the cached first page is loaded again and load-more is switched
						// off.
						if (news_name.equals("健康")) {
							result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
									+ "/news_health_list.txt");
						} else if (news_name.equals("孕期")) {
							result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
									+ "/news_pregnancy_list.txt");
						} else {
							result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord()
									+ "/news_child_list.txt");
						}
						LoadData(result);
						browse_list.setCanLoadMore(false);
						alertToast("请检查网络", Toast.LENGTH_SHORT);
					}
				} else {
					browse_list.setCanLoadMore(false);
					Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
				}
			}

		});
	}
	/**
	 * Maps type 0, 1 and 2 to the health, pregnancy and childcare cache files after an existence
	 * check; any other value does nothing.
	 */
	protected void ClearFile(int type) {
		switch (type) {
		case 0:
			if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord()+"/news_health_list.txt"))
				FileUtils.delete(getDatabasePath(IOUtils.getExternalDirForRecord()
						+ "/news_health_list.txt"));
			break;
		case 1:
			if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord()+"/news_pregnancy_list.txt"))
				FileUtils.delete(getDatabasePath(IOUtils.getExternalDirForRecord()
						+ "/news_pregnancy_list.txt"));
			break;
			
		case 2:
			if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord()+"/news_child_list.txt"))
				FileUtils.delete(getDatabasePath(IOUtils.getExternalDirForRecord()
						+ "/news_child_list.txt"));
			break;
			
		default:
			break;
		}
	}
	@Override
	protected void initdata() {

	}

	/**
	 * 头部图片自动轮转控制点方法
	 */
	public void changePointView(int cur) {
		// If either dot is missing the drawables are left as they are and positon is not changed.
		View view = pointLinear.getChildAt(positon);// 获得上一个点View
		View curView = pointLinear.getChildAt(cur);// 获得当前点view
		if (view != null && curView != null) {
			// 为上一个点设置img
			ImageView pointView = (ImageView) view;
			ImageView curPointView = (ImageView) curView;
			pointView.setBackgroundResource(R.drawable.point2);
			curPointView.setBackgroundResource(R.drawable.point1);
			positon = cur;// 更新当前点的位置
		}
	}

	/**
	 * 加载数据
	 */
	public void LoadData(String result) {
		// An empty string skips parsing, so newslists keeps its current items and the adapter is
		// still rebuilt from them.
		if (!result.equals("")) {
			ArrayList<News> list = JsonUtil.getNewsList(result);
			newslists = new ArrayList<News>();
			for (News news : list) {
				newslists.add(news);
			}
			// At most three items supply header images; each is looked up by Util.getLocalImage,
			// then read from the external directory, and only when both fail is it downloaded with
			// savaPicToSd, read again and stored with PutimageCache.
			for (int i = 0; i < 3 && i < newslists.size(); i++) {
				String[] str = newslists.get(i).getNews_photo().split("/");
				String img = str[str.length - 1];
				// The image key is the last URL segment minus its last four characters, so
				// ".../img/pic123.jpg" gives "pic123"; names shorter than four characters make
				// substring throw.
				img = img.substring(0, img.length() - 4);
				Bitmap bitmap = Util.getLocalImage(img);
				if (bitmap == null) {
					bitmap = ImageUtils.BitmapFromFile(context,
							IOUtils.getExternalDirForRecord().toString()
							+ "/" + img);
					if (bitmap == null) {
						ImageUtils.savaPicToSd(newslists
								.get(i).getNews_photo());
						bitmap = ImageUtils
								.BitmapFromFile(
										context,
										IOUtils.getExternalDirForRecord().toString()
												+ "/" + img);
						Util.PutimageCache(img, bitmap);
					}
				}
				sbitmaps[i] = bitmap;
			}
		}
		
		// A new adapter is bound in both branches; only the non-append branch also sends the
		// message that rebuilds the header.
		informationAdapter = new InformationAdapter(context, newslists);
		// When appending, the new adapter is bound and loading is completed. Otherwise the list is
		// rebound and the header is rebuilt through the handler.
		if (isLoadMore) {
			browse_list.setAdapter(informationAdapter);
			browse_list.onLoadMoreComplete();
		} else {
			browse_list.setAdapter(informationAdapter);
			browse_list.onRefreshComplete();
			Message msg1 = new Message();
			handler.sendMessage(msg1);
		}
	}

	/**
	 * 头部图片及控制点设置
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Runs on the thread that created the handler, so the gallery and dots are rebuilt
			// there from the current sbitmaps contents.
			informationHeadImageAdapter = new InformationHeadImageAdapter(
					context, sbitmaps);
			images_ga.setAdapter(informationHeadImageAdapter);
			informationHeadImageAdapter.notifyDataSetChanged();
			pointLinear.removeAllViews();
			// One dot is made per slot, always three, with the first shown as selected.
			for (int i = 0; i < sbitmaps.length; i++) {
				View view = View.inflate(context, R.layout.homehaerdred, null);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, 5, 0);
				ImageView pointView = (ImageView) view
						.findViewById(R.id.imageId);
				if (i == 0) {
					pointView.setBackgroundResource(R.drawable.point1);
				} else {
					pointView.setBackgroundResource(R.drawable.point2);
				}
				view.setLayoutParams(lp);
				pointLinear.addView(view);
			}
		}

	};

	// 健康资讯列表
	public class newsList extends AsyncTask<String, Void, String> {
		/**
		 * Results are kept in task fields so that shared activity state is changed only in
		 * onPostExecute, which AsyncTask runs on the UI thread.
		 */
		private ArrayList<News> fetched;
		private Bitmap[] fetchedBitmaps = new Bitmap[3];
		private int fetchedCount;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only category switches and the initial load show the dialog; onPostExecute closes it
			// under the same flag.
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Requests 10 items starting at start_num, so the third page is requested with offset
			// 20.
			String result = HttpPostDate.newsList(context, news_name, "",
					start_num + "", "10");
			if (result != null) {
				// The raw response, not the parsed list, is cached, so offline paths parse it
				// again through LoadData.
				if (isFirst) {
					if (news_name.equals("健康")) {
						FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord()
								+ "/news_health_list.txt", result);
					} else if (news_name.equals("孕期")) {
						FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord()
								+ "/news_pregnancy_list.txt", result);
					} else {
						FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord()
								+ "/news_child_list.txt", result);
					}
				}
				ArrayList<News> list = JsonUtil.getNewsList(result);
				// The total is parsed as an integer, so a non-numeric value from Util.getCount()
				// throws inside the background thread.
				fetchedCount = Integer.parseInt(Util.getCount());
				fetched = list;
				// Header images are prepared only for a first page; appended pages leave the
				// header unchanged.
				if (!isLoadMore) {
					for (int i = 0; i < 3 && i < list.size(); i++) {
						String[] str = list.get(i).getNews_photo()
								.split("/");
						String img = str[str.length - 1];
						img = img.substring(0, img.length() - 4);
						Bitmap bitmap = Util.getLocalImage(img);
						if (bitmap == null) {
							bitmap = ImageUtils
									.BitmapFromFile(
											context,
											IOUtils.getExternalDirForRecord()
													.toString()
													+ "/"
													+ img);
							if (bitmap == null) {
								ImageUtils
										.savaPicToSd(list.get(i)
												.getNews_photo());
								bitmap = ImageUtils
										.BitmapFromFile(
												context,
												IOUtils.getExternalDirForRecord()
														.toString()
														+ "/"
														+ img);
								Util.PutimageCache(img, bitmap);
							}
						}
						fetchedBitmaps[i] = bitmap;
					}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null response means the request failed; the list then only ends its refresh or
			// load indicator and keeps its items.
			if (result != null) {
				InformationActivity.this.result = result;
				count = fetchedCount;
				if (isLoadMore) {
					// Appending reuses the bound adapter, so it must already be bound to
					// newslists, which a prior replace or LoadData ensures.
					newslists.addAll(fetched);
					informationAdapter.notifyDataSetChanged();
					// 加载完成后,调用onLoadMoreComplete方法,恢复listview
					browse_list.onLoadMoreComplete();
				} else {
					// A copy of the fetched page replaces the list, so a later append does not
					// change the task's own list.
					newslists = new ArrayList<News>(fetched);
					// Copies only as many bitmaps as items were fetched; with two items the third
					// slot keeps its earlier image.
					for (int i = 0; i < sbitmaps.length && i < fetched.size(); i++) {
						sbitmaps[i] = fetchedBitmaps[i];
					}
					// For example, count 25 with 10 loaded enables load-more, while count 8 with 8
					// loaded disables it.
					if(newslists.size() >= count){
						browse_list.setCanLoadMore(false);
					}else{
						browse_list.setCanLoadMore(true);
					}
					informationAdapter = new InformationAdapter(context,
							newslists);
					browse_list.setAdapter(informationAdapter);
					browse_list.onRefreshComplete();
					Message msg1 = new Message();
					handler.sendMessage(msg1);
				}
			} else if (isLoadMore) {
				browse_list.onLoadMoreComplete();
			} else {
				browse_list.onRefreshComplete();
			}
			// When no dialog was shown the flag is restored so the next category switch shows one
			// again.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
		}
	}

}
