/*
 * Shows one image from the intent's "file" extra at full screen width and lets a tap save it as a
 * PNG. initdata asks ImageLoadUtil for the bitmap and sizes the view either from the returned
 * bitmap or from the download callback. Both paths store the image in the bitmap field, which the
 * save action later compresses.
 */
package com.alravo.client.activity.circle;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.tools.CircleDialog;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageLoadUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BigImageActivity extends BaseActivity {
	private ImageView bigimage; //放大的图片控件
	/**
	 * Set by the loader's return value or by its callback; the save handler reads it.
	 */
	private Bitmap bitmap; //下载的bitmap对象
	private ImageLoadUtil loader; //图片下载器
	private String filePath; //文件存放的路径
	private String file; //要下载的图片地址
	
	@Override
	protected void setContentView() {
		context=this;
		setContentView(R.layout.actitity_bigimage);
	}

	@Override
	protected void initView() {
		bigimage=(ImageView) findViewById(R.id.bigimage);
	}

	@Override
	protected void initdata() {
		file=getIntent().getStringExtra("file"); //获得图片地址
		//初始化图片下载器
		loader=new ImageLoadUtil(context);
		filePath=IOUtils.getExternalDirForRecord().toString(); //获得文件的存放路径
		bitmap=loader.loadImage(bigimage, filePath+"", file, true, true, new ImageLoadUtil.ImageDownloadCallBack(){

			@Override
			public void onImageDownloaded(ImageView imageView, Bitmap bmp) {
				BigImageActivity.this.bitmap=bmp;
				imageView.setImageBitmap(bmp);
				// Keeps the aspect ratio at the shared width: an 800x600 bitmap at width 400 gets
				// height 600*400/800 = 300.
				LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(TopicDetailActivity.width, bmp.getHeight()*TopicDetailActivity.width/bmp.getWidth());
				imageView.setLayoutParams(param);
			}
			
		});
		// A non-null return is shown at once, with the same sizing the callback uses.
		if(bitmap!=null){
			LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(TopicDetailActivity.width, bitmap.getHeight()*TopicDetailActivity.width/bitmap.getWidth());
			bigimage.setLayoutParams(param);
			bigimage.setImageBitmap(bitmap);
		}
	}

	@Override
	protected void setOnClickListener() {

		bigimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String items2[]={"保存到手机"};
				CircleDialog.createDialog(context, items2, "", new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case 0:
							try{
								// The timestamp gives each save its own file name under the record
								// directory; any file with that name is deleted first.
								File myCaptureFile = new File(IOUtils.getExternalDirForRecord().toString() + System.currentTimeMillis() + ".png");
					            myCaptureFile.delete();
					            ByteArrayOutputStream baos = new ByteArrayOutputStream();   
					            // The bytes are buffered and then written in one call; any failure
					            // here, including an unset bitmap, lands in the catch and shows
					            // the failure toast.
					            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);   
					            FileOutputStream fos = new FileOutputStream(myCaptureFile);  
					            fos.write(baos.toByteArray());
								fos.close();
								alertToast("保存成功", Toast.LENGTH_SHORT);
							}catch (Exception e) {
								alertToast("保存失败", Toast.LENGTH_SHORT);
							}
							break;

						default:
							break;
						}
					}
					
				}).show();
				
			}

		});
	}
}
