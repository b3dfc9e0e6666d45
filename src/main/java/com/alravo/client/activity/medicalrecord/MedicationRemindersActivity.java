/*
 * Shows and edits four daily medication reminders (morning, noon, afternoon and night) for the
 * instance id passed in the launching intent, each with its own switch and time, plus a master
 * switch over all four. onMyCreate sets the layout, injects the views and builds a shared time
 * picker. initView groups the slot views into arrays indexed 0 to 3 and wires the listeners, and
 * initRequest posts the query, whose reply reaches onSucess and then show, which fills alertList
 * and the screen. Switch clicks and picked times edit alertList entries in place, and the save
 * button posts alertList as JSON; a non-empty save reply is handed to
 * AlarmManagerUtil.setAlarmsList. Index i means the same slot in alertList, buttons, times and
 * clockStatus.
 */
package com.alravo.client.activity.medicalrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.alravo.client.R;
import com.alravo.client.SunBaseFragmentActivity;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.http.SunHttpResponseHelper;
import com.alravo.client.model.AlarmInfo;
import com.alravo.client.model.MedicalAlertBean;
import com.alravo.client.model.MedicalSettingBean;
import com.alravo.client.view.SwitchView;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicationRemindersActivity extends SunBaseFragmentActivity implements OnDateSetListener {

	@InjectView(R.id.title)
	TextView titleTextView;
	
	 
	@InjectView(R.id.reminder_time_morning)
	TextView remindTime_morning;
	
	@InjectView(R.id.reminder_time_noon)
	TextView remindTime_noon;
	
	@InjectView(R.id.reminder_time_afternoon)
	TextView remindTime_afternoon;
	
	@InjectView(R.id.reminder_time_night)
	TextView remindTime_night;
	
	
	
	@InjectView(R.id.switchView_all)
	SwitchView switchView;
	
	
	@InjectView(R.id.switchView_morning)
	SwitchView switchView_morning;
	
	
	@InjectView(R.id.switchView_noon)
	SwitchView switchView_noon;
	
	
	@InjectView(R.id.switchView_afternoon)
	SwitchView switchView_afternoon;
	
	@InjectView(R.id.switchView_night)
	SwitchView switchView_night;
	
	
	
	@InjectView(R.id.bt_next)
	Button saveButton;
	
	@InjectView(R.id.first_mention)
	TextView firstMention;
	
	@InjectView(R.id.second_mention)
	TextView secondMentino;
	
	@InjectView(R.id.third_mention)
	TextView thirdMention;
	
	@InjectView(R.id.fourth_mention)
	TextView fourthMention;


	
	@InjectView(R.id.reminder_interval_morning)
	TextView tomorningTv;
	
	@InjectView(R.id.reminder_interval_noon)
	TextView noonTv;
	
	@InjectView(R.id.reminder_interval_afternoon)
	TextView afternoonTv;
	
	@InjectView(R.id.reminder_interval_night)
	TextView midnightTv;
	
	
	/**
	 * Read from the intent extra "instance_id" in initData and sent with both the query and the
	 * save request, so initData must run before initRequest.
	 */
	private String instanceId;
	
	/**
	 * These only seed clockStatus in initView; the array copies their values, so later changes to
	 * clockStatus never reach these fields.
	 */
	private boolean isOpen_morning=false;	private boolean isOpen_noon=false;
	private boolean isOpen_afternoon=false;	private boolean isOpen_night=false;
	
	/**
	 * One dialog serves all four time rows; timeTag tells onDateSet which row opened it.
	 */
	TimePickerDialog mDialogHourMinute;
	
	/**
	 * Set to 1 to 4 (morning to night) in onClick just before the picker opens; while it is 0,
	 * onDateSet matches no case and changes nothing.
	 */
	private int timeTag=0;
	
	/**
	 * First element of the query reply's alertInfoList, or null when that list is empty.
	 */
	AlarmInfo alarmInfo;
	
	/**
	 * Null until the query reply arrives; the switches and picker change its entries in place, and
	 * the whole list is sent on save.
	 */
	List<MedicalAlertBean> alertList;
	
	List<MedicalSettingBean> dateSettingsList;
	
	/**
	 * buttons, times and clockStatus are parallel to alertList: index 0 is morning, 1 noon, 2
	 * afternoon and 3 night.
	 */
	SwitchView[]	buttons;
	
	TextView[]	times;
	
	boolean[] clockStatus;
	
	/**
	 * Formats a picked time as 24-hour "HH:mm"; for example, 7:05 in the evening becomes "19:05".
	 */
	SimpleDateFormat sf=new SimpleDateFormat("HH:mm");
	SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat sdf2=new SimpleDateFormat("yyyy:MM:dd");
	SimpleDateFormat sdfAll=new SimpleDateFormat("yyyyMMddhhmm");
	/**
	 * setContentView has to come before ButterKnife.inject, because the injector looks the views
	 * up in this layout; passing this as the callback sends each picked time to onDateSet.
	 */
	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_medication_reminders);
		ButterKnife.inject(this);
		mDialogHourMinute=new TimePickerDialog.Builder()
		.setType(Type.HOURS_MINS)
		.setCallBack(this)
		.setThemeColor(this.getResources().getColor
				(R.color.green)).setTitleStringId("")
		.build();
	}

	@Override
	public void initData() {
		instanceId=this.getIntent().getExtras().getString("instance_id");
	}
	
	/**
	 * Maps a slot position and its "0"/"1" state to that row's colours: only "1" turns the row on,
	 * and any other value, null included, turns it off; positions outside 0 to 3 do nothing.
	 */
	private void setAllToggleState(int postion,String state){
		
		switch (postion) {
		case 0:
			if("1".equals(state)){
				setFirstOn(true);
			}
			else{
				setFirstOn(false);
			}
			break;
			
		case 1:
			if("1".equals(state)){
				setSecondOn(true);
			}
			else{
				setSecondOn(false);
			}
			break;
			
		case 2:
			if("1".equals(state)){
				setThirdOn(true);
			}
			else{
				setThirdOn(false);
			}
			break;
			
		case 3:
			if("1".equals(state)){
				setFourthOn(true);
			}
			else{
				setFourthOn(false);
			}
			break;

		}
	}
	
	/**
	 * Only recolours the morning row: label and interval text dark and time green when on, all
	 * grey when off. The switch and alertList are left alone.
	 */
	private void setFirstOn(boolean flag){
		if(flag){
			firstMention.setTextColor(getResources().getColor(R.color.c333));
			tomorningTv.setTextColor(getResources().getColor(R.color.c333));
			remindTime_morning.setTextColor(getResources().getColor(R.color.green));			
		}
		else{
			firstMention.setTextColor(getResources().getColor(R.color.g99));
			tomorningTv.setTextColor(getResources().getColor(R.color.g99));
			remindTime_morning.setTextColor(getResources().getColor(R.color.g99));
		}
	}
	
	/**
	 * Same colouring as setFirstOn, for the noon row.
	 */
	private void setSecondOn(boolean flag){
		if(flag){
			secondMentino.setTextColor(getResources().getColor(R.color.c333));
			noonTv.setTextColor(getResources().getColor(R.color.c333));
			remindTime_noon.setTextColor(this.getResources().getColor(R.color.green));
		}
		else{
			secondMentino.setTextColor(getResources().getColor(R.color.g99));
			noonTv.setTextColor(getResources().getColor(R.color.g99));
			remindTime_noon.setTextColor(getResources().getColor(R.color.g99));
		}
	}
	
	/**
	 * Afternoon row, coloured as in setFirstOn.
	 */
	private void setThirdOn(boolean flag){
		if(flag){
			thirdMention.setTextColor(getResources().getColor(R.color.c333));
			afternoonTv.setTextColor(getResources().getColor(R.color.c333));
			remindTime_afternoon.setTextColor(this.getResources().getColor(R.color.green));
		}
		else{
			thirdMention.setTextColor(getResources().getColor(R.color.g99));
			afternoonTv.setTextColor(getResources().getColor(R.color.g99));
			remindTime_afternoon.setTextColor(getResources().getColor(R.color.g99));
		}
	}
	
	/**
	 * Night row, coloured as in setFirstOn.
	 */
	private void setFourthOn(boolean flag){
		if(flag){
			fourthMention.setTextColor(getResources().getColor(R.color.c333));
			midnightTv.setTextColor(getResources().getColor(R.color.c333));
			remindTime_night.setTextColor(this.getResources().getColor(R.color.green));
		}
		else{
			fourthMention.setTextColor(getResources().getColor(R.color.g99));
			midnightTv.setTextColor(getResources().getColor(R.color.g99));
			remindTime_night.setTextColor(getResources().getColor(R.color.g99));
		}
	}
	
	@Override
	public void initView() {
		// The arrays are built here because injection in onMyCreate fills the fields; built any
		// earlier, they would hold nulls.
		buttons=new SwitchView[]{switchView_morning,switchView_noon,
				switchView_afternoon,
				switchView_night};
		
		times=new TextView[]{remindTime_morning,remindTime_noon,
				remindTime_afternoon,remindTime_night};
		
		// All four start false, so every slot counts as off until show loads the server state.
		clockStatus=new boolean[]{isOpen_morning,isOpen_noon,
				isOpen_afternoon,isOpen_night};
		
		titleTextView.setText("用药提醒");
		switchView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Forces all four slot switches, their status flags, the slots to save and their colours
				// to match the master switch.
				if(switchView.isOpened()){
					switchView_morning.setOpened(true);
					switchView_noon.setOpened(true);
					switchView_afternoon.setOpened(true);
					switchView_night.setOpened(true);

					for(int i=0;i<clockStatus.length;i++){
						clockStatus[i]=true;
						setAlertOn(i, "1");
					}
					setFirstOn(true);
					setSecondOn(true);
					setThirdOn(true);
					setFourthOn(true);
				}
				else{
					switchView_morning.setOpened(false);
					switchView_noon.setOpened(false);
					switchView_afternoon.setOpened(false);
					switchView_night.setOpened(false);
					
					for(int i=0;i<clockStatus.length;i++){
						clockStatus[i]=false;
						setAlertOn(i, "0");
					}
					setFirstOn(false);
					setSecondOn(false);
					setThirdOn(false);
					setFourthOn(false);
					
				}
			}
		});
		
		switchView_morning.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(switchView_morning.isOpened()){
					setFirstOn(true);
					clockStatus[0]=true;
					// alertList comes from the query response; nothing is recorded before it has
					// loaded. Index 0 is the morning entry.
					setAlertOn(0, "1");
					// Keeps the master switch in step with the slots after each change.
					reset();
					
				}
				else{
					setFirstOn(false);
					clockStatus[0]=false;
					setAlertOn(0, "0");
					reset();
				}
			}
		});
		
		
		switchView_noon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(switchView_noon.isOpened()){
					setSecondOn(true);
					clockStatus[1]=true;
					setAlertOn(1, "1");
					reset();
					
				}
				else{
					setSecondOn(false);
					clockStatus[1]=false;
					setAlertOn(1, "0");
					reset();
				}
			}
		});
		
		
		switchView_afternoon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(switchView_afternoon.isOpened()){
					setThirdOn(true);
					clockStatus[2]=true;
					setAlertOn(2, "1");
					reset();
				}
				else{
					setThirdOn(false);
					clockStatus[2]=false;
					setAlertOn(2, "0");
					reset();
				}
			}
		});
		
		switchView_night.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(switchView_night.isOpened()){
					setFourthOn(true);
					clockStatus[3]=true;
					setAlertOn(3, "1");
					reset();
					
				}
				else{
					setFourthOn(false);
					clockStatus[3]=false;
					setAlertOn(3, "0");
					reset();
				}
			}
		});

		
		// The save button and the ids registered below are handled by this activity's onClick.
		saveButton.setOnClickListener(this);
		
		setOnClickListener(R.id.left_layout,
				R.id.time1_layout,R.id.time2_layout
				,R.id.time3_layout,R.id.time4_layout);
		
		
	}
	
	// The master switch is on while at least one reminder is on.
	private void reset(){
		// For example, clockStatus {false, false, true, false} stops at index 2 and opens the
		// master switch; if all four are false, it closes.
		boolean b=false;
		for(int i=0;i<clockStatus.length;i++){
			if(clockStatus[i]){
				b=true;
				break;
			}
		}
		if(b){
			switchView.setOpened(true);
		}
		else{
			switchView.setOpened(false);
		}
		
	}

	/**
	 * Does nothing before alertList is loaded; once it is loaded, i must be a valid index of
	 * alertList or get throws.
	 */
	private void setAlertOn(int i,String on){
		if(alertList!=null){
			alertList.get(i).setOn(on);
		}
	}

	@Override
	public void initRequest() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("instanceId", instanceId);
		RSunHttpHelper.getInstance().requestByPost(this,"/api/cmr/instance/v1/alert/query", map);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			saveAlarmInfo();
			break;
			
		case R.id.time1_layout:
			if(switchView_morning.isOpened()){
				timeTag=1;
				mDialogHourMinute.show(getSupportFragmentManager(), "hours_mins");				
			}
			else{
				ToastUtil.show(context, R.string.open_toggle);
			}
			break;
			
		case R.id.time2_layout:
			if(switchView_noon.isOpened()){
				timeTag=2;
				mDialogHourMinute.show(getSupportFragmentManager(), "hours_mins");
			}
			else{
				ToastUtil.show(context, R.string.open_toggle);
			}
			break;
			
		case R.id.time3_layout:
			if(switchView_afternoon.isOpened()){
				timeTag=3;
				mDialogHourMinute.show(getSupportFragmentManager(), "hours_mins");
			}
			else{
				ToastUtil.show(context, R.string.open_toggle);
			}
			break;
			
		case R.id.time4_layout:
			if(switchView_night.isOpened()){
				timeTag=4;
				mDialogHourMinute.show(getSupportFragmentManager(), "hours_mins");
			}
			else{
				ToastUtil.show(context, R.string.open_toggle);
			}
			break;
			
		case R.id.left_layout:
			// left_layout closes the screen without saving.
			this.finish();
			break;

		}
	}
	
	/**
	 * Takes the lists from the reply and mirrors them on screen; alertList may hold at most four
	 * entries, the length of buttons and times.
	 */
	private void show(AlarmInfo alertInfo){
		alertList=alertInfo.alertList;
		dateSettingsList=alertInfo.dateSettingsList;
		for(int i=0;i<alertList.size();i++){
			// Opens the master switch when any entry is "1"; it is never closed here, so it keeps
			// its current state when no entry is "1".
			if("1".equals(alertList.get(i).on)){
				switchView.setOpened(true);
				break;
			}
		}
		
		for(int i=0;i<alertList.size();i++){
			// Only "0" and "1" move the switch and clockStatus; any other string leaves them as
			// they were, while setAllToggleState still greys the row.
			switch (alertList.get(i).on) {
			case "0":
				buttons[i].setOpened(false);
				clockStatus[i]=false;
				break;
			case "1":
				buttons[i].setOpened(true);
				clockStatus[i]=true;
				break;
			}
			setAllToggleState(i, alertList.get(i).on);
			times[i].setText(alertList.get(i).time);
		}
	}
	
	private void saveAlarmInfo(){
		// onSucess closes the progress dialog opened here with requestTag. alertList goes out as
		// one JSON string under "alertInfo", together with instanceId.
		LoadingHelper.getInstance().showProgressDialog(this,requestTag);
		String alartData = JSON.toJSONString(alertList);
		Map<String, String> param = new HashMap<String, String>();
		param.put("alertInfo", alartData);
		param.put("instanceId", instanceId);
		RSunHttpHelper.getInstance().requestByPost(this,"/api/cmr/instance/v1/alert/save", param);		
	}
	
	
	
	// Alarm ids are the setting date followed by the reminder slot index.
	private void removeAlarm(){
		for(int i=0;i<dateSettingsList.size();i++){
			List<String> dateSettings = getSetting(dateSettingsList.get(i).setting);
			if(dateSettings==null){
				break;
			}
			String dateSettingDate=dateSettingsList.get(i).date;
			for(int j=0;j<clockStatus.length;j++){
				int id=Integer.parseInt(dateSettingDate+j);
				AlarmManagerUtil.cancelAlarm(this, "com.alravo.alarm.clock", id);				
			}
		}
		
	}
	
	@Override
	public void onSucess(String apiName, String result) {
		super.onSucess(apiName, result);
		// The loading dialog is closed for every reply, whether query or save.
		LoadingHelper.getInstance().closeDialog(this, requestTag);
		if (apiName.equals("/api/cmr/instance/v1/alert/query")) {
			List<AlarmInfo> queryInfoList = SunHttpResponseHelper.getDataList(result, "alertInfoList", AlarmInfo.class);
			// Only the first AlarmInfo is used; an empty list leaves the screen unchanged.
			alarmInfo = ListUtils.isEmpty(queryInfoList) ? null : queryInfoList.get(0);
			if(alarmInfo!=null){
				show(alarmInfo);
			}
		}
		if(apiName.equals("/api/cmr/instance/v1/alert/save")){
			List<AlarmInfo> alertInfoList = SunHttpResponseHelper.getDataList(result, "alertInfoList", AlarmInfo.class);
			// Alarms are set only when the save reply holds a non-empty alertInfoList;
			// setAlarmsList receives the raw reply text, not the parsed list.
			if(!ListUtils.isEmpty(alertInfoList)){
				AlarmManagerUtil.setAlarmsList(context,result);
				ToastUtil.show(this,"闹钟设置成功");
			}			
		}
	}

	@Override
	public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
		// As with the switches, nothing is recorded before the query reply has loaded alertList.
		if(alertList==null){
			return;
		}
		// The picked instant is cut to "HH:mm" and written both to the row and to alertList entry
		// timeTag minus 1; for example, timeTag 3 updates alertList.get(2).
		String text = getDateToString(millseconds);
		switch (timeTag) {
		case 1:
			remindTime_morning.setText(text);
			alertList.get(0).setTime(text);
			break;
		case 2:
			remindTime_noon.setText(text);
			alertList.get(1).setTime(text);
			break;
		case 3:
			remindTime_afternoon.setText(text);
			alertList.get(2).setTime(text);
			break;
		case 4:
			remindTime_night.setText(text);
			alertList.get(3).setTime(text);
			break;
		}
		
	}
	
	/**
	 * Uses sf, so the result is hours and minutes in the device's default time zone, and the date
	 * part of time is dropped.
	 */
	public String getDateToString(long time) {
	    Date d = new Date(time);
	    return sf.format(d);
	  }

	
	
	/**
	 * Splits setting into one-character strings; for example, "abc" gives ["a", "b", "c"]. Null or
	 * empty input gives null rather than an empty list.
	 */
	private  List<String> getSetting(String setting){
		
		List<String> list=null;
		if(!TextUtils.isEmpty(setting)){
			 list=new ArrayList<String>();
		   char[] ch=setting.toCharArray();
			
			for(int j=0;j<ch.length;j++){
				list.add(String.valueOf(ch[j]));			
			}
		}
		return list;
		
	}
}
