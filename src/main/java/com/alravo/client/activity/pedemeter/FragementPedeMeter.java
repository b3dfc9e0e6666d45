/*
 * Shows today's live step count, calories and an hourly chart while StepService counts in the
 * background. initdata copies the user's settings into static fields, starts the service inside a
 * partial wake lock and seeds StepDetector.CURRENT_SETP from today's stored record. It then starts
 * a poller thread that posts a tick each second while StepService.flag is true. Each tick on the
 * handler reads the live counter, updates the circle bar and calories, and saves the record. At
 * midnight the tick closes the old day and starts a new one, and every eleventh tick it redraws
 * the chart. onPause and onDestroy save the record; onDestroy also stops the poller, the queued
 * ticks and the service.
 */
package com.alravo.client.activity.pedemeter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.pedemeter.db.PedometerDB;
import com.alravo.client.pedemeter.model.Step;
import com.alravo.client.pedemeter.model.User;
import com.alravo.client.pedemeter.widet.BrokenLine;
import com.alravo.client.pedemeter.widet.CircleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragementPedeMeter extends Fragment {
	/**
	 * Static guard: taps on the location icon open LocationActivity only while this is false, and
	 * this fragment only ever sets it to true.
	 */
	public static boolean isopening = false;

	/**
	 * Bound to the looper of the thread that constructs the fragment, so the poller thread hands
	 * each tick here instead of touching views itself.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String today = sdf.format(new Date());
			// The old record still carries the previous day's date, so saving it keeps the final
			// count on that day. The new Step gets today's date a few lines below, and the counter
			// resets before total_step reads it.
			if (!today.equals(stepDay)) {
				// A new day starts a fresh record counted from zero.
				step.setNumber(StepDetector.CURRENT_SETP);
				pedometerDB.updateStep(step);
				step = new Step();
				step.setUserId(PedeMainActivity.myObjectId);
				StepDetector.CURRENT_SETP = 0;
				stepDay = today;
			}
			// The live counter is copied into the record and saved on every tick, so a crash loses
			// at most about one second of steps.
			total_step = StepDetector.CURRENT_SETP;
			circleBar.setProgress(total_step, Type);
			step.setDate(today);
			step.setNumber(total_step);
			calories=(int) (PedeMainActivity.weight * total_step
					* PedeMainActivity.step_length * 0.01 * 0.001);
			step_kcal.setText("" + calories);
			pedometerDB.updateStep(step);
			
			// count climbs from 0 to 10 and the refresh fires on the tick that finds it at 10. The
			// first redraw is therefore on the 11th tick and then every 11 ticks after that.
			if (count >= listcount) {
				count = 0;
				List<Integer> data = GetallHours();
				brokenLine.setProgress(data, MaxNum);
			} else {
				count++;
			}
		}
	};

	private BrokenLine brokenLine;
	private PowerManager.WakeLock wakeLock;
	private ImageView location;
	private int total_step = 0;
	private CircleBar circleBar;
	private int Type = CircleBar.TYPE_STEP;
	private View view;
	private PedometerDB pedometerDB;
	private Thread thread;
	private Step step;
	private RelativeLayout linear;
	private SimpleDateFormat sdf;
	private String stepDay;
	private User user;
	private Intent serintent;
	private TextView step_kcal;
	/**
	 * count is the number of ticks since the last chart redraw, compared with listcount. MaxNum is
	 * the chart scale that GetallHours sets.
	 */
	private int count = 0, listcount = 10, MaxNum = 0,calories;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.pedemeter_pademeter, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initdata();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Interrupting the poller ends it through the InterruptedException branch. Clearing the
		// handler afterwards drops ticks it had already queued, and the record is then saved once
		// more.
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		handler.removeCallbacksAndMessages(null);
		pedometerDB.updateStep(step);
		getActivity().stopService(serintent);
	}

	@Override
	public void onPause() {
		super.onPause();
		pedometerDB.updateStep(step);
	}

	public int getRandom(int min, int max) {
		return (int) Math.round(Math.random() * (max - min) + min);
	};

	private void initdata() {
		circleBar = (CircleBar) view.findViewById(R.id.progress_pedometer);
		step_kcal=(TextView) view.findViewById(R.id.step_kcal);
		location = (ImageView) view.findViewById(R.id.location);
		linear = (RelativeLayout) view.findViewById(R.id.linear);
		
		// The partial wake lock keeps the CPU running while the service is started and is released
		// right after.
		PowerManager pManager = ((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE));
		// 取得PowerManager.WakeLock对象，最后的参数是调试用的Tag
		wakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mypedometer");
		wakeLock.acquire();// 调用wakeLock的acquire()函数的时候，CPU会保持相应的状态
		serintent = new Intent(getActivity(), StepService.class);

		pedometerDB = PedometerDB.getInstance(getActivity());
		
		user =pedometerDB.loadUser(PedeMainActivity.myObjectId);
	
		// Settings are copied into static fields that both screens use in their calorie formula; a
		// stored step length of 175 becomes 70.
		PedeMainActivity.step_length = (int) (user.getStep_length() * 0.4);
		PedeMainActivity.weight = user.getWeight();
		StepDetector.SENSITIVITY = user.getSensitivity();
		
		getActivity().startService(serintent);

		if (wakeLock != null) {
			// 服务启动后释放wakeLock
			wakeLock.release();
			wakeLock = null;
		}

		// Today's yyyyMMdd key is kept in stepDay so the handler can detect a day change.
		sdf = new SimpleDateFormat("yyyyMMdd");
		stepDay = sdf.format(new Date());
		step = pedometerDB.loadSteps(PedeMainActivity.myObjectId, sdf.format(new Date()));
		if (step != null) {
			total_step = step.getNumber();
		} else {
			step = new Step();
			step.setDate(sdf.format(new Date()));
			step.setUserId(PedeMainActivity.myObjectId);
			step.setNumber(0);
			pedometerDB.updateStep(step);
			total_step = 0;
		}
		// Seeding the detector with the stored total makes new steps add onto today's count
		// instead of restarting at zero.
		StepDetector.CURRENT_SETP = total_step;
		circleBar.setProgress(total_step, Type);
		calories=(int) (PedeMainActivity.weight * total_step
				* PedeMainActivity.step_length * 0.01 * 0.001);
		step_kcal.setText(""+calories);
		// The poller starts only after step and stepDay are set, because its first tick reads
		// both.
		mThread();
		location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isopening) {
					isopening = true;
					Intent intent = new Intent(getActivity(),
							LocationActivity.class);
					getActivity().startActivity(intent);
				}
			}
		});

		brokenLine = new BrokenLine(getActivity(), GetallHours(), MaxNum);
		linear.addView(brokenLine);
		
		view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
		      @Override
		      public void onClick(View v) {
		        getActivity().finish();
		      }
		    });

	}

	/**
	 * Creates at most one poller. A second call while thread is non-null does nothing.
	 */
	private void mThread() {
		if (thread == null) {
			thread = new Thread(new Runnable() {
				public void run() {
					while (true) {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							// An interrupt ends the poller.
							return;
						}
						// A tick is posted only while StepService.flag is true; otherwise the loop
						// just keeps sleeping.
						if (StepService.flag) {
							Message msg = new Message();
							handler.sendMessage(msg);
						}
					}
				}
			});
			thread.start();
		}
	}

	/**
	 * Same slot building and differencing as the history screen, always for today's date.
	 */
	private List<Integer> GetallHours() {
		List<Integer> lists = new ArrayList<Integer>();
		for (int i = 0; i < 25; i++) {
			lists.add(0);
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		List<Step> steps = pedometerDB.loadAllHourSteps(
				PedeMainActivity.myObjectId, sdf.format(new Date()));
		// A null list leaves all 25 slots at zero and MaxNum unchanged.
		if (steps != null) {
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
			for (int i = lists.size() - 1; i > 0; i--) {
				temp = lists.get(i) - lists.get(i - 1);
				lists.set(i, temp);
				if (temp > MaxNum) {
					MaxNum = temp;
				}
			}
		}
		return lists;
	}

	/**
	 * Stores seven fixed sample records under fixed date keys, reusing the step field for each, so
	 * step ends on the last sample.
	 */
	void testdata() {
		step = new Step();
		step.setDate("20150622");
		step.setUserId(PedeMainActivity.myObjectId);
		step.setNumber(3000);
		pedometerDB.updateStep(step);
		step = new Step();
		step.setDate("20150618");
		step.setUserId(PedeMainActivity.myObjectId);
		step.setNumber(5000);
		pedometerDB.updateStep(step);
		step = new Step();
		step.setDate("20150617");
		step.setUserId(PedeMainActivity.myObjectId);
		step.setNumber(8000);
		pedometerDB.updateStep(step);
		step = new Step();
		step.setDate("20150616");
		step.setUserId(PedeMainActivity.myObjectId);
		step.setNumber(3000);
		pedometerDB.updateStep(step);
		step = new Step();
		step.setDate("20150615");
		step.setUserId(PedeMainActivity.myObjectId);
		step.setNumber(10000);
		pedometerDB.updateStep(step);
		step = new Step();
		step.setDate("20150614");
		step.setUserId(PedeMainActivity.myObjectId);
		step.setNumber(5000);
		pedometerDB.updateStep(step);
		step = new Step();
		step.setDate("20150613");
		step.setUserId(PedeMainActivity.myObjectId);
		step.setNumber(9000);
		pedometerDB.updateStep(step);
	}


}
