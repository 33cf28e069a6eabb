/*
 * Turns a list of CommodityBean into rows of a ListView, opens the detail screen on a tap, and
 * passes paging requests on to HttpInterface. The owner fills the public mDatas and calls
 * notifyDataSetChanged. getView reuses recycled rows through a holder kept in each view's tag, so
 * every shown field is rewritten on each bind.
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

import com.yd.ydzhongguolvyouwang.activity.CommodityActivity;
import com.yd.ydzhongguolvyouwang.activity.CommodityDetailActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.CommodityBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;

import java.util.ArrayList;

/**
 * Goods rows for CommodityActivity: picture, name, price, sales and the first spec's shop. A tap
 * opens CommodityDetailActivity with the bean, the screen title and quantity "1".
 */
public class CommodityAdapter extends BaseAdapter {
	/**
	 * The owner writes to this list directly, and getCount and getView read it, so any change
	 * needs notifyDataSetChanged before the list redraws.
	 */
	public ArrayList<CommodityBean> mDatas = new ArrayList<CommodityBean>();
	Context mContext;

	/**
	 * The context must be a CommodityActivity; a tap reads its titleName.
	 */
	public CommodityAdapter(Context context) {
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
		// The id is just the position, so ids are not stable when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		if (convertView == null) {
			holder = new MyrHolder();
			// With a null parent, LayoutInflater ignores the layout_* attributes on the row's root
			// element.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.commodity_listview_item, null);
			holder.picImg = (ImageView) convertView.findViewById(R.id.pic);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.priceTxt = (TextView) convertView.findViewById(R.id.price);
			holder.salesTxt = (TextView) convertView.findViewById(R.id.number);
			holder.shopNameTxt = (TextView) convertView.findViewById(R.id.shop_name);
			convertView.setTag(holder);
		} else {
			holder = (MyrHolder) convertView.getTag();
		}
		final CommodityBean bean = mDatas.get(position);
		holder.nameTxt.setText(bean.getPname());
		holder.priceTxt.setText("￥" + bean.getPrice());
		holder.salesTxt.setText("销量：" + bean.getSales_N());
		// Only the first spec's shop is shown. An empty list blanks the field so that a recycled
		// row does not keep the previous item's shop.
		if (bean.getSpecList().size() > 0) {
			holder.shopNameTxt.setText(bean.getSpecList().get(0).getShop_name());
		} else {
			holder.shopNameTxt.setText("");
		}
		// Only a non-empty url is passed to the loader.
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
			SimpleImageLoader.showImg(holder.picImg, bean.getImgurl());
		}
		// A new listener is set on every bind, so a tap always opens the bean bound to this row
		// most recently.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommodityDetailActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("bean", bean);
				intent.putExtras(b);
				// This cast throws ClassCastException if the adapter was created with any Context
				// other than a CommodityActivity.
				intent.putExtra("titleName", ((CommodityActivity) mContext).titleName);
				// The detail screen's quantity starts at 1.
				intent.putExtra("num", "1");
				mContext.startActivity(intent);
				((CommodityActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		return convertView;
	}

	/**
	 * One page of goods; the reply comes back to the handler as message 9.
	 */
	public void getCommodityList(Handler mHandler, String eventid, int pageindex, int pagesize, String sortid, String classid, String px, String id) {
		// The arguments are passed through unchanged, and nothing here touches mDatas; whoever
		// handles the reply must add the results.
		HttpInterface.getCommdityList(mContext, mHandler, 1, 9, eventid, pageindex, pagesize, sortid, classid, px, id);
	}

	/**
	 * Caches the views found in a row so that findViewById runs only when a row is first inflated.
	 */
	public static class MyrHolder {
		ImageView picImg;
		TextView nameTxt;
		TextView priceTxt;
		TextView salesTxt;
		TextView shopNameTxt;
	}
}
