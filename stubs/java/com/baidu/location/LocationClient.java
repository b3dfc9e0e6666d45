// Stand-in for Baidu location's LocationClient: on start() reports, once, the last position
// Android's LocationManager knows (as a network fix), or a report with no fix (locType 0).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Options are ignored in this stub, unlike Baidu's client, which applies GPS, coordinate type
	 * and scan span; start() here reports once whatever the span.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) return;
				BDLocation report = lastKnown();
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(report);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation lastKnown() {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
				Location l = lm == null ? null : lm.getLastKnownLocation(provider);
				if (l != null) return new BDLocation(BDLocation.TypeNetWorkLocation, l.getLatitude(), l.getLongitude());
			}
		} catch (SecurityException e) {
			// no location permission: no fix
		}
		return new BDLocation(0, 0, 0);
	}
}
