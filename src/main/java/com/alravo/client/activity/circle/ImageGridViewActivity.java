/*
 * Lets the user browse device images one folder (bucket) at a time, pick some, and have each
 * picked image copied into the record directory with a 100x100 thumbnail, returning the saved file
 * names to the caller. initdata queries MediaStore newest first and posts the first row's bucket
 * id to the handler, which re-queries that bucket and installs a new PhotoGridViewAdpter. The
 * folder dialog posts other bucket ids to the same handler. The adapter reports changes through
 * viewChanged, which enables the quit button. Quit then gathers the adapter's images into
 * picpaths, and SavaImagAsync writes the files and sets the result extra "savepicpaths".
 */
package com.alravo.client.activity.circle;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.ImageCatelogAdapter;
import com.alravo.client.adapter.PhotoGridViewAdpter;
import com.alravo.client.interfaces.ViewChangeValueListener;
import com.alravo.client.model.ImageObjectVO;
import com.alravo.client.model.ThumbnailVO;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ImageGridViewActivity extends BaseActivity implements ViewChangeValueListener {
	private PhotoGridViewAdpter adapter = null;
	private GridView imageGridView = null;
	private ArrayList<String> picpaths = new ArrayList<String>();
	private ArrayList<String> savepicpaths = new ArrayList<String>();
	List<ImageObjectVO> list = new ArrayList<ImageObjectVO>();
	private TextView quit = null;
	private TextView title_right_tv;
	// 分辨率的空隙，给图片做缩放时需要
	private int mImageThumbSpacing;
	public AlertDialog dlg_img_folder;
	private List<ImageObjectVO> imglistname;
	private int maxImage;
	private boolean isClick = false;
	private ProgressDialog mDialog;
	@Override
	protected void setContentView() {
		setContentView(R.layout.image_gridview_layout);
	}
	@Override
	protected void initView() {
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		title_right_tv = (TextView)findViewById(R.id.title_right_tv);
		title_right_tv.setText("分组");
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("相册");
		imageGridView = (GridView) findViewById(R.id.imageGridView);
		quit = (TextView) findViewById(R.id.quit);
		quit.setEnabled(false);
	}

	@Override
	protected void initdata() {
		// The limit passed to the grid adapter is 3 minus the count already held by the caller,
		// e.g. "picsize" "1" gives 2. parseInt throws if the extra is missing or not a number.
		maxImage = 3
				- Integer.parseInt(getIntent().getStringExtra("picsize"));
		// Subtracted from a quarter of the grid width when sizing the cells in the handler's
		// layout listener.
		mImageThumbSpacing = getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_spacing);

		Cursor imglist = this.getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Images.Media._ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Images.Media.DISPLAY_NAME,
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.DATE_ADDED, }, null, null,
						MediaStore.Images.Media.DATE_ADDED + " desc ");
		imglistname = ImageObjectVO.readCursor(imglist);
		// With no images nothing is posted, so the grid stays empty and the title keeps "相册".
		// Because the query sorts by DATE_ADDED descending, row 0 is the newest image and its
		// bucket opens first.
		if (imglistname.size() > 0) {
			ImageObjectVO imgObj = imglistname.get(0);
			String bucket_id = imgObj.bucket_id;
			picpaths.clear();

			// The handler reads only obj, so any message carrying a bucket id string reloads the
			// grid.
			Message msg = new Message();
			msg.obj = bucket_id;
			handler.sendMessage(msg);
			mTvTitle.setText(imgObj.bucket_display_name);
		}
	}

	@Override
	protected void setOnClickListener() {
		quit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// adapter is null before the first bucket loads or when a load threw, and then the
				// screen closes without setting a result.
				if (adapter != null) {
					addImagePath(adapter);
					new SavaImagAsync().execute();
				} else {
					finish();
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
	 * 分组
	 * */
	public void goRight(View v) {
		// isClick stops the folder dialog from opening twice. It is cleared by picking a
		// bucket, pressing cancel or cancelling the dialog.
		if(!isClick){
			isClick = true;
			openImgFolderDlg();
		}
	}
	
	private void addImagePath(PhotoGridViewAdpter adatper) {
		// The limit is checked against paths gathered by earlier calls, before this call adds any.
		// New paths are appended in the sorted order and duplicates of a path already present are
		// skipped.
		if (picpaths.size() > 3) {
			Toast.makeText(context, "每次选择图片最多不能超过3张图片", Toast.LENGTH_LONG).show();
		} else {
			List<ImageObjectVO> imageObjectVOs = adapter.getmImgList();
			ComparatorUser comparator = new ComparatorUser();
			// Sorts the adapter's own list in place, so the grid's list order changes too.
			Collections.sort(imageObjectVOs, comparator);
			for (ImageObjectVO objectVO : imageObjectVOs) {
				if (!picpaths.contains(objectVO.data)) {
					picpaths.add(objectVO.data);
				}
			}
		}
	}

	/**
	 * Runs after addImagePath has filled picpaths. showDialog(0) goes through onCreateDialog,
	 * which stores the ProgressDialog in the mDialog field that onPostExecute later dismisses.
	 */
	public class SavaImagAsync extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(0);
		}

		// doInBackground里面的参数与AsyncTask<String,..中第一个参数类型一致，且方法返回值与第三个参数类型一致
		@Override
		protected String doInBackground(String... params) {
			for (String path : picpaths) {
				// Each image becomes <record dir>/<millis>.jpg and its thumbnail becomes <record
				// dir>/c_<millis>.jpg. Only the bare name is returned, so the caller must rebuild
				// the path from the same directory, as PostCircleActivity.topic_add does.
				String imgpath = System.currentTimeMillis() + ".jpg";
				String ImgName = IOUtils.getExternalDirForRecord().toString()+"/"+imgpath;
				ImageUtils.convertPOIImagePath2m(context, path,ImgName );
				String mimgThumbnailpath = IOUtils.getExternalDirForRecord().toString()+"/c_"+imgpath;
				ImageUtils.extractThumbnail(mimgThumbnailpath, path, 100, 100);
				savepicpaths.add(imgpath);
			}
			return ""; // 返回值将传给onPostExecute方法
		}

		@Override
		protected void onPostExecute(String result) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("savepicpaths", savepicpaths);
			intent.putExtras(bundle);
			// Result code 0 is the value of RESULT_CANCELED, so the caller has to read the bundle
			// rather than rely on the code.
			setResult(0, intent);
			mDialog.dismiss();
			finish();
		}
	}

	/**
	 * Orders images newest first by create_date, and breaks ties by the larger id first. A null
	 * field in either object throws during the sort.
	 */
	public class ComparatorUser implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			ImageObjectVO vo1 = (ImageObjectVO) o1;
			ImageObjectVO vo2 = (ImageObjectVO) o2;
			int flag = vo2.create_date.compareTo(vo1.create_date);
			if (flag == 0) {
				return vo2.id.compareTo(vo1.id);
			} else {
				return flag;
			}
		}
	}

	/**
	 * 分组按钮
	 */
	private void openImgFolderDlg() {
		ViewGroup menuView = (ViewGroup) getLayoutInflater().inflate(R.layout.image_catelog_pop, null);
		ListView pplistview = (ListView) menuView.findViewById(R.id.pplistview);
		pplistview.setVerticalScrollBarEnabled(false);
		// The folder list is fed imglistname, the rows read in initdata.
		ImageCatelogAdapter imageGridPpListAdapter = new ImageCatelogAdapter(context, imglistname);
		pplistview.setAdapter(imageGridPpListAdapter);
		pplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(adapter != null){
					// Clears the current grid adapter; the posted message then builds a new one
					// for the chosen bucket.
					adapter = null;
				}
				ImageObjectVO imgObj = (ImageObjectVO) parent.getItemAtPosition(position);
				mTvTitle.setText(imgObj.bucket_display_name);
				Message msg = new Message();
				msg.obj = imgObj.bucket_id;
				handler.sendMessage(msg);
				// Dismissing from code does not fire the cancel listener, so the guard flag is
				// reset here as well.
				isClick = false;
				if(dlg_img_folder != null){
					dlg_img_folder.dismiss();
				}
			}
		});
		dlg_img_folder = new AlertDialog.Builder(this).setTitle("选择图片目录").setView(menuView)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dlg_img_folder.dismiss();
								isClick = false;
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								isClick = false;
							}
						}).create();
		dlg_img_folder.show();
	}

	/**
	 * Created on the UI thread, so bucket loading runs there in arrival order. The local list
	 * declared below hides the field, so the field is only cleared and the adapter receives the
	 * freshly read list.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			try {
				// msg.obj must be a non-null bucket id. Any exception shows a short message and
				// leaves the grid as it was.
				list.clear();
				Cursor cursor = null;
				String bucket_id = msg.obj.toString();
				ArrayList<ThumbnailVO> lists = ImageObjectVO
						.loadThumbnail(context);
				cursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media._ID,
								MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
								MediaStore.Images.Media.DISPLAY_NAME,
								MediaStore.Images.Media.DATA,
								MediaStore.Images.Media.BUCKET_ID,
								MediaStore.Images.Media.DATE_ADDED, },
						MediaStore.Images.Media.BUCKET_ID + "=?",
						new String[] { bucket_id },
						MediaStore.Images.Media.DATE_ADDED + " desc ");
				List<ImageObjectVO> list = ImageObjectVO.readCursor(cursor,
						lists);
				adapter = new PhotoGridViewAdpter(ImageGridViewActivity.this,
						context, imageGridView, list, maxImage);
				imageGridView.setAdapter(adapter);
				// Each load adds another listener. Each listener reads the adapter field when it
				// fires, so it sizes whichever adapter is current. For example, a grid 1080 px
				// wide with 8 px spacing gives 1080/4 - 8 = 262 px cells.
				imageGridView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								if (adapter != null && adapter.getCount() > 0) {
									final int mImageMaxWidth = imageGridView
											.getWidth()
											/ 4
											- mImageThumbSpacing;
									adapter.setItemHeight(mImageMaxWidth);
								}
							}
						});
			} catch (Exception e) {
				// Any failure, including a null obj, leaves the previous grid in place.
				Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		/* 释放资源 */
		if(adapter != null){
			adapter = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back closes the screen without a result. Other keys return false and are not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		}
		return handled;

	}

	@Override
	protected synchronized Dialog onCreateDialog(int id) {
		// The local variable hides the field. For id 0 a single ProgressDialog is built once and
		// then reused.
		Dialog mDialog;
		switch (id) {
		case 0:
			if (this.mDialog == null) {
				this.mDialog = new ProgressDialog(this);
				this.mDialog.setMessage("请稍等，图片保存中...");
				this.mDialog.setIndeterminate(true);
			}
			mDialog = this.mDialog;
			break;

		default:
			mDialog = super.onCreateDialog(id);
		}
		return mDialog;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Called from the grid adapter with the current image list. Quit is enabled only while the
	 * list is non-empty, and a null list is swallowed by the catch.
	 */
	@Override
	public void viewChanged(ArrayList<ImageObjectVO> imageList) {
		try {
			int size = imageList.size();
			if (quit != null) {
				if (size > 0) {
					quit.setEnabled(true);
				} else if (size == 0) {
					quit.setEnabled(false);
				}
			}
		} catch (Exception e) {

		}

	}
}
