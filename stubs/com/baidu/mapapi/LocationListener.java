// Stand-in for com.baidu.mapapi.LocationListener (Baidu map SDK): receives location fixes.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
