/*
 * Lets the user pick a month, an optional day, and a province, city and optional hospital, then
 * hands the choice back to the calling screen as an activity result. The month drives a grid of
 * day cells built from the datacolors list. Province, city and hospital options are fetched by the
 * inner AsyncTask, loaded into the shared cities list, and shown by selectAddressDialog through
 * listhandler. The fields id and cityType are set by the go* handlers before each fetch; the task
 * uses id for the request, and the dialog uses cityType to decide how it lists options and which
 * field a pick fills.
 */
package com.alravo.client.activity.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.Constant;
import com.alravo.client.R;
import com.alravo.client.adapter.CityAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.City;
import com.alravo.client.model.Datacolor;
import com.alravo.client.model.Hospital;
import com.alravo.client.timeview.NumericWheelAdapter;
import com.alravo.client.timeview.WheelView;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

public class SelectSchool extends BaseActivity {

	private TextView tv_time;
	private TextView tv_province, tv_city, tv_hospital;
	private Context context;
	private LinearLayout ll_groupmanage_index;
	private ArrayList<Datacolor> datacolors = new ArrayList<Datacolor>();
	private int marginssize;
	private int img_size;
	private ArrayList<City> cities = new ArrayList<City>();
	/**
	 * Level of the last lookup: 1 for provinces, 2 for cities, 3 for hospitals.
	 */
	private int cityType = 0;
	private String provinceID;
	private String cityID;
	private String hospitalID;
	/**
	 * One-based day picked in the grid, kept as text; "0" means no day is picked and becomes the
	 * last part of the "data" extra.
	 */
	private String day = "0";

	/**
	 * Count of day cells for the shown month; it sizes both datacolors and the grid.
	 */
	private int mDay = 0;
	private static final int HTTP_CITY = 1;
	private static final int HTTP_HOSPITAL = 2;
	private static final int HTTP_SUBMIT = 3;
	/**
	 * Parent key sent with the next lookup: "0" for provinces, otherwise the chosen province or
	 * city ID.
	 */
	private String id;
	/**
	 * The year wheel starts at START_YEAR; for example, 2015 maps to wheel item 2.
	 */
	private static int START_YEAR = 2013, END_YEAR = 2017;
	public boolean isPastDue;
	@Override
	protected void setContentView() {
		setContentView(R.layout.selectschool);
		context = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("搜索课程");
		mDay = Util.getMday(Integer.parseInt(TimeUtil.getTimeY()),
				Integer.parseInt(TimeUtil.getTimeM()));
		// datacolors must be filled before setDataView runs, because each cell reads its color and
		// label from it by index.
		setDataColor(0);
		tv_province = (TextView) findViewById(R.id.tv_province);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_time = (TextView) findViewById(R.id.tv_time);
		int screenwidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		marginssize = UITools.convertDiptoPix2(context, 5);
		// Under 700 screen pixels a cell is 35 dp square, otherwise 40 dp; both sizes are then
		// converted to pixels.
		int w = screenwidth < 700 ? 35 : 40;
		img_size = UITools.convertDiptoPix2(context, w);
		ll_groupmanage_index = (LinearLayout) findViewById(R.id.ll_groupmanage_index);
		setDataView();
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initdata() {
		tv_time.setText(TimeUtil.getTimeYM());
	}

	// 初始化界面
	private void setDataView() {
		// The row count is mDay divided by 7, rounded up. For example, 30 gives 4 full rows plus
		// 1, so 5 rows and 35 cells, and cells 30 to 34 stay invisible.
		int linr = mDay % 7 > 0 ? 1 : 0;
		int linsize = (mDay / 7) + linr;
		for (int i = 0; i < linsize; i++) {
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			for (int j = 0; j < 7; j++) {

				linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				linearLayout.addView(buildSingleMediaView(img_size,
						marginssize, i * 7 + j));

			}
			ll_groupmanage_index.addView(linearLayout);
		}
	}

	// 创建界面添加颜色集合
	private void setDataColor(int index) {
		// Days run from 1 to mDay and are stored at list position day - 1, so an index of 0
		// highlights no day.
		for (int i = 1; i < mDay + 1; i++) {
			Datacolor datacolor = new Datacolor();
			if (i == index) {
				datacolor.setColor("#ff476a");
			} else {
				datacolor.setColor("#909090");
			}
			datacolor.setCount(i + "");
			datacolor.setData(i + "");
			datacolors.add(datacolor);
		}
	}

	public void goBack(View v) {
		finish();
	}

	public void goTime(View v) {
		showDateTimePicker(tv_time.getText().toString());
	}
private void showDateTimePicker(String time) {
		// Expects text of the form year-month. Parts that are missing or not numeric make the
		// parse below throw.
		String[] str = time.split("-");
		final Dialog dialog = new Dialog(context, R.style.todoDialogTheme);
		View view = LayoutInflater.from(context).inflate(
				R.layout.time_layout, null);

		final WheelView wv_year = (WheelView) view.findViewById(R.id.year);
		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, Math.max(END_YEAR,
				Integer.parseInt(TimeUtil.getTimeY()))));
		wv_year.setCyclic(true);
		wv_year.setCurrentItem(Integer.parseInt(str[0]) - START_YEAR);

		final WheelView wv_month = (WheelView) view.findViewById(R.id.month);
		wv_month.setAdapter(new NumericWheelAdapter(1, 12));
		wv_month.setCyclic(true);
		// Month items are zero-based, so month 3 sits at item 2.
		wv_month.setCurrentItem(Integer.parseInt(str[1]) - 1);

		final TextView btn_sure = (TextView) view
				.findViewById(R.id.btn_datetime_sure);
		final TextView btn_cancel = (TextView) view
				.findViewById(R.id.btn_datetime_cancel);
		// 确定
		btn_sure.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				tv_time.setText((wv_year.getCurrentItem() + START_YEAR) + "-"
						+ (wv_month.getCurrentItem() + 1));
				// The old cells and colors are cleared first. Otherwise the rebuild would append a
				// second grid and stale colors would shift every index.
				ll_groupmanage_index.removeAllViews();
				datacolors.clear();
				mDay = Util.getMday(wv_year.getCurrentItem() + START_YEAR,
						wv_month.getCurrentItem() + 1);
				// A new month drops any picked day, so the result falls back to the "-0" suffix
				// until a cell is tapped again.
				day = "0";
				setDataColor(0);
				setDataView();
				dialog.dismiss();
			}
		});

		// 取消
		btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		dialog.show();
	}

	public void goProvince(View v) {
		// Provinces are looked up with the parent key "0".
		id = "0";
		cityType = 1;
		new http(HTTP_CITY).execute();

	}

	public void goCity(View v) {
		// A city lookup needs a chosen province, and a hospital lookup needs a chosen city. A pick
		// at a higher level clears the lower IDs, which blocks lookups under a stale parent.
		id = provinceID;
		if (!TextUtils.isEmpty(id)) {
			cityType = 2;
			new http(HTTP_CITY).execute();
		} else {
			Toast.makeText(context, "请先选择省份", Toast.LENGTH_LONG).show();
		}
	}

	public void goHospital(View v) {
		id = cityID;
		if (!TextUtils.isEmpty(id)) {
			cityType = 3;
			new http(HTTP_HOSPITAL).execute();
		} else {
			Toast.makeText(context, "请先选择城市", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * One task per request: the type picks the request in the background and how the reply is
	 * handled on the UI thread. onPreExecute opens a progress dialog, and onPostExecute always
	 * closes it, even when the result is null and nothing else happens.
	 */
	public class http extends AsyncTask<String, Void, String> {
		private String result;
		private int type;

		private http(int type) {
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {

			switch (type) {
			case HTTP_CITY:
				result = HttpPostDate.city_List(context, id);
				break;
			case HTTP_HOSPITAL:
				result = HttpPostDate.hospital_List(context, id);
				break;

			default:
				break;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			if (result!=null) {
				switch (type) {
				case HTTP_CITY:
					// The parsed list replaces cities before the status check. The branch then
					// acts on the status held by Util.getRun_number().
					cities = JsonUtil.getListCity(result);
					
			
					switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						Message msg = new Message();
						// The message carries no data; any message makes listhandler open the pick
						// dialog over the current cities list.
						listhandler.sendMessage(msg);
						break;
					case 2:
						Toast.makeText(context, "修改信息，必须提交一个修改项", Toast.LENGTH_LONG).show();
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						break;
					}
					break;
				case HTTP_HOSPITAL:
					ArrayList<Hospital> hospitals = JsonUtil
							.getListhospital(result);
					switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						// Hospitals are copied into City objects with ID and name, so the same
						// list and CityAdapter can show them in the dialog.
						cities.clear();
						for (Hospital hospital : hospitals) {
							City city = new City();
							city.setCityid(hospital.getHospital_id());
							city.setCityname(hospital.getHospital_name());
							cities.add(city);
						}
						Message msg1 = new Message();
						listhandler.sendMessage(msg1);
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						// Clears the stored message once it has been shown.
						Util.setRun_mess("");
						break;
					}
					break;
				case HTTP_SUBMIT:
					String run_number = JsonUtil.getrun_Number(result);
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						ClientApplication.getInstance().setMyRefresh(true);
						// When the gold count is not "0", an animation plays and this screen
						// closes 2000 ms later. Otherwise it closes at once. Either way, every
						// activity in the application's list is finished right away.
						if (!Util.getGold_num().equals("0")) {
							Util.sunValueAnimation(context);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							}, 2000);
						} else {
							finish();
						}
						for (Activity activity : ClientApplication
								.getInstance().activities) {
							activity.finish();
						}
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
					break;
				default:
					break;
				}
			}
			
		}
	}
	/**
	 * Bridges the finished task to the dialog. Because it is created as an activity field, it runs
	 * selectAddressDialog on the thread that built the activity.
	 */
	public Handler listhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			selectAddressDialog();
		}
	};
	/**
	 * The day suffix is "0" until a day cell is tapped. A chosen hospital sends hospitalID with an
	 * empty cityID. Otherwise cityID is sent with an empty hospitalID. Both return result code
	 * Constant.SCHOOL_SELECT.
	 */
	public void submit(View v) {
		String city = tv_city.getText().toString().trim();
		String hospital = tv_hospital.getText().toString().trim();
		// The check reads the shown text, not cityID. Province and city picks clear the hospital
		// text, so a hospital from an old city is not sent. For example, with month 2015-3 and the
		// 12th tapped, "data" is "2015-3-12".
		if (city.equals("")) {
			Toast.makeText(context, "请先选择城市", Toast.LENGTH_LONG).show();
		} else if (hospital.equals("")) {
			Intent intent = new Intent(context, SchoolActivity.class);
			intent.putExtra("hospitalID", "");
			intent.putExtra("cityID", cityID);
			intent.putExtra("data", tv_time.getText().toString().trim() + "-"
					+ day);
			setResult(Constant.SCHOOL_SELECT, intent);
			finish();
		} else {
			Intent intent = new Intent(context, SchoolActivity.class);
			intent.putExtra("hospitalID", hospitalID);
			intent.putExtra("cityID", "");
			intent.putExtra("data", tv_time.getText().toString().trim() + "-"
					+ day);
			setResult(Constant.SCHOOL_SELECT, intent);
			finish();
		}

	}

	private void selectAddressDialog() {
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// content that the AlertDialog puts in place when shown.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_perfect_data_city);
		LinearLayout cancel_lin = (LinearLayout) window
				.findViewById(R.id.cancel_lin);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		GridView gv_city = (GridView) window.findViewById(R.id.gv_city);
		ListView lv_city = (ListView) window.findViewById(R.id.lv_city);
		CityAdapter cityAdapter = new CityAdapter(context, cities);
		// Provinces and cities use the grid and hide the list; hospitals use the list and hide the
		// grid. Each path sets an adapter on only one of the two views.
		switch (cityType) {
		case 1:
			// 省份
			lv_city.setVisibility(View.GONE);
			tv_title.setText("选择省份");
			gv_city.setAdapter(cityAdapter);
			break;
		case 2:
			// 城市
			lv_city.setVisibility(View.GONE);
			tv_title.setText("选择城市");
			gv_city.setAdapter(cityAdapter);
			break;
		case 3:
			// 医院
			gv_city.setVisibility(View.GONE);
			tv_title.setText("选择医院");
			lv_city.setAdapter(cityAdapter);
			break;
		default:
			break;
		}
		cancel_lin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		gv_city.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked position indexes cities directly, since the adapter was built on
				// that same list.
				City city = cities.get(arg2);
				switch (cityType) {
				case 1:
					// 省份
					provinceID = city.getCityid();
					tv_province.setText(city.getCityname());
					// Picking a province clears the city and hospital, and picking a city clears
					// the hospital, so the lower levels always belong to the chosen parent.
					cityID = "";
					tv_city.setText("");
					hospitalID = "";
					tv_hospital.setText("");
					break;
				case 2:
					// 城市
					cityID = city.getCityid();
					tv_city.setText(city.getCityname());
					hospitalID = "";
					tv_hospital.setText("");
					break;
				default:
					break;
				}
				dlg.cancel();
			}

		});
		lv_city.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				City city = cities.get(arg2);
				// The hospital ID comes from the City copy that was made when the hospital list
				// arrived.
				hospitalID = city.getCityid();
				tv_hospital.setText(city.getCityname());
				dlg.cancel();
			}
		});
	}

	// 绘制界面
	private View buildSingleMediaView(final int imgsize, int marginssize,
			final int index) {
		LayoutParams lp = new LayoutParams(imgsize, imgsize);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.setMargins(marginssize, marginssize, marginssize, marginssize);
		// Cells at index mDay or higher are inflated but made invisible, so they keep the last
		// row's spacing without showing a day.
		View view = null;
		try {
			view = View.inflate(context, R.layout.datacolor_ieme, null);
			view.setLayoutParams(lp);
			if (index < mDay) {
				TextView tv_groupmanage_username = (TextView) view
						.findViewById(R.id.tv_groupmanage_username);
				String colorstr = datacolors.get(index).getColor();
				String data = datacolors.get(index).getData();
				tv_groupmanage_username.setTextColor(Color.parseColor(colorstr));
				tv_groupmanage_username.setText(data + "日");
			} else {
				view.setVisibility(View.INVISIBLE);
			}
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap stores the one-based day, then rebuilds the whole grid with that day
					// highlighted. datacolors is cleared first so the new colors line up with the
					// cell indexes.
					day = (index + 1) + "";
					ll_groupmanage_index.removeAllViews();
					datacolors.clear();
					setDataColor(index + 1);
					setDataView();
				}
			});

		} catch (Exception e) {
		}
		return view;
	}
}
