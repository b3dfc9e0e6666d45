/*
 * Shows a single image loaded from the URL in the extra "imageurl" through
 * ClientApplication.imageLoader, and closes when the image is tapped.
 */
package com.alravo.client.activity.question;

import android.view.View;
import android.widget.ImageView;

import com.alravo.client.BaseActivity;
import com.alravo.client.ClientApplication;
import com.alravo.client.R;

/**
 * 查看大图：extra "imageurl"，点击图片关闭
 */
public class ImageSldingActivity extends BaseActivity {
	private ImageView iv_image;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_image_slding);
	}

	@Override
	protected void initView() {
		iv_image = (ImageView) findViewById(R.id.iv_image);
	}

	@Override
	protected void initdata() {
		// The image loads asynchronously into iv_image, so initView must have found the view
		// before this call.
		ClientApplication.imageLoader.displayImage(getIntent().getStringExtra("imageurl"), iv_image);
	}

	@Override
	protected void setOnClickListener() {
		iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
