// Stand-in for com.baidu.mapapi.OverlayItem (Baidu map SDK): one marked point with a title.
package com.baidu.mapapi;

public class OverlayItem {
	protected GeoPoint mPoint;
	protected String mTitle;
	protected String mSnippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}

	public String getTitle() {
		return mTitle;
	}
}
