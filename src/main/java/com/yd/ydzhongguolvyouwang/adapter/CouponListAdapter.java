/*
 * Shows coupons from mDatas as list rows with a title, validity period, quantity and picture, and
 * opens CouponDetailActivity for the tapped coupon. The whole CouponListBean goes to the detail
 * screen as a serializable extra, along with the list activity's titleName. getCouponList passes
 * its arguments straight to HttpInterface, so results come back through the given handler rather
 * than into mDatas.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.CouponDetailActivity;
import com.yd.ydzhongguolvyouwang.activity.CouponListActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.CouponListBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;

import java.util.ArrayList;

public class CouponListAdapter extends BaseAdapter {
	/**
	 * Public so the owning screen can fill it; getCount and getView read it directly.
	 */
	public ArrayList<CouponListBean> mDatas =new ArrayList<CouponListBean>();
	Context mContext;
	String[] titleList;
	String[] contentList ;
	public CouponListAdapter(Context context){
		mContext = context;
		titleList = mContext.getResources().getStringArray(R.array.news_title);
		contentList = mContext.getResources().getStringArray(R.array.news_msg);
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
		// A row is inflated and its views looked up when no reusable row is given, or when the
		// given one holds nothing under this layout key.
		if ((convertView == null) || (convertView.getTag(R.layout.coupon_listview_item) == null)){
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_listview_item, null);
			holder.titleTxt = (TextView) convertView.findViewById(R.id.title);
			holder.limitTxt = (TextView) convertView.findViewById(R.id.limit);
			holder.numTxt =(TextView) convertView.findViewById(R.id.num);
			holder.picImg = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(R.layout.coupon_listview_item);
		} else {
			holder = (MyrHolder) convertView.getTag(R.layout.coupon_listview_item);
		}
		final CouponListBean bean =mDatas.get(position);
		holder.titleTxt.setText(bean.getTitle());
		// Joins the two date fields with the labels; for example, start A and end B read as
		// 有效期：A至B.
		holder.limitTxt.setText("有效期："+bean.getStarttime_D()+"至"+bean.getEndtime_D());
		holder.numTxt.setText("数量： "+bean.getNum_N());
		// No image request is made for a null or empty URL, so the ImageView keeps whatever it
		// already showed.
		if (bean.getImgurl()!=null && bean.getImgurl().length()>0) {
		SimpleImageLoader.showBackground(holder.picImg, bean.getImgurl());
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(mContext,CouponDetailActivity.class);
				Bundle b =new Bundle();
				b.putSerializable("bean", bean);
				intent.putExtras(b);
				// The context must be a CouponListActivity here, since it is cast both to read
				// titleName and to set the zoom transition.
				intent.putExtra("titleName", ((CouponListActivity)mContext).titleName);
				mContext.startActivity(intent);  
		        ((CouponListActivity)mContext).overridePendingTransition(R.anim.zoomin,  
                        R.anim.zoomout);  
			}
			
		});
		return convertView;
	}
    /**
     * The mContext parameter shadows the field, so the request uses the context passed in, not the
     * adapter's own.
     */
    public void getCouponList(Context mContext,Handler handler,int method ,int messageWhat,String eventid,int pageindex,int pagesize){
    	HttpInterface.getCouponList(mContext, handler, method, messageWhat, eventid, pageindex, pagesize);
    }
	/**
	 * Holds a row's views so they need not be looked up again.
	 */
	public static class MyrHolder{
		TextView limitTxt , numTxt ,titleTxt;
		ImageView picImg;
	}
}
