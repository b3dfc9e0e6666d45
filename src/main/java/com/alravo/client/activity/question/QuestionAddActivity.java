/*
 * Lets the user compose a question, optionally addressed to a doctor passed in the intent, attach
 * one picture from the gallery or camera, and post it to the server. The picture's location lives
 * in the shared filePath field: the chooser dialog clears it, onActivityResult fills it, the
 * resize tasks may replace it with a new file, and questionAdd reads it when posting. The base
 * class's setContentView, initView, initdata and click-listener hooks build the screen. Leaving
 * through goBack or the back key either just finishes or first asks the server to discard the
 * consultation identified by num.
 */
package com.alravo.client.activity.question;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.activity.tools.PopUpForChat;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.ChatCallback;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.User;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import java.io.File;

/**
 * 提问
 */
public class QuestionAddActivity extends BaseActivity {

	private Context context;
	/**
	 * question_pic is a TextView used as the button that opens the picture chooser.
	 */
	private TextView nike_name, user_role_type, hospital_name,
			question_pic;
	private DisplayImageOptions options;
	private ImageView imv_right,delete_pic,expter_imageview_photo,bitmap_pic;
	/**
	 * Path of the attached picture on external storage; an empty string means no picture is
	 * attached.
	 */
	private String filePath = "";
	private EditText question_text;
	private LinearLayout ll_00, ll_01;
	/**
	 * Size of the gallery picture in whole megabytes, after integer division, and passed to
	 * ImageUtils.saveImg when it is over 2.
	 */
	private int pic_m = 0;

	/**
	 * All three come from intent extras; pageentry stays null when the extra is absent, and that
	 * null decides how the screen is left and what a successful post does.
	 */
	private String doctor_id = "", num = "", pageentry = "";
	private Doctor doctor;

	@Override
	protected void setContentView() {
		setContentView(R.layout.question_add_layout);
		context = this;
	}

	@Override
	protected void initView() {
		// A zero-length fade shows the downloaded doctor photo at once, with R.drawable.docno
		// shown while loading.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.docno).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.NONE).build();
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("提问");
		findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
		imv_right = (ImageView) findViewById(R.id.imv_right);
		imv_right.setImageResource(R.drawable.tj);
		delete_pic=(ImageView)findViewById(R.id.delete_pic);
		expter_imageview_photo = (ImageView) findViewById(R.id.expter_imageview_photo);
		nike_name = (TextView) findViewById(R.id.nike_name);
		user_role_type = (TextView) findViewById(R.id.user_role_type);
		hospital_name = (TextView) findViewById(R.id.hospital_name);
		question_pic=(TextView) findViewById(R.id.question_pic);
		question_text = (EditText) findViewById(R.id.question_text);
		bitmap_pic=(ImageView) findViewById(R.id.bitmap_pic);
		ll_01 = (LinearLayout) findViewById(R.id.ll_01);
		// The doctor card stays hidden until initdata finds a Doctor extra.
		ll_01.setVisibility(View.GONE);
		ll_00 = (LinearLayout) findViewById(R.id.ll_00);
	}

	@Override
	protected void setOnClickListener() {
		question_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remindReplyInfo();
			}
		});
		delete_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete_pic.setVisibility(View.GONE);
				bitmap_pic.setVisibility(View.GONE);
				// Clearing filePath is what drops the picture from the post; hiding the views
				// alone would not stop questionAdd from sending it.
				filePath="";
			}
		});
		ll_00.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 关闭键盘
				Util.closeKeyboard(context, ll_00);
			}
		});
	}

	/**
	 * Same exit rule as the back key in dispatchKeyEvent: with pageentry null it finishes
	 * directly; otherwise Interrogation_Del discards the consultation and then finishes.
	 */
	public void goBack(View v) {// 返回
		if (pageentry == null) {
			finish();
		} else {
			new Interrogation_Del().execute();
		}
	}

	/**
	 * Blocks a second post while one is in flight; goRelease clears it and
	 * questionAdd.onPostExecute sets it again, whatever the result.
	 */
	private boolean isClick = true;
	public void goRelease(View v) {// 提问
		if (isClick) {
			if (!UserUtil.islogin(context)) {
				UserUtil.showLoginDialog(context);
			} else {
				// The length counts the trimmed text, so "  abc  " counts as 3; a text of 9
				// characters gets the toast, while 10 to 300 characters go on to the bound-phone
				// check.
				if (question_text.getText().toString().trim().length() >= 10
						&& question_text.getText().toString().trim().length() <= 300) {
					User user = MyPreferences.getUser(context);
					// An empty user name means no phone number is bound; the dialog's callback
					// opens BindPhoneActivity only for flag 1, and any other flag just closes it.
					if (!TextUtils.isEmpty(user.getUser_name())) {
						isClick = false;
						new questionAdd().execute();
					} else {
						PopUpForChat.showpopUpDialog(context, "提示",
								"请您绑定手机号完成身份验证", "取消", "确定",
								new ChatCallback() {
									@Override
									public void onCallback(String pChatValue,
											int PchatFlg) {
										switch (PchatFlg) {
										case 1: // 手机验证
											Intent intent = new Intent(context,
													BindPhoneActivity.class);
											startActivity(intent);
											break;
										default:
											break;
										}
									}
								});
					}
				}else {
					Toast.makeText(context, "提问字数请在10-300之间哦~", Toast.LENGTH_SHORT).show();
				}
			}
		}else {
			Toast.makeText(context, "服务器正在响应,请稍后再点", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void initdata() {
		num = getIntent().getStringExtra("num");
		if (num == null)
			num = "";
		pageentry = getIntent().getStringExtra("pageentry");
		// getSerializable is read from getExtras(), so the starting intent is expected to carry a
		// bundle even when no doctor is passed.
		doctor = (Doctor) getIntent().getExtras().getSerializable("doctor");
		if (doctor == null) {
			ll_01.setVisibility(View.GONE);
		} else {
			ll_01.setVisibility(View.VISIBLE);
			nike_name.setText(doctor.getDoctor_name());
			user_role_type
					.setText(doctor.getJob_office() + " " + doctor.getJob_title());
			hospital_name.setText(doctor.getDoctor_hospital_name());
			// Without a Doctor extra, doctor_id keeps its empty default and is posted as such.
			doctor_id = doctor.getDoctor_id();
			if (!doctor.getDoctor_photo().equals(""))
				ImageLoader.getInstance().displayImage(doctor.getDoctor_photo(),
						expter_imageview_photo, options);
		}
	}

	/* 
	 * 添加图片 
	 */
	public void remindReplyInfo() {
		final String[] items2 = new String[] { "从相册中选择","拍照" };
		CircleDialog.createDialog(QuestionAddActivity.this, items2, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog reports the chosen item's index as the view id: 0 is the gallery and
				// 1 is the camera.
				switch (v.getId()) {
					case 0:
						// Both choices first drop any current picture, so a cancelled pick leaves
						// nothing attached.
						filePath="";
						bitmap_pic.setVisibility(View.GONE);
						delete_pic.setVisibility(View.GONE);
						ImageUtils.toGallery(context);
						break;
					case 1:
						filePath="";
						bitmap_pic.setVisibility(View.GONE);
						delete_pic.setVisibility(View.GONE);
						if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							// A millisecond timestamp names the camera output so each shot gets a
							// new file in the record directory.
							String imgpath = System.currentTimeMillis() + ".jpg";
							filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imgpath;
							Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
							// The camera writes straight to filePath, so result code 1 reads that
							// path rather than the returned intent.
							startActivityForResult(intent1, 1);
						}else {
							alertToast("请确认已将插入SD卡", Toast.LENGTH_SHORT);
						}
				}
			}
		}).show();
	}

	@Override   
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {   
		super.onActivityResult(requestCode, resultCode, data);   
		switch (requestCode) {   
		case 1:
			// Only a file that FileUtils.getFilePath accepts is shown; a cancelled capture leaves
			// a path it can reject.
			if (FileUtils.getFilePath(filePath)) {
				bitmap_pic.setVisibility(View.VISIBLE);
				delete_pic.setVisibility(View.VISIBLE);
				new SavaImagAsync().execute();
			}
			break;
		case 11:   
			// Request code 11 brings the picked image as a content Uri in data.
			if (data != null && data.getData() != null && data != null) {
				bitmap_pic.setVisibility(View.VISIBLE);
				delete_pic.setVisibility(View.VISIBLE);
				ContentResolver resolver = getContentResolver();   
				Uri originalUri = data.getData();
				Bitmap bitmap;   
				try {   
					bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					String imgpath = System.currentTimeMillis() + ".jpg"; 
					filePath = IOUtils.getExternalDirForRecord().toString()+ "/" + imgpath;
					ImageUtils.setMinSize(context, bitmap, 100, filePath);
					// Integer division rounds down: 2,621,440 bytes gives 2 and is shown directly,
					// while 3,670,016 bytes gives 3 and goes through Sava first.
					pic_m = FileUtils.getFileSize(filePath)/1024/1024;
					if (pic_m > 2) {
						new Sava().execute();
					}else {
						bitmap_pic.setImageBitmap(ImageUtils.BitmapFromFile(context, filePath));
					}
					// The full-size bitmap is recycled once its scaled copy has been written to
					// filePath.
					if (bitmap != null) {
						bitmap.recycle();
					}
				} catch (Exception e) {   
					e.printStackTrace();   
					// On any read failure the picture is dropped entirely, so a failed pick never
					// reaches the post.
					filePath="";
					bitmap_pic.setVisibility(View.GONE);
					delete_pic.setVisibility(View.GONE);
					alertToast("图片读取失败", Toast.LENGTH_SHORT);
				}   
			}
			break;   
		default:   
			break;   
		}   
	} 

	/**
	 * Re-saves the oversized gallery picture in place at filePath behind a progress dialog, then
	 * shows the result.
	 */
	public class Sava extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			Bitmap bitmap = ImageUtils.BitmapFromFile(context, filePath);
			ImageUtils.saveImg(context,bitmap, pic_m,filePath);
			if (bitmap != null) {
				bitmap.recycle();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			bitmap_pic.setImageBitmap(ImageUtils.BitmapFromFile(context, filePath));
		}
	}

	/**
	 * Converts the camera picture into a new timestamped file, deletes the original and points
	 * filePath at the new file; onPostExecute runs after doInBackground, so it shows the new path.
	 */
	public class SavaImagAsync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String imgpath = System.currentTimeMillis() + ".jpg"; 
			String ImgName = IOUtils.getExternalDirForRecord().toString()+ "/" + imgpath;
			ImageUtils.convertPOIImagePath2m(context, filePath,ImgName);
			FileUtils.delete(new File(filePath));
			filePath=ImgName;
			return "";
		}
		@Override
		protected void onPostExecute(String result) {
			bitmap_pic.setImageBitmap(ImageUtils.BitmapFromFile(context, filePath));
			closeDialog();
		}
	}

	public class questionAdd extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			byte[] photo = null;
			// With no picture, filePath is empty and photo stays null.
			if (FileUtils.getFilePath(filePath)) {
				photo = FileUtils.getBytes(new File(filePath));
			}
			// The fifth argument is always an empty string.
			return HttpPostDate.questionAdd(context,
					question_text.getText().toString().trim(), doctor_id, num, "", photo);
		}

		@Override
		protected void onPostExecute(String result) {
			// Resetting isClick before checking the result lets the user retry after any outcome.
			isClick = true;
			if (result != null) {
				String id = JsonUtil.getQuestionAdd(result);
				String run_number = Util.getRun_number();
				// An empty run_number ends the handling with no message shown.
				if (!TextUtils.isEmpty(run_number)) {
					switch (Integer.parseInt(run_number)) {
					case HttpResponseCode.SUCCESS:
						if (pageentry == null) {// 普通接入
							Intent intent = new Intent(context, QuestionDetailActivity.class);
							intent.putExtra("question_id", id);
							startActivity(intent);
							finish();
						} else {// 医生详情接入
							ClientApplication.getInstance().setDoctorDetailsRefresh(true);
							Intent intent = new Intent(context,QuestionDetailActivity.class);
							intent.putExtra("question_id", id);
							startActivity(intent);
							finish();
						}
						break;
					case HttpResponseCode.BIND_PHONE:
						BindPhoneActivity.startActivity(context);// 绑定手机号
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(),
								Toast.LENGTH_LONG).show();
						// The message is cleared after it is shown so it does not appear again on
						// a later failure.
						Util.setRun_mess("");
						break;
					}
				}
			} else
				Toast.makeText(context, "提问失败", Toast.LENGTH_LONG).show();
			closeDialog();
		}

	}

	/**
	 * 废弃问诊
	 */
	public class Interrogation_Del extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// The response is ignored; onPostExecute finishes the screen whatever the server
			// returned.
			return HttpPostDate.interrogation_del(context, num);
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			finish();
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {// 按键事件
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (pageentry == null) {
				finish();
			} else {
				new Interrogation_Del().execute();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

}
