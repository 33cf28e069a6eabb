/*
 * Binds a list of ShengHuoBean entries to rows of the shenghuo_listview_item layout, filled by
 * whoever writes the public mDatas list and then notifies the list. getView reuses rows through a
 * MyrHolder stored as a tag keyed by the layout id. It fills in name, price, address, star rating,
 * picture and distance from the user's last known position, and a row tap opens
 * JZShengHuoDetailActivity for that entry. The context passed in is cast to Activity on click, so
 * it has to be an Activity.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.JZShengHuoDetailActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.ShengHuoBean;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;
import com.yd.ydzhongguolvyouwang.tools.MyUtil;

import java.util.ArrayList;

public class ShengHuoAdapter extends BaseAdapter{
	/**
	 * Read directly by getCount, getItem and getView, so callers must change it on the UI thread
	 * and call notifyDataSetChanged afterwards.
	 */
	public ArrayList<ShengHuoBean> mDatas = new ArrayList<ShengHuoBean>();
	Context mContext;
	
	public ShengHuoAdapter(Context context) {
		this.mContext = context;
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

	String nextId;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		// The holder is stored under the layout id as a tag key, so a recycled view without that
		// tag gets a fresh inflate instead of a failed cast.
		if(convertView!=null && convertView.getTag(R.layout.shenghuo_listview_item)!=null){
			holder = (MyrHolder) convertView.getTag(R.layout.shenghuo_listview_item);
		}else{
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shenghuo_listview_item, null);
			holder.cnameTxt = (TextView) convertView.findViewById(R.id.cname);
			holder.priceTxt = (TextView) convertView.findViewById(R.id.price);
			holder.addressTxt = (TextView) convertView.findViewById(R.id.address);
			holder.meterTxt = (TextView) convertView.findViewById(R.id.meter);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.starNumBar = (RatingBar) convertView.findViewById(R.id.star_num);
			
			convertView.setTag(R.layout.shenghuo_listview_item, holder);
		}
		final ShengHuoBean bean = mDatas.get(position);
		holder.cnameTxt.setText(bean.getCname());
		
		// A price that already contains 元 is shown as is, and anything else gets ￥ appended, so
		// "50" becomes "人均:50￥" while "50元" stays "人均:50元".
		if (bean.getAdded1().contains("元")) {
			holder.priceTxt.setText("人均:" + bean.getAdded1());
		} else {
			holder.priceTxt.setText("人均:" + bean.getAdded1() + "￥");
		}
		
		holder.addressTxt.setText(bean.getAddress());
		// Maps an integer score from 0 to 10 onto half stars, rating = score / 2, so 7 gives 3.5
		// and 10 gives 5.0; any other value leaves the bar as it was, which on a reused row is the
		// earlier row's rating.
		if(Integer.parseInt(bean.getScore())==0){
			holder.starNumBar.setRating((float) 0.0);
		}else if(Integer.parseInt(bean.getScore())==1){
			holder.starNumBar.setRating((float) 0.5);
		}else if(Integer.parseInt(bean.getScore())==2){
			holder.starNumBar.setRating((float) 1.0);
		}else if(Integer.parseInt(bean.getScore())==3){
			holder.starNumBar.setRating((float) 1.5);
		}else if(Integer.parseInt(bean.getScore())==4){
			holder.starNumBar.setRating((float) 2.0);
		}else if(Integer.parseInt(bean.getScore())==5){
			holder.starNumBar.setRating((float) 2.5);
		}else if(Integer.parseInt(bean.getScore())==6){
			holder.starNumBar.setRating((float) 3.0);
		}else if(Integer.parseInt(bean.getScore())==7){
			holder.starNumBar.setRating((float) 3.5);
		}else if(Integer.parseInt(bean.getScore())==8){
			holder.starNumBar.setRating((float) 4.0);
		}else if(Integer.parseInt(bean.getScore())==9){
			holder.starNumBar.setRating((float) 4.5);
		}else if(Integer.parseInt(bean.getScore())==10){
			holder.starNumBar.setRating((float) 5.0);
		}
		// Only http and https URLs go to SimpleImageLoader; null, empty or other strings show the
		// broken-image drawable, set as a background like the loaded picture.
		if(bean.getImgurl()!=null && bean.getImgurl().length()>0){
			if(bean.getImgurl().startsWith("http://") || bean.getImgurl().startsWith("https://")){
				SimpleImageLoader.showBackground(holder.pic, bean.getImgurl());
			}else{
				holder.pic.setBackgroundResource(R.drawable.product_broken_image);
			}
		}else{
			holder.pic.setBackgroundResource(R.drawable.product_broken_image);
		}
		// A latitude or longitude of exactly 0.0 skips the calculation and shows "0公里"; otherwise
		// both positions go through MyUtil.formatToNumberDouble with 6 before the distance is
		// taken.
		if(YidongApplication.currentLatitude!=0.0 && YidongApplication.currentLongitude!=0.0){
			
			double latitude = MyUtil.formatToNumberDouble(Double.parseDouble(bean.getMap_lat()), 6);
			double longitude = MyUtil.formatToNumberDouble(Double.parseDouble(bean.getMap_lng()), 6);
			double currentLatitude = MyUtil.formatToNumberDouble(YidongApplication.currentLatitude, 6);
			double currentLongitude = MyUtil.formatToNumberDouble(YidongApplication.currentLongitude, 6);
			
			// The getDistance result is divided by 1000 before it is labelled 公里 and formatted to
			// one digit, so 2345 becomes 2.345 before formatting.
			double distance = MyUtil.getDistance(latitude, longitude, currentLatitude, currentLongitude)/1000;
			String tDistanceStr = String.valueOf(MyUtil.formatToNumberDouble(distance, 1));
			holder.meterTxt.setText(tDistanceStr + "公里");
		}else{
			holder.meterTxt.setText("0公里");
		}
		
		
		
		// The listener captures this position's bean, so each rebind replaces the listener and a
		// reused row opens its current entry.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						JZShengHuoDetailActivity.class);
				intent.putExtra("title", bean.getCname());
				intent.putExtra("id", bean.getCompanyid());
				intent.putExtra("score", bean.getScore());
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}
		});
		
		
		
		return convertView;
	}
	
	
	
	
	
	
	/**
	 * Holds the row's child views once found, so findViewById runs only when a row is inflated.
	 */
	public static class MyrHolder{
		TextView cnameTxt;
		TextView priceTxt;
		TextView addressTxt;
		TextView meterTxt;
		ImageView pic;
		RatingBar starNumBar;
	}
	
	
	

}
