/*
 * Shows a scan prompt and offers decodeFrame and decodeBitmap. Each wraps a camera frame or a
 * bitmap as a luminance source and passes it to one shared MultiFormatReader. On a match,
 * handleDecode puts the text under "result", sets RESULT_OK and finishes. A miss returns false, so
 * the caller can try the next frame.
 */
package com.alravo.client.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫描二维码：相机预览帧(或图片)交给decodeFrame/decodeBitmap，识别出文字后以extra "result"返回
 */
public class CaptureActivity extends Activity {
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tip = new TextView(this);
		tip.setGravity(Gravity.CENTER);
		tip.setText("将二维码放入框内，即可自动扫描");
		setContentView(tip);
	}

	/** 识别一帧相机预览(NV21，亮度在前width*height字节)，识别到就返回结果并关闭 */
	public boolean decodeFrame(byte[] data, int width, int height) {
		// The whole frame is the crop, and only the luminance plane is read; false means the image
		// is not mirrored.
		return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
	}

	/** 识别一张图片 */
	public boolean decodeBitmap(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		// One ARGB int per pixel; for example, 640x480 needs 307200 ints.
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		return decode(new RGBLuminanceSource(w, h, pixels));
	}

	private boolean decode(LuminanceSource source) {
		Result result;
		try {
			// HybridBinarizer thresholds locally, turning the grey image into the black-and-white
			// bitmap the reader needs.
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (NotFoundException e) {
			return false;
		} finally {
			// Reset runs on both success and failure, so no reader state carries into the next
			// decode.
			reader.reset();
		}
		handleDecode(result.getText());
		return true;
	}

	/** 把扫描结果返回给调用方 */
	public void handleDecode(String text) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("result", text);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
