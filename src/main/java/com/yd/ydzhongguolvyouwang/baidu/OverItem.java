/*
 * Places one map marker per MapBean and shows a shared popup view for the tapped one. addGeoPoint
 * turns each bean's coordinate list into a GeoPoint and OverlayItem and calls populate, after
 * which the overlay reads size and createItem. A tap anywhere hides the popup, and a tap on marker
 * i looks up shopBeans and geoList by the same index and shows the popup at that point. setMapView
 * and setmPopView must be called before any tap or showPopup, because showShopInfo and showPopup
 * use both without null checks.
 */
package com.yd.ydzhongguolvyouwang.baidu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.LatiLongtiBean;
import com.yd.ydzhongguolvyouwang.beans.MapBean;

import java.util.ArrayList;
import java.util.List;

public class OverItem extends ItemizedOverlay<OverlayItem> {
	private Context context;
	private List<OverlayItem> geoList;
	Drawable marker;
	private float x;
	private float y;
	// 所有覆盖点坐标
	public ArrayList<GeoPoint> listGeoPoints=new ArrayList<GeoPoint>();
	
	private MapView mapView; 
	private View mPopView = null;
	private TextView shopName,shopAddress,shopInfo,shopPhone;
	private Button signButton,callButton;
	private final static String _SHOP_CALL="2";
	private ArrayList<MapBean> shopBeans;
	private String renrenToken;
	private Dialog dialogSetting;
	private Activity activity;
	
	
	
	public OverItem(Drawable marker,Context context) {
		// boundCenterBottom anchors the marker image so its bottom centre sits on the coordinate.
		super(boundCenterBottom(marker));
		this.marker=marker;
		this.context=context;
		geoList=new ArrayList<OverlayItem>();
		
	}

	
	// 添加坐标点
	public void addGeoPoint(ArrayList<MapBean> mDatas){
		// shopBeans is replaced while geoList and listGeoPoints are appended to, and onTap(int)
		// pairs them by position.
		shopBeans = mDatas;
		for(int i=0;i<mDatas.size();i++){
			MapBean bean=mDatas.get(i);
			double lng = 0;
			double lat = 0;
			ArrayList<LatiLongtiBean> list = bean.getLatiLongtiBeans();
			// item_id "0" supplies lng and "1" supplies lat. Other ids are ignored, and a missing
			// id leaves that coordinate at 0.
			for(int j=0;j<list.size();j++){
				if(list.get(j).getItem_id().equals("0")){
					lng=Double.parseDouble(list.get(j).getItem_name());
				}else if(list.get(j).getItem_id().equals("1")){
					lat=Double.parseDouble(list.get(j).getItem_name());
				}
			}
			// Degrees become integer microdegrees for GeoPoint, so 39.915 gives 39915000; a
			// missing coordinate stays 0.
			GeoPoint geoPoint=new GeoPoint((int)(lat*1E6), (int)(lng*1E6));
			listGeoPoints.add(geoPoint);
			OverlayItem geoItem=new OverlayItem(geoPoint, bean.getTitle(), bean.getTitle());
			geoList.add(geoItem);
		}
		// Must run after all items are added, since it makes the overlay read size and createItem
		// for every marker.
		populate();	
	}

	public void setMapView(MapView mapView){
		this.mapView=mapView;
	}

	public void setmPopView(View mPopView) {
		this.mPopView = mPopView;
	}
	public void setActivity(Activity activity){
		this.activity=activity;
	}
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		boundCenterBottom(marker);
	}

	// 创建覆盖点
	@Override
	protected OverlayItem createItem(int i) {
		return geoList.get(i);
	}

	// 覆盖点数量
	@Override
	public int size() {
		return geoList.size();
	}


	@Override
	public boolean onTap(GeoPoint geoPoint, MapView mapView) {
		// Hiding comes before super.onTap, which calls onTap(int) when a marker is hit, so a
		// marker tap shows the popup again while a tap on empty map leaves it hidden.
		if(mPopView!=null){
			mPopView.setVisibility(View.GONE);
		}
		super.onTap(geoPoint, mapView);
		// Returns false so the tap is not reported as consumed by this overlay.
		return false;
	}

	/**
	 * 处理点击覆盖点事件
	 */
	@Override
	protected boolean onTap(int i) {
			// The same index i selects both the bean and its point, relying on addGeoPoint having
			// built them together.
			MapBean tempShopBean=shopBeans.get(i);
			GeoPoint tempGeoPoint=geoList.get(i).getPoint();
			System.out.println(shopBeans.get(i));
			System.out.println(geoList.get(i).getPoint());
			showShopInfo(tempShopBean, tempGeoPoint);
		return super.onTap(i);
	}



	public void showShopInfo(final MapBean tempShopBean,GeoPoint tempGeoPoint){
		marker.getIntrinsicHeight();
		marker.getIntrinsicWidth();
       // Moves the shared popup onto the tapped point with fixed offsets of 152 and 192 and
       // bottom-centre alignment before making it visible.
       mapView.updateViewLayout(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, 
				MapView.LayoutParams.WRAP_CONTENT,
				tempGeoPoint, 152, 192, MapView.LayoutParams.BOTTOM_CENTER));
		mPopView.setVisibility(View.VISIBLE);
		//设置当前点为中心
		mapView.getController().animateTo(tempGeoPoint);
		
		//设置地图的焦点监听
		mapView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			// Once the map itself gains focus the popup is removed from the map view rather than
			// just hidden.
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					//将弹出视图移除
					mapView.removeView(mPopView);
				}
			}
		});
		
		// The popup's TextViews are read from tags on mPopView under these ids, so whoever builds
		// the popup must set those tags first; only name, phone and the open-time field get text
		// here.
		TextView shopName = (TextView)mPopView.getTag(R.id.txt_shopName);
		TextView addressName = (TextView)mPopView.getTag(R.id.txt_addressName);
		TextView shopPhone = (TextView)mPopView.getTag(R.id.txt_phone);
		TextView infoText = (TextView)mPopView.getTag(R.id.txt_info);
		TextView shopOpenTime = (TextView)mPopView.getTag(R.id.txt_open_time);
		TextView transportText = (TextView)mPopView.getTag(R.id.txt_jiaotong);
		TextView otherText = (TextView)mPopView.getTag(R.id.txt_qita);
		shopName.setText(tempShopBean.getTitle());
		shopPhone.setText(tempShopBean.getPhone());
		shopOpenTime.setText(tempShopBean.getCreatedate_D());
	
	}
	/**
	 * 
	 * @Description:设置显示定点
	 * @param index
	 */
	public void showPopup(int index){
		// Uses listGeoPoints rather than geoList, with no offsets, and does not change the popup's
		// text.
		GeoPoint pt=listGeoPoints.get(index);
    	mapView.updateViewLayout(mPopView, new MapView.LayoutParams(
    			MapView.LayoutParams.WRAP_CONTENT, 
    			MapView.LayoutParams.WRAP_CONTENT,
    			pt, MapView.LayoutParams.BOTTOM_CENTER));
    	mPopView.setVisibility(View.VISIBLE);
	}

	public ArrayList<GeoPoint> getListGeoPoints() {
		return listGeoPoints;
	}


	/**
	 * Replaces only the list used by showPopup; the markers in geoList stay as they are.
	 */
	public void setListGeoPoints(ArrayList<GeoPoint> listGeoPoints) {
		this.listGeoPoints = listGeoPoints;
	}
	
	
}
