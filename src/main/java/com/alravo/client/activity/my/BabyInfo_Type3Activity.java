/*
 * Pages through a fixed series of baby development stages, showing each stage's text from an asset
 * file next to its picture. The starting stage comes from the intent's onStart extra. The up and
 * down buttons move a shared index one step within bounds, then post a message whose handler
 * reloads the text and picture for the new index. No network call is made.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.utils.FileUtils;

public class BabyInfo_Type3Activity extends BaseActivity {
	private ImageView userBabyIcon;
	private TextView mUp;
	private TextView mDown;
	private TextView contentTv;
	private Context mContext;
	private String stageIndex;
	/**
	 * Holds one picture per stage. It must stay the same length as byDate, 43 entries each,
	 * because both arrays are read with the same index.
	 */
	private int byimgDate[] = { R.drawable.by0, R.drawable.by1, R.drawable.by2, R.drawable.by3, R.drawable.by4,
			R.drawable.by5, R.drawable.by6, R.drawable.by7, R.drawable.by9, R.drawable.by10, R.drawable.by11,
			R.drawable.by12, R.drawable.by13, R.drawable.by14, R.drawable.by15, R.drawable.by16, R.drawable.by17,
			R.drawable.by18, R.drawable.by19, R.drawable.by20, R.drawable.by21, R.drawable.by22, R.drawable.by23,
			R.drawable.by24, R.drawable.by25, R.drawable.by26, R.drawable.by27, R.drawable.by28, R.drawable.by29,
			R.drawable.by30, R.drawable.by31, R.drawable.by32, R.drawable.by33, R.drawable.by34,R.drawable.by35, R.drawable.by36,
			R.drawable.by37, R.drawable.by38, R.drawable.by39, R.drawable.by40, R.drawable.by41, R.drawable.by42, R.drawable.by43 };
	/**
	 * Lists the asset file names read through FileUtils.getFromAssets, one per stage.
	 */
	private String byDate[] = { "0-0-0.txt", "0-0-1.txt", "0-0-2.txt", "0-0-3.txt", "0-1-0.txt", "0-2-0.txt",
			"0-3-0.txt", "0-4-0.txt", "0-5-0.txt", "0-6-0.txt", "0-7-0.txt", "0-8-0.txt", "0-9-0.txt", "0-10-0.txt",
			"0-11-0.txt", "1-0-0.txt", "1-1-0.txt", "1-2-0.txt", "1-3-0.txt", "1-4-0.txt", "1-5-0.txt", "1-6-0.txt",
			"1-7-0.txt", "1-8-0.txt", "1-9-0.txt", "1-10-0.txt", "1-11-0.txt", "2-0-0.txt", "2-1-0.txt", "2-2-0.txt",
			"2-3-0.txt", "2-4-0.txt", "2-5-0.txt", "2-6-0.txt", "2-7-0.txt", "2-8-0.txt", "2-9-0.txt", "2-10-0.txt",
			"2-11-0.txt", "3-0-0.txt", "4-0-0.txt", "5-0-0.txt", "6-0-0.txt" };
	/**
	 * Current stage. The buttons keep it within 0 to byDate.length - 1, while initdata takes it
	 * from the extra as given.
	 */
	private int index = 0;

	@Override
	protected void setContentView() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 把标题栏去掉，不占用高度
		setContentView(R.layout.baby_info_type3_layout);
		mContext = this;
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("宝宝发育标准");
		contentTv = (TextView) findViewById(R.id.web_view);
		mUp = (TextView) findViewById(R.id.baby_info_up);
		mDown = (TextView) findViewById(R.id.baby_info_down);
		userBabyIcon = (ImageView) findViewById(R.id.user_baby_icon);
	}

	@Override
	protected void setOnClickListener() {
		mUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At the first stage a toast is shown instead of going below 0.
				if (index == 0) {
					Toast.makeText(mContext, "已翻页到第一条", Toast.LENGTH_LONG).show();
				} else {
					index = index - 1;
					Message msg1 = new Message();
					listhandler.sendMessage(msg1);
				}
			}
		});

		mDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// At the last stage, index 42, a toast replaces the step.
				if (index == byDate.length - 1) {
					Toast.makeText(mContext, "已翻页到最后一条", Toast.LENGTH_LONG).show();
				} else {
					index = index + 1;
					Message msg1 = new Message();
					listhandler.sendMessage(msg1);
				}
			}
		});
	}

	/**
	 * Runs on the thread that created the activity and reads index when the message is handled, so
	 * it shows whatever stage index holds by then.
	 */
	public Handler listhandler = new Handler() {
		public void handleMessage(Message msg) {
			String content = FileUtils.getFromAssets((Activity) mContext, byDate[index]);
			userBabyIcon.setImageResource(byimgDate[index]);
			contentTv.setText(content);
		}
	};

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void initdata() {
		// onStart must be a decimal string naming a valid index; for example, "0" shows 0-0-0.txt
		// with by0. A null or non-numeric value makes parseInt throw.
		stageIndex = this.getIntent().getStringExtra("onStart");
		index = Integer.parseInt(stageIndex);
		String content = FileUtils.getFromAssets(this, byDate[index]);
		contentTv.setText(content);
		userBabyIcon.setImageResource(byimgDate[index]);
	}
}
