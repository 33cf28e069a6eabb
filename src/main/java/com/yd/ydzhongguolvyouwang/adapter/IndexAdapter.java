/*
 * Fills the home grid with modules from mDatas, each showing a name and an optional icon. A tap
 * first checks the IndexActivity's network flag and that the module has customer data. It then
 * maps the first entry's tid to a screen and starts it, with the whole data list and the module
 * name as extras. getIndexData requests the module list through HttpInterface, using the handler
 * of IndexActivity or LoadingActivity, whichever the adapter was built with.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydzhongguolvyouwang.activity.AlbumActivity;
import com.yd.ydzhongguolvyouwang.activity.BusinessCardActivity;
import com.yd.ydzhongguolvyouwang.activity.CommodityActivity;
import com.yd.ydzhongguolvyouwang.activity.CouponListActivity;
import com.yd.ydzhongguolvyouwang.activity.ForumActivity;
import com.yd.ydzhongguolvyouwang.activity.IndexActivity;
import com.yd.ydzhongguolvyouwang.activity.JZMapActivity;
import com.yd.ydzhongguolvyouwang.activity.LoadingActivity;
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
import com.yd.ydzhongguolvyouwang.beans.IndexBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;

import java.util.ArrayList;

public class IndexAdapter extends BaseAdapter {
	Context mContext;
	String defaultColor = "blue";
	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	String appColor;

	public IndexAdapter(Context context) {
		mContext = context;
		SharedPreferences sp = mContext.getSharedPreferences("app_setting_msg",
				Context.MODE_PRIVATE);
		// The colour setting is read once, at construction, so later changes to the preference are
		// not seen by this adapter.
		appColor = sp.getString("appcColor", defaultColor);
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
		MyHolder holder;
		// A new row is inflated when nothing reusable is given or the given row holds nothing
		// under the grid layout key.
		if ((convertView == null)
				|| (convertView.getTag(R.layout.grid_item) == null)) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.icon);
			holder.mainItemBackGd = (LinearLayout) convertView.findViewById(R.id.main_item);
			convertView.setTag(R.layout.grid_item);
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.grid_item);
		}
		final IndexBean bean = mDatas.get(position);
		// The icon is requested only for a non-empty value; otherwise the image view is left as it
		// is.
		if (bean.getIcon() != null && bean.getIcon().length() > 0) {
			SimpleImageLoader.showImg(holder.iconImg, bean.getIcon());
		}
		holder.nameTxt.setText(bean.getName());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be an IndexActivity at tap time. When its net_isOK is false,
				// the tap only shows the network error toast.
				if (((IndexActivity) mContext).net_isOK) {
					if(bean.getCustomerData() !=null && bean.getCustomerData().size()>0){
					 	Intent intent = null;
				        // Only the first customer data entry decides the target screen. tid is
				        // compared as a string, so "3" opens CommodityActivity while "03" falls
				        // through to the unknown-id toast.
				        String tid = bean.getCustomerData().get(0).getTid_N();
				        if (tid.equals("1")){//资讯
				            intent = new Intent(mContext, NewsActivity.class);
				        } else if(tid.equals("2")){//相册
				             intent = new Intent(mContext, AlbumActivity.class);
				        } else if(tid.equals("3")){//特惠
				             intent = new Intent(mContext, CommodityActivity.class);
				        } else if(tid.equals("4")){//报名
				             intent = new Intent(mContext, SignUpActivity.class);
				        } else if(tid.equals("5")){//优惠券
				             intent = new Intent(mContext, CouponListActivity.class);
				        } else if(tid.equals("6")){//地图
				             intent = new Intent(mContext, MyMapActivity.class);
				        } else if(tid.equals("7")){//留言
				             intent = new Intent(mContext, MessageActivity.class);
				        } else if(tid.equals("8")){//关于我
				             intent = new Intent(mContext, BusinessCardActivity.class);
				        } else if(tid.equals("9")||tid.equals("10")){
				        	//暂时不能使用
				        } else if(tid.equals("11")){//在线客服
				             intent = new Intent(mContext, OnlineServiceActivity.class);
				        } else if(tid.equals("12")){//新闻评论
				             intent = new Intent(mContext, NewsCommentActivity.class);
				        } else if(tid.equals("13")){//常见问题
				             intent = new Intent(mContext, QAActivity.class);
				        } else if(tid.equals("14") || bean.getCustomerData().get(0).getTid_N().equals("15")){
				        	//暂时不能使用
				        } 
                        else if(tid.equals("102")){//jz地图
				        	intent = new Intent(mContext, JZMapActivity.class);
				        } else if(tid.equals("101")){//考试社区
				        	intent = new Intent(mContext,ForumActivity.class);
				        } else if(tid.equals("16")){//往期课程表
				        	intent = new Intent(mContext,ShengHuoActivity.class);
                        } else if(tid.equals("103")){//信息的首页
                            intent = new Intent(mContext,XinxiIndexActivity.class);
				        } else{
				        	// Any tid not listed above, for example "20", shows its id in a toast
				        	// and returns without starting a screen.
				        	Toast.makeText(mContext,
									"id为: "+tid+"  没有找到系统模型", Toast.LENGTH_LONG).show();
				        	return;
				        }
				        // Ids 9, 10, 14 and 15 leave intent null, so tapping them does nothing and
				        // shows no toast; unmatched ids have already returned after their toast.
				        if(intent != null){
				        	// The target receives the whole customer data list under "data" and
				        	// the module name under "name".
				        	Bundle b =new Bundle();
				        	b.putSerializable("data", bean.getCustomerData());
				        	intent.putExtras(b);
				        	intent.putExtra("name", bean.getName());
				            // The zoom transition is set right after starting the screen, where
				            // overridePendingTransition must be called to affect this switch.
				            mContext.startActivity(intent);
				            ((IndexActivity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);  
				        }
            			
					}else{
						// Modules whose customer data is null or empty only show a no-data toast.
						Toast.makeText(mContext,
								"该模块没有数据", Toast.LENGTH_LONG).show();
					}
					
				} else {
					Toast.makeText(mContext,
							mContext.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
		return convertView;
	}

	/**
	 * Results come back on the activity's handler; with any other context type, no request is
	 * made.
	 */
	public void getIndexData() {
		if(mContext instanceof IndexActivity){
			HttpInterface.getIndexList(mContext, ((IndexActivity) mContext).mHandler, 1, 5, 10);
		}else if(mContext instanceof LoadingActivity){
			HttpInterface.getIndexList(mContext, ((LoadingActivity) mContext).mHandler, 1, 5, 10);
		}
	}

	/**
	 * Holds a grid cell's views so they need not be looked up again.
	 */
	public static class MyHolder {
		TextView nameTxt;
		ImageView iconImg;
		LinearLayout mainItemBackGd;
	}
}
