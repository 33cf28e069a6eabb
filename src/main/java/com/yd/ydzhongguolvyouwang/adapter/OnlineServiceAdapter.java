/*
 * Shows online-service messages in alternating row styles: even positions use
 * online_service_item01 and odd positions use online_service_item02. Each row shows the record's
 * sign, creation date and message. Callers fill the public mDatas list and request pages through
 * getOnlineServiceList, which forwards to HttpInterface with the adapter's context.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.OnLineServiceBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;

import java.util.ArrayList;

public class OnlineServiceAdapter extends BaseAdapter {
	
	public ArrayList<OnLineServiceBean> mDatas=new ArrayList<OnLineServiceBean>();
	Context mContext;

	public OnlineServiceAdapter(Context context) {
		
		mContext=context;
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

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		int i=mDatas.size()/2;
		Log.v("OnlineService", "i:"+i);
		// Parity alone picks the layout, regardless of the record's content: position 4 gets
		// item01 and position 5 gets item02.
		if((position%2)==0){
			// The adapter keeps the default single view type, so a recycled row may carry either
			// layout. Comparing its plain tag with this position's layout id makes a row of the
			// other style be replaced instead of reused.
			if(convertView!=null&&Integer.valueOf(R.layout.online_service_item01).equals(convertView.getTag())){
				holder=(MyrHolder)convertView.getTag(R.layout.online_service_item01);
			}else{
				holder=new MyrHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.online_service_item01, null);
				// Storing the layout id as the plain tag is what the check above compares against
				// when this row is recycled.
				convertView.setTag(R.layout.online_service_item01);
			}
			
		}else{
			if(convertView!=null&&Integer.valueOf(R.layout.online_service_item02).equals(convertView.getTag())){
				holder=(MyrHolder)convertView.getTag(R.layout.online_service_item02);
			}else{
				holder=new MyrHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.online_service_item02, null);
				convertView.setTag(R.layout.online_service_item02);
			}
		}
		// Text views are looked up on every bind, so both layouts must define name, time and
		// content ids for these calls to succeed.
		OnLineServiceBean bean=mDatas.get(position);
		((TextView)convertView.findViewById(R.id.name)).setText(bean.getSign());
		((TextView)convertView.findViewById(R.id.time)).setText(bean.getCreatedate_D());
		((TextView)convertView.findViewById(R.id.content)).setText(bean.getMessage());

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
			}
		});
		return convertView;
	}
	
	public static class MyrHolder{
		ImageView icon;
		
		Button deleteBtn;
		
		TextView timeTxt;
		TextView idTxt;
		TextView moneyTxt;
		TextView integralTxt;
		
	}
	
	/**
	 * Forwards every argument unchanged, adding only the adapter's context.
	 */
	public void getOnlineServiceList(Handler handler,int method,int messageWhat,String eventid,int pageindex,int pagesize) {
		HttpInterface.getOnLineServiceList(mContext, handler, method, messageWhat, eventid, pageindex, pagesize);
	}
	
	
}
