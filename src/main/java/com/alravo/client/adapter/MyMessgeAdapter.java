/*
 * Shows RemindModel entries, one per row: date, base64-decoded text, an optional voice clip, the
 * user's avatar and an optional picture. Rows are recycled through a ViewHolder kept as the view's
 * tag. The clip is stored under its URL's last path segment in the record directory: it is
 * downloaded on a background thread if missing, and on tap it is played through one shared
 * MediaPlayer after any earlier clip is stopped. Avatar and picture are loaded by
 * ListImageHttpTask, which receives only the view, with the URL in its tag; tapping the picture
 * opens ImageSldingActivity.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.activity.question.ImageSldingActivity;
import com.alravo.client.asynctask.ListImageHttpTask;
import com.alravo.client.model.RemindModel;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;

public class MyMessgeAdapter extends BaseAdapter {

	public static class ViewHolder {
		TextView time_tv_01;
		TextView time_tv_02;
		TextView content_01;
		TextView content_02;
		ImageView user_photo_02;
		ImageView question_voice_01;
		ImageView question_voice_02;

		ImageView pic_tv_01;
		ImageView pic_tv_02;
	}

	/**
	 * Only one clip plays at a time because the click path calls stopPlaying before startPlaying
	 * replaces this field.
	 */
	private MediaPlayer mPlayer;

	private ArrayList<RemindModel> remindModels;
	private Context context;

	public MyMessgeAdapter(Context context,
			ArrayList<RemindModel> remindModels) {
		this.context = context;
		this.remindModels = remindModels;
	}

	@Override
	public int getCount() {
		return remindModels.size();
	}

	@Override
	public Object getItem(int position) {
		return remindModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(
					R.layout.mymessge_itme, null);

			holder.time_tv_01 = (TextView) view
					.findViewById(R.id.time_tv_01);
			holder.content_01 = (TextView) view
					.findViewById(R.id.content_01);
			holder.pic_tv_01 = (ImageView) view
					.findViewById(R.id.pic_tv_01);
			// Hidden when the row is created; every bind sets the visibility again from the item.
			holder.pic_tv_01.setVisibility(View.GONE);
			holder.question_voice_01 = (ImageView) view
					.findViewById(R.id.question_voice_01);
			holder.question_voice_01.setVisibility(View.GONE);

			holder.user_photo_02 = (ImageView) view
					.findViewById(R.id.user_pic_02);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Any exception is printed and swallowed; for example, a null remind text throws at the
		// equals call and leaves the rest of the row as the previous item left it.
		try {
			holder.time_tv_01.setText(remindModels.get(position).getRemind_date());
			// Both branches set visibility, so a recycled row never keeps the previous item's text
			// view state.
			if (remindModels.get(position).getRemind_txt().equals("")) {
				holder.content_01.setVisibility(View.GONE);
			} else {
				holder.content_01.setVisibility(View.VISIBLE);
				
				String remindTxt = StringUtil.base64decode(remindModels.get(
						position).getRemind_txt());
			
				holder.content_01.setText(remindTxt);
			}

			if (remindModels.get(position).getRemind_aac().equals("")) {
				holder.question_voice_01.setVisibility(View.GONE);
			} else {
				holder.question_voice_01.setVisibility(View.VISIBLE);

				final String aacUrl = remindModels.get(position)
						.getRemind_aac();
				
				String[] item = aacUrl.split("/");
				// Example: a URL ending in "/voice.aac" gives the local name "voice.aac", which is
				// used whole as the file name.
				final String aacName = item[item.length - 1];// 录音文件名
				if (!FileUtils.getFilePath(IOUtils.getExternalDirForRecord()
						+ "/" + aacName)) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							ImageUtils.savaPicToSd(aacUrl);
						}
					}).start();
				}

				// The listener is set only when a clip exists; for an empty clip the icon is
				// hidden, so a listener left from a previous item cannot be tapped.
				holder.question_voice_01
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// 如果在播放的就先停止
								stopPlaying();
								// Checked again at tap time, since the download started while
								// binding may have finished by now.
								if (!FileUtils
										.getFilePath(IOUtils
												.getExternalDirForRecord()
												+ "/" + aacName)) {
									Toast.makeText(context, "音频文件正在下载中，请稍后再试",
											Toast.LENGTH_LONG).show();
									new Thread(new Runnable() {

										@Override
										public void run() {

											ImageUtils.savaPicToSd(aacUrl);
										}
									}).start();
								} else {
									startPlaying(IOUtils
											.getExternalDirForRecord()
											+ "/" + aacName);
								}

							}
						});
			}

			if (!remindModels.get(position).getUser_photo().equals("")) {
				// Both branches write the tag, so a recycled view always carries the current
				// avatar URL, "" when there is none.
				holder.user_photo_02.setTag(remindModels.get(position).getUser_photo());
				ListImageHttpTask picListHttpTask = new ListImageHttpTask(
						context);
				picListHttpTask.execute(holder.user_photo_02);
			} else {
				holder.user_photo_02.setTag(remindModels.get(position).getUser_photo());
				holder.user_photo_02.setImageDrawable(null);
			}

			// When hidden, the view keeps any listener from an earlier item, but a gone view
			// cannot receive taps.
			if (remindModels.get(position).getRemind_pic().equals("")) {
				holder.pic_tv_01.setVisibility(View.GONE);
			} else {
				holder.pic_tv_01.setVisibility(View.VISIBLE);
				holder.pic_tv_01.setTag(remindModels.get(position).getRemind_pic());
				ListImageHttpTask picListHttpTask = new ListImageHttpTask(
						context);
				picListHttpTask.execute(holder.pic_tv_01);

				holder.pic_tv_01.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,
								ImageSldingActivity.class);
						// The URL is read from the list when the tap happens, so the item at this
						// position at that moment is the one opened.
						intent.putExtra("imageurl", remindModels.get(position)
								.getRemind_pic());
						context.startActivity(intent);
					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * prepare blocks the calling thread until the file is ready; the completion listener releases
	 * the player through stopPlaying.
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
			// The player is released and the field cleared, so a failed start leaves nothing for
			// stopPlaying to stop.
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
