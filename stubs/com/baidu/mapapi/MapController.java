// Stand-in for com.baidu.mapapi.MapController (Baidu map SDK): sets a MapView's zoom and centre (no animation).
package com.baidu.mapapi;

public class MapController {
	private MapView mMapView;

	MapController(MapView mapView) {
		mMapView = mapView;
	}

	public int setZoom(int zoomLevel) {
		mMapView.mZoom = zoomLevel;
		mMapView.requestLayout();
		return zoomLevel;
	}

	public void setCenter(GeoPoint point) {
		mMapView.mCenter = point;
		mMapView.requestLayout();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
