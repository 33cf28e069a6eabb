/*
 * Shows NewsListBean items as rows with a title and a summary. The owner fills the public mDatas
 * and calls notifyDataSetChanged. getView inflates a row only when no recycled view is offered,
 * and keeps the found views in a holder stored in the view's tag. No click handling is set here.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.NewsListBean;

import java.util.ArrayList;

/**
 * News rows (title and summary). NewsActivity declares it but builds its rows itself.
 */
public class NewsAdapter extends BaseAdapter {
	public ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();
	Context mContext;

	public NewsAdapter(Context context) {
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
		// The id is the position itself, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		if (convertView == null) {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_listview_item, null);
			holder.titleTxt = (TextView) convertView.findViewById(R.id.title);
			holder.contentTxt = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (MyrHolder) convertView.getTag();
		}
		// Both text views are rewritten on every bind, so a recycled row never shows stale text. A
		// null value displays as empty.
		NewsListBean bean = mDatas.get(position);
		holder.titleTxt.setText(bean.getTitle());
		holder.contentTxt.setText(bean.getSummary());
		return convertView;
	}

	/**
	 * Holds the two text views so that recycled rows skip findViewById.
	 */
	public static class MyrHolder {
		TextView titleTxt;
		TextView contentTxt;
	}
}
