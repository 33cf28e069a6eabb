// Stand-in for com.baidu.mapapi.MKLocationManager (Baidu map SDK): hands on to Android's LocationManager (GPS provider).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.HashMap;

public class MKLocationManager {
	private LocationManager mLocationManager;
	private HashMap<LocationListener, android.location.LocationListener> mListeners = new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(Context context) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(final LocationListener listener) {
		android.location.LocationListener l = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		mListeners.put(listener, l);
		// Fixes come only from the GPS provider, with no minimum time or distance between them,
		// whereas the SDK also locates by network.
		mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, l);
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener l = mListeners.remove(listener);
		if (l != null) {
			mLocationManager.removeUpdates(l);
		}
	}
}
