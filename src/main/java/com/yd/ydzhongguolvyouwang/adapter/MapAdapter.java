/*
 * Lists map places from mDatas with name, address and distance from the device's current position,
 * and opens MerchantsActivity with the tapped MapBean. Each place's coordinates come from its
 * LatiLongtiBean entries. They are rounded to six decimals, as is the current location stored in
 * YidongApplication, and both are passed to MyUtil.getDistance. Data arrives only through setData.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.MerchantsActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.LatiLongtiBean;
import com.yd.ydzhongguolvyouwang.beans.MapBean;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;
import com.yd.ydzhongguolvyouwang.tools.MyUtil;

import java.util.ArrayList;

public class MapAdapter extends BaseAdapter{
	/**
	 * Package-private and replaced wholesale by setData.
	 */
	ArrayList<MapBean> mDatas =new ArrayList<MapBean>();
	Context mContext;
	public MapAdapter(Context context){
		mContext = context;
	}
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		// A recycled row reuses the holder stored under the layout key, saving the view lookups.
		if ((convertView == null) || (convertView.getTag(R.layout.map_listview_item) == null)){
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.map_listview_item, null);
			holder.addressTxt = (TextView) convertView.findViewById(R.id.address);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.distanceTxt =(TextView) convertView.findViewById(R.id.distance);
			convertView.setTag(R.layout.map_listview_item, holder);
		} else {
			holder = (MyrHolder) convertView.getTag(R.layout.map_listview_item);
		}
		final MapBean bean =mDatas.get(position);
		holder.nameTxt.setText(bean.getTitle());
		holder.addressTxt.setText(bean.getAddress());
		
		 // Both coordinates start at 0.0, so a place with a missing entry is measured as if that
		 // coordinate were zero.
		 double lati = 0.0, longti = 0.0;
        //该地点的经度和纬度
        
        ArrayList<LatiLongtiBean> list=bean.getLatiLongtiBeans();
        for(int j=0;j<list.size();j++){
            // Entry id "0" carries the longitude and "1" the latitude; other ids are ignored, and
            // a repeated id keeps the last value. A non-numeric item_name makes parseDouble throw
            // NumberFormatException, which escapes getView.
            if(list.get(j).getItem_id().equals("0")){
                longti=Double.parseDouble(list.get(j).getItem_name()) ;
            }else if(list.get(j).getItem_id().equals("1")){
                lati=Double.parseDouble( list.get(j).getItem_name()) ;
            }
        }
			double mylati = MyUtil.formatToNumberDouble(lati, 6);
			double mylongti = MyUtil.formatToNumberDouble(longti, 6);
	    	
	    	// The device position is read from static fields at bind time, so a row shows the
	    	// distance as of its last bind, not a live value.
	    	double currentLati= MyUtil.formatToNumberDouble(YidongApplication.currentLatitude, 6);
            double currentLongti = MyUtil.formatToNumberDouble(YidongApplication.currentLongitude, 6);
            double distance = MyUtil.getDistance(mylati, mylongti, currentLati, currentLongti);
            // The distance is divided by 1000 and formatted to one decimal before the 公里
            // (kilometre) suffix; for example, 2345.6 becomes 2.3456, which is then shown with one
            // decimal.
            String distanceNum = String.valueOf(MyUtil.formatToNumberDouble(distance/1000,1));
            holder.distanceTxt.setText(new StringBuilder(distanceNum).append("公里").toString());
               
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(mContext,MerchantsActivity.class);
				Bundle b =new Bundle();
				// The full bean goes to MerchantsActivity as "clickedBean", and the context must
				// be an Activity for the transition cast.
				b.putSerializable("clickedBean", bean);
				intent.putExtras(b);
				mContext.startActivity(intent);  
		        ((Activity) mContext).overridePendingTransition(R.anim.zoomin,  
		                R.anim.zoomout);  
			}
			
		});
		return convertView;
	}
	/**
	 * The adapter keeps the caller's list as its own data; it is not copied. The list passed in
	 * earlier is emptied first, unless it is the same list. notifyDataSetChanged is not called here.
	 */
	public void setData(ArrayList<MapBean> data){
        if (mDatas != data) mDatas.clear();
        mDatas=data;
    }
	/**
	 * Holds a row's views so they need not be looked up again.
	 */
	public static class MyrHolder{
		TextView addressTxt , nameTxt ,distanceTxt;
	}
}
