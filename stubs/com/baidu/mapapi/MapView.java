// Stand-in for com.baidu.mapapi.MapView (Baidu map SDK): no tiles; holds overlays and lays child views out at their GeoPoints.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	GeoPoint mCenter = new GeoPoint(0, 0);
	int mZoom = 12;
	private MapController mController = new MapController(this);
	private List<Overlay> mOverlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return mController;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public GeoPoint getMapCenter() {
		return mCenter;
	}

	/**
	 * No zoom buttons appear; in the SDK, true adds the built-in zoom controls to the map.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void setDrawOverlayWhenZooming(boolean on) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	// A child sits at the pixel of its GeoPoint (or at the view's top left when it has none)
	// plus its x/y offset, placed by its alignment.
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Projection projection = getProjection();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int x = lp.x;
			int y = lp.y;
			if (lp.point != null) {
				Point p = projection.toPixels(lp.point, null);
				x += p.x;
				y += p.y;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
			if (horizontal == Gravity.CENTER_HORIZONTAL) {
				x -= w / 2;
			} else if (horizontal == Gravity.RIGHT) {
				x -= w;
			}
			if (vertical == Gravity.CENTER_VERTICAL) {
				y -= h / 2;
			} else if (vertical == Gravity.BOTTOM) {
				y -= h;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (int i = 0; i < mOverlays.size(); i++) {
			mOverlays.get(i).draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, LayoutParams.TOP_LEFT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, LayoutParams.TOP_LEFT);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			this(width, height, point, 0, 0, alignment);
		}

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
