/*
 * Composes a forum topic with a title, a content field with an emoji panel, and attached images,
 * then posts it to "bbs/v1/topic/add" through AaynctaskUtil. Images come from the camera (request
 * 1) or a gallery pick (request 11). Each is re-encoded by SavaImagAsync into the record
 * directory, its bare file name is added to savepicpaths, and the handler redraws the preview
 * strip from that list. goRight validates with judge, then topic_add sends the fields plus one
 * "file" pair per saved image, and isloading blocks a second submit until the callback runs.
 */
package com.alravo.client.activity.circle;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.asynctask.AaynctaskUtil;
import com.alravo.client.face.FaceViewPagerinit;
import com.alravo.client.face.MyEditTextEx;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

public class PostCircleActivity extends BaseActivity {
	FaceViewPagerinit init;
	private Context context;
	private View view;
	private ViewPager vp_face;
	private LinearLayout layout_point;
	private MyEditTextEx et_title, et_content;
	private TextView tv_biaoqing,title_right_tv;
	private String filePath = "";
	private String bbs_id;
	public LinearLayout ll_groupmanage_index;
	/**
	 * Bare file names, without the record directory, filled by SavaImagAsync and read by the
	 * handler and topic_add.
	 */
	public ArrayList<String> savepicpaths = new ArrayList<String>();
	private boolean isloading = false;

	@Override
	protected void setContentView() {
		setContentView(R.layout.postcircle);
		context = this;
	}

	@Override
	protected void initView() {
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView)findViewById(R.id.title_right_tv);
		title_right_tv.setText("发布");
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("发布话题");
		ll_groupmanage_index = (LinearLayout) findViewById(R.id.ll_groupmanage_index);
		vp_face = (ViewPager) findViewById(R.id.vp_contains);
		layout_point = (LinearLayout) findViewById(R.id.iv_image);
		view = findViewById(R.id.ll_facechoose);
		et_content = (MyEditTextEx) findViewById(R.id.et_content);
		et_title = (MyEditTextEx) findViewById(R.id.et_title);
		tv_biaoqing = (TextView) findViewById(R.id.tv_biaoqing);
		init = new FaceViewPagerinit(context, et_content, vp_face, layout_point);
		tv_biaoqing.setVisibility(View.GONE);
		// The emoji toggle shows only while the content field has focus; losing focus also hides
		// the open emoji panel.
		et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					tv_biaoqing.setVisibility(View.VISIBLE);
				} else {
					tv_biaoqing.setVisibility(View.GONE);
					if (view.getVisibility() == View.VISIBLE) {
						view.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	@Override
	protected void initdata() {
		bbs_id = getIntent().getStringExtra("bbs_id");
		// An empty message just draws the preview strip once, from an empty list.
		Message msg = new Message();
		handler.sendMessage(msg);
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// The strip is fully rebuilt each time from savepicpaths, using the screen width.
			ll_groupmanage_index.removeAllViews();
			int screenwidth = getWindowManager().getDefaultDisplay().getWidth();
			new PutImageviewView(PostCircleActivity.this, context).showView(screenwidth,savepicpaths);
		};
	};

	@Override
	protected void setOnClickListener() {
		tv_biaoqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (view.getVisibility() == View.VISIBLE) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	/**
	 * 返回
	 * */
	public void goBack(View v) {
		finish();
	}
	
	/**
	 * 发布
	 * */
	public void goRight(View v) {
		if (!isloading) {
			// An empty string means valid; otherwise the same message text is computed again for
			// the toast.
			if (judge().equals("")) {
				Util.closeKeyboard(context, v);
				topic_add();
			} else {
				alertToast(judge(), Toast.LENGTH_SHORT);
			}
		}
	}
	
	public String judge() {
		String msg = "";
		// The title rule is checked first, and content is checked only once the title passes.
		// Lengths are UTF-16 char counts, so a title of 3 characters fails and one of 4 Chinese
		// characters passes.
		if (et_title.getText().toString().length() < 4
				|| et_title.getText().toString().length() > 25) {
			msg = "标题不能少于4个字并且不能多于25个字";
		} else if (et_content.getText().toString().length() < 10
				|| et_content.getText().toString().length() > 1000) {
			msg = "内容不能少于10个字并且不能多于1000个字";
		}
		return msg;
	}

	/**
	 * 提交数据
	 * 
	 * */
	private void topic_add() {
		ArrayList<NameValuePair> list = Util.getPublicParams(context);
		list.add(new NameValuePair("bbsId", bbs_id));
		list.add(new NameValuePair("topicTitle", et_title.getText().toString()));
		list.add(new NameValuePair("topicContent", et_content.getText().toString()));
		for (int i = 0; i < savepicpaths.size(); i++) {
			// Rebuilds the full path from the bare name with the same directory SavaImagAsync
			// wrote to.
			list.add(new NameValuePair("file",IOUtils.getExternalDirForRecord().toString()+"/"+savepicpaths.get(i)));
		}
		// Set before the request starts, so repeated taps on publish are ignored until the
		// callback clears it.
		isloading = true;
		showProgressDialog();
		ArrayList<String> paths = new ArrayList<String>();
		new AaynctaskUtil(context, "bbs/v1/topic/add", list, paths,
				new Callback<String>() {
					@Override
					public void onCallback(String result) {
						// A null result is treated as a network failure. Otherwise the run number
						// must parse as an int, or parseInt throws inside the callback.
						if (result != null) {
							String run_number = JavaHttpJsonUtile.getrun_Number(result);
							switch (Integer.parseInt(run_number)) {
							case HttpResponseCode.SUCCESS:
								alertToast("发布成功，等待审核", Toast.LENGTH_SHORT);
								finish();
								break;
							case HttpResponseCode.LOGIN_CODE:
								UserUtil.userPastDue(context);
								break;
							default:
								alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
								Util.setRun_mess("");
								break;
							}
						} else {
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
						}
						// Reached after every branch, including success, where finish has already
						// been called.
						isloading = false;
						closeDialog();
					}
				});
	}
	public void remindReplyInfo() {
		String[] items = { "从相册中选择", "拍照" };
		CircleDialog.createDialog(this, items, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view's id is used as the item index: 0 opens the gallery, 1 the
				// camera.
				switch (v.getId()) {
				case 0:
					ImageUtils.toGallery(context);
					break;
				case 1:
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						String imgpath = System.currentTimeMillis() + ".jpg";
						// Stored in the field so that onActivityResult for request 1 knows where
						// the camera wrote the photo.
						filePath = IOUtils.getExternalDirForRecord().toString()+"/"+imgpath;
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(filePath)));
						startActivityForResult(intent,1);
					} else {
						Toast.makeText(context, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		}).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 1) {
				// The copy starts only when FileUtils.getFilePath returns true for the remembered
				// path.
				if (FileUtils.getFilePath(filePath)) {
					new SavaImagAsync().execute();
				}
			}
			if (requestCode == 11 && data != null && data.getData() != null) {
				 if (data != null) {  
			    	ContentResolver resolver = getContentResolver(); 
			    	Uri originalUri = data.getData();
			    	try {
			    		// The picked image is decoded, written at reduced size to a new
			    		// <millis>.jpg, and then run through the same SavaImagAsync as a camera
			    		// photo. The bitmap is recycled after the task has been started.
			    		Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
			    		String imgpath = System.currentTimeMillis() + ".jpg";
			    		filePath = IOUtils.getExternalDirForRecord().toString()+"/"+imgpath;
			    		ImageUtils.setMinSize(context, bitmap, 100, filePath);
			    		 if (FileUtils.getFilePath(filePath)) {
							new SavaImagAsync().execute();
						}
						if (bitmap != null) {  
			    	    	bitmap.recycle();  
			    	    }  
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
					}
				 }
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class SavaImagAsync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		// doInBackground里面的参数与AsyncTask<String,..中第一个参数类型一致，且方法返回值与第三个参数类型一致
		@Override
		protected String doInBackground(String... params) {
			// Reads filePath when the task runs, re-encodes it into a new <millis>.jpg, and then
			// deletes the source file. That source is either the camera photo or the reduced
			// gallery copy.
			String imgpath = System.currentTimeMillis() + ".jpg";
			String ImgName = IOUtils.getExternalDirForRecord().toString()+"/"+imgpath;
			ImageUtils.convertPOIImagePath2m(context, filePath,ImgName );
			FileUtils.delete(new File(filePath));
			savepicpaths.add(imgpath);
			return ""; // 返回值将传给onPostExecute方法
		}

		@Override
		protected void onPostExecute(String result) {
			// Posts to the handler so the preview strip is redrawn with the new name.
			Message msg = new Message();
			handler.sendMessage(msg);
			closeDialog();
		}
	}
}
