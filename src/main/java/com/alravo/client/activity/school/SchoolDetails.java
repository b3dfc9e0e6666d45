/*
 * Shows one classroom's details and its comment thread, and lets a logged-in user sign up, share
 * it and post comments or replies with an optional picture. initData starts the classroom request;
 * on success it fills the header and starts the comment request, a chain pull-to-refresh repeats,
 * while the order toggle and a successful post reload only comments. Paging state is shared:
 * start_num is the page, isLoadMore picks append over replace, count is the server's total and
 * isonRefresh decides whether a progress dialog shows. A camera or gallery picture is copied to
 * the file named by filePath, which the send task uploads and then clears.
 */
package com.alravo.client.activity.school;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.SunShareActivity;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.face.FaceViewPagerinit;
import com.alravo.client.face.MyEditTextEx;
import com.alravo.client.face.MyTextViewEx;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.Classroom;
import com.alravo.client.model.SchoolComment;
import com.alravo.client.user.ShareHelper;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;
import com.alravo.common.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fields are shared between UI callbacks and the background tasks below: classroom_comment reads
 * editContent, filePath and classroom_comment_id in doInBackground, and SavaImagAsync rewrites
 * filePath there.
 */
public class SchoolDetails extends SunShareActivity {

	private TextView mTvTitle;
	private Context context;
	private MyEditTextEx editContent;
	private ImageView img_upload, img_order;
	private LinearLayout layout_point, sendBottomLayout;
	private RelativeLayout layout_upload, layout_share;
	private View faceChooseView;
	private ViewPager vp_face;
	private LinearLayout layout_img_delete, layout_bottom_count, layout_order;
	private TextView tv_order;
	private TextView tv_send;
	private TextView tv_biaoqing;
	private TextView tv_photo;
	private RefreshListView lv;

	// 上面
	private ImageView user_photo;
	private TextView classroom_addcess;
	private TextView classroom_info;
	private TextView user_info;
	private TextView time_tv;
	private TextView nike_name;
	private TextView classroom_name;

	private TextView yuyue;
	/**
	 * True only when the end date passes TimeUtil.isbigtime, check_user is "N" and state is
	 * non-empty; a successful sign-up clears it. The sign-up button starts a request only while it
	 * is true.
	 */
	public boolean canSignUp;

	private DisplayImageOptions options;

	private String classroom_id;
	private Classroom classroom;

	/**
	 * Empty means a top-level comment; a reply tap puts the target comment's id here, and it is
	 * sent as the last argument of TopicSend.
	 */
	private String classroom_comment_id = "";

	/**
	 * Path of the picture attached to the pending comment, empty when there is none. Touching the
	 * list, deleting the preview and every send result clear it.
	 */
	private String filePath = "";
	/**
	 * Whole megabytes of the gallery copy, by integer division: 2,500,000 bytes gives 2441 KB,
	 * then 2, so it is shown directly; 3,200,000 bytes gives 3 and goes through Sava.
	 */
	private int pic_m = 0;

	private ArrayList<SchoolComment> list = new ArrayList<SchoolComment>();
	private SchoolDetailsAdapter schoolDetailsAdapter;

	/**
	 * When true, the comment list task shows and closes a progress dialog; refresh, load-more and
	 * the order toggle set it false, and the task sets it back to true when it finishes.
	 */
	private boolean isonRefresh = true;
	/**
	 * Chooses whether the next comment page is appended to list (true) or replaces it (false); it
	 * also tells finishLoading which indicator to end.
	 */
	private boolean isLoadMore = false;
	/**
	 * One-based page number sent to TopicCommentList; load-more increments it and finishLoading
	 * takes it back on failure.
	 */
	private int start_num = 1;
	private int page_num = 6;
	/**
	 * Total comment count from the last list response, compared with list.size() to decide whether
	 * more pages exist.
	 */
	private int count = 0;
	private String ImgName = "";
	private String img;

	/**
	 * Sent as-is to TopicCommentList; the order toggle flips it between "1" and "0" together with
	 * order_select, its label and its icon.
	 */
	private String order = "1";
	private boolean order_select = true;

	private String sourcePath = "";
	/**
	 * Intent extra sent with the classroom request. A missing extra leaves it null, which the
	 * non-empty check before showing the sign-up button treats as non-empty.
	 */
	private String state = "";

	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		super.onMyCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.schooldetails);
		context = this;

		// Header photo options: stub and fallback drawables, memory and disk caching, exact
		// scaling and rounded corners of radius 150.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.userphoto)
				.showImageOnFail(R.drawable.my_user_photo)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.my_user_photo).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(150))
				.imageScaleType(ImageScaleType.EXACTLY).build();

	}

	@Override
	public void initData() {
		// Reads the extras before the first request, since classroom_info sends both values.
		classroom_id = getIntent().getStringExtra("classroom_id");
		state = getIntent().getStringExtra("state");
		new classroom_info().execute();
	}

	@Override
	public void initView() {
		findViewById(R.id.lin_right).setVisibility(View.GONE);
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		lv = (RefreshListView) findViewById(R.id.browse_list);
		// Load-more stays off until the first comment page shows that more remain.
		lv.setCanLoadMore(false);
		Util.closeKeyboard(context, lv);

		// Inflated without a parent so it can be added as the list's header; the header's views
		// below are looked up on it.
		View mHeaderView = LayoutInflater.from(this).inflate(
				R.layout.schooldetailsheader, null);

		lv.addHeaderView(mHeaderView);

		user_photo = (ImageView) mHeaderView.findViewById(R.id.user_photo);

		layout_order = (LinearLayout) mHeaderView
				.findViewById(R.id.layout_order);
		tv_order = (TextView) mHeaderView.findViewById(R.id.tv_order);

		img_order = (ImageView) mHeaderView.findViewById(R.id.img_order);
		classroom_addcess = (TextView) mHeaderView
				.findViewById(R.id.classroom_addcess);
		classroom_info = (TextView) mHeaderView.findViewById(R.id.classroom_info);
		user_info = (TextView) findViewById(R.id.user_info);
		time_tv = (TextView) mHeaderView.findViewById(R.id.time_tv);
		nike_name = (TextView) mHeaderView.findViewById(R.id.nike_name);
		classroom_name = (TextView) mHeaderView.findViewById(R.id.classroom_name);
		yuyue = (TextView) mHeaderView.findViewById(R.id.yuyue);

		sendBottomLayout = (LinearLayout) findViewById(R.id.sendBottomLayout);
		layout_bottom_count = (LinearLayout) findViewById(R.id.layout_bottom_count);

		editContent = (MyEditTextEx) findViewById(R.id.editContent);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_biaoqing = (TextView) findViewById(R.id.tv_biaoqing);
		tv_photo = (TextView) findViewById(R.id.tv_photo);
		vp_face = (ViewPager) findViewById(R.id.vp_contains);
		layout_point = (LinearLayout) findViewById(R.id.iv_image);
		faceChooseView = findViewById(R.id.ll_facechoose);
		layout_img_delete = (LinearLayout) findViewById(R.id.layout_img_delete);
		img_upload = (ImageView) findViewById(R.id.img_upload);

		layout_upload = (RelativeLayout) findViewById(R.id.layout_upload);
		layout_share = (RelativeLayout) findViewById(R.id.layout_share);

		// Wires the emoticon pager and its page dots to the edit field; the instance is not kept.
		new FaceViewPagerinit(context, editContent, vp_face, layout_point);
		setOnClickListener();

	}

	/**
	 * Requests start from initData instead.
	 */
	@Override
	public void initRequest() {
	}

	private void setOnClickListener() {

		layout_share.setOnClickListener(this);

		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh has its own indicator, so the comment load skips the progress
				// dialog, and the paging restarts at page 1.
				isonRefresh = false;
				isLoadMore = false;
				start_num = 1;
				page_num = 6;
				new classroom_info().execute();
			}

		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				page_num = 10;
				// Asks for the next page only while fewer comments are held than the server's
				// total: with count 23 and 20 loaded, start_num goes to 3; with 23 of 23,
				// load-more turns off and a toast says there is no more.
				if (list.size() < count) {
					isLoadMore = true;
					isonRefresh = false;
					start_num++;
					new classroom_info().execute();
				} else {
					lv.setCanLoadMore(false);
					ToastUtil.show(context, "没有更多数据");
				}
			}
		});
		yuyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sign-up needs a login; while canSignUp is false the tap does nothing.
				if (UserUtil.islogin(context)) {
					if (canSignUp) {
						new classroomDate().execute();
					}
				} else {
					UserUtil.showLoginDialog(context);
				}
			}
		});

		// Any touch on the list discards the draft text and attached picture and collapses the
		// input back to the bottom bar. Returning false lets the list still scroll and handle
		// clicks.
		lv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				filePath = "";
				editContent.setText("");
				editContent.setHint("请输入");
				sendBottomLayout.setVisibility(View.GONE);
				layout_bottom_count.setVisibility(View.VISIBLE);
				layout_upload.setVisibility(View.GONE);
				faceChooseView.setVisibility(View.GONE);
				Util.closeKeyboard(context, lv);
				return false;
			}
		});

		tv_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Text that is blank after trimming is refused, so a picture alone cannot be sent.
				if (editContent.getText().toString().trim().equals("")) {
					ToastUtil.show(context, "回复内容不能为空哦");
				} else {
					Util.closeKeyboard(context, editContent);
					new classroom_comment().execute();
				}

			}
		});
		tv_biaoqing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (faceChooseView.getVisibility() == View.GONE) {
					faceChooseView.setVisibility(View.VISIBLE);
				} else {
					faceChooseView.setVisibility(View.GONE);
				}
				// The keyboard is closed whichever way the panel toggles, so the two don't
				// overlap.
				Util.closeKeyboard(context, editContent);
			}
		});
		tv_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.closeKeyboard(context, editContent);
				faceChooseView.setVisibility(View.GONE);
				uploadImage();
			}
		});
		layout_img_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the path makes the next send go without a picture.
				filePath = "";
				img_upload.setImageResource(0);
				layout_upload.setVisibility(View.GONE);
			}
		});
		layout_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips the sort between "1" and "0", swaps the label and icon, then reloads
				// comments from page 1 without the progress dialog; the classroom header is not
				// fetched again.
				if (order_select) {
					order_select = false;
					order = "0";
					tv_order.setText("正序查看");
					img_order.setBackgroundResource(R.drawable.zhengxu);
				} else {
					order_select = true;
					order = "1";
					tv_order.setText("倒序查看");
					img_order.setBackgroundResource(R.drawable.daoxu);

				}
				isonRefresh = false;
				isLoadMore = false;
				start_num = 1;
				page_num = 6;
				new classroom_comment_list().execute();
			}
		});

	}

	/**
	 * Only the share layout is registered with this listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_share:
			// Sharing is ignored until the classroom request has filled classroom.
			if (classroom == null) {
				break;
			}
			if (UserUtil.islogin(context)) {
				ShareHelper.getInstance().showShareDialog(this,
						classroom.getClassroom_name(),
						classroom.getClassroom_info(),
						classroom.getClassroom_url(), null,
						classroom.getClassroom_photo(), classroom_id, "2");
			} else {
				UserUtil.showLoginDialog(context);
			}
			break;

		default:
			break;
		}
	}

	public void goBack(View v) {
		finish();
	}

	/**
	 * Opens the input for a top-level comment: the reply target is cleared and the photo button
	 * shown. Unlike showComment, it does not check login here.
	 */
	public void goComment(View v) {
		classroom_comment_id = "";
		tv_photo.setVisibility(View.VISIBLE);
		layout_bottom_count.setVisibility(View.GONE);
		sendBottomLayout.setVisibility(View.VISIBLE);
		Util.popupKeyboard(context, sendBottomLayout);
	}

	/**
	 * Opens the input for a reply after a login check; the photo button is hidden, so this path
	 * offers no picture.
	 */
	private void showComment(String hint, Boolean isPhone) {
		if (UserUtil.islogin(context)) {
			editContent.setHint(hint);
			tv_photo.setVisibility(View.GONE);
			layout_bottom_count.setVisibility(View.GONE);
			sendBottomLayout.setVisibility(View.VISIBLE);
			Util.popupKeyboard(context, sendBottomLayout);
		} else {
			UserUtil.showLoginDialog(context);
		}

	}

	/**
	 * The switch treats the clicked view's id as the item index: 0 opens the gallery and 1 the
	 * camera.
	 */
	public void uploadImage() {
		String[] items2 = new String[] { "从相册中选择", "拍照" };
		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case 0:// 选择图片
					filePath = "";
					ImageUtils.toGallery(context);
					break;
				case 1:// 拍照

					filePath = "";
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {// 存在

						// The camera's output file is named by the current milliseconds, such as
						// "<millis>.jpg" in the record directory; filePath is set before the
						// camera starts so the result under request code 1 can find it.
						String imgpath = System.currentTimeMillis() + ".jpg";
						filePath = IOUtils.getExternalDirForRecord().toString()
								+ "/" + imgpath;
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(filePath)));
						startActivityForResult(intent, 1);
					} else {
						// Without mounted external storage, filePath stays empty and no camera is
						// started.
						ToastUtil.show(SchoolDetails.this, "请确认已将插入SD卡");
					}

					break;

				default:
					break;
				}
			}
		};
		CircleDialog.createDialog(this, items2, "", onClickListener).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Goes on only when FileUtils.getFilePath accepts the path; resultCode is not checked.
			if (FileUtils.getFilePath(filePath)) {
				new SavaImagAsync().execute();
			}
			break;
		case 11:
			// Gallery result: the picked image is loaded as a bitmap, copied via setMinSize to a
			// new timestamp-named file that becomes filePath, and then either shown or first
			// re-saved by Sava, depending on its size.
			if (data != null)
				if (data.getData() != null) {
					ContentResolver resolver = getContentResolver();
					Uri originalUri = data.getData(); // 获得图片的uri
					try {
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(
								resolver, originalUri);

						String imgpath = System.currentTimeMillis() + ".jpg";
						filePath = IOUtils.getExternalDirForRecord().toString()
								+ "/" + imgpath;
						ImageUtils.setMinSize(context, bitmap, 100, filePath);
						pic_m = (FileUtils.getFileSize(filePath) / 1024 / 1024);
						if (pic_m > 2) {
							new Sava().execute();
						} else {
							showImgUpload(context, ImgName, img,
									ImageUtils.BitmapFromFile(context, filePath));
						}
						// The source bitmap is recycled after the copy and preview are made; any
						// exception in this branch is only printed.
						if (bitmap != null)
							bitmap.recycle();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			break;

		default:
			break;
		}

	}

	/**
	 * Shows a 120 by 120 framed preview and writes another copy of the bitmap under a new
	 * timestamp name; filePath is not changed here, so the upload uses the file it already names.
	 */
	public void showImgUpload(Context context, String ImgName, String img,
			Bitmap bitmap) {
		layout_upload.setVisibility(View.VISIBLE);
		img_upload.setImageBitmap(ImageUtils.createFramedPhoto(120, 120,
				bitmap, 0));

		String s = System.currentTimeMillis() + ".jpg";

		ImageUtils.setMinSize(
				context,
				bitmap,
				100,
				IOUtils.getExternalDirForRecord().toString() + "/" + s);

	}

	/**
	 * Re-saves a gallery copy above 2 MB in place through ImageUtils.saveImg with its megabyte
	 * count, under a progress dialog, then shows the preview of the result.
	 */
	public class Sava extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LoadingHelper.getInstance().showProgressDialog(SchoolDetails.this,
					requestTag);
		}

		@Override
		protected String doInBackground(String... params) {
			Bitmap bitmap = ImageUtils.BitmapFromFile(context, filePath);
			ImageUtils.saveImg(context, bitmap, pic_m, filePath);
			if (bitmap != null)
				bitmap.recycle();
			return null;
		}

		@Override
		protected void onPostExecute(String recode) {
			LoadingHelper.getInstance().autoCloseDialog(SchoolDetails.this);
			showImgUpload(context, ImgName, img,
					ImageUtils.BitmapFromFile(context, filePath));
		}
	}

	/**
	 * Converts a camera photo into a new timestamp-named file, deletes the original and points
	 * filePath at the copy before onPostExecute reads it, so both the preview and the later upload
	 * use the converted file.
	 */
	public class SavaImagAsync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LoadingHelper.getInstance().showProgressDialog(SchoolDetails.this,
					requestTag);
		}

		@Override
		protected String doInBackground(String... params) {
			String imgpath = System.currentTimeMillis() + ".jpg";
			String ImgName = IOUtils.getExternalDirForRecord().toString() + "/"
					+ imgpath;
			ImageUtils.convertPOIImagePath2m(context, filePath, ImgName);
			FileUtils.delete(new File(filePath));
			filePath = ImgName;
			return "";
		}

		@Override
		protected void onPostExecute(String recode) {

			showImgUpload(context, ImgName, img,
					ImageUtils.BitmapFromFile(context, filePath));
			LoadingHelper.getInstance().autoCloseDialog(SchoolDetails.this);
		}
	}

	/**
	 * The status is read through Util.getRun_number after getClassroom has parsed recode, not from
	 * recode directly.
	 */
	public class classroom_info extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.classroom_info(context, classroom_id, state);
		}

		@Override
		protected void onPostExecute(String recode) {
			if (recode != null) {
				classroom = JavaHttpJsonUtile.getClassroom(recode);
				int run_number = Integer.parseInt(Util.getRun_number());

				switch (run_number) {
				case HttpResponseCode.SUCCESS:
					mTvTitle.setText(classroom.getHospital_name());
					classroom_name.setText(classroom.getClassroom_name());
					nike_name.setText(classroom.getNike_name());

					String time = classroom.getDateRange();
					String enddate = classroom.getClassroom_end_date();

					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String date;

					// Any exception in this block, such as a non-numeric end date, skips the
					// remaining fields; the comment list is then still loaded from the catch.
					try {

						// The end date is taken as milliseconds since the epoch and formatted as
						// "yyyy-MM-dd HH:mm:ss" in the device time zone for TimeUtil.isbigtime.
						date = sdf.format(new Date(Long.parseLong(enddate)));
						canSignUp = TimeUtil.isbigtime(date);

						if (canSignUp) {
							// Sign-up is offered only when check_user is "N" and state is
							// non-empty; otherwise the button reads as already signed up and
							// canSignUp is cleared. An expired class has canSignUp false already.
							if (classroom.getCheck_user().equals("N")
									&& !"".equals(state)) {
								yuyue.setText("报名");
								yuyue.setBackgroundResource(R.drawable.bt_bg_round_green_20);
							} else {
								canSignUp = false;
								yuyue.setText("已报名");
								yuyue.setBackgroundResource(R.drawable.bt_bg_round_gray_20);
							}
						} else {
							yuyue.setText("已过期");
							yuyue.setBackgroundResource(R.drawable.bt_bg_round_gray_20);
						}
						time_tv.setText(time);
						classroom_addcess.setText(classroom.getHospital_name());
						if (!classroom.getClassroom_info().equals("")) {
							classroom_info.setText(classroom.getClassroom_info());
						} else {
							classroom_info.setText("暂无简介");
						}
						if (!classroom.getUser_info().equals("")) {
							user_info.setText(classroom.getUser_info());
						} else {
							user_info.setText("暂无简介");
						}

						ImageLoader.getInstance().displayImage(
								classroom.getClassroom_photo(), user_photo,
								options);

						// Comments are loaded after the classroom loads, so
						// pull-to-refresh reloads both through this chain.
						new classroom_comment_list().execute();
					} catch (Exception e1) {
						e1.printStackTrace();
						new classroom_comment_list().execute();
					}
					break;
				// No comment request follows these branches, so finishLoading ends whichever list
				// indicator is running.
				case HttpResponseCode.LOGIN_CODE:
					// 用户信息过期
					UserUtil.userPastDue(context);
					finishLoading();

					break;
				case HttpResponseCode.BIND_PHONE:// 未绑定手机号码
					BindPhoneActivity.startActivity(context);
					finishLoading();
					break;
				default:
					ToastUtil.show(context, Util.getRun_mess());
					Util.setRun_mess("");
					finishLoading();
					break;
				}
			} else {
				// A null result means the request failed; a toast reports a network error.
				Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				finishLoading();
			}
		}
	}

	/**
	 * Ends the indicator of a load that brought no comments. A failed load-more gives its page
	 * back, so the next one asks for the same page.
	 */
	private void finishLoading() {
		if (isLoadMore) {
			start_num--;
			lv.onLoadMoreComplete();
		} else {
			lv.onRefreshComplete();
		}
	}

	/**
	 * Posts the trimmed text with type "2", the classroom id, the picture path and the reply
	 * target, under a progress dialog.
	 */
	public class classroom_comment extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LoadingHelper.getInstance().showProgressDialog(SchoolDetails.this,
					requestTag);
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.TopicSend(context, "2", classroom_id,
					editContent.getText().toString().trim(), filePath,
					classroom_comment_id);
		}

		@Override
		protected void onPostExecute(String recode) {
			LoadingHelper.getInstance().autoCloseDialog(SchoolDetails.this);
			// Cleared on every result, including a null one, so after a failed send the picture
			// has to be attached again.
			filePath = "";
			if (recode != null) {
				String run_number = JavaHttpJsonUtile.getrun_Number(recode);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					Util.sunValueAnimation(context);
					ToastUtil.show(SchoolDetails.this, "评论成功");
					sendBottomLayout.setVisibility(View.GONE);
					layout_bottom_count.setVisibility(View.VISIBLE);
					layout_upload.setVisibility(View.GONE);
					faceChooseView.setVisibility(View.GONE);
					editContent.setText("");
					// Reset on success. Opening the input for a top-level comment also clears
					// the id of the comment being replied to.
					classroom_comment_id = "";
					filePath = "";
					// isonRefresh is left as it is, so after a completed load this reload shows
					// the progress dialog and starts again from page 1.
					isLoadMore = false;
					start_num = 1;
					page_num = 6;
					new classroom_comment_list().execute();
					break;
				case HttpResponseCode.LOGIN_CODE:
					// 用户信息过期
					UserUtil.userPastDue(context);
					break;
				default:
					ToastUtil.show(context, Util.getRun_mess());
					Util.setRun_mess("");
					break;
				}
			}
		}
	}

	/**
	 * Sends the sign-up request; on success the button is greyed out and canSignUp cleared so it
	 * can't be sent twice.
	 */
	public class classroomDate extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LoadingHelper.getInstance().showProgressDialog(SchoolDetails.this,
					requestTag);
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.classroomDate(context, classroom_id);
		}

		@Override
		protected void onPostExecute(String recode) {
			LoadingHelper.getInstance().autoCloseDialog(SchoolDetails.this);
			if (recode != null) {
				String run_number = JavaHttpJsonUtile.getrun_Number(recode);
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					canSignUp = false;
					yuyue.setText("已报名");
					yuyue.setBackgroundResource(R.drawable.bt_bg_round_gray_20);
					Util.sunValueAnimation(context);
					break;
				case HttpResponseCode.LOGIN_CODE:
					// 用户信息过期
					UserUtil.userPastDue(context);
					break;
				case HttpResponseCode.BIND_PHONE:// 未绑定手机号码
					BindPhoneActivity.startActivity(context);
					break;
				default:
					ToastUtil.show(context, Util.getRun_mess());
					Util.setRun_mess("");
					break;
				}
			}
		}
	}

	/**
	 * Requests page start_num with a page size of "10" in the current order.
	 */
	public class classroom_comment_list extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				LoadingHelper.getInstance().showProgressDialog(
						SchoolDetails.this, requestTag);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.TopicCommentList(context, classroom_id, "2",
					order, "" + start_num, "10");
		}

		@Override
		protected void onPostExecute(String recode) {

			// A dialog was shown only if isonRefresh was true; otherwise the flag is set back to
			// true for the next plain load.
			if (isonRefresh) {
				LoadingHelper.getInstance().autoCloseDialog(SchoolDetails.this);
			} else {
				isonRefresh = true;
			}

			if (recode != null) {
				ArrayList<SchoolComment> arrayList = JavaHttpJsonUtile
						.getschool_CommentList(recode);
				// count and status come from Util after getschool_CommentList has parsed the
				// response.
				count = Integer.parseInt(Util.getCount());
				int run_number = Integer.parseInt(Util.getRun_number());
				switch (run_number) {
				case HttpResponseCode.SUCCESS:
					// A first page replaces list and builds a new adapter on it; load-more is
					// allowed only when the page holds fewer than count, e.g. 10 of 23 turns it
					// on, 10 of 10 turns it off. Appending adds to the same ArrayList the adapter
					// holds, so notifyDataSetChanged shows the new rows.
					if (!isLoadMore) {
						list = new ArrayList<SchoolComment>();
						for (SchoolComment comment : arrayList) {
							list.add(comment);
						}
						if (list.size() == count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}
						schoolDetailsAdapter = new SchoolDetailsAdapter(context,
								list);
						lv.setAdapter(schoolDetailsAdapter);
						lv.onRefreshComplete();
					} else {
						for (SchoolComment comment : arrayList) {
							list.add(comment);
						}
						schoolDetailsAdapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}
					break;
				case HttpResponseCode.LOGIN_CODE:
					// 用户信息过期
					UserUtil.userPastDue(context);
					finishLoading();
					break;
				default:
					ToastUtil.show(context, Util.getRun_mess());
					Util.setRun_mess("");
					finishLoading();
					break;
				}
			} else {
				finishLoading();
			}
		}
	}

	/**
	 * Binds one comment per row; optionsUser rounds avatars as in the header, options fades in
	 * comment photos with a loading drawable for stub, failure and empty URLs.
	 */
	public class SchoolDetailsAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<SchoolComment> schoolComments;
		private DisplayImageOptions options;
		private DisplayImageOptions optionsUser;

		public SchoolDetailsAdapter(Context context,
				ArrayList<SchoolComment> schoolComments) {
			this.context = context;
			this.schoolComments = schoolComments;

			optionsUser = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.userphoto)
					.showImageOnFail(R.drawable.my_user_photo)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageForEmptyUri(R.drawable.my_user_photo)
					.cacheInMemory(true).cacheOnDisc(true)
					.displayer(new RoundedBitmapDisplayer(150))
					.imageScaleType(ImageScaleType.EXACTLY).build();
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.sc_loding)
					.showImageOnFail(R.drawable.sc_loding)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageForEmptyUri(R.drawable.sc_loding).cacheInMemory(true)
					.cacheOnDisc(true)
					.displayer(new FadeInBitmapDisplayer(0))
					.imageScaleType(ImageScaleType.EXACTLY).build();
		}

		@Override
		public int getCount() {
			return schoolComments.size();
		}

		@Override
		public Object getItem(int position) {
			return schoolComments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder viewHolder;
			// Views are looked up once per inflated row and kept in its tag; recycled rows reuse
			// them.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.schooldetails_itme, null);

				viewHolder.size = (TextView) convertView.findViewById(R.id.size);

				viewHolder.nike_name = (TextView) convertView
						.findViewById(R.id.nike_name);
				viewHolder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);
				viewHolder.classroom_comment_txt = (MyTextViewEx) convertView
						.findViewById(R.id.classroom_comment_txt);
				viewHolder.user_photo = (ImageView) convertView
						.findViewById(R.id.user_photo);
				viewHolder.classroom_comment_h_txt = (MyTextViewEx) convertView
						.findViewById(R.id.classroom_comment_h_txt);
				viewHolder.classroom_comment_photo1 = (ImageView) convertView
						.findViewById(R.id.classroom_comment_photo1);

				viewHolder.layout_comment = (LinearLayout) convertView
						.findViewById(R.id.layout_comment);

				viewHolder.layout_huifu = (LinearLayout) convertView
						.findViewById(R.id.layout_huifu);
				viewHolder.tv_name_h = (TextView) convertView
						.findViewById(R.id.tv_name_h);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Any exception while binding is printed and the row is returned as far as it was
			// bound.
			try {
				SchoolComment scb = schoolComments.get(position);

				// Floor label, the comment's height value followed by "楼".
				viewHolder.size.setText(scb.getClassroom_comment_height()
						+ "楼");

				// When the role preference is "Y", the user id is added on a second line under the
				// nickname.
				if (MyPreferences.getRoleShowId(context).equals("Y")) {
					viewHolder.nike_name.setText(scb.getNike_name() + "\n\r"
							+ "(id:" + scb.getUser_id() + ")");
				} else {
					viewHolder.nike_name.setText(scb.getNike_name());
				}
				viewHolder.tv_time.setText(scb.getTopic_comment_time());
				// Text goes through My_img so insertGif runs on the UI thread after the task
				// returns.
				new My_img(viewHolder.classroom_comment_txt).execute(scb
						.getClassroom_comment_txt());
				ClientApplication.getInstance().imageLoader.displayImage(
						scb.getUser_photo(), viewHolder.user_photo,
						optionsUser);
				viewHolder.tv_name_h.setText("回复：" + scb.getNike_h_name());
				// Visibility is set on both branches because recycled rows keep the previous row's
				// state; an empty URL hides the photo.
				if (scb.getClassroom_comment_photo1().equals("")) {
					viewHolder.classroom_comment_photo1
							.setVisibility(View.GONE);
				} else {
					viewHolder.classroom_comment_photo1
							.setVisibility(View.VISIBLE);
					ClientApplication.getInstance().imageLoader.displayImage(
							scb.getClassroom_comment_photo1(),
							viewHolder.classroom_comment_photo1, options);
				}

				// The quoted reply block shows only when the comment quotes text.
				if (scb.getClassroom_comment_h_txt().equals("")) {
					viewHolder.layout_comment.setVisibility(View.GONE);
				} else {
					viewHolder.layout_comment.setVisibility(View.VISIBLE);
					new My_img(viewHolder.classroom_comment_h_txt).execute(scb
							.getClassroom_comment_h_txt());
				}
				// A new listener is set on each bind with this row's position, so a recycled row
				// replies to the comment it now shows.
				viewHolder.layout_huifu
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								SchoolComment sc = schoolComments.get(position);
								// Picks the reply target. It stays set until a send succeeds or a
								// top-level comment is opened.
								classroom_comment_id = sc
										.getClassroom_comment_id();
								showComment("回复：" + sc.getNike_name(), false);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		public class ViewHolder {
			TextView size;
			ImageView user_photo;
			TextView nike_name;
			TextView tv_time;
			ImageView classroom_comment_photo1;
			MyTextViewEx classroom_comment_txt;
			MyTextViewEx classroom_comment_h_txt;
			LinearLayout layout_comment;
			LinearLayout layout_huifu;
			TextView tv_name_h;
		}

		/**
		 * doInBackground returns its first argument unchanged; the work is insertGif in
		 * onPostExecute on the UI thread.
		 */
		public class My_img extends AsyncTask<String, String, String> {

			MyTextViewEx tvContent;

			public My_img() {
				super();
			}

			public My_img(MyTextViewEx tvContent) {
				super();
				this.tvContent = tvContent;
			}

			@Override
			protected String doInBackground(String... result) {
				return result[0];

			}

			@Override
			protected void onPostExecute(String result) {
				tvContent.insertGif(result);
				super.onPostExecute(result);
			}
		}

	}
}
