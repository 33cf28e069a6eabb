/*
 * Backs a two-level expandable category list for CommodityActivity, with main categories from
 * mainCategoryDatas as groups and each group's sub-category beans as children. Tapping a group or
 * a child empties the product list in the shared CommodityAdapter and stores the chosen ids in the
 * activity's sortId and classId. It then asks that adapter to fetch products again using the
 * activity's handler, paging and filter fields. At most one group is marked clicked, and that flag
 * sets the group row's colours. mainCategoryDatas is public and is not filled anywhere in this
 * class.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.CommodityActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.CommdityCategoryListBean;
import com.yd.ydzhongguolvyouwang.beans.CommodityCategoryBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;

import java.util.ArrayList;

public class CommodityListAdapter extends BaseExpandableListAdapter {
	/**
	 * Every position-based method indexes straight into this list, so the positions the list view
	 * passes must match its current contents.
	 */
	public ArrayList<CommdityCategoryListBean> mainCategoryDatas =new ArrayList<CommdityCategoryListBean>();
	CommodityActivity mContext;
    /**
     * Shared with the product list; taps here clear its data and start its reload.
     */
    CommodityAdapter commodityAdapter;	
	public  CommodityListAdapter(Context context, CommodityAdapter commodityAdapter){
		// The context must be a CommodityActivity or this cast fails. The activity supplies the
		// progress display, the handler and the filter fields read on each tap.
		mContext  = (CommodityActivity) context;
		this.commodityAdapter = commodityAdapter;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mainCategoryDatas.get(groupPosition).gettCategoryBeans().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mainCategoryDatas.get(groupPosition).gettCategoryBeans().size();
	}
    
	//二级节点显示的内容
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Each child row is a fresh TextView 48 pixels high. The 32-pixel left padding indents
		// children under their group, and setTextSize(12) is in scaled pixels.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,48);
		TextView textView = new TextView(mContext);
		textView.setLayoutParams(lp);
		textView.setTextSize(12);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setPadding(32, 0, 0, 0);
		final CommodityCategoryBean childBean = (CommodityCategoryBean)this.getChild(groupPosition, childPosition);
		textView.setText(childBean.getTitle());//二级节点显示的内容
		textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Order matters: the progress shows and the old products vanish before the new
				// request goes out, so stale items never sit under the newly chosen category.
				mContext.showProgress();
				commodityAdapter.mDatas.clear();
				commodityAdapter.notifyDataSetChanged();
				// A child tap sets both filters, sortId from the parent group and classId from
				// this child. For example, group id 5 and child id 12 request products with sortId
				// 5 and classId 12.
				CommodityListAdapter.this.mContext.sortId = mainCategoryDatas.get(groupPosition).getId_N();
				CommodityListAdapter.this.mContext.classId =mainCategoryDatas.get(groupPosition).gettCategoryBeans().get(childPosition).getId_N();
				// currentPage and the other activity fields are passed as they are, so whatever
				// page number the activity holds is reused for the new category.
				commodityAdapter.getCommodityList(mContext.mHandler, mContext.eventid, mContext.currentPage, 10, mContext.sortId, mContext.classId, mContext.px, mContext.id);
			}
			
		});
		return textView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mainCategoryDatas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mainCategoryDatas.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so the colours and click listener below are set
		// fresh for each group.
		View itemView=LayoutInflater.from(mContext).inflate(R.layout.vertical_item, null);
		TextView tv = (TextView) itemView.findViewById(R.id.name);
		tv.setText(mainCategoryDatas.get(groupPosition).getTitle());
		// The clicked flag picks the style: white text on the focus background for the selected
		// group, and black on the plain background otherwise.
		if (mainCategoryDatas.get(groupPosition).isClicked()) {
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundResource(R.drawable.ce_focus);
		} else {
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundResource(R.drawable.ce);
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing every flag first keeps at most one group highlighted.
				for (int i = 0; i < mainCategoryDatas.size(); i++) {
					if (mainCategoryDatas.get(i).isClicked()) {
						mainCategoryDatas.get(i).setClicked(false);
					}
				}
				if (mainCategoryDatas.get(groupPosition).isClicked()) {
					mainCategoryDatas.get(groupPosition).setClicked(false);
				} else {
					mainCategoryDatas.get(groupPosition).setClicked(true);
				}
				// Redraws the groups so the new highlight shows.
				notifyDataSetChanged();
				
				//这里 要调用 获取商品列表接口
				mContext.showProgress();
				commodityAdapter.mDatas.clear();
				commodityAdapter.notifyDataSetChanged();
				CommodityListAdapter.this.mContext.sortId = mainCategoryDatas.get(groupPosition).getId_N();
				// An empty classId drops any child filter left by an earlier child tap, so the
				// request is narrowed only by the group's sortId.
				CommodityListAdapter.this.mContext.classId="";
				commodityAdapter.getCommodityList(mContext.mHandler, mContext.eventid, mContext.currentPage, 10, mContext.sortId, mContext.classId, mContext.px, mContext.id);
			}
		});
		return itemView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	public void getCommodity(){
		
	}
	
	/**
	 * Starts the category request; the reply arrives on the given handler, not as a return value.
	 */
	public void getCommodityCategoryList(Handler mHandler,String eventid){
		HttpInterface.getShopCategoryList(mContext, mHandler, 1, 1, eventid);
	}
}
