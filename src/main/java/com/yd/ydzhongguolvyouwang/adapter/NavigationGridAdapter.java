/*
 * Shows navigation entries as single-label grid cells and turns a tap into a screen launch.
 * getView labels each cell with the entry title and gives the selected entry a highlight
 * background. A tap marks that entry as the only selected one, refreshes the grid and maps the
 * entry's Tid_N code to an activity class. The launched activity receives the whole entry list,
 * the tapped entry and the title name as extras, with a zoom transition. Selection flags live on
 * the bean objects themselves, so they persist in the list the caller handed in.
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
import android.widget.Toast;

import com.yd.ydzhongguolvyouwang.activity.AlbumActivity;
import com.yd.ydzhongguolvyouwang.activity.BusinessCardActivity;
import com.yd.ydzhongguolvyouwang.activity.CommodityActivity;
import com.yd.ydzhongguolvyouwang.activity.CouponListActivity;
import com.yd.ydzhongguolvyouwang.activity.ForumActivity;
import com.yd.ydzhongguolvyouwang.activity.JZMapActivity;
import com.yd.ydzhongguolvyouwang.activity.MessageActivity;
import com.yd.ydzhongguolvyouwang.activity.MyMapActivity;
import com.yd.ydzhongguolvyouwang.activity.NewsActivity;
import com.yd.ydzhongguolvyouwang.activity.NewsCommentActivity;
import com.yd.ydzhongguolvyouwang.activity.OnlineServiceActivity;
import com.yd.ydzhongguolvyouwang.activity.QAActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.activity.ShengHuoActivity;
import com.yd.ydzhongguolvyouwang.activity.SignUpActivity;
import com.yd.ydzhongguolvyouwang.activity.XinxiIndexActivity;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;

import java.util.ArrayList;

public class NavigationGridAdapter extends BaseAdapter {
	
	/**
	 * Assigned from the constructor argument, so the adapter works on the caller's own list, and
	 * flag changes made on tap are visible to its owner.
	 */
	ArrayList<CustomerNavigationBean> mDatas = new ArrayList<CustomerNavigationBean>();
	Context mContext;
	/**
	 * Forwarded unchanged to each launched screen as the "name" extra.
	 */
	String titleName;
	
	public NavigationGridAdapter(Context context,ArrayList<CustomerNavigationBean> data,String titleName) {
		mDatas= data;
		this.mContext = context;
		this.titleName = titleName;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Borrows IndexAdapter's holder type; only its nameTxt field is used here.
		IndexAdapter.MyHolder holder;
		// A recycled cell is reused only when a holder is stored under the layout-id key;
		// otherwise a new horizontal_item cell is inflated.
		if(convertView!= null && convertView.getTag(R.layout.horizontal_item)!= null){
			holder = (IndexAdapter.MyHolder)convertView.getTag(R.layout.horizontal_item);
		}else{
			holder = new IndexAdapter.MyHolder();
			
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.horizontal_item, null);
			
			holder.nameTxt = (TextView)convertView.findViewById(R.id.name);
		
			convertView.setTag(R.layout.horizontal_item);
		}
		
		holder.nameTxt.setText(mDatas.get(position).getTitle());
		// Both branches use the same olive text colour. The selected entry differs only by its
		// navigation_bg background, and the else branch clears the background so a recycled cell
		// does not keep another entry's highlight.
		if(mDatas.get(position).isClicked()){
			holder.nameTxt.setTextColor(mContext.getResources().getColor(R.color.olive));
			holder.nameTxt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.navigation_bg));
		}else{
			holder.nameTxt.setTextColor(mContext.getResources().getColor(R.color.olive));
			holder.nameTxt.setBackgroundDrawable(null);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Clearing every flag before setting the tapped one means the tapped entry ends up
				// as the only selected entry, even when it was already selected.
				for(int i=0;i<mDatas.size();i++){
					CustomerNavigationBean bean=mDatas.get(i);
					if(bean.isClicked()){
						mDatas.get(i).setClicked(false);
					}
				}
				
				if(mDatas.get(position).isClicked()){
					mDatas.get(position).setClicked(false);
				}else{
					mDatas.get(position).setClicked(true);
				}
				// Redraws the grid so the highlight moves to the tapped cell.
				NavigationGridAdapter.this.notifyDataSetChanged();

				CustomerNavigationBean currentNavigation = mDatas.get(position);
				if(currentNavigation!=null){
					Intent intent = null;
					
					// Each Tid_N code selects one activity by exact string match. For example,
					// "102" opens JZMapActivity and "16" opens ShengHuoActivity. Any code not
					// listed shows a long toast naming the code and launches nothing.
					if(currentNavigation.getTid_N().equals("1")){ // 新闻资讯
						intent = new Intent(mContext,NewsActivity.class);
					}else if(currentNavigation.getTid_N().equals("2")){ // 相册管理
						intent = new Intent(mContext,AlbumActivity.class);
					}else if(currentNavigation.getTid_N().equals("3")){ // 购物商城
						intent = new Intent(mContext,CommodityActivity.class);
					}else if(currentNavigation.getTid_N().equals("4")){ // 在线报名
						intent = new Intent(mContext,SignUpActivity.class);
					}else if(currentNavigation.getTid_N().equals("5")){ // 优惠折扣
						intent = new Intent(mContext,CouponListActivity.class);
					}else if(currentNavigation.getTid_N().equals("6")){ // 地图编辑
						intent = new Intent(mContext,MyMapActivity.class);
					}else if(currentNavigation.getTid_N().equals("7")){ // 短信群发
						intent = new Intent(mContext,MessageActivity.class);
					}else if(currentNavigation.getTid_N().equals("8")){ // 名片制作
						intent = new Intent(mContext,BusinessCardActivity.class);
					}else if(currentNavigation.getTid_N().equals("9")||currentNavigation.getTid_N().equals("10")){
						// no screen for these ids
					}else if(currentNavigation.getTid_N().equals("11")){ // 在线留言
						intent = new Intent(mContext,OnlineServiceActivity.class);
					}else if(currentNavigation.getTid_N().equals("12")){ // 点评管理
						intent = new Intent(mContext,NewsCommentActivity.class);
					}else if(currentNavigation.getTid_N().equals("13")){ // 问卷调查
						intent = new Intent(mContext,QAActivity.class);
					}else if(currentNavigation.getTid_N().equals("14")||currentNavigation.getTid_N().equals("15")){
						// no screen for these ids
					}else if(currentNavigation.getTid_N().equals("102")){ // 地图标注
						intent = new Intent(mContext,JZMapActivity.class);
					}else if(currentNavigation.getTid_N().equals("101")){ // 论坛管理
						intent = new Intent(mContext,ForumActivity.class);
					}else if(currentNavigation.getTid_N().equals("16")){	  // 生活
						intent = new Intent(mContext,ShengHuoActivity.class);
					}else if(currentNavigation.getTid_N().equals("103")){	// 信息
						intent = new Intent(mContext,XinxiIndexActivity.class);
					}else{
						Toast.makeText(mContext, "id为: "+currentNavigation.getTid_N()+"  没有找到系统模型", Toast.LENGTH_LONG).show();
						return;
					}
					// Codes 9, 10, 14 and 15 match a branch but assign no intent, so for them the
					// tap only moves the highlight.
					if(intent == null){
						return;
					}
					// The full list and the tapped entry go in as Serializable extras under "data"
					// and "currentNavigaiton" (key spelled as used), so the receiving screen must
					// read those exact keys.
					Bundle b = new Bundle();
					b.putSerializable("data", mDatas);
					b.putSerializable("currentNavigaiton", currentNavigation);
					intent.putExtras(b);
					intent.putExtra("name", titleName);
					// mContext must be an Activity, because the transition call that follows casts
					// it; any other Context type would throw ClassCastException there.
					mContext.startActivity(intent);
					((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			}
		});
		
		return convertView;
	}
}
