/*
 * An Android screen that shows the user's latest messages and lets them post new ones as typed
 * text, a held-button voice recording, or a photo from the camera or gallery. onCreate wires the
 * views, starts remind_List to load messages and attaches the listeners. Each kind of post ends in
 * remind_Add, which reads the shared fields filename (voice file), FilePath (image file) and mTime
 * (seconds) plus the text box. Callers must set or clear these fields before starting it. A
 * successful post clears the list and reloads it through remind_List, whose results reach the
 * adapter through listhandler.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.adapter.MyMessgeAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.RemindModel;
import com.alravo.client.utils.AudioUtil;
import com.alravo.client.utils.DialogUtils;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.alravo.client.utils.Util;
import com.alravo.client.view.CustomProgressDialog;
import com.alravo.client.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的 -- 最新消息
 */
public class MyMesssge extends Activity implements
		XListView.IXListViewListener, AbsListView.OnScrollListener,View.OnLongClickListener{

	private Context context;
	/**
	 * True while in voice mode (record button shown, text box and send button hidden); toggled in
	 * onClickButton.
	 */
	private boolean flag = false;
	/**
	 * Shared with the adapter. remind_List appends to it, and refresh and successful sends clear
	 * it; its size is the start offset of the next list request.
	 */
	private ArrayList<RemindModel> remindModels = new ArrayList<RemindModel>();
	private MediaRecorder recorder;
	private String recordName; // 记录录音文件名称
	private Button btnRecord;
	private EditText editContent;
	private XListView browse_list;
	private Button btnInputAndRecord;
	private Button btnSend;
	private ImageView newcases_back_img;
	private TextView xiangji;
	private CustomProgressDialog mRecorderPd;
	/**
	 * Ticks counted by mTimeHandler during a recording; remind_Add sends it as the duration field
	 * on every post.
	 */
	private int mTime = 0;// 记录录音时间
	/**
	 * False only during a pull-to-refresh so remind_List shows no progress dialog; reset to true
	 * after each list result.
	 */
	private boolean isonRefresh = true;
	private ProgressDialog mDialog;
	/**
	 * Voice file path; cleared before text and photo posts, since remind_Add attaches audio bytes
	 * whenever FileUtils.getFilePath accepts this path.
	 */
	private String filename = "";
	private MyMessgeAdapter myMessgeAdapter;
	private boolean isLongTouch;
	/**
	 * Page counter used only with isonRefresh to decide whether to show the dialog; the server
	 * offset comes from remindModels.size().
	 */
	private int pagesiza = 1;
	private String FilePath = "";
	/**
	 * Image size in whole megabytes by integer division, e.g. 3,500,000 bytes / 1024 / 1024 = 3,
	 * which exceeds 2 and routes the image through Sava first.
	 */
	private int pic_m = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessge);
		context = this;
		initView();
		initdata();
		setListener();
	}

	private void initView() {
		btnRecord = (Button) findViewById(R.id.btnRecord);
		btnSend = (Button) findViewById(R.id.btnSend);
		editContent = (EditText) findViewById(R.id.editContent);
		xiangji = (TextView) findViewById(R.id.xiangji);
		btnInputAndRecord = (Button) findViewById(R.id.btnInputAndRecord);
		newcases_back_img = (ImageView) findViewById(R.id.newcases_back_img);
		browse_list = (XListView) findViewById(R.id.browse_list);
		browse_list.setPullLoadEnable(true);
		// These casts work because the activity itself implements both listener interfaces.
		browse_list.setXListViewListener((XListView.IXListViewListener)context);
		browse_list.setOnScrollListener((AbsListView.OnScrollListener)context);
		mRecorderPd = CustomProgressDialog.createDialog(MyMesssge.this);
	}

	public void initdata() {
		myMessgeAdapter = new MyMessgeAdapter(context, remindModels);
		browse_list.setAdapter(myMessgeAdapter);
		if (NetworkUtil.isNetwork(context)) {
			new remind_List().execute();
		} else {
			Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	private void setListener() {
		newcases_back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnRecord.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				// Clears any earlier photo path so the recording is not posted together with an
				// old image.
				FilePath = "";
				isLongTouch = true;
				// 启动定时扫描，监听是否录音到达60秒
				btnRecord.setText("松开结束");
				mTime = 0;// 重置时间
				// Message 200 drives a one-second tick; the first tick arrives one second after
				// the press.
				mTimeHandler.sendEmptyMessageDelayed(200, 1000);
				if (!mRecorderPd.isShowing()) {
					mRecorderPd.setCancelable(true);
					mRecorderPd.show();
				}
				// Timestamp used as the file name; the same directory and name go into filename so
				// remind_Add can read the recording back.
				recordName = System.currentTimeMillis() + "";
				// 设置文件保存的路径和名称
				recorder = AudioUtil.recordStart(
						IOUtils.getExternalDirForRecord() + "/", recordName);
				filename = IOUtils.getExternalDirForRecord() + "/"
						+ recordName;
				return true;
			}
		});
		btnRecord.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				FilePath = "";
				boolean consumed = false;
				// Only a release after a long press stops the recording; all other events
				// return false so the long click can still fire.
				if (isLongTouch && event.getAction() == MotionEvent.ACTION_UP) {
					btnRecord.setText("按住向上滑动说话");
					AudioUtil.recordStop(recorder);
					mRecorderPd.dismiss();
					consumed = true;
					// mTime counts completed ticks, so releasing before the second tick (mTime 0
					// or 1) stops the recorder but posts nothing.
					if (mTime <= 1) {
						mTimeHandler.removeMessages(200);
						Toast.makeText(context, "录音时间太短", Toast.LENGTH_LONG)
								.show();
					} else {
						mTimeHandler.removeMessages(200);
						 new remind_Add().execute();
					}
					isLongTouch = false;
				}
				return consumed;
			}
		});

		xiangji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FilePath = "";
				filename = "";
				remindReplyInfo();
			}
		});
	}

	/**
	 * 点击事件
	 */
	public void onClickButton(View view) {

		switch (view.getId()) {
		// 语音输入
		case R.id.btnInputAndRecord:
			// flag true means voice mode is active, so this branch switches back to the keyboard
			// input.
			if (flag) {// 键盘
				// 关闭键盘
				Util.closeKeyboard(context, view);
				editContent.setVisibility(View.VISIBLE);
				btnRecord.setVisibility(View.GONE);
				btnSend.setVisibility(View.VISIBLE);
				flag = false;
				btnInputAndRecord.setBackgroundResource(R.drawable.yuyin_1);
			} else {// 语音

				Util.closeKeyboard(context, view);
				flag = true;
				btnInputAndRecord.setBackgroundResource(R.drawable.jianpan_1);

				editContent.setVisibility(View.GONE);
				btnRecord.setVisibility(View.VISIBLE);
				btnSend.setVisibility(View.GONE);

			}
			break;
		case R.id.btnSend:// 发送点击事件
			try {
				if (NetworkUtil.isNetwork(context)) {
					if (!editContent.getText().toString().equals("")) {
						
						FilePath = "";
						filename = "";
						new remind_Add().execute();
						Util.closeKeyboard(context, view);
					} else {
						Toast.makeText(context, "请输入消息内容", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				System.out.println("===发布问答" + e);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 录音时间
	 */
	private Handler mTimeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 200) {
				// At 60 ticks the recording is stopped and posted just as on release; clearing
				// isLongTouch keeps the later ACTION_UP from stopping and posting it a second
				// time.
				if (mTime >= 60) {
					btnRecord.setText("按住向上滑动说话");
					AudioUtil.recordStop(recorder);
					mRecorderPd.dismiss();
					mTimeHandler.removeMessages(200);
					new remind_Add().execute();
					isLongTouch = false;
				} else {
					mTime++;
					mRecorderPd.setMessage("正在录制" + mTime + "秒");
					mTimeHandler.sendEmptyMessageDelayed(200, 1000);
				}
			}
		};
	};

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onRefresh() {
		// isonRefresh false keeps remind_List from showing a dialog, and clearing the list makes
		// its next offset 0.
		browse_list.closeFooter();
		isonRefresh = false;
		pagesiza = 1;
		remindModels.clear();
		myMessgeAdapter.notifyDataSetChanged();
		new remind_List().execute();
	}

	@Override
	public void onLoadMore() {
		// Only the counter moves here; the next request still starts at the current list size.
		pagesiza++;
		new remind_List().execute();
	}
	/**
	 * 添加消息
	 */
	public class remind_Add extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {

			byte[] btyres = null;//语音数据
			// Audio and image are each attached only when their path passes the check, so one post
			// can carry text, voice, image or a mix.
			if (FileUtils.getFilePath(filename)) {
				btyres = FileUtils.getBytes(new File(filename));
			}
			byte[] btyres1 = null;//图片数据
			if (FileUtils.getFilePath(FilePath)) {
				btyres1 = FileUtils.getBytes(new File(FilePath));
			}
			// Text, the duration in mTime, and both byte arrays (either may be null) go out in a
			// single request.
			String ss = HttpPostDate.remind_Add(context, editContent.getText()
					.toString().trim(), mTime+"", btyres, btyres1);
			return ss;
		}
		@Override
		protected void onPostExecute(String result) {
			// Closes the dialog opened in onPreExecute.
			mDialog.dismiss();
			if (result != null) {
				String Number = JsonUtil.getrun_Number(result);
				// On "1" the text box is emptied and the whole list is reloaded from offset 0 so
				// the new message is included.
				if (Number.equals("1")) {
					editContent.setText("");
					remindModels.clear();
					myMessgeAdapter.notifyDataSetChanged();
					new remind_List().execute();
				}
			}
		}

	}
	
	/**
	 * 查询消息
	 */
	public class remind_List extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (pagesiza == 1 && isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Asks for up to "1000" messages starting after those already loaded, e.g. with 20 in
			// the list the offset is "20".
			String ss = HttpPostDate.remind_List(context, remindModels.size()
					+ "", "1000");

			return ss;
		}

		@Override
		protected void onPostExecute(String result) {

			if (result != null) {

				ArrayList<RemindModel> RemindModels = JsonUtil
						.getRemindModelList(result);
				for (RemindModel remindModel : RemindModels) {
					remindModels.add(remindModel);
				}
				// The footer and adapter update runs in listhandler.
				Message msg = new Message();
				listhandler.sendMessage(msg);
			}
			browse_list.stopRefresh();
			browse_list.stopLoadMore();
			// Same condition as onPreExecute, so the dialog is dismissed only when it was shown.
			if (pagesiza == 1 && isonRefresh) {
				mDialog.dismiss();
			}
			isonRefresh = true;
		}
	}

	public Handler listhandler = new Handler() {

		public void handleMessage(Message msg) {
			// Compares the loaded count with the total from Util.getCount; when they match every
			// message is loaded and the load-more footer is hidden.
			if (remindModels.size() == Integer.parseInt(Util.getCount())) {
				browse_list.closeFooter();
			} else {
				browse_list.showFooter();
			}
			myMessgeAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 选择图片来源：相机或本地相册
	 */
	public void remindReplyInfo() {
		String[] items = { "相机", "本地相册" };
		DialogUtils.createDialog(MyMesssge.this, items, "",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Switches on the clicked view's id, with 0 handled as camera and 1 as
						// gallery.
						switch (v.getId()) {
						case 0:
							FilePath = "";
							pic_m = 0;
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								String imgpath = System.currentTimeMillis()
										+ ".jpg";
								FilePath = IOUtils.getExternalDirForRecord()
										.toString() + "/" + imgpath;
								// The camera writes the full image straight to FilePath through
								// EXTRA_OUTPUT, and its result returns under request code 0.
								Intent intent = new Intent(
										"android.media.action.IMAGE_CAPTURE");
								intent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(FilePath)));
								startActivityForResult(intent, 0);
							} else {
								Toast.makeText(context, "请确认已经插入SD卡",
										Toast.LENGTH_LONG).show();
							}
							break;
						case 1:

							FilePath = "";
							pic_m = 0;
							ImageUtils.toGallery(MyMesssge.this.context);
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
		/**
		 * 相机
		 */
		case 0:
			if (resultCode != RESULT_OK) {
				break;
			}
			// Images over 2 MB go through Sava, which re-saves them before posting; smaller ones
			// are posted directly.
			pic_m = FileUtils.getFileSize(FilePath) / 1024 / 1024;
			if (pic_m > 2) {
				new Sava().execute();
			} else {				
				new remind_Add().execute();
			}
			break;
		/**
		 * 相册
		 */
		case 1:
			if (data != null) {
				if (null != data) {
					if (data.getData() != null) {
						ContentResolver resolver = getContentResolver();
						// 照片的原始资源地址
						Uri originalUri = data.getData();
						try {
							// 使用ContentProvider通过URI获取原始图片
							Bitmap bitmap = MediaStore.Images.Media.getBitmap(
									resolver, originalUri);

							// The gallery picture is written through ImageUtils.setMinSize to a
							// new local file, so FilePath always points at a file that remind_Add
							// can read.
							String imgpath = System.currentTimeMillis() + ".jpg";
							FilePath = IOUtils.getExternalDirForRecord()
									.toString() + "/" + imgpath;
							ImageUtils.setMinSize(context, bitmap, 100,
									FilePath);

							pic_m = FileUtils.getFileSize(FilePath) / 1024
									/ 1024;
							if (pic_m > 2) {
								new Sava().execute();
							} else {				
									new remind_Add().execute();
							}

							// The bitmap can be recycled here because the tasks started above read
							// the saved file, not this bitmap.
							if (bitmap != null) {
								bitmap.recycle();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	public class Sava extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Reloads the large image from FilePath and saves it again using pic_m, overwriting
			// the same path before the post.
			Bitmap bitmap = ImageUtils.BitmapFromFile(context, FilePath);
			ImageUtils.saveImg(context, bitmap, pic_m, FilePath);
			System.out.println(pic_m + "===拍照图片大于2m" + pic_m);
			if (bitmap != null) {

				bitmap.recycle();
			}
			return null;
		}

		protected void onPostExecute(String sb) {
			mDialog.dismiss();
			// Posting starts only after the re-save has finished.
			new remind_Add().execute();
		}
	}

	/**
	 * Each call replaces mDialog, so the dismiss calls in the tasks close whichever dialog was
	 * opened last.
	 */
	private void showProgressDialog() {
		final String title = context.getResources().getString(
				R.string.tipinfo_progress_segment_loading_title);
		final String msg = context.getResources().getString(
				R.string.tipinfo_progress_segment_loading_msg);
		mDialog = ProgressDialogWrapper.showDialog(context, title, msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the tick so no timer message runs after destroy, and stops a recording still being
		// held.
		mTimeHandler.removeMessages(200);
		if (isLongTouch) {
			AudioUtil.recordStop(recorder);
			mRecorderPd.dismiss();
			isLongTouch = false;
		}
		if (myMessgeAdapter != null) {
			// Stops any voice message the adapter is still playing.
			myMessgeAdapter.stopPlaying();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen's resume and pause to the Umeng analytics agent.
		MobclickAgent.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}
}
