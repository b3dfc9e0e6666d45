/*
 * Builds a centered horizontal row with one title tile per news item. showView calls
 * getAttachmentView, which works out a square tile size and a margin in pixels from the screen
 * width. setView then creates a LinearLayout and adds one tile per list entry, each made by
 * buildSingleMediaView.
 */
package com.alravo.client.activity.information;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.News;
import com.alravo.client.utils.UITools;

import java.util.ArrayList;

public class InformationPreviewView {
    private Context context;
    private InformationActivity informationActivity;
    public InformationPreviewView(InformationActivity ba, Context cxt) {
        this.informationActivity = ba;
        this.context = cxt;
    }
    private void getAttachmentView(int screenwidth, int usersize,ArrayList<News> newtitles) {
       int colnumber=newtitles.size();
        int marginssize = UITools.convertDiptoPix2(context, 5);
        int w;
        // Screens narrower than 700 get 90 dp tiles and wider ones 100 dp, each converted to
        // pixels; the margin is a fixed 5 dp.
        if (screenwidth < 700) {
            w = 90;
        } else {
            w = 100;
        }
        int img_size = UITools.convertDiptoPix2(context, w);
        setView(marginssize, img_size, colnumber,newtitles);
    }
    private void setView(int marginssize, int imgsize, int colnumbe,ArrayList<News> newtitles){
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int j = 0; j < newtitles.size(); j++) {
            linearLayout.addView(buildSingleMediaView(imgsize, marginssize, j,newtitles));
        }
    }
    private View buildSingleMediaView(int imgsize, int marginssize, int index,ArrayList<News> newtitles) {
        View view = null;
        // Each tile is a square of imgsize pixels with the same margin on all four sides.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgsize, imgsize);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins(marginssize, marginssize, marginssize, marginssize);

        try {
            // If inflation or binding throws, the exception is printed and the method returns null
            // or a partly set view.
            view = View.inflate(context, R.layout.groupmanage_ieme, null);
            view.setLayoutParams(lp); // 为这个view指定一个布局参数
            TextView tv_groupmanage_username = (TextView) view.findViewById(R.id.tv_groupmanage_username);
            String title=newtitles.get(index).getNews_title();
            tv_groupmanage_username.setText(title);
            tv_groupmanage_username.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
				}});

        } catch (Exception e) {
            System.out.println(e);
        }
        return view;
    }
    public void showView(int screenwidth, int usernumber,ArrayList<News> newtitles) {
        getAttachmentView(screenwidth, usernumber,newtitles);
    }
}
