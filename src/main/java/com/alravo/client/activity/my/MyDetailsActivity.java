/*
 * Lets the user edit their profile: it shows the stored nickname, code, phone and photo, takes a
 * new photo from the gallery or camera, crops it, saves a scaled copy and uploads it with the
 * nickname. The photo path travels through filePath: it is set when the camera is launched,
 * replaced after cropping by the saved copy's path and read by resetUserInfo. onResume reloads the
 * fields from MyPreferences each time, and a successful upload closes the screen and asks
 * UserHelper to refresh.
 */
package com.alravo.client.activity.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.asynctask.FileAaynctaskUtil;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.User;
import com.alravo.client.user.UserHelper;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

public class MyDetailsActivity extends BaseActivity{
	/*base*/
	private DisplayImageOptions options;
	private Context context;
	private ImageView imv_photo;
	/*ui*/
	private TextView tv_code,tv_user_number;
	private EditText nikename;
	private TextView yuyue;
	private AlertDialog dlg;
	private LinearLayout back_ll;
	/**
	 * The upload includes this path only when FileUtils.getFilePath accepts it, so the initial ""
	 * sends the nickname alone.
	 */
	private String filePath = "";
	/**
	 * One-shot flag: only the first tap on the nickname enables focus and toggles the keyboard,
	 * since toggling again would hide it.
	 */
	private boolean isFouce = true;
	private InputMethodManager imm;
	@Override
	protected void setContentView() {
		setContentView(R.layout.mydetails);
		context = this;
		// Stub, failure and empty-URI cases all show the default avatar; images are cached in
		// memory and on disk and drawn with rounded corners of radius 150.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_default)
				.showImageOnFail(R.drawable.user_default)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.user_default)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(150))
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	@Override
	protected void initView() {
		mTvTitle= (TextView)findViewById(R.id.tv_title_name);
		mTvTitle.setText("个人信息");
		nikename = (EditText) findViewById(R.id.nikename);
		imv_photo = (ImageView) findViewById(R.id.imv_photo);
		tv_user_number = (TextView) findViewById(R.id.tv_user_number);
		yuyue = (TextView) findViewById(R.id.yuyue);
		back_ll=(LinearLayout) findViewById(R.id.back_ll);
		tv_code = (TextView) findViewById(R.id.tv_code);
	}

	@Override
	protected void initdata() {
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// The avatar comes from the user saved in preferences, not from a fresh request.
		ClientApplication.imageLoader.displayImage(MyPreferences.getUser(context).getUser_photo(),imv_photo,options);
	}

	@Override
	protected void setOnClickListener() {
		nikename.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isFouce){
					isFouce = false;
					nikename.setFocusable(true);
					nikename.setFocusableInTouchMode(true);
					nikename.requestFocus();
					// Puts the cursor after the last character of the current name.
					nikename.setSelection(nikename.getText().toString().length());
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		imv_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remindReplyInfo();
			}
		});
		
		tv_user_number.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BindPhoneActivity.startActivity(context);
			}
		});
		
		yuyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetUserInfo();
			}
		});
		back_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back_ll.setVisibility(View.GONE);	
				// Hiding the guide also stores "newerguide3" as true in preferences.
				MyPreferences.setNewerGuide(context, "newerguide3", true);
			}
		});
	}

	public void goBack(View v){
		MyDetailsActivity.this.finish();
	}
	
	private void resetUserInfo() {
		// The name is trimmed, so whitespace alone counts as empty and stops before any request.
		String nickName = nikename.getText().toString().trim();
		if(TextUtils.isEmpty(nickName)){
			ToastUtil.show(this, "请输入昵称");
			return;
		}
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params = Util.getPublicParams(context);
		// The nickname is added to the common parameters from Util.getPublicParams.
		params.add(new NameValuePair("userName",nickName));
		if(FileUtils.getFilePath(filePath)){
			params.add(new NameValuePair("file", filePath));
		}
		showProgressDialog();
		// Posts the parameters to "setting/v1/info/update" and calls back with the response; an
		// empty or null result is shown as a network error.
		new FileAaynctaskUtil(context, "setting/v1/info/update", params, new Callback<String>() {
			@Override
			public void onCallback(String result) {
				closeDialog();
				if(!TextUtils.isEmpty(result)){
					String run_number = JavaHttpJsonUtile.getrun_Number(result);
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						// On success the screen closes and UserHelper.refreshMyActivity is called.
						finish();
						UserHelper.getInstance().refreshMyActivity();
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					// The server asks for a bound phone, so the binding screen opens.
					case HttpResponseCode.BIND_PHONE:
						BindPhoneActivity.startActivity(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
				} else {
					Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	public void remindReplyInfo() {
		// The dialog reports the chosen item through the view id: 0 opens the gallery and 1 the
		// camera.
		String[] items2 = { "从相册中选择", "拍照" };
		CircleDialog.createDialog(this, items2, "",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case 0:
							// Cleared first so that a cancelled pick does not upload an earlier
							// file.
							filePath = "";
							ImageUtils.toGallery(context);
							break;
						case 1:
							filePath = "";
							if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
								// The capture file is named from the current time in milliseconds,
								// so each shot gets a new name.
								String imgpath = System.currentTimeMillis() + ".jpg";
								filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(filePath)));
								// Request code 1 is handled below as the camera return.
								startActivityForResult(intent, 1);
							} else {
								MyDetailsActivity.this.alertToast("请确认已将插入SD卡",Toast.LENGTH_SHORT);
							}
							break;
						default:
							break;
						}
					}
				}).show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The camera result is cropped only if FileUtils.getFilePath accepts the target file; code
		// 11 crops the returned gallery URI, and code 2 takes the cropped bitmap from the "data"
		// extra.
		case 1://拍照完成回调
			if(FileUtils.getFilePath(filePath)){
				ImageUtils.cropImage(this, Uri.fromFile(new File(filePath)));
			}
			break;
		case 11://访问相册完成回调
			if (data != null && data.getData() != null) {
				ImageUtils.cropImage(this, data.getData());
			}
			break;
		case 2://裁剪完成回调
			if (data != null) {
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				if (bitmap != null) {
					// The preview is a 140 by 140 framed copy of the crop.
					imv_photo.setImageBitmap(ImageUtils.createFramedPhoto(140, 140, bitmap, 300f));
					String imgpath = System.currentTimeMillis() + ".jpg";
					// A new timestamped path is chosen, and ImageUtils.setMinSize writes the
					// bitmap there, which is the file resetUserInfo uploads.
					filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
					ImageUtils.setMinSize(context,bitmap,100, filePath);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs after the camera, gallery and crop screens return, so the nickname field
		// is reset to the stored name each time.
		User user = MyPreferences.getUser(context);
		nikename.setText(user.getUser_name());
		tv_code.setText(user.getUser_code());
		// With no stored mobile number the field reads "点击绑定" and opens binding when tapped;
		// otherwise it shows the number and ignores taps.
		if(user.getMobile().equals("")){
			tv_user_number.setClickable(true);
			tv_user_number.setText("点击绑定");
		}else{
			tv_user_number.setClickable(false);
			tv_user_number.setText(user.getMobile());
		}
	}
}
