/*
 * Feeds SMS records to a list view. Callers fill the public mDatas list, and getView binds each
 * record's sign, creation date and message into a message_listview_item row. getSMSList passes the
 * caller's Handler and paging arguments straight to HttpInterface.getSMSList.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.SmsListBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter{
	
	/**
	 * Public backing list that every adapter method reads; getCount reports its size, so rows
	 * exist only for entries already added here.
	 */
	public ArrayList<SmsListBean> mDatas=new ArrayList<SmsListBean>();
	Context mContext;

	public MessageAdapter(Context context) {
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
		// Row ids are just positions, so an id changes when entries before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		// A recycled row is reused only when it carries a holder under the layout-id key; in any
		// other case a fresh row is inflated and its three text views are looked up.
		if(convertView!=null&&convertView.getTag(R.layout.message_listview_item)!=null){
			holder=(MyrHolder)convertView.getTag(R.layout.message_listview_item);
		}else{
			holder=new MyrHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.message_listview_item, null);
			holder.nameTxt=(TextView)convertView.findViewById(R.id.name);
			holder.timeTxt=(TextView)convertView.findViewById(R.id.time);
			holder.contentTxt=(TextView)convertView.findViewById(R.id.content);
			convertView.setTag(R.layout.message_listview_item);
		}
		// Binding runs on every call, for reused and new rows alike, so a recycled row never keeps
		// the previous record's text.
		SmsListBean bean=mDatas.get(position);
		holder.nameTxt.setText(bean.getSign());
		holder.timeTxt.setText(bean.getCreatedate_D());
		holder.contentTxt.setText(bean.getMessage());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
		return convertView;
	}
	
	public static class MyrHolder{
		TextView timeTxt;
		TextView contentTxt;
		TextView nameTxt;
	}
	
	/**
	 * The Context parameter shadows the mContext field, so the request uses whatever context the
	 * caller passes, not the adapter's own.
	 */
	public void getSMSList(Context mContext,Handler handler,int method,int messageWhat,String eventid,int pageindex,int pagesize) {
		HttpInterface.getSMSList(mContext, handler, method, messageWhat, eventid, pageindex, pagesize);
	}
	
}
