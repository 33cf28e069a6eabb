// Stand-in for com.baidu.mapapi.MapActivity (Baidu map SDK): an Activity that hosts a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	public boolean initMapActivity(BMapManager bMapManager) {
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
