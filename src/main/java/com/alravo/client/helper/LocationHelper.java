/*
 * Runs the Baidu location client with GPS on, bd09ll coordinates and a 3000 ms scan span. It
 * stores the first network-based fix through AppUtils.saveLocation and then stops the client. Each
 * startLocate call stops any earlier client and creates a new one on the application context. It
 * registers either the caller's listener or the built-in one.
 */
package com.alravo.client.helper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alravo.client.ClientApplication;
import com.alravo.common.utils.AppUtils;

/**
 * 定位服务
 */
public class LocationHelper {
    
	private static LocationHelper instance;

    LocationClient mLocClient;
    
	//定位间隔时间
	private final int locatePerioid = 3000;
	
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * Function:获取实例 
	 */
	public static LocationHelper getInstance() {
		if (instance == null) {
			synchronized (LocationHelper.class) {
				instance = new LocationHelper();
			}
		}

		return instance;
	}
	
	private LocationHelper() {		
	}
	
	public void startLocate(){
		startLocate(null);
		
	}

	public void startLocate(MyLocationListenner listenner){
		// Stopping first keeps the replaced client from going on polling once mLocClient points at
		// the new one.
		stopLocate();
		mLocClient = new LocationClient(ClientApplication.getInstance());
		if (listenner == null) {
			mLocClient.registerLocationListener(myListener);
		}else {
			mLocClient.registerLocationListener(listenner);
		}

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(locatePerioid);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	public void stopLocate(){
		if (mLocClient != null) {
			mLocClient.stop();
		}

	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// Only network-type fixes are saved; GPS or other result types are ignored, and
				// polling goes on every 3000 ms until a network fix arrives.
				if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					// 返回网络定位

					AppUtils.saveLocation(ClientApplication.getInstance(), String.valueOf(location.getLatitude()),
							String.valueOf(location.getLongitude()));
					//获取定位成功之后，停止定位，不在继续轮询
					mLocClient.stop();
				}
			}
		}

	}

}
