/*
 * Lays out picture thumbnails for FreeQuestionAddActivity as a three-column grid of 100dp cells,
 * with an add cell after the last picture. showView counts one extra slot for that add cell.
 * getAttachmentView splits the count into full rows and a remainder, setView adds the rows to the
 * activity's ll_groupmanage_index, and buildSingleMediaView builds each cell. Deleting a picture
 * removes it from the activity's list and messages the activity's handler.
 */
package com.alravo.client.activity.question;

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
    private FreeQuestionAddActivity activity;
    private Context context;

    public PutImageviewView(FreeQuestionAddActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private void getAttachmentView(int screenwidth, int usersize, final ArrayList<String> savepicpaths) {
        int colnumber = 3;
        int marginssize = UITools.convertDiptoPix2(context, 10);
        int img_size = UITools.convertDiptoPix2(context, 100);
        // Example: two pictures give usersize 3, so one full row and remainder 0; one picture
        // gives usersize 2, so no full row and remainder 2.
        int linnumber = usersize / colnumber;
        int remainder = usersize % colnumber;
        setView(linnumber, colnumber, remainder, marginssize, img_size, savepicpaths);
    }

    private void setView(int rownumber, int colnumber, int remainder, int marginssize, int imgsize, final ArrayList<String> savepicpaths) {
        for (int i = 0; i < rownumber; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            for (int j = 0; j < colnumber; j++) {
                linearLayout.addView(buildSingleMediaView(imgsize, marginssize, i * colnumber + j, savepicpaths));
            }
            activity.ll_groupmanage_index.addView(linearLayout);
        }
        // The partial row is built only while fewer than three pictures exist. With three
        // pictures, usersize 4 yields one full row, and the remainder cell holding the add slot is
        // never added.
        if (savepicpaths.size() < 3) {
            LinearLayout linearLayout = new LinearLayout(context);
            for (int i = 0; i < remainder; i++) {
                linearLayout.addView(buildSingleMediaView(imgsize, marginssize, rownumber * colnumber + i, savepicpaths));
            }
            activity.ll_groupmanage_index.addView(linearLayout);
        }
    }

    private View buildSingleMediaView(int imgsize, int marginssize, final int index, final ArrayList<String> savepicpaths) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgsize, imgsize);
        lp.setMargins(marginssize, marginssize, marginssize, marginssize);
        View view = View.inflate(context, R.layout.putimage_view, null);
        view.setLayoutParams(lp);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_user_icon);
        ImageView img_groupmanage_delete = (ImageView) view.findViewById(R.id.img_groupmanage_delete);
        // The cell whose index equals the list size is the add slot. It shows the add image with
        // no delete icon, and only while fewer than nine pictures exist.
        if (savepicpaths.size() == index) {
            if (savepicpaths.size() < 9) {
                img_groupmanage_delete.setVisibility(View.GONE);
                imageView.setBackgroundResource(R.drawable.add_img);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // More than three pictures shows a toast. Otherwise the activity's
                        // remindReplyInfo handles adding a picture.
                        if (savepicpaths.size() > 3) {
                            Toast.makeText(context, "选择图片不能多于3张", Toast.LENGTH_LONG).show();
                        } else {
                            activity.remindReplyInfo();
                        }
                    }
                });
            }
        } else {
            img_groupmanage_delete.setVisibility(View.VISIBLE);
            // The thumbnail is decoded from the record directory plus the stored file name, at 80
            // by 80.
            imageView.setImageBitmap(ImageUtils.decodeBitmapFromFile(IOUtils.getExternalDirForRecord().toString() + "/" +
                    savepicpaths.get(index).toString(), 80, 80));
            img_groupmanage_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setonClick(savepicpaths.get(index).toString());
                }
            });
        }
        return view;
    }

    /**
     * Removes the path from the activity's own savepicpaths by equality, then sends an empty
     * message so the activity's handler can react.
     */
    public void setonClick(Object object) {
        activity.savepicpaths.remove(object);
        Message msg = new Message();
        activity.handler.sendMessage(msg);
    }

    public void showView(int screenwidth, ArrayList<String> savepicpaths) {
        getAttachmentView(screenwidth, savepicpaths.size() + 1, savepicpaths);
    }
}
