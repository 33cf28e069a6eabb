// Stand-in for com.baidu.mapapi.Overlay (Baidu map SDK): something drawn on a MapView.
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
