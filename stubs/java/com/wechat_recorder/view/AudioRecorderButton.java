// Stand-in for the voice-record button library's AudioRecorderButton: a Button that records
// (MediaRecorder, AMR into the cache dir) while held and, on release after at least a second,
// hands the length in seconds and the file path to its finish listener.
package com.wechat_recorder.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

public class AudioRecorderButton extends Button {
	public interface AudioFinishRecorderListener {
		void onFinish(float seconds, String filePath);
	}

	private AudioFinishRecorderListener listener;
	private MediaRecorder recorder;
	private String filePath;
	private long startTime;

	public AudioRecorderButton(Context context) {
		super(context);
	}

	public AudioRecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			start();
			break;
		case MotionEvent.ACTION_UP:
			stop(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			stop(false);
			break;
		}
		return super.onTouchEvent(event);
	}

	private void start() {
		filePath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(filePath);
			recorder.prepare();
			recorder.start();
			startTime = SystemClock.elapsedRealtime();
		} catch (Exception e) {
			release();
		}
	}

	private void stop(boolean deliver) {
		if (recorder == null) return;
		float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
		boolean ok = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			ok = false;
		}
		release();
		if (deliver && ok && seconds >= 1f && listener != null) {
			listener.onFinish(seconds, filePath);
		} else {
			new File(filePath).delete();
		}
	}

	private void release() {
		if (recorder != null) recorder.release();
		recorder = null;
	}
}
