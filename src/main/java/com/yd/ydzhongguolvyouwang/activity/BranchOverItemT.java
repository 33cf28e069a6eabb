/*
 * Draws branch locations as markers on a Baidu map and drives the popup view that BranchActivity
 * owns. The constructor wraps each GeoPoint in an OverlayItem and calls populate, after which the
 * overlay reads its items through createItem and size. A tap on a marker moves the popup there,
 * fills it with the matching MapBean's name and address, and makes it open MerchantsActivity. A
 * tap anywhere on the map first hides the popup.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.yd.ydzhongguolvyouwang.beans.MapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same overlay as OverItemT, for BranchActivity's branches; BranchActivity must be the context.
 * Index i must mean the same place in mGeoList, listGeoPoints and mDatas.
 */
class BranchOverItemT extends ItemizedOverlay<OverlayItem> {
	/**
	 * Kept so draw can apply boundCenterBottom to it again after each pass.
	 */
	private Drawable marker;
	private Context mContext;
	/** The screen whose popup this overlay fills; the same object as mContext. */
	private BranchActivity mActivity;


	public BranchOverItemT( Drawable marker, Context context,List<GeoPoint> points , ArrayList<MapBean> beans) {
		// boundCenterBottom anchors the marker's bottom centre on its point.
		super(boundCenterBottom(marker));
		this.marker = marker;
		mContext = context;
		mActivity = (BranchActivity) context;
		// points and beans must be in the same order, because onTap and showPopup index both with
		// one i.
		listGeoPoints = points;
		mDatas = beans;

		// A null or empty list gives an overlay with no items; populate still runs.
		if(points != null && points.size() > 0 ){
			for (int i = 0; i < points.size(); i++) {
				// Logs the latitude in microdegrees, e.g. 39.9 degrees prints 39900000.
				System.out.println(points.get(i).getLatitudeE6()+"");
				mGeoList.add(new OverlayItem(points.get(i), "", ""));
			}
		}
		populate(); // createItem(int)方法构造item。一旦有了数据，在调用其它方法前，首先调用这个方法
	}

	/**
	 * Field initialisers run before the constructor body, so this list exists when the constructor
	 * adds to it, even though it is declared below.
	 */
	private final List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	/**
	 * The constructor replaces this with its points argument and keeps that list by reference.
	 */
	public List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	
	public ArrayList<MapBean> mDatas = new ArrayList<MapBean>();
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		// Labels are drawn from the last item to the first, all before super.draw paints the
		// markers over them.
		for (int index = size() - 1; index >= 0; index--) { // 遍历mGeoList
			OverlayItem overLayItem = getItem(index); // 得到给定索引的item
			String title = overLayItem.getTitle();
			// 把经纬度变为本地坐标
			Point point = projection.toPixels(overLayItem.getPoint(), null);
			Paint paintText = new Paint();
			paintText.setColor(Color.BLUE);
			paintText.setTextSize(15);
			// 在标记图片的上边绘制该地点的名字
			canvas.drawText(title, point.x - 30, point.y, paintText);
		}
		super.draw(canvas, mapView, shadow);

		// 调整marker边界，使其底部中点为原点
		boundCenterBottom(marker);
	}

	// 自Item 改变调用populate()时，此方法会被调用
	@Override
	protected OverlayItem createItem(int i) {
		return mGeoList.get(i); // 返回给定索引的item
	}

	// 返回item的总数。用于内部迭代
	@Override
	public int size() {
		return mGeoList.size();
	}

	// 处理当点击事件
	@Override
	protected boolean onTap(int i) {
		// Moves the popup to the tapped point and fills in name and address. Tapping the popup
		// then opens MerchantsActivity with that bean.
		setFocus(mGeoList.get(i));
		
		showPopup(i);
		
		// Final so the click listener below can capture it; each tap installs a new listener that
		// replaces the previous one.
		final MapBean bean = mDatas.get(i);
		mActivity.nameTxt.setText(bean.getTitle());
		mActivity.addressTxt.setText(bean.getAddress());
		
		mActivity.mPopView.setVisibility(View.VISIBLE);
		mActivity.mPopView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, MerchantsActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("clickedBean", bean);
				intent.putExtras(b);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}
		});
		
		// Returning true marks the marker tap as handled.
		return true;
	}

	/**
	 * Short toast at the bottom of the screen, lifted 50 px from the edge.
	 */
	protected void makeToast(String msg) {
		Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

	@Override
	public boolean onTap(GeoPoint arg0, MapView arg1) {
		// Every map tap hides the popup before the overlay handles it; super's result is returned
		// unchanged.
		mActivity.mPopView.setVisibility(View.GONE);
		return super.onTap(arg0, arg1);

	}
	
	/**
	 * Moves the context's popup to point i and stores the tapped bean in its clickBean.
	 */
	public void showPopup(int i){
		// i must be a valid index in both listGeoPoints and mDatas, or get throws
		// IndexOutOfBoundsException.
		GeoPoint pt1 = listGeoPoints.get(i);
		// 底部居中对齐
		mActivity.mapView.updateViewLayout(mActivity.mPopView,
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, pt1,
						MapView.LayoutParams.BOTTOM_CENTER));
		// Lets the activity know which place the visible popup belongs to.
		mActivity.clickBean = mDatas.get(i);
		mActivity.mPopView.setVisibility(View.VISIBLE);
	}
	
}
