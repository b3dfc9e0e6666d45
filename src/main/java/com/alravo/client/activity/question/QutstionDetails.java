/*
 * Shows one question's conversation with a doctor and lets the asker send follow-ups as text, a
 * voice recording or a photo, and bookmark the question or the doctor. initdata reads question_id
 * and starts questionInfo. Its onPostExecute fills list and the adapter, fills the header and
 * footer, counts follow-ups and picks the bottom bar. The send paths set the shared fields
 * filename, filePath and mTime before starting questionAnswer, which reads them on a background
 * thread and, on success, reloads the thread from offset 0. The isonRefresh, isLoadMore and
 * start_num flags decide whether questionInfo replaces the list or appends to it. collect toggles
 * a bookmark chosen by type.
 */
package com.alravo.client.activity.question;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.adapter.QuestionDetailsAdapter;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Doctor;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionDetailsList;
import com.alravo.client.utils.AudioUtil;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.CustomProgressDialog;
import com.alravo.client.view.UnRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情
 */
public class QutstionDetails extends BaseActivity {
	private UnRefreshListView lv;
	private Context context;
	private Doctor doctor;
	private TextView xiangji;// 相机
	private TextView nike_name;// 医生姓名
	private TextView hospital_name;// 医院名称
	private TextView user_role_type;// 所属科室
	private ImageView user_collection;// 收藏
	private TextView question_state_y;// 结束问答

	private TextView tiwen;// 提问
	private TextView pingjia;// 去评价
	private TextView question_tishi;// 阳光值提示
	private TextView yu;// 评价内容

	private TextView yuyin_1;// 语音图表
	private DisplayImageOptions options;
	private ImageView user_photo; // 用戶头像
	private RatingBar rbReputation; // 评分
	private LinearLayout ll_good;// 评价标签

	private LinearLayout itemRowLayout;
	private View mHeaderView;
	private View mFooterView;
	/**
	 * True while the hold-to-record button is shown in place of the text box; yuyin_1 flips it.
	 */
	private boolean flag = false;
	private EditText editContent;
	private Button btnRecord;
	private TextView btnSend;
	// 问答收藏
	private ImageView imv_right;
	private List<View> viewList;

	/**
	 * "1" targets the question bookmark and "2" the doctor bookmark; it is set before each collect
	 * task and read in both its background and result steps.
	 */
	private String type;
	/**
	 * Local copy of the doctor bookmark state; setData sets it from the server and collect flips
	 * it after a successful call.
	 */
	private boolean dcollectIf;
	/**
	 * Local copy of the question bookmark state; questionInfo sets it from the first row and
	 * collect flips it.
	 */
	private boolean qcollectIf;
	private LinearLayout ll_01;
	private LinearLayout sendBottomLayout;
	/**
	 * Dialog shown while recording, with the seconds count as its message.
	 */
	private CustomProgressDialog mRecorderPd;
	private MediaRecorder recorder;
	private String recordName;
	/**
	 * True from the long press that starts recording until the recording is stopped; the touch
	 * handler and onDestroy stop the recorder only while it is set.
	 */
	private boolean isLongTouch;
	/**
	 * Seconds recorded, raised once per handler tick and sent as the duration in questionAnswer.
	 */
	private int mTime = 0;
	/**
	 * Blocks a second text send while one is in flight; questionAnswer.onPostExecute sets it back
	 * to true.
	 */
	private boolean isClick = true;
	/**
	 * Number of patient messages that follow a doctor reply; sends are refused once it exceeds 3.
	 */
	private int questionCount = 0;
	/**
	 * Path of the last voice recording; questionAnswer attaches its bytes when
	 * FileUtils.getFilePath accepts it.
	 */
	private String filename = "";
	/**
	 * Path of the image to attach; cleared by the voice and text paths so that an old photo is not
	 * sent again.
	 */
	private String filePath = "";
	private QuestionDetailsList questionDetailsList;
	private String question_id;
	private QuestionDetailsAdapter questionDetailsAdapter;
	/**
	 * Size of the saved gallery image in whole megabytes, truncated by integer division.
	 */
	private int pic_m = 0;
	private ArrayList<Question> list = new ArrayList<Question>();

	/**
	 * When true, questionInfo shows and closes the progress dialog; refresh and load-more set it
	 * false to rely on the list's own indicator, and onPostExecute sets it back.
	 */
	private boolean isonRefresh = true;
	/**
	 * Scan flag used while counting follow-ups: set on a doctor row and cleared by the next
	 * patient row.
	 */
	private boolean ISdoc = false;
	/**
	 * Tells questionInfo.onPostExecute to append the page rather than rebuild the list.
	 */
	private boolean isLoadMore = false;
	/**
	 * Row offset sent with the next questionInfo request.
	 */
	private int start_num = 0;
	/**
	 * Total row count reported by the server, compared with list.size() to allow or stop
	 * load-more.
	 */
	private int count = 0;
	/**
	 * Cached usable width of the tag area; zero means not yet measured.
	 */
	private int avaiableSpaceWidth = 0;

	/**
	 * 录音计时
	 */
	private Handler mTimeHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				// The 60-second cap ends the recording and sends it; for example, after the 60th
				// tick mTime is 60 and this branch runs.
				if (mTime >= 60) {
					btnRecord.setText("按住向上滑动说话");
					AudioUtil.recordStop(recorder);
					mRecorderPd.dismiss();
					mTimeHandler.removeMessages(200);
					// Sends without waiting for the finger to lift; clearing isLongTouch makes the
					// later ACTION_UP skip its own stop and send.
					new questionAnswer().execute();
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
	protected void setContentView() {
		setContentView(R.layout.qutstiondetails);
		// Kept as the activity so that the listeners and tasks can use it for toasts, intents and
		// preferences.
		context = this;

	}

	@Override
	protected void initView() {
		// Doctor photos show the docno drawable while loading and are cached in memory and on
		// disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.docno).cacheInMemory(true)// 启用内存缓存
				.cacheOnDisk(true)// 启用外存缓存
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("问答详情");

		// 问答收藏控件
		findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
		imv_right = (ImageView) findViewById(R.id.imv_right);
		imv_right.setImageResource(R.drawable.shoucangwenda_1);
		sendBottomLayout = (LinearLayout) findViewById(R.id.sendBottomLayout);
		ll_01 = (LinearLayout) findViewById(R.id.ll_01);
		ll_01.setVisibility(View.GONE);
		// 语音发送
		btnRecord = (Button) findViewById(R.id.btnRecord);
		btnSend = (TextView) findViewById(R.id.tv_send);
		// 文字聊天
		editContent = (EditText) findViewById(R.id.editContent);
		xiangji = (TextView) findViewById(R.id.xiangji);// 相机上传图片
		tiwen = (TextView) findViewById(R.id.tiwen);// 提问
		pingjia = (TextView) findViewById(R.id.pingjia);// 去评价
		yuyin_1 = (TextView) findViewById(R.id.yuyin_1);// 语音按钮
		lv = (UnRefreshListView) findViewById(R.id.browse_list);// 聊天记录
																// ListView
		lv.setCanLoadMore(false);
		// The header holds the doctor card, the remaining-follow-ups tip and the end-question
		// button; it stays on the list across reloads.
		mHeaderView = LayoutInflater.from(this).inflate(
				R.layout.qutstiondetailsheader, null);// 用来显示 阳光值提示
		question_tishi = (TextView) mHeaderView
				.findViewById(R.id.question_tishi);
		question_state_y = (TextView) mHeaderView
				.findViewById(R.id.question_state_y);
		lv.addHeaderView(mHeaderView);
		mRecorderPd = CustomProgressDialog.createDialog(this);

		// The footer holds the rating, comment and tags; it is added only when a finished
		// question's evaluation is shown, and removed before each reload.
		mFooterView = LayoutInflater.from(this).inflate(
				R.layout.qutstiondetailsfooterview, null);// 用来显示 评价
		rbReputation = (RatingBar) mFooterView.findViewById(R.id.rbReputation);
		ll_good = (LinearLayout) mFooterView.findViewById(R.id.ll_good);
		yu = (TextView) mFooterView.findViewById(R.id.yu);

		user_photo = (ImageView) mHeaderView.findViewById(R.id.user_photo);// 医生头像
		nike_name = (TextView) mHeaderView.findViewById(R.id.nike_name);// 医生姓名
		hospital_name = (TextView) mHeaderView
				.findViewById(R.id.hospital_name);// 医院名称
		user_role_type = (TextView) mHeaderView
				.findViewById(R.id.user_role_type);// 所属科室
		user_collection = (ImageView) mHeaderView
				.findViewById(R.id.user_collection);// 收藏
	}

	@Override
	protected void initdata() {
		// Identifies the thread for every fetch, answer and question bookmark call.
		question_id = getIntent().getStringExtra("question_id");
		// isonRefresh starts true, so this first load shows the progress dialog.
		new questionInfo().execute();

	}

	@Override
	protected void setOnClickListener() {
		lv.setOnRefreshListener(new UnRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isonRefresh = false;// 判断按钮是刷新还是加载更多(false)
				isLoadMore = false;
				start_num = 0;
				ISdoc = false;
				// Tags and footer are cleared first because onPostExecute may add the footer and
				// draw the tags again.
				ll_good.removeAllViews();
				lv.removeFooterView(mFooterView);
				new questionInfo().execute();

			}
		});

		lv.setOnLoadListener(new UnRefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// When the rows held reach the server total, nothing remains to load.
				if (list.size() < count) {
					isLoadMore = true;// 判断按钮是刷新还是加载更多(true)
					isonRefresh = false;
					// Requests the rows after those already held; for example, with 20 rows loaded
					// the next request starts at offset 20.
					start_num = list.size();
					ISdoc = false;
					new questionInfo().execute();
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);

				}

			}
		});

		lv.setOnTouchListener(new OnTouchListener() {// 触摸键盘自动关闭

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event to the list, so scrolling still works after the
				// keyboard closes.
				Util.closeKeyboard(context, v);
				return false;
			}
		});
		// 长按录音
		btnRecord.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// A voice message carries no image, so the picture path is cleared first.
				filePath = "";
				isLongTouch = true;
				btnRecord.setText("松开结束");
				mTime = 0;
				// Starts the one-second timer loop that drives mTime and the 60-second cap.
				mTimeHandler.sendEmptyMessageDelayed(200, 1000);
				if (!mRecorderPd.isShowing()) {
					mRecorderPd.setCancelable(true);
					mRecorderPd.show();
				}
				// filename is built from the same directory and timestamp name that are passed to
				// recordStart.
				recordName = System.currentTimeMillis() + "";
				recorder = AudioUtil.recordStart(IOUtils.getExternalDirForRecord() + "/",
						recordName);
				filename = IOUtils.getExternalDirForRecord() + "/"
						+ recordName;
				// Consuming the long click keeps a plain click from also firing.
				return true;
			}
		});

		btnRecord.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Clears the image path on every touch of the record button, so a pending photo
				// cannot ride along with the voice.
				filePath = "";
				// Only a lift that ends a long-press recording is handled here; other events fall
				// through.
				if (isLongTouch && event.getAction() == MotionEvent.ACTION_UP) {
					btnRecord.setText("按住向上滑动说话");
					AudioUtil.recordStop(recorder);
					mRecorderPd.dismiss();
					// Recordings of one second or less are not sent; for example, a release after
					// one tick leaves mTime at 1 and shows the too-short toast.
					if (mTime <= 1) {
						mTimeHandler.removeMessages(200);
						Toast.makeText(context, "录音时间太短", Toast.LENGTH_LONG).show();
					} else {
						mTimeHandler.removeMessages(200);
						new questionAnswer().execute();
					}
					isLongTouch = false;
					return true;
				}
				// Returning false lets the button keep tracking the press so that the long click
				// can still fire.
				return false;
			}
		});

		// 拍照
		xiangji.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refuses once four follow-ups are counted, matching the "4 - questionCount" tip
				// shown in questionInfo.
				if (questionCount > 3) {
					Toast.makeText(context, "您的追问次数已用尽", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Both paths are cleared so that only the image picked next is attached.
					filePath = "";
					filename = "";
					remindReplyInfo();
				}

			}
		});

		// 结束问诊
		question_state_y.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "Questiondoc", "问答完结");
				Intent intent = new Intent(context, EndActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("doctor", doctor);
				intent.putExtra("question_id", question_id);
				intent.putExtras(bundle);
				// Request code 10 returns to onActivityResult, which reloads the thread when data
				// comes back.
				startActivityForResult(intent, 10);
			}
		});

		// 医生收藏
		user_collection.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserUtil.islogin(context)) {
					MobclickAgent.onEvent(context, "Questioncollect_2", "问答关注");
					type = "2";
					// The current local state picks the endpoint: delete when bookmarked, add
					// otherwise.
					if (dcollectIf) {
						new collect("question_collect_del.php").execute();
					} else {
						new collect("question_collect.php").execute();
					}
				} else {
					UserUtil.showLoginDialog(context);
				}

			}
		});

		// 语音
		yuyin_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (questionCount > 3) {
					Toast.makeText(context, "您的追问次数已用尽", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Toggles between the text box with its send button and the hold-to-record
					// button.
					if (flag) {
						Util.closeKeyboard(context, v);
						editContent.setVisibility(View.VISIBLE);
						btnRecord.setVisibility(View.GONE);
						btnSend.setVisibility(View.VISIBLE);
						flag = false;
						yuyin_1.setBackgroundResource(R.drawable.yuyin_1);
					} else {
						Util.closeKeyboard(context, v);
						flag = true;
						yuyin_1.setBackgroundResource(R.drawable.jianpan_1);
						editContent.setVisibility(View.GONE);
						btnRecord.setVisibility(View.VISIBLE);
						btnSend.setVisibility(View.GONE);
					}
				}

			}
		});

		// 发送
		btnSend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (questionCount > 3) {
						Toast.makeText(context, "您的追问次数已用尽",
								Toast.LENGTH_SHORT).show();
					} else {
						if (NetworkUtil.isNetwork(context)) {
							if (editContent.getText().toString().equals("")) {
								Toast.makeText(context, "请输入回复内容",
										Toast.LENGTH_SHORT).show();
							} else {
								// Prevents duplicate posts from repeated taps while questionAnswer
								// is running.
								if (isClick) {
									isClick = false;
									ISdoc = false;
									new questionAnswer().execute();
									filePath = "";
									filename = "";
								} else {
									Toast.makeText(context, "服务器正在响应,请稍后再点",
											Toast.LENGTH_SHORT).show();
								}
								Util.closeKeyboard(context, v);
							}

						} else {
							Toast.makeText(context, "无网络连接",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception ex) {
					System.out.println(ex);
				}
			}
		});

	}

	public void goBack(View v) { // 返回
		finish();
	}

	public void goRelease(View v) { // 收藏
		// Bookmarks the question itself (type "1") using the same toggle as the doctor bookmark.
		if (UserUtil.islogin(context)) {
			MobclickAgent.onEvent(context, "Questioncollect_1", "问答收藏");
			type = "1";
			if (qcollectIf) {
				new collect("question_collect_del.php").execute();
			} else {
				new collect("question_collect.php").execute();
			}
		} else {
			UserUtil.showLoginDialog(context);
		}

	}

	public void remindReplyInfo() {
		String[] items2 = { "从相册中选择", "拍照" };
		// The clicked view's id is treated as the item index: 0 opens the gallery and 1 the
		// camera.
		CircleDialog.createDialog(this, items2, "", new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case 0:
					filePath = "";
					ImageUtils.toGallery(context);
					break;
				case 1:
					filePath = "";
					if (Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED)) {
						// The camera writes its full-size photo to filePath; request code 1 then
						// triggers compression and sending.
						String imgpath = System.currentTimeMillis() + ".jpg";
						filePath = IOUtils.getExternalDirForRecord()
								.toString() + "/" + imgpath;
						Intent intent = new Intent(
								"android.media.action.IMAGE_CAPTURE");
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(filePath)));
						startActivityForResult(intent, 1);

					} else {
						alertToast("请确认已将插入SD卡", Toast.LENGTH_SHORT);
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
		// Request code 10 returns from the end/evaluate screen, 1 from the camera, and 11 from the
		// gallery.
		switch (requestCode) {

		case (10):
			// Reloads from offset 0 only when the end screen returned an intent.
			if (data != null) {
				lv.removeFooterView(mFooterView);
				isonRefresh = false;
				isLoadMore = false;
				start_num = 0;
				new questionInfo().execute();
			}
			break;
		case 1:
			// Continues only when FileUtils.getFilePath accepts the camera output path, rather
			// than checking resultCode.
			if (FileUtils.getFilePath(filePath)) {
				new SavaImagAsync().execute();
			}
			break;
		case 11:// 从相册选择返回
			if (data != null) {
				if (data != null && data.getData() != null) {
					if (data != null) {
						ContentResolver resolver = this.getContentResolver();
						Bitmap bitmap;
						Uri originalUri = data.getData(); // 获得图片的uri
						try {
							bitmap = MediaStore.Images.Media.getBitmap(
									resolver, originalUri);

							// The picked image is decoded and written through
							// ImageUtils.setMinSize to a new timestamped path, which becomes the
							// attachment.
							String imgpath = System.currentTimeMillis()
									+ ".jpg";
							filePath = IOUtils.getExternalDirForRecord()
									.toString() + "/" + imgpath;

							ImageUtils.setMinSize(context, bitmap, 100,
									filePath);

							// Large files get another compression pass before upload; for example,
							// 3.5 MB gives pic_m 3 and runs Sava, while 2.9 MB gives 2 and is sent
							// directly.
							pic_m = FileUtils.getFileSize(filePath) / 1024
									/ 1024;
							if (pic_m > 2) {
								new Sava().execute();
							} else {
								new questionAnswer().execute();
							}

							if (bitmap != null) {
								// The decoded full bitmap is no longer needed once the copy is
								// written.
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

	// 相册图片压缩后进行保存
	public class Sava extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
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
			new questionAnswer().execute();
		}
	}

	// 拍照压缩后进行保存
	public class SavaImagAsync extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String imgpath = System.currentTimeMillis() + ".jpg";
			String ImgName = IOUtils.getExternalDirForRecord()
					.toString() + "/" + imgpath;

			ImageUtils.convertPOIImagePath2m(context, filePath, ImgName);

			FileUtils.delete(new File(filePath));

			// filePath is replaced before onPostExecute runs, so questionAnswer reads the
			// converted file.
			filePath = ImgName;
			return "";

		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			new questionAnswer().execute();
		}
	}

	/***
	 * 设置页面数据
	 */
	public void setData() {
		if ((!TextUtils.isEmpty(doctor.getDoctor_id()))) {

			// This sets the bookmarked state only when the server says "Y"; the other case leaves
			// the icon and dcollectIf as they are.
			if (doctor.getCollect_if().equals("Y")) {
				user_collection
						.setBackgroundResource(R.drawable.clinic_details_collect_yes);
				dcollectIf = true;
			}
			nike_name.setText(doctor.getDoctor_name());
			hospital_name.setText(doctor.getDoctor_hospital_name());
			if (!doctor.getJob_title().equals("")) {
				user_role_type.setText(doctor.getJob_office() + " "
						+ doctor.getJob_title());
			}
			if (!doctor.getDoctor_photo().equals("")) {
				ImageLoader.getInstance().displayImage(
						doctor.getDoctor_photo(), user_photo, options);
			}
		} else {
			hospital_name.setText("暂无回答");
			user_collection.setVisibility(View.GONE);
		}

	}

	public class questionInfo extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The follow-up count is rebuilt from the rows processed in each fetch, so it starts
			// from zero here.
			questionCount = 0;
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Asks for up to 2000 rows from start_num.
			return HttpPostDate.questionInfo(context, question_id, start_num
					+ "", 2000 + "");
		}

		@Override
		protected void onPostExecute(String result) {
			// Closes the dialog that onPreExecute opened; otherwise it restores isonRefresh for
			// the next plain load.
			if (isonRefresh) {
				closeDialog();
			} else {
				isonRefresh = true;
			}
			if (result != null) {
				questionDetailsList = JsonUtil.getQuestionInfo(result);
				// The total and the status code are read from Util right after the parse call.
				count = Integer.parseInt(Util.getCount());
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					ArrayList<Question> arrayList = questionDetailsList
							.getQuestions();
					// First load, refresh or reload after sending: the list is rebuilt and a new
					// adapter is set.
					if (!isLoadMore) {
						list = new ArrayList<Question>();
						for (Question question : arrayList) {
							list.add(question);
							// 医生已回复
							if (question.getUser_type().equals("2")) {
								question_state_y.setVisibility(View.VISIBLE);
								ISdoc = true;
							}
							// 统计患者的追问次数
							if (ISdoc && question.getUser_type().equals("1")) {
								ISdoc = false;
								questionCount += 1;
							}
						}
						// Load-more stays on while fewer rows are held than the server total.
						if (list.size() >= count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}
						doctor = questionDetailsList.getDoctor();// 医生信息
						setData();
						questionDetailsAdapter = new QuestionDetailsAdapter(
								context, list);
						lv.setAdapter(questionDetailsAdapter);
						lv.onRefreshComplete();
					} else {
						// Load-more path: appends to the adapter's list and scrolls down instead
						// of replacing the adapter.
						for (Question question : arrayList) {
							list.add(question);
							if (question.getUser_type().equals("2")) {
								ISdoc = true;
							}
							if (ISdoc && question.getUser_type().equals("1")) {
								ISdoc = false;
								questionCount += 1;
							}
						}
						questionDetailsAdapter.notifyDataSetChanged();
						lv.setSelection(lv.getBottom());// 设置显示最底部
						lv.onLoadMoreComplete();
					}
					// The question bookmark state comes from the first returned row; it is set to
					// true here but never set back to false.
					if (questionDetailsList.getQuestions().size() > 0) {
						if (questionDetailsList.getQuestions().get(0)
								.getCollection().equals("Y")) {
							qcollectIf = true;// 已经收藏
							imv_right
									.setBackgroundResource(R.drawable.shoucangwenda_2);

						}

					}

					// The first row's user id is compared with the logged-in user to tell the
					// asker from a visitor.
					if (arrayList.size() > 0) {
						if (arrayList.get(0).getUser_id()
								.equals(MyPreferences.getUser(context).getUserid())) {

							// State "1" marks a finished question: the input bar is hidden and the
							// bottom button row is shown.
							if (arrayList.get(0).getQuestion_state()
									.equals("1")) {
								sendBottomLayout.setVisibility(View.GONE);
								ll_01.setVisibility(View.VISIBLE);
								if (arrayList.get(0).getQuestion_state()
										.equals("0")) {// 去评价
									pingjia.setVisibility(View.VISIBLE);
									lv.addFooterView(mFooterView);
									rbReputation.setVisibility(View.GONE);
									yu.setVisibility(View.GONE);

									// 背景
									tiwen.setBackgroundResource(R.drawable.pj);

									pingjia.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											MobclickAgent.onEvent(context,
													"QuestionStar", "问答完结");
											Intent intent = new Intent(
													context, EndActivity.class);
											Bundle bundle = new Bundle();
											bundle.putSerializable("doctor", doctor);
											intent.putExtra("question_id",
													question_id);
											intent.putExtras(bundle);
											startActivityForResult(intent, 10);
										}
									});

									tiwen.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											MobclickAgent.onEvent(context,
													"Questiondetailsadd",
													"问答我要提问");
											if (Integer.parseInt(doctor
													.getMy_gold()) > Integer
													.parseInt(doctor
															.getDoctor_question_gold())) {

												Intent intent = new Intent(
														context,
														QuestionAddActivity.class);
												Bundle bundle = new Bundle();
												bundle.putSerializable(
														"doctor", doctor);
												intent.putExtras(bundle);
												startActivity(intent);
												finish();

											} else {
												alertToast(
														"您的阳光值不够提问当前问题!",
														Toast.LENGTH_SHORT);
											}
										}
									});

								} else {// 显示评价结果
									pingjia.setVisibility(View.GONE);
									question_state_y.setVisibility(View.GONE);
									question_tishi
											.setText("预约问诊该专家需要消耗您6个阳光值");
									tiwen.setText("继续问诊");
									lv.addFooterView(mFooterView);
									rbReputation.setRating(Float
											.parseFloat(arrayList.get(0)
													.getQuestion_star()));
									yu.setText(arrayList.get(0)
											.getQuestion_comment());
									drawLinearLayout(viewList, arrayList.get(0)
											.getDoctor_comment_tag());

									tiwen.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											MobclickAgent.onEvent(context,
													"Questiondetailsadd",
													"问答我要提问");
											if (Integer.parseInt(doctor
													.getMy_gold()) > Integer
													.parseInt(doctor
															.getDoctor_question_gold())) {

												Intent intent = new Intent(
														context,
														QuestionAddActivity.class);
												Bundle bundle = new Bundle();
												bundle.putSerializable(
														"doctor", doctor);
												intent.putExtras(bundle);
												startActivity(intent);
												finish();

											} else {
												alertToast(
														"您的阳光值不够提问当前问题!",
														Toast.LENGTH_SHORT);
											}
										}
									});

								}
							} else {// 显示还可以提问
								// Remaining follow-ups are 4 minus those used, floored at zero;
								// for example, questionCount 1 shows 3 chances.
								if (questionCount > 4) {
									question_tishi.setText("您还有0次追问的机会");
								} else {
									question_tishi.setText("您还有"
											+ (4 - questionCount) + "次追问的机会");
								}
								sendBottomLayout.setVisibility(View.VISIBLE);
								ll_01.setVisibility(View.GONE);
							}

						} else {// 预约问诊
							// A visitor cannot post follow-ups; the bottom row instead offers to
							// ask this doctor a new question.
							question_tishi
									.setText("预约问诊该专家需要消耗您6个阳光值");
							tiwen.setText("向他问诊");

							pingjia.setVisibility(View.GONE);
							question_state_y.setVisibility(View.GONE);
							sendBottomLayout.setVisibility(View.GONE);
							ll_01.setVisibility(View.VISIBLE);
							// A finished question's rating, comment and tags are shown to visitors
							// too.
							if (arrayList.get(0).getQuestion_state()
									.equals("1")) {// 显示评价结果
								lv.addFooterView(mFooterView);
								rbReputation.setRating(Float
										.parseFloat(arrayList.get(0)
												.getQuestion_star()));
								yu.setText(arrayList.get(0)
										.getQuestion_comment());
								drawLinearLayout(viewList, arrayList.get(0)
										.getDoctor_comment_tag());
							}

							tiwen.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									MobclickAgent.onEvent(context,
											"Questiondetailsadd", "问答我要提问");
									// The balance must be strictly greater than the doctor's
									// price; for example, 6 against a price of 6 shows the
									// not-enough toast.
									if (Integer.parseInt(doctor.getMy_gold()) > Integer
											.parseInt(doctor
													.getDoctor_question_gold())) {

										Intent intent = new Intent(context,
												QuestionAddActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("doctor", doctor);
										intent.putExtras(bundle);
										startActivity(intent);
										// This screen is finished so that returning does not land
										// on the old thread.
										finish();

									} else {
										alertToast("您的阳光值不够提问当前问题!", Toast.LENGTH_SHORT);
									}
								}
							});

						}
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					break;
				}
			}

		}

	}

	// 回复患者聊天
	public class questionAnswer extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Each attachment is read as bytes only when FileUtils.getFilePath accepts its path;
			// otherwise null is sent.
			byte[] voicebyte = null;
			if (FileUtils.getFilePath(filename)) {
				voicebyte = FileUtils.getBytes(new File(filename));
			}
			byte[] picbyte = null;
			if (FileUtils.getFilePath(filePath)) {
				picbyte = FileUtils.getBytes(new File(filePath));
			}

			// Trimmed text, the recorded seconds and both attachments go in one request.
			return HttpPostDate.questionAnswer(context, question_id,
					editContent.getText().toString().trim(), mTime + "",
					voicebyte, picbyte);
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			isClick = true;
			if (result != null) {
				String run_number = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					// After a successful post the list is cleared and fetched again from offset 0,
					// so the new message appears in server order.
					editContent.setText("");
					list.clear();
					if (questionDetailsAdapter != null) {
						questionDetailsAdapter.notifyDataSetChanged();
					}
					isLoadMore = false;
					start_num = 0;
					new questionInfo().execute();
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:

					break;
				}
			}
		}
	}

	/**
	 * 是否收藏
	 * 
	 */
	public class collect extends AsyncTask<String, Void, String> {

		/**
		 * Endpoint file name, either the add or the delete bookmark script.
		 */
		private String url;

		private collect(String url) {
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// A question bookmark sends the question id; a doctor bookmark sends the doctor id.
			if (type.equals("1")) {
				return HttpPostDate.Collect(context, type, question_id, url);
			}
			return HttpPostDate.Collect(context, type, doctor.getDoctor_id(),
					url);
		}

		@Override
		protected void onPostExecute(String result) {
			closeDialog();
			if (result != null) {
				String state = JsonUtil.getrun_Number(result);
				switch (Integer.parseInt(state)) {
				case HttpResponseCode.SUCCESS:
					// On success only the local flag and icon are flipped; nothing is fetched
					// again.
					if (type.equals("1")) {
						if (qcollectIf) {
							imv_right.setBackgroundResource(R.drawable.shoucangwenda_1);
							qcollectIf = false;
						} else {
							imv_right.setBackgroundResource(R.drawable.shoucangwenda_2);
							qcollectIf = true;
						}
					} else {
						if (dcollectIf) {
							user_collection
									.setBackgroundResource(R.drawable.clinic_details_collect_no);
							dcollectIf = false;
						} else {
							user_collection
									.setBackgroundResource(R.drawable.clinic_details_collect_yes);
							dcollectIf = true;
						}
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					// Other status codes show the server message held in Util, which is then
					// cleared so that it is not shown again later.
					Toast.makeText(context, Util.getRun_mess(),
							Toast.LENGTH_LONG).show();
					Util.setRun_mess("");
					break;
				}

			}

		}

	}

	/**
	 * Lays out the "~"-separated tags as a wrapping flow: each tag joins the current row if it
	 * fits the remaining width, otherwise it starts a new row; for example, with 300 px available
	 * and three 120 px tags, two share the first row (60 px left) and the third starts the second.
	 */
	private void drawLinearLayout(List<View> viewList, String doctor_comment_tag) {

		if (!TextUtils.isEmpty(doctor_comment_tag)) {
			ll_good.setVisibility(View.VISIBLE);
			List<View> viewList1 = new ArrayList<View>();
			String[] str = doctor_comment_tag.split("~");
			for (int i = 0; i < str.length; i++) {
				viewList1.add(getListChildItemView(str[i]));
			}
			// Gets the first row for ll_good; later rows are obtained the same way when a tag does
			// not fit.
			itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
			for (int i = 0; i < viewList1.size(); i++) {
				View childView = viewList1.get(i);
				// 当前行剩余宽度不够时换到新的一行
				if (getReleaseRowLayoutWidth(itemRowLayout, ll_good) >= UITools
						.getViewMeasureWidth(childView)) {
					itemRowLayout.addView(childView);
				} else {
					itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
					itemRowLayout.addView(childView);
				}
			}
		}

	}

	/**
	 * 获取子Item的View视图
	 * 
	 * @param doctor_comment_tag
	 *            子Item显示的评价标签
	 * @return
	 */
	private View getListChildItemView(String doctor_comment_tag) {
		View childItemView = LayoutInflater.from(context).inflate(
				R.layout.item_search_key, null);
		TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
		title_text.setTextColor(getResources().getColor(R.color.titie_bg));
		title_text.setBackgroundResource(R.drawable.clinic_edit_gray1);
		title_text.setText(doctor_comment_tag);

		return childItemView;
	}

	/**
	 * 获得每条线上还剩下的间隙大小
	 * 
	 * @param itemRowLayout
	 *            动态行当前子布局
	 * @param linearLayout
	 *            动态行的父布局
	 * @return 当前布局剩余的间隙
	 */
	private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout,
			LinearLayout linearLayout) {
		// The available width is measured once and cached; if the measurement is 0, it is measured
		// again on the next call.
		if (avaiableSpaceWidth == 0) {
			avaiableSpaceWidth = UITools
					.getAvaiableSpaceWidth(context, linearLayout);
		}
		int totalSize = avaiableSpaceWidth;
		// Remaining width is the available width minus the measured width of each tag already in
		// the row.
		if (itemRowLayout.getChildCount() > 0) {
			for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
				int childViewWidth = UITools
						.getViewMeasureWidth(itemRowLayout.getChildAt(i));
				totalSize -= childViewWidth;
			}
			return totalSize;
		} else {
			return totalSize;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so that its ticks no longer touch the recorder or the dialog, stops a
		// recording still in progress, and stops the adapter's audio playback.
		mTimeHandler.removeMessages(200);
		if (isLongTouch) {
			AudioUtil.recordStop(recorder);
			isLongTouch = false;
		}
		if (questionDetailsAdapter != null) {
			questionDetailsAdapter.stopPlaying();
		}
	}

}
