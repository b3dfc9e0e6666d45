/*
 * Shows Myremind entries: nickname, base64-decoded text, date, avatar, an optional voice clip and
 * an optional picture. For a clip, the last path segment of its URL minus its last four characters
 * names a local file in the record directory; if that file is missing, a background thread
 * downloads it through ImageUtils.savaPicToSd. Tapping the clip icon stops whatever the shared
 * MediaPlayer is playing, then plays the file or, if it is still missing, shows a toast and starts
 * another download. Pictures load through the application's imageLoader, and tapping one opens
 * ImageSldingActivity with the URL.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.question.ImageSldingActivity;
import com.alravo.client.asynctask.DoctorPotoImageHttpTask;
import com.alravo.client.model.Myremind;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

public class MeRamidAdapter extends BaseAdapter {

	private Context context;
	/**
	 * May be null; getCount then reports no rows.
	 */
	private ArrayList<Myremind> list;

	/**
	 * One player serves the whole adapter; startPlaying overwrites this field, so the click path
	 * calls stopPlaying first to release the previous player.
	 */
	private MediaPlayer mPlayer;
	private DisplayImageOptions options;

	public MeRamidAdapter(Context context, ArrayList<Myremind> list) {
		super();
		this.context = context;
		this.list = list;
		// Built once and reused for every picture: exact scaling, memory and disk caching, and a
		// zero-millisecond fade-in.
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new FadeInBitmapDisplayer(0))
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 得到每一行的View
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored: each call inflates a new row and holder, so no state from an
		// earlier item carries over, and for this reason the branches below need no reset of
		// listeners or tags.
		View view = View.inflate(context, R.layout.mepage_item, null);
		ViewHolder holder = new ViewHolder();
		
		holder.user_photo = (ImageView) view
				.findViewById(R.id.user_photo);

		holder.nike_name = (TextView) view
				.findViewById(R.id.nike_name);
		holder.remind_txt = (TextView) view
				.findViewById(R.id.remind_txt);
		holder.remind_date = (TextView) view
				.findViewById(R.id.remind_date);
		
		holder.imv_remind_aac = (ImageView) view
				.findViewById(R.id.imv_remind_aac);
		holder.imv_photo = (ImageView) view
				.findViewById(R.id.imv_photo);
		
		holder.lin_remind_aac = (LinearLayout) view.findViewById(R.id.lin_remind_aac);

		Myremind remind = list.get(position);

		if (remind != null) {
			final String aac = remind.getRemind_aac();
			final String pic = remind.getRemind_pic();
			String content = remind.getRemind_txt();
			
			holder.nike_name.setText(remind.getNike_name());		

			// Only non-empty text is decoded from base64; empty text hides the view.
			if (!TextUtils.isEmpty(content)) {
				holder.remind_txt.setText(StringUtil.base64decode(remind
						.getRemind_txt()));
				holder.remind_txt.setVisibility(View.VISIBLE);
			} else {
				holder.remind_txt.setVisibility(View.GONE);
			}
			
			holder.remind_date.setText(remind.getRemind_date());
			
			// There is no else branch, so an empty avatar URL leaves the freshly inflated view's
			// default image.
			if (!remind.getUser_photo().equals("")) {
				holder.user_photo.setTag(remind.getUser_photo());
				DoctorPotoImageHttpTask doctorPotoImageHttpTask = new DoctorPotoImageHttpTask(
						context);
				doctorPotoImageHttpTask.execute(holder.user_photo);
			}
			
			if(!TextUtils.isEmpty(aac)){
				holder.lin_remind_aac.setVisibility(View.VISIBLE);
				String[] item = aac.split("/");
				// Example: a URL ending in "/rec.mp3" gives aacName "rec.mp3", and the four
				// characters cut below leave the local file name "rec"; a last segment shorter
				// than four characters makes substring throw.
				final String aacName = item[item.length - 1];// 录音文件名
				// The download thread starts on every bind while the file is missing, so scrolling
				// past the row again can start another thread before the first one finishes.
				if (!FileUtils.getFilePath(IOUtils.getExternalDirForRecord()
						+ "/" + aacName.substring(0, aacName.length() - 4))) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							ImageUtils.savaPicToSd(aac);
						}
					}).start();
				}
				
				holder.imv_remind_aac.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// 如果在播放的就先停止
						stopPlaying();
						// The existence check is repeated at tap time because the download started
						// during binding may have finished since then.
						if (!FileUtils.getFilePath(IOUtils
								.getExternalDirForRecord()
								+ "/"
								+ aacName.substring(0, aacName.length() - 4))) {
							Toast.makeText(context, "音频文件正在下载中，请稍后再试",
									Toast.LENGTH_LONG).show();
							new Thread(new Runnable() {

								@Override
								public void run() {

									ImageUtils.savaPicToSd(aac);
								}
							}).start();
						} else {
							startPlaying(IOUtils.getExternalDirForRecord()
									+ "/"
									+ aacName.substring(0, aacName.length() - 4));
						}

					}
				});
			}else {
				holder.lin_remind_aac.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(pic)){
				// pic is final so the click listener below can open the same URL that was
				// displayed.
				ClientApplication.imageLoader.displayImage(pic,
						holder.imv_photo, options);
				holder.imv_photo.setVisibility(View.VISIBLE);
				holder.imv_photo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ImageSldingActivity.class);
						intent.putExtra("imageurl", pic);
						context.startActivity(intent);
					}
				});
			} else {
				holder.imv_photo.setVisibility(View.GONE);
			}

		}
		return view;
	}

	private class ViewHolder {
		ImageView user_photo;
		TextView nike_name;
		TextView remind_txt;
		TextView remind_date;
		ImageView imv_remind_aac;
		public ImageView imv_photo;
		public LinearLayout lin_remind_aac;
	}

	/**
	 * prepare runs synchronously on the calling thread before start; on completion stopPlaying
	 * releases the player and clears the field.
	 */
	private void startPlaying(String mFileName) {
		try {
			mPlayer = new MediaPlayer();
			mPlayer.setDataSource(mFileName);
			mPlayer.prepare();
			mPlayer.start();

			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlaying();
				}
			});
		} catch (IOException e) {
			// On an IOException from setDataSource or prepare, the player is released and the
			// field cleared, so a later stopPlaying does nothing.
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * Public, so code outside the adapter can stop playback; it does nothing when no player is
	 * held.
	 */
	public void stopPlaying() {
		if (mPlayer != null) {

			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}

	}

}
