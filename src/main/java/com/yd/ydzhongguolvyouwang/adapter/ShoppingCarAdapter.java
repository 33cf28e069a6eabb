/*
 * Each cart line is a JSONObject whose "pname" and "num" fields fill the row, and the up and down
 * buttons write the new quantity both to the row's text and back into that same JSONObject under
 * "num". Because the edit lands in mDatas, the changed count survives scrolling and can be read
 * from the list later. Rows are reused through a MyrHolder stored as a tag keyed by the layout id.
 * getShopCar only forwards the request to HttpInterface with this adapter's context; the reply
 * arrives on the given Handler, not in this class.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the cart's lines (filled by ShoppingCarActivity from the getShopCar reply), each row
 * holding the goods name and a quantity counter with up and down buttons.
 */
public class ShoppingCarAdapter extends BaseAdapter{
	/**
	 * Read by getCount, getItem and getView and edited in place by the quantity buttons; callers
	 * notify the list after replacing its contents.
	 */
	public ArrayList<JSONObject> mDatas = new ArrayList<JSONObject>();
	Context mContext;
	public ShoppingCarAdapter(Context context) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		if(convertView!=null && convertView.getTag(R.layout.shoppingcar_listview_item)!=null){
			holder = (MyrHolder) convertView.getTag(R.layout.shoppingcar_listview_item);
		}else{
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shoppingcar_listview_item, null);
			holder.upImg = (ImageView) convertView.findViewById(R.id.up);
			holder.downImg = (ImageView) convertView.findViewById(R.id.down);
			holder.numTxt = (TextView) convertView.findViewById(R.id.number);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			
			convertView.setTag(R.layout.shoppingcar_listview_item, holder);
		}
		// optString returns an empty string when the key is absent, so a line without "pname" or
		// "num" shows blank text.
		holder.nameTxt.setText(mDatas.get(position).optString("pname"));
		holder.numTxt.setText(mDatas.get(position).optString("num"));
		// This final copy lets the anonymous listeners reach this row's views, and row its line,
		// which keeps the changed quantity for when the row is shown again.
		final MyrHolder clickHolder = holder;
		final JSONObject row = mDatas.get(position);
		holder.upImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The current count is taken from the shown text rather than from row, which works
				// because both are written together on every click; 2 becomes 3.
				String str = (String) clickHolder.numTxt.getText();
				int i = Integer.parseInt(str);
				i++;
				clickHolder.numTxt.setText(new StringBuilder().append(i).toString());
				try {
					// Stored as a String so the next bind's optString("num") shows the same text.
					row.put("num", String.valueOf(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		holder.downImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str = (String) clickHolder.numTxt.getText();
				int i = Integer.parseInt(str);
				// The count never drops below 1: 3 becomes 2, and 1 stays 1 while still being
				// written back.
				if(i>1){
					i--;
				}
				clickHolder.numTxt.setText(new StringBuilder().append(i).toString());
				try {
					row.put("num", String.valueOf(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		
		
		return convertView;
	}
	
	
	
	/**
	 * Passes eventid, pageindex, pagesize and cartkey through unchanged, with the fixed values 1
	 * and 1 ahead of them; the result is delivered to mHandler.
	 */
	public void getShopCar(Handler mHandler,String eventid,int pageindex,int pagesize,String cartkey){
		HttpInterface.getShopCar(mContext, mHandler, 1, 1, eventid, pageindex, pagesize, cartkey);
	}
	
	
	
	
	
	
	
	/**
	 * Caches the row's views found at inflate time so rebinding skips findViewById.
	 */
	public static class MyrHolder{
		ImageView upImg;
		ImageView downImg;
		TextView numTxt;
		TextView nameTxt;
		Button deleteBtn;
	}
	
	
	

}
