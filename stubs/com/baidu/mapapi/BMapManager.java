// Stand-in for com.baidu.mapapi.BMapManager (Baidu map SDK engine): no key check; its location manager hands on to Android's.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private MKLocationManager mLocationManager;

	public BMapManager(Context context) {
		mLocationManager = new MKLocationManager(context);
	}

	/**
	 * The listener is never called here, whereas the SDK reports the key check result through
	 * onGetPermissionState.
	 */
	public boolean init(String strKey, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}

	public MKLocationManager getLocationManager() {
		return mLocationManager;
	}
}
