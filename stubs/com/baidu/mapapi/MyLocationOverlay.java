// Stand-in for com.baidu.mapapi.MyLocationOverlay (Baidu map SDK): the own-position marker; draws nothing here.
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	/**
	 * Always true; starts no position tracking, unlike the SDK.
	 */
	public boolean enableMyLocation() {
		return true;
	}

	public void disableMyLocation() {
	}

	public boolean enableCompass() {
		return true;
	}

	public void disableCompass() {
	}
}
