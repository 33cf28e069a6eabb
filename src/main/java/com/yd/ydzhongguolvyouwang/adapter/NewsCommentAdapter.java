/*
 * Binds comment records into news_comment_item01 rows, showing each comment's user id, content and
 * creation date. Pages of comments are fetched through HttpInterface.getCommentList using the
 * adapter's own context. Callers fill the public mDatas list, and the adapter only reads it.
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
import com.yd.ydzhongguolvyouwang.beans.CommentBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;

import java.util.ArrayList;

public class NewsCommentAdapter extends BaseAdapter{
	
	public ArrayList<CommentBean> mDatas=new ArrayList<CommentBean>();
	Context mContext;

	public NewsCommentAdapter(Context context) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The record is fetched before the row is prepared, so an out-of-range position fails
		// before any inflation.
		CommentBean bean=mDatas.get(position);
			MyrHolder holder;
			// A recycled row is reused only when a holder is stored under the layout-id key;
			// otherwise a new row is inflated and its views are looked up.
			if(convertView!=null&&convertView.getTag(R.layout.news_comment_item01)!=null){
				holder=(MyrHolder)convertView.getTag(R.layout.news_comment_item01);
			}else{
				holder=new MyrHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.news_comment_item01, null);
				holder.nameTxt=(TextView)convertView.findViewById(R.id.name01);
				holder.contentTxt=(TextView)convertView.findViewById(R.id.content01);
				holder.timeTxt=(TextView)convertView.findViewById(R.id.time01);
				convertView.setTag(R.layout.news_comment_item01);
			}
			// The name view shows the comment's user id value.
			holder.nameTxt.setText(bean.getUserid());
			holder.contentTxt.setText(bean.getContent());
			holder.timeTxt.setText(bean.getCreatedate_D());
			
		return convertView;
	}
	
	public static class MyrHolder{
		TextView timeTxt;
		TextView contentTxt;
		TextView nameTxt;
	}
	
	/**
	 * Passes the fixed values 1 and 1 ahead of the event id, so callers choose only the ids and
	 * paging values, which go through unchanged.
	 */
	public void getCommentList(Handler handler,String eventid,String infoid,int pageindex,int pagesize,String id) {
		HttpInterface.getCommentList(mContext, handler, 1, 1, eventid, infoid, pageindex, pagesize, id);
	}
	
}
