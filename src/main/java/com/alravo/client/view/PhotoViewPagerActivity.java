/*
 * Full-screen viewer that pages through the CircleFile images passed in the launch intent, showing
 * an "n/total" counter with back and save buttons. onCreate binds the views, then init finds the
 * index of the clicked image and posts a message. The handler then creates the PicPagerAdapter and
 * moves to that page. The page listener keeps item and the counter in step, and the save button
 * loads the current image and writes it to the media store through addBitmapToAlbum.
 */
package com.alravo.client.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.adapter.PicPagerAdapter;
import com.alravo.client.model.CircleFile;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageLoadUtil;

import java.util.ArrayList;

/**
 * 图片viewpager
 */
@SuppressLint("HandlerLeak")
public class PhotoViewPagerActivity extends Activity {
	private ViewPager awesomePager;
	private ArrayList<CircleFile> circleFiles;
	private PicPagerAdapter picPagerAdapter;
	/**
	 * Index of the page shown. It starts at 1 and is replaced in init when the id matches a file
	 * URL.
	 */
	private int item = 1;
	private String id;
	private TextView img_count;
	private ImageView img_save;
	private Bitmap bitmap;
	private Context context;
	private ImageLoadUtil loader;
	private LinearLayout layout_back;

	/**
	 * Launches the viewer for one image: a single-entry list whose URL is also the id, so init
	 * resolves item to 0.
	 */
	public static void startActivity(Context context, String imgUrl) {
		Intent intent = new Intent(context, PhotoViewPagerActivity.class);
		Bundle bundle = new Bundle();
		ArrayList<CircleFile> filelist = new ArrayList<CircleFile>();
		CircleFile circleFile = new CircleFile();
		circleFile.setFile_url(imgUrl);
		filelist.add(circleFile);
		bundle.putSerializable("circleFiles", filelist);
		bundle.putString("id", imgUrl);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
		setContentView(R.layout.photoviewpage);
		this.context = this;
		initView();
		init();
		setListener();
	}

	private void initView() {
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		awesomePager = (ViewPager) findViewById(R.id.awesomepager);
		img_count = (TextView) findViewById(R.id.img_count);
		img_save = (ImageView) findViewById(R.id.img_save);
	}

	public void init() {
		loader = new ImageLoadUtil(context);
		Bundle bundle = this.getIntent().getExtras();
		circleFiles = (ArrayList<CircleFile>) bundle.get("circleFiles");
		id = bundle.getString("id");// 所点击的文件地址
		// Each match posts a message. The messages are handled after onCreate returns, so they all
		// see the index of the last match. If nothing matches, no message is sent and the pager
		// gets no adapter.
		for (int i = 0; i < circleFiles.size(); i++) {
			if (id.equals(circleFiles.get(i).getFile_url())) {
				item = i;
				Message msg = new Message();
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs there. Each run builds a new adapter and
	 * sets the counter to item+1.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			changeImageCount(item + 1);
			picPagerAdapter = new PicPagerAdapter(context, circleFiles);
			awesomePager.setAdapter(picPagerAdapter);
			awesomePager.setCurrentItem(item);
			picPagerAdapter.notifyDataSetChanged();

		};
	};

	private void setListener() {
		layout_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		awesomePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				item = arg0;
				changeImageCount(item + 1);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		img_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback does nothing; only the bitmap returned by loadImage is passed to
				// addBitmapToAlbum.
				bitmap = loader.loadImage(PicPagerAdapter.imageView,
						IOUtils.getExternalDirForRecord().toString(),
						circleFiles.get(item).getFile_url(), true, true,
						new ImageLoadUtil.ImageDownloadCallBack() {
							@Override
							public void onImageDownloaded(ImageView v,
									Bitmap bitmap) {
							}
						});
				addBitmapToAlbum(context, bitmap);
			}
		});
	}

	private void changeImageCount(int pos) {
		// Negative positions show as 1. Page index 2 of five files arrives as pos 3 and reads
		// "3/5".
		int seq = pos < 0 ? 1 : pos;
		img_count.setText(seq + "/" + circleFiles.size());
	}

	/**
	 * Inserts bm into MediaStore, then updates that row with its file path, a JPEG MIME type, orientation
	 * 0 and the current time as DATE_TAKEN. It returns true and shows a toast only if both the
	 * insert and the path lookup succeed.
	 */
	public static boolean addBitmapToAlbum(Context context, Bitmap bm) {
		// insertImage returns the new row's content URI string, or null when the insert fails.
		String savedImageURL = MediaStore.Images.Media.insertImage(
				context.getContentResolver(), bm, "", "");
		if (savedImageURL != null) {
			String imagePath = getFilePathByContentResolver(context,
					Uri.parse(savedImageURL));
			if (imagePath != null) {
				ContentResolver cr = context.getContentResolver();
				// Sized for the four columns set below.
				ContentValues values = new ContentValues(4);
				values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
				values.put(MediaStore.Images.ImageColumns.DATA, imagePath);
				cr.update(Uri.parse(savedImageURL), values, null, null);
				// 保存成功提示
				Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the DATA column of the single row at uri. It returns null for a null uri or for any
	 * row count other than one. A null cursor throws IllegalArgumentException, which
	 * addBitmapToAlbum does not catch.
	 */
	private static String getFilePathByContentResolver(Context context, Uri uri) {
		if (null == uri) {
			return null;
		}
		Cursor c = context.getContentResolver().query(uri, null, null, null,
				null);
		String filePath = null;
		if (null == c) {
			throw new IllegalArgumentException("Query on " + uri
					+ " returns null result.");
		}
		try {
			if ((c.getCount() != 1) || !c.moveToFirst()) {
			} else {
				filePath = c.getString(c
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} finally {
			// Once obtained, the cursor is closed on every path.
			if (null != c) {
				c.close();
			}
		}
		return filePath;
	}
}
