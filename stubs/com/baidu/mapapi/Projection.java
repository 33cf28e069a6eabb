// Stand-in for com.baidu.mapapi.Projection (Baidu map SDK): linear mapping of GeoPoints to pixels from the MapView's centre and zoom.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private MapView mMapView;

	Projection(MapView mapView) {
		mMapView = mapView;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		// 256 pixels span 360 degrees at zoom 0, twice as many at each further level.
		double microdegreesPerPixel = 360e6 / (256.0 * (1 << mMapView.mZoom));
		GeoPoint center = mMapView.mCenter;
		out.x = mMapView.getWidth() / 2
				+ (int) Math.round((in.getLongitudeE6() - center.getLongitudeE6()) / microdegreesPerPixel);
		// Latitude maps linearly here, unlike the SDK's Mercator projection.
		out.y = mMapView.getHeight() / 2
				- (int) Math.round((in.getLatitudeE6() - center.getLatitudeE6()) / microdegreesPerPixel);
		return out;
	}
}
