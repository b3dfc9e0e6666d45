/*
 * Shows one day's stored step total, filled in by an animation, plus an hourly chart for that day.
 * The day defaults to today; a date picked in CalendarActivity comes back through onActivityResult
 * and rebuilds the screen through initdata. initdata loads the day's Step, starts AllAnimation and
 * passes hourly data from GetallHours to the BrokenLine. Each frame of AllAnimation writes
 * progress, ratio1, count and calories into shared fields and the labels. GetallHours sets MaxNum,
 * which the chart reads as its scale right after.
 */
package com.alravo.client.activity.pedemeter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.pedemeter.db.PedometerDB;
import com.alravo.client.pedemeter.model.Step;
import com.alravo.client.pedemeter.widet.BrokenLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragementHistory extends Fragment
{
	private View view;
	private ProgressBar progressBar;
	private TextView ratio,number,tv_title,step_kcal;
	private ImageView history;
	private Step step;
	private int progress,ratio1,MaxNum,calories;
	/**
	 * Selected day as yyyy-MM-dd. It stays empty until the first initdata run fills it with today,
	 * and a calendar pick replaces it.
	 */
	private String timestr = "";
	private AllAnimation ani;
	private PedometerDB pedometerDB;
	private BrokenLine  brokenLine;
	private RelativeLayout linear;
	private int count;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.pedemeter_history, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		history=(ImageView) view.findViewById(R.id.history);
		
		tv_title=(TextView) view.findViewById(R.id.set);
		 number=(TextView) view.findViewById(R.id.number);
		 progressBar=(ProgressBar) view.findViewById(R.id.progressBar);
		 ratio=(TextView) view.findViewById(R.id.ratio);
		 step_kcal=(TextView) view.findViewById(R.id.step_kcal);
		history.setOnClickListener(new View.OnClickListener()  {@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), CalendarActivity.class);
					startActivityForResult(intent, 1);
				}
			});
		
		view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
		      @Override
		      public void onClick(View v) {
		        getActivity().finish();
		      }
		    });
		linear = (RelativeLayout) view.findViewById(R.id.linear);
		initdata();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Rounds a uniform value in [min, max), so both ends come out half as often as inner values:
	 * min 0 and max 10 give 0 only for raw values below 0.5 and 10 only from 9.5.
	 */
	public int getRandom(int min, int max) {
		return (int) Math.round(Math.random() * (max - min) + min);
	};
	
	private void initdata() {

		pedometerDB = PedometerDB.getInstance(getActivity());
		// The first call always takes the else branch because timestr starts empty, and that
		// branch is where the BrokenLine is created. Later calls reuse the chart and only feed it
		// new data.
		if(!timestr.equals("")){//带日期的
			tv_title.setText(timestr);
			ani = new AllAnimation();
			ani.setDuration(2000);
			// Stripping dashes turns the shown yyyy-MM-dd date into the yyyyMMdd key that stored
			// records use.
			step = pedometerDB.loadSteps(
					PedeMainActivity.myObjectId,
					timestr.replace("-", ""));
			// A missing record becomes a fresh Step so the animation still has an object to read.
			if (step == null) {
				step = new Step();
			}
		
		view.startAnimation(ani);
		progressBar.setProgress(progress);
		
		brokenLine.setProgress(GetallHours(timestr.replace("-", "")), MaxNum);
		
	}else{//默认的
		// Default path, and the only place that creates the BrokenLine and adds it to the layout.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 timestr = sdf.format(new Date());
		tv_title.setText(timestr);
		ani = new AllAnimation();
		ani.setDuration(2000);
			step = pedometerDB.loadSteps(
					PedeMainActivity.myObjectId,
					timestr.replace("-", ""));
		if (step == null) {
			step = new Step();
		}
	view.startAnimation(ani);
	progressBar.setProgress(progress);
		brokenLine = new BrokenLine(getActivity(),
				GetallHours(timestr.replace("-", "")), MaxNum);
		linear.addView(brokenLine);
	}
	}

	
	/**
	 * Each frame scales the day's total by interpolatedTime, and the final frame uses the exact
	 * total. 10000 steps fills the bar: with 5000 steps and a bar max of 100, progress ends at 50
	 * and the label at 50%.
	 */
	private class AllAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			if (interpolatedTime < 1.0f) {
				count = (int) (step.getNumber() * interpolatedTime);
				progress = (int) ((step.getNumber() / 10000.0) * progressBar
						.getMax() * interpolatedTime);
				ratio1 = (int) ((step.getNumber() / 10000.0) * 100.0 * interpolatedTime);
			} else {
				count = step.getNumber();
				progress = (int) ((step.getNumber() / 10000.00) * progressBar
						.getMax());
				ratio1 = (int) ((step.getNumber() / 10000.00) * 100.0);
			}
			view.postInvalidate();
			progressBar.setProgress(progress);
			number.setText("" + count);
			ratio.setText("" + ratio1 + "%");
			// Calories equal weight × steps × step_length × 0.00001, truncated to int; weight 60,
			// 5000 steps and step length 70 give 210.
			calories=(int) (PedeMainActivity.weight * count
					* PedeMainActivity.step_length * 0.01 * 0.001);
			step_kcal.setText(""+calories);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CalendarActivity reports a chosen date with result code 101 and a "date" extra, which
		// replaces timestr before the screen is rebuilt.
		if(resultCode==101){
			String datestr = data.getStringExtra("date");
			timestr = datestr;
			initdata();
		}
	}
	
	/**
	 * When the day has no record, this zeroes the bar and labels directly instead of animating.
	 */
	private void queryStep(String datestr) {
		step = pedometerDB.loadSteps(PedeMainActivity.myObjectId, datestr.replace("-", ""));
		tv_title.setText(datestr);
		if (step != null) {
			progressBar.setProgress(0);
			number.setText(step.getNumber() + "");
			view.startAnimation(ani);
		} else {
			progressBar.setProgress(0);
			number.setText("0");
			ratio.setText("0%");
		}
		List<Integer> data = GetallHours(datestr.replace("-", ""));
		brokenLine.setProgress(data, MaxNum);
	}
	
	/**
	 * Builds 25 hourly slots for day d. Each stored record for hour h writes its count into every
	 * slot from h on, so later records overwrite earlier ones and the slots hold running totals.
	 * For example, hour 8 with 100 and hour 10 with 250 leave slots 8-9 at 100 and slots 10-24 at
	 * 250.
	 */
	private List<Integer> GetallHours(String d) {
		List<Integer> lists = new ArrayList<Integer>();
		for (int i = 0; i < 25; i++) {
			lists.add(0);
		}
		List<Step> steps = pedometerDB.loadAllHourSteps(PedeMainActivity.myObjectId, d);
		for (Step step : steps) {

		}
		if (steps.size() > 0) {
			for (int j = 0; j < steps.size(); j++) {
				Step s = steps.get(j);
				for (int i = 0; i < 25; i++) {
					if (i >= Integer.parseInt(s.getHour())) {
						lists.set(i, s.getNumber());
					}
				}
			}
		}
		MaxNum = lists.get(0);
		int temp;
		// Walking backwards turns the running totals into per-hour increments, and each
		// subtraction still reads an unchanged earlier slot. The example becomes 100 at slot 8 and
		// 150 at slot 10, and MaxNum, seeded with slot 0, ends at 150.
		for (int i = lists.size() - 1; i > 0; i--) {
			temp = lists.get(i) - lists.get(i - 1);
			lists.set(i, temp);
			if (temp > MaxNum) {
				MaxNum = temp;
			}
		}
		return lists;
	}
	
	/**
	 * Rebuilds on every resume, so coming back to this screen reloads the selected day from the
	 * database.
	 */
	@Override
	public void onResume() {
		super.onResume();
		initdata();
	}

}
