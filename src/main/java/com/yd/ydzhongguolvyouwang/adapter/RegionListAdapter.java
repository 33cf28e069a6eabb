/*
 * Backs a two-level expandable list of regions, where each RegionBean group shows its title and
 * holds a list of RegionItemBean children. Tapping a group makes it the only selected group,
 * paints its title white and the others black, and records its title in cityName. Tapping a child
 * records its title in areaName. The choice is kept in these two public fields rather than
 * reported through a callback. getCommodityCategoryList starts a category request through
 * HttpInterface with the hosting activity.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.IndexActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.RegionItemBean;
import com.yd.ydzhongguolvyouwang.beans.RegionBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;

import java.util.ArrayList;

public class RegionListAdapter extends BaseExpandableListAdapter{
	
	public ArrayList<RegionBean> regionDatas = new ArrayList<RegionBean>();
	/**
	 * Both fields start empty and keep the last tapped title; tapping a group does not reset
	 * areaName.
	 */
	public String cityName = "";
	public String areaName = "";
	
	IndexActivity mContext;
	
	public RegionListAdapter(Context context) {
		// The cast means the adapter can only be built with an IndexActivity; any other Context
		// throws ClassCastException here.
		mContext=(IndexActivity)context;
	}

	// 获取指定组位置、指定子列表项处的子列表项数据
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes the group first and then its item list, so both positions must be in range.
		return regionDatas.get(groupPosition).getItemList().get(childPosition);
	}
	// 获取指定组位置、指定子列表项处的子列表项ID
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	// 获取指定组中的子列表项个数
	@Override
	public int getChildrenCount(int groupPosition) {
		return regionDatas.get(groupPosition).getItemList().size();
	}
	// 获取显示指定组位置、指定子列表项处的子列表项View
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Each child row is built in code on every call and convertView is ignored. The height of
		// 48 and the left padding of 32 are pixel values, not dp.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 48);
		 TextView textView = new TextView(mContext);
		 textView.setLayoutParams(lp);
		 //字体大小
		 textView.setTextSize(12);
		 //字体位置
		 textView.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		 //字体相对于组的缩进位置
		 textView.setPadding(32, 0, 0, 0);
		// Children are the RegionItemBean cities of the group.
		final RegionItemBean  childBean = (RegionItemBean) getChild(groupPosition, childPosition);
		textView.setText(childBean.getTitle());
		textView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the title is kept; the group of the tapped child is not recorded.
				areaName = childBean.getTitle();
			}
		});
		return textView;
	}

	// 获取指定组位置处的组数据
	@Override
	public Object getGroup(int groupPosition) {
		return regionDatas.get(groupPosition);
	}
	// 获取组的个数
	@Override
	public int getGroupCount() {
		return regionDatas.size();
	}
	// 获取指定组位置处的组ID
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	// 获取显示指定组位置处的所用组视图
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		 // A fresh region_item view is inflated on every call, so the title colour always reflects
		 // the current selection flag.
		 View itemView = LayoutInflater.from(mContext).inflate(R.layout.region_item, null);
		TextView tv = (TextView) itemView.findViewById(R.id.name);
		tv.setText(regionDatas.get(groupPosition).getTitle());	
		if(regionDatas.get(groupPosition).isClicked()){
			tv.setTextColor(0xffffffff);
		}else{
			tv.setTextColor(0xff000000);
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Clearing all flags and then setting the tapped one leaves exactly one selected
				// group; tapping the selected group again keeps it selected.
				for(int i=0;i<regionDatas.size();i++){
					if(regionDatas.get(i).isClicked()){
						regionDatas.get(i).setClicked(false);
					}
				}
				
				if(regionDatas.get(groupPosition).isClicked()){
					regionDatas.get(groupPosition).setClicked(false);
				}else{
					regionDatas.get(groupPosition).setClicked(true);
				}		
				// The refresh repaints every group title colour from the flags that were just
				// changed.
				RegionListAdapter.this.notifyDataSetChanged();
				cityName = regionDatas.get(groupPosition).getTitle();
			}
		});
		return itemView;
	}
	// 子列表项是否可选中
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	// 组和子列表项是否持有稳定的ID,即底层数据的改变不会影响到它们
	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they stay tied to the same data only while the lists are not
		// reordered.
		return true;
	}
	
	/**
	 * 获取分类数据
	 * @param mHandler
	 */
	public void getCommodityCategoryList(Handler mHandler,String eventid) {
		// Passes the IndexActivity as the context and the fixed values 1 and 1 before eventid.
		HttpInterface.getShopCategoryList(mContext, mHandler, 1, 1, eventid);
	}
	
	public void getCommodity(){
		
	}
	

}
