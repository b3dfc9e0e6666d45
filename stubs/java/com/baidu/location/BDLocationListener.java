// Stand-in for Baidu location's BDLocationListener: receives position reports.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
