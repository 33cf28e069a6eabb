// Stand-in for com.baidu.mapapi.GeoPoint (Baidu map SDK): a point in microdegrees.
package com.baidu.mapapi;

public class GeoPoint {
	private int mLatitudeE6;
	private int mLongitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		mLatitudeE6 = latitudeE6;
		mLongitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return mLatitudeE6;
	}

	public int getLongitudeE6() {
		return mLongitudeE6;
	}

	@Override
	public String toString() {
		return "GeoPoint: Latitude: " + mLatitudeE6 + ", Longitude: " + mLongitudeE6;
	}
}
