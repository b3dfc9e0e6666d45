/*
 * Builds a grid of picture tiles, three per row, inside the activity's ll_groupmanage_index
 * container: one tile per saved picture name plus one extra "add" tile after them. showView passes
 * one more than the path count, so the slot whose index equals the list size becomes the add tile.
 * Tapping a picture tile's delete icon removes that name from the activity's savepicpaths and
 * posts a blank Message to the activity's handler. Tapping the add tile calls the activity's
 * remindReplyInfo unless more than three paths are held, in which case it shows a toast.
 */
package com.alravo.client.activity.circle;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.ImageUtils;
import com.alravo.client.utils.UITools;

import java.util.ArrayList;

public class PutImageviewView {

	private PostCircleActivity postCircleActivity;
	private Context context;

	public PutImageviewView(PostCircleActivity postCircleActivity,
			Context context) {
		this.postCircleActivity = postCircleActivity;
		this.context = context;
		
	}

	private void getAttachmentView(int screenwidth,int usersize,final ArrayList<String> savepicpaths) {
		int colnumber = 3;
		int marginssize = UITools.convertDiptoPix2(context, 10);
		int img_size = UITools.convertDiptoPix2(context, 100);
		// Splits the tile count into full rows and leftovers; for example, one saved path gives
		// usersize 2, so there are 0 full rows and a remainder of 2.
		int linnumber = usersize / colnumber;
		int remainder = usersize % colnumber;// 取余数
		setView(linnumber, colnumber,remainder, marginssize, img_size,savepicpaths);

	}
	
	
	private void setView(int rownumber,int colnumber,int remainder,int marginssize,int img_size,final ArrayList<String> savepicpaths){
		for(int i=0;i<rownumber;i++){
			LinearLayout linearLayout = new LinearLayout(context);
			for (int j = 0; j < colnumber; j++) {
				// Tiles are numbered row by row, so row i, column j is slot i*3+j.
				linearLayout.addView(buildSingleMediaView(img_size,marginssize,i*colnumber+j,savepicpaths));
			}
			postCircleActivity.ll_groupmanage_index.addView(linearLayout);
		}
		// The leftover row is built only while fewer than three paths are saved. With one path it
		// holds slot 0 (the picture) and slot 1 (the add tile). With two paths usersize is 3,
		// giving one full row and an empty leftover row.
		if (savepicpaths.size()<3) {
			LinearLayout linearLayout = new LinearLayout(context);
			for (int i = 0; i < remainder; i++) {
				linearLayout.addView(buildSingleMediaView(img_size,marginssize,rownumber*colnumber+i,savepicpaths));
			}
			postCircleActivity.ll_groupmanage_index.addView(linearLayout);
		}
		
	}

	private View buildSingleMediaView(int img_size,int marginssize,final int index,final ArrayList<String> savepicpaths) {

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(img_size,
				img_size);
		lp.setMargins(marginssize, marginssize, marginssize, marginssize);
		View view = View.inflate(context, R.layout.putimage_view, null);
		view.setLayoutParams(lp);
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.img_user_icon);
		ImageView img_groupmanage_delete = (ImageView) view
				.findViewById(R.id.img_groupmanage_delete);
		// A slot one past the last path is the add tile; once nine paths are held it is returned
		// as inflated, with no click handling.
		if (savepicpaths.size() == index) {
			if (savepicpaths.size() < 9) {
				img_groupmanage_delete.setVisibility(View.GONE);
				imageView.setBackgroundResource(R.drawable.add_people);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (savepicpaths.size()>3) {
							Toast.makeText(context, "选择图片不能多余3张", Toast.LENGTH_LONG).show();
						}else {
							postCircleActivity.remindReplyInfo();
						}
					}
				});
			}
			return view;
		} else {
			img_groupmanage_delete.setVisibility(View.VISIBLE);
			// Loads the file named by the stored entry from the external record directory, passing
			// 80 and 80 to the decoder.
			imageView.setImageBitmap(ImageUtils.decodeBitmapFromFile(IOUtils
					.getExternalDirForRecord().toString() + "/"
					+ savepicpaths.get(index).toString(), 80, 80));
			img_groupmanage_delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setonClick(savepicpaths.get(index).toString());
						}
					});
			return view;
		}
	}

	/**
	 * Removes the first entry equal to the given name from the activity's own list, then notifies
	 * its handler with an empty message.
	 */
	public void setonClick(Object object) {
		postCircleActivity.savepicpaths.remove(object);
		Message msg = new Message();
		postCircleActivity.handler.sendMessage(msg);
	}

	

	public void showView(int screenwidth,ArrayList<String> savepicpaths) {
		getAttachmentView(screenwidth, savepicpaths.size() + 1,savepicpaths);
	}
}
