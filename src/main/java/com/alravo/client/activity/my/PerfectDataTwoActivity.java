/*
 * Lets the user complete a profile (nickname, avatar, province, city, hospital, due date, baby sex
 * and birthday) and submits it in one request. initdata seeds the fields from the stored User, and
 * the "type" intent extra decides which date and sex rows appear and which values are blanked.
 * Each location pick runs the http task, which stores the fetched list in the shared cities field
 * and posts to listhandler, which then opens selectAddressDialog; id and cityType must be set
 * before the task starts because both the request and the dialog read them. Avatar images come
 * back through onActivityResult, which crops or saves them and records the file in filePath.
 * submit sends that file's bytes together with the other fields.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.main.FeedbackActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.adapter.CityAdapter;
import com.alravo.client.asynctask.UserPotoImageHttpTask;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.City;
import com.alravo.client.model.Hospital;
import com.alravo.client.model.User;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DateCustomView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料
 * 
 */
@Deprecated
public class PerfectDataTwoActivity extends BaseActivity{
	
	/**
	 * These rows and their matching separator views in view_due_date, view_baby_sex and
	 * view_baby_birthday are only made visible by initdata, depending on the type extra.
	 */
	private LinearLayout lin_due_date,lin_baby_sex,lin_baby_birthday;
	private TextView tv_title_name;
	private TextView tv_province;		//省
	private TextView tv_city;				//市
	private TextView tv_hospital;		//医院
	private TextView tv_due_date; 		//预产期
	private TextView tv_baby_birthday;	//宝宝出生
	private TextView tv_sex_boy;			//男
	private TextView tv_sex_girl;			//女
	private EditText et_name;			//姓名
	private ImageView imv_photo;		//头像
	private ImageView disanfang;		//第三方的背景图片
	private View view_due_date,view_baby_sex,view_baby_birthday;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_perfect_data_two);
		this.context = this;
	}
	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("完善资料");
		
		imv_photo = (ImageView) findViewById(R.id.imv_photo);
		
		disanfang = (ImageView) findViewById(R.id.disanfang);
	
		et_name = (EditText)findViewById(R.id.et_name);
		
		tv_province = (TextView)findViewById(R.id.tv_province);
		tv_city = (TextView)findViewById(R.id.tv_city);
		tv_hospital = (TextView)findViewById(R.id.tv_hospital);
		
		tv_due_date = (TextView)findViewById(R.id.tv_due_date);
		
		tv_baby_birthday = (TextView)findViewById(R.id.tv_baby_birthday);
		
		tv_sex_boy = (TextView)findViewById(R.id.tv_sex_boy);
		tv_sex_girl = (TextView)findViewById(R.id.tv_sex_girl);
		
		lin_due_date = (LinearLayout) findViewById(R.id.lin_due_date);
		view_due_date = findViewById(R.id.view_due_date);
		
		lin_baby_sex = (LinearLayout) findViewById(R.id.lin_baby_sex);
		view_baby_sex = findViewById(R.id.view_baby_sex);
	
		lin_baby_birthday = (LinearLayout) findViewById(R.id.lin_baby_birthday);
		view_baby_birthday = findViewById(R.id.view_baby_birthday);
	}
	@Override
	protected void setOnClickListener() {}

	@Override
	protected void initdata() {
		// Login type "0" hides the third-party background image; any other login type leaves it as
		// the layout sets it.
		if(MyPreferences.getLoginType(context).equals("0")){
			disanfang.setVisibility(View.GONE);
		}
		// IDs and values copied here are what submit sends unless the user changes them, so goCity
		// and goHospital can proceed without a fresh pick.
		User user = MyPreferences.getUser(context);
		provinceID = user.getProvince_id();	//省id
		cityID = user.getCity_id();		//市id
		hospitalID = user.getHospital_id();	//医院id
		name = user.getNike_name();	//昵称
		dueDate = user.getUser_duedate();	//预产期
		babyBirthday = user.getUser_baby_birthday();	//婴儿生日
		babySex = user.getUser_baby_sex();	//婴儿性别
		
		// The main_textview colour marks the chosen option: "0" is girl, as set in setSexGirl, and
		// any other non-empty value shows boy.
		if (!TextUtils.isEmpty(babySex)) {
			if(babySex.equals("0")){
				tv_sex_boy.setTextColor(getResources().getColor(R.color.a90));
				tv_sex_girl.setTextColor(getResources().getColor(R.color.main_textview));
			}else{
				tv_sex_boy.setTextColor(getResources().getColor(R.color.main_textview));
				tv_sex_girl.setTextColor(getResources().getColor(R.color.a90));
			}
		}
		
		et_name.setText(name);
		tv_province.setText(user.getHospital_province());
		tv_city.setText(user.getHospital_city());
		tv_hospital.setText(user.getHospital_name());
		
		// "0000-00-00" is treated as no date and replaced with today's date, so the picker and the
		// label start from a real value.
		if(babyBirthday.equals("0000-00-00")){
			babyBirthday= TimeUtil.getTimeYMD();
		}
		if(dueDate.equals("0000-00-00")){
			dueDate= TimeUtil.getTimeYMD();
		}
		tv_baby_birthday.setText(babyBirthday);
		tv_due_date.setText(dueDate);
		
		// The photo value rides on the view's tag into the image task, which is handed the view
		// itself.
		imv_photo.setTag(user.getUser_photo());
		UserPotoImageHttpTask userPotoImageHttpTask = new UserPotoImageHttpTask(context);
		userPotoImageHttpTask.execute(imv_photo);
		
		// The type string selects the form. 1 and 4 clear all three baby fields. 2 shows the due
		// date row and clears sex and birthday. 3 shows the sex and birthday rows and clears the
		// due date. Other numbers keep the loaded values. A non-numeric string makes parseInt
		// throw. The raw string is kept in status and sent with submit.
		Bundle bun = getIntent().getExtras();
		if(bun!=null){
			status = bun.getString("type");
			switch (Integer.parseInt(status)) {
			case 1:
				// Clearing the label matters because HTTP_SUBMIT rereads both dates from the
				// TextViews, so this case submits an empty due date.
				dueDate = "";
				babySex = "";
				babyBirthday = "";
				tv_baby_birthday.setText(babyBirthday);
				tv_due_date.setText(dueDate);
				break;
			case 2:
				lin_due_date.setVisibility(View.VISIBLE);
				view_due_date.setVisibility(View.VISIBLE);
				babySex = "";
				babyBirthday = "";
				tv_baby_birthday.setText(babyBirthday);
				tv_due_date.setText(dueDate);
				break;
			case 3:
				
				lin_baby_sex.setVisibility(View.VISIBLE);
				view_baby_sex.setVisibility(View.VISIBLE);
				lin_baby_birthday.setVisibility(View.VISIBLE);
				view_baby_birthday.setVisibility(View.VISIBLE);
				
				dueDate = "";
				tv_baby_birthday.setText(babyBirthday);
				tv_due_date.setText(dueDate);
				break;
				
			case 4:
				babySex = "";
				dueDate = "";
				babyBirthday = "";
				tv_baby_birthday.setText(babyBirthday);
				tv_due_date.setText(dueDate);
				break;

			default:
				break;
			}
		}
	}
	
	/**回退*/
	public void goBack(View v) {
		this.finish();
	}
	
	/**照片上传*/
	public void photo(View v) {
		remindReplyInfo();
	}
	
	/**请选择省*/
	public void goProvince(View v) {
		// A province request passes "0" as the id, where city requests pass the chosen province
		// ID. cityType 1 makes the dialog use the grid and store the pick as the province.
		id = "0";
		cityType = 1;
		new http(HTTP_CITY).execute();
	}
	/**请选择城市*/
	public void goCity(View v) {
		// The city list is keyed by the current province ID, and a province must be chosen first.
		id = provinceID;
		
		if (!TextUtils.isEmpty(id)) {
			cityType = 2;
			new http(HTTP_CITY).execute();
		}else{
			alertToast("请先选择省份", Toast.LENGTH_LONG);
		}
	}
	/**选择医院*/
	public void goHospital(View v) {
		id = cityID;
		if (!TextUtils.isEmpty(id)) {
			cityType = 3;
			new http(HTTP_HOSPITAL).execute();
		}else{
			alertToast("请先选择城市", Toast.LENGTH_LONG);
		}
	}
	/** 预产期 */
	public void setDueDate(View v) {
		// The last argument tells DateCustomView which date is edited: "1" for the due date, "2"
		// for the baby birthday.
		showDateTimePicker(tv_due_date,tv_due_date.getText().toString(),"1");
	}
	/**选择男婴
	 * @param v*/
	public void setSexBoy(View v) {
		tv_sex_boy.setTextColor(getResources().getColor(R.color.main_textview));
		tv_sex_girl.setTextColor(getResources().getColor(R.color.a90));
		// "1" is the boy code that initdata reads back from the stored user.
		babySex = "1";
	}
	
	/**
	 * 选择女婴
	 * 
	 * @param v
	 */
	public void setSexGirl(View v) {
		tv_sex_boy.setTextColor(getResources().getColor(R.color.a90));
		tv_sex_girl.setTextColor(getResources().getColor(R.color.main_textview));
		babySex = "0";
	}
	
	/** 婴儿生日 */
	public void setBabyBirthday(View v) {
		showDateTimePicker(tv_baby_birthday,tv_baby_birthday.getText().toString(),"2");
	}
	
	/** 提交 */
	public void submit(View v) {
		// Only the nickname is checked here. Every other value is read when the background submit
		// runs.
		name = et_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			alertToast("昵称不能为空", Toast.LENGTH_LONG);
		}else{
			new http(HTTP_SUBMIT).execute();
		}
	}
	
	
	/**
	 * 选择时间
	 *
	 */
	private void showDateTimePicker(final TextView textView,String dateTime,String date_type){
		// A null or empty label opens the picker at today's date.
		if (null == dateTime || dateTime.equals("")) {
			dateTime=TimeUtil.getTimeYMD();
		}
		DateCustomView.showDateTimePicker(context, textView, dateTime, date_type);
	}
	
	
	/**
	 * 提示框
	 */
	public void remindReplyInfo(){
		String[] items2 = { "从相册中选择", "拍照"  };
		CircleDialog.createDialog(this,items2,"",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch treats the clicked view's id as the item index: 0 is the gallery
				// entry and 1 is the camera entry.
				switch (v.getId()) {
				case 0:		//从相册中选择
					// Clearing the path first means an abandoned pick cannot cause an earlier
					// image to be uploaded, because submit attaches bytes only when filePath
					// passes FileUtils.getFilePath.
					filePath = "";
					ImageUtils.toGallery(context);
					break;
				case 1:		//拍照
					 filePath = "";
					if (Environment.getExternalStorageState().equals(
			                Environment.MEDIA_MOUNTED)) {
			            // A millisecond-timestamp name keeps each capture distinct. Request code 1
			            // routes the result to the camera branch of onActivityResult.
			            String imgpath = System.currentTimeMillis() + ".jpg";
			            filePath =IOUtils.getExternalDirForRecord().toString() + "/"+imgpath;
			            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			            intent.putExtra("output", Uri.fromFile(new File(filePath)));
			            startActivityForResult(intent, 1); 
			        }else{
			           alertToast("请确认已将插入SD卡",Toast.LENGTH_SHORT);
			        }
					break;
				}
			
			}
		}).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the camera capture already written to filePath. Code 2 is the cropped
		// avatar returned as a Bitmap in the "data" extra. Code 11 is a gallery pick. Other codes
		// are ignored.
		switch (requestCode) {
		case 1:			//拍照
			// Crop runs only if the capture file check passes, so a cancelled capture does
			// nothing.
			if(FileUtils.getFilePath(filePath)) {
				ImageUtils.cropImage(this, Uri.fromFile(new File(filePath)));
			}
			break;
		case 2:					//返回头像
			Bitmap bitmap = (data != null && data.getExtras() != null) ? (Bitmap) data.getExtras().get("data") : null;
			if(bitmap!=null){
				imv_photo.setImageBitmap(ImageUtils.createFramedPhoto(140, 140, bitmap, 30));//把剪好的图片设置
				String imgpath = System.currentTimeMillis() + ".jpg";
				 //保存到sd卡上，已压缩
				filePath =IOUtils.getExternalDirForRecord().toString() + "/"+imgpath;
				ImageUtils.setMinSize(context, bitmap, 100, filePath);
			}
			break;
		case 11:		//相册选择
			if (data != null && data.getData() != null) {
				 ImageUtils.cropImage(this, data.getData());
			}
			break;
		}
	}
	
	
	private void selectAddressDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_perfect_data_city);
		LinearLayout cancel_lin = (LinearLayout) window.findViewById(R.id.cancel_lin);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		GridView gv_city = (GridView) window.findViewById(R.id.gv_city);
		ListView lv_city = (ListView) window.findViewById(R.id.lv_city);
		
		// The adapter and both click listeners use the same cities list, so a click position
		// indexes straight into it.
		final CityAdapter cityAdapter = new CityAdapter(context,cities);
		
		// Provinces and cities are shown in the grid, and hospitals in the list. Each case hides
		// the other view.
		switch (cityType) {
		case 1:
			lv_city.setVisibility(View.GONE);
			tv_title.setText("选择省份");
			gv_city.setAdapter(cityAdapter);
			break;

		case 2:
			lv_city.setVisibility(View.GONE);
			tv_title.setText("选择城市");
			gv_city.setAdapter(cityAdapter);
			break;
		case 3:
			gv_city.setVisibility(View.GONE);
			tv_title.setText("选择医院");
			lv_city.setAdapter(cityAdapter);
			break;
		default:
			break;
		}
		
		cancel_lin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				City city = cities.get(arg2);
				switch (cityType) {
				case 1:
					// A new province clears city and hospital, and a new city clears the hospital,
					// so no lower choice is left over from a different parent.
					provinceID = city.getCityid();
					tv_province.setText(city.getCityname());
					
					cityID = "";
					tv_city.setText("");
					hospitalID = "";
					tv_hospital.setText("");
					
					break;
				case 2:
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
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				City city = cities.get(arg2);
				// Hospitals are stored as City objects whose id and name hold the hospital ID and
				// name, as built in onPostExecute.
				hospitalID = city.getCityid();
				
				tv_hospital.setText(city.getCityname());
				dlg.cancel();
			}
		});
	}
	
	/**
	 * 联动
	 */
	public Handler listhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			selectAddressDialog();
		}
	};
	
	private void showLoginDialog(final Context context) {
		PopUpForChat.showpopUpDialog(context, "提示", "您所选的地区暂未加入我们的项目", "重选地区", "反馈",new ChatCallback() {
			@Override
			public void onCallback(String pChatValue, int PchatFlg) {
				// Only flag 1 starts FeedbackActivity; other flags just close the prompt.
				switch (PchatFlg) {
				case 1:
					Intent intent = new Intent(context,FeedbackActivity.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * type selects one of the three requests. The response string is handed to onPostExecute,
	 * which parses it on the UI thread.
	 */
	public class http extends AsyncTask<String, Void, String>{
		private int type;
		private String result;
			
		private http(int type) {
			super();
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// id, name, the IDs and filePath are outer fields set by the UI before execute, and
			// this method reads them here.
			switch (type) {
			case HTTP_CITY:
				result = HttpPostDate.city_List(context,id);
				break;
			case HTTP_HOSPITAL:
				result = HttpPostDate.hospital_List(context,id);
				break;
			case HTTP_SUBMIT:
				// Without a valid file, photo stays null and the request is sent with no image
				// bytes.
				byte[] photo = null;
				if(FileUtils.getFilePath(filePath)) {
					photo = FileUtils.getBytes(new File(filePath));
				}
				// The picker writes dates straight into the TextViews, so the fields are refreshed
				// from them before sending.
				dueDate = tv_due_date.getText().toString();
				babyBirthday = tv_baby_birthday.getText().toString();
				result = HttpPostDate.user_info_set(context,name,dueDate,hospitalID,cityID,provinceID,status,babySex,babyBirthday,photo);
				break;
			default:
				break;
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				switch (type) {
				case HTTP_CITY:
					// The list is parsed before the status is checked, and the status then comes
					// from Util.getRun_number, not from the response string.
					cities = JsonUtil.getListCity(result);
					switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						Message msg = new Message();
						listhandler.sendMessage(msg);
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
					
					break;
				case HTTP_HOSPITAL:
					ArrayList<Hospital> hospitals = JsonUtil.getListhospital(result);
					
					switch (Integer.parseInt(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						// Hospitals are remapped into City objects so the same adapter and dialog
						// can show them. An empty list shows the unsupported-region prompt instead
						// of an empty picker.
						if(hospitals.size()>0){
							cities = new ArrayList<City>();
							for (Hospital hospital : hospitals) {
								City city = new City();
								
								city.setCityid(hospital.getHospital_id());
								city.setCityname(hospital.getHospital_name());
								
								cities.add(city);
							}
							Message msg = new Message();
							listhandler.sendMessage(msg);
						}else{
							showLoginDialog(context);
						}
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
					break;
				case HTTP_SUBMIT:
					// Unlike the lookups, submit reads its status code straight from the response
					// JSON.
					String run_number = JsonUtil.getrun_Number(result);
					
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						// On success the chosen city ID is saved and the application is flagged to
						// refresh.
						UserUtil.setSetschool(true);
						UserUtil.setCity_id(cityID);
						ClientApplication.getInstance().setMyRefresh(true);
						
						// A non-zero gold count plays the reward animation and delays finish by
						// 2000 ms so the animation can be seen. A count of "0" finishes at once.
						if (!Util.getGold_num().equals("0")) {
							
							Util.sunValueAnimation(context);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							}, 2000);
						}else{
							finish();
						}
						
						// Every activity held in the application's list is finished as well.
						List<Activity> activities = ClientApplication.getInstance().activities;
						for (Activity activity : activities) {
							activity.finish();
						}
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
					break;
				default:
					break;
				}
			}
			// The progress dialog is closed on every path, including a null result.
			closeDialog();
		}
	}
	
	/**
	 * Reloads the image at filePath, saves it back to the same path using pic_m, recycles the
	 * loaded bitmap, and then decodes the file again for the framed avatar.
	 */
	public class Sava extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			Bitmap bitmap = ImageUtils.BitmapFromFile(context, filePath);
			ImageUtils.saveImg(context, bitmap, pic_m, filePath);
			if (bitmap != null) {
				bitmap.recycle();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			imv_photo.setImageBitmap(ImageUtils.createFramedPhoto(140, 140, ImageUtils.BitmapFromFile(context, filePath), 30));
		}
	}
	
/**
 * Converts the image at filePath into a new timestamped file and deletes the source. It then
 * points filePath at the new file, so display and upload both use the converted copy.
 */
public class SavaImagAsync extends AsyncTask<String,Void,String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String imgpath = System.currentTimeMillis() + ".jpg";
            String ImgName = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
            ImageUtils.convertPOIImagePath2m(context, filePath, ImgName);
            FileUtils.delete(new File(filePath));
			filePath = ImgName;
			return "";
		}
		
		@Override
		protected void onPostExecute(String result) {
			imv_photo.setImageBitmap(ImageUtils.createFramedPhoto(140, 140, ImageUtils.BitmapFromFile(context, filePath), 30));
			closeDialog();
		}
	}
	
	private static final int HTTP_CITY = 1;//查找城市
	private static final int HTTP_HOSPITAL = 2;//查找医院
	private static final int HTTP_SUBMIT = 3;//提交
	
	/**
	 * Set in setContentView; the tasks, dialogs and utility calls all use it.
	 */
	private Context context;
	private String name;//昵称
	private String dueDate;//预产期
	private String hospitalID;//医院id
	private String cityID; //城市ID
	private String provinceID;//省份ID
	/**
	 * Parent ID for the next lookup. goProvince, goCity and goHospital set it just before the http
	 * task reads it.
	 */
	private String id;
	
	/**
	 * Current avatar file. It stays empty until an image is captured or saved.
	 */
	private String filePath = "";
	private int pic_m = 0;
	
	/**
	 * Raw type extra, forwarded unchanged with submit. It stays "" when the intent has no extras.
	 */
	private String status = "";
	private String babySex;	//宝宝性别
	private String babyBirthday;	//宝宝出生日期
	
	/**
	 * Replaced by each province, city or hospital lookup and read by selectAddressDialog and its
	 * click listeners.
	 */
	private ArrayList<City> cities = new ArrayList<City>();
	/**
	 * 1 for province, 2 for city and 3 for hospital. It is set before each lookup and decides both
	 * the dialog layout and which selection a click stores.
	 */
	private int cityType = 0;
}
