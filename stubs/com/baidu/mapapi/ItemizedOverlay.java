// Stand-in for com.baidu.mapapi.ItemizedOverlay (Baidu map SDK): a list of marked items; a tap on an item's marker goes to onTap(int).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private Drawable mDefaultMarker;
	private ArrayList<Item> mItems = new ArrayList<Item>();
	private Item mFocus;

	public ItemizedOverlay(Drawable defaultMarker) {
		mDefaultMarker = defaultMarker;
	}

	// Sets the marker's bounds so that its bottom centre sits on the point.
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		mItems.clear();
		for (int i = 0; i < size(); i++) {
			mItems.add(createItem(i));
		}
	}

	public final Item getItem(int i) {
		return mItems.get(i);
	}

	public void setFocus(Item item) {
		mFocus = item;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		for (int i = 0; i < mItems.size(); i++) {
			Point p = projection.toPixels(mItems.get(i).getPoint(), null);
			canvas.save();
			canvas.translate(p.x, p.y);
			mDefaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	// Hands the tap to onTap(int) for the first item whose marker bounds (edges included) hold the point.
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(p, null);
		Rect bounds = mDefaultMarker.getBounds();
		for (int i = 0; i < mItems.size(); i++) {
			Point at = projection.toPixels(mItems.get(i).getPoint(), null);
			int dx = tap.x - at.x;
			int dy = tap.y - at.y;
			if (dx >= bounds.left && dx <= bounds.right && dy >= bounds.top && dy <= bounds.bottom) {
				return onTap(i);
			}
		}
		return false;
	}

	protected boolean onTap(int i) {
		return false;
	}
}
