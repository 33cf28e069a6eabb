/*
 * Unlike the other adapters, this one owns its data: its constructor starts the request and its
 * handler fills the list. Replies run on the main looper. A what of 1 carries a JSON array string
 * whose objects are appended to mDatas; a what of 4 carries text shown in a toast. Rows read their
 * fields with optString, so a missing key shows as empty text.
 */
package com.yd.ydzhongguolvyouwang.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Orders of the default cart (empty cartkey), each row showing order number, price and time. The
 * adapter asks for them itself when it is created and lists them when the reply (message 1) comes.
 */
public class OrderListAdapter extends BaseAdapter {
	ArrayList<JSONObject> mDatas = new ArrayList<JSONObject>();
	Context mContext;

	/**
	 * Bound to the main looper, so changes to mDatas and notifyDataSetChanged always run on the UI
	 * thread.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// In every case the payload is read from the "msg" key of the message's data bundle.
			String content = msg.getData().getString("msg");
			switch (msg.what) {
			case 1:
				try {
					JSONArray array = new JSONArray(content);
					// Objects are appended, never replacing earlier ones. For example,
					// [{"orderid":"A1","price":"12"}] adds one row showing 订单号：A1 and 金额：￥12. If
					// an element is not an object, getJSONObject throws: rows added before it
					// stay, but notifyDataSetChanged is skipped.
					for (int i = 0; i < array.length(); i++) {
						mDatas.add(array.getJSONObject(i));
					}
					notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 4:
				// 网络异常
				Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public OrderListAdapter(Context context) {
		mContext = context;
		// The request starts inside the constructor, before any ListView is attached; the reply is
		// handled in handleMessage above.
		HttpInterface.getOrderList(mContext, mHandler, 1, 1, "");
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
		if (convertView == null) {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_listview_item, null);
			holder.numberTxt = (TextView) convertView.findViewById(R.id.number);
			holder.priceTxt = (TextView) convertView.findViewById(R.id.price);
			holder.timeTxt = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (MyrHolder) convertView.getTag();
		}
		JSONObject obj = mDatas.get(position);
		// optString returns "" for a missing key, so the object {} gives 订单号： with nothing after
		// it.
		holder.numberTxt.setText("订单号：" + obj.optString("orderid"));
		holder.priceTxt.setText("金额：￥" + obj.optString("price"));
		holder.timeTxt.setText(obj.optString("createdate_D"));
		return convertView;
	}

	public static class MyrHolder {
		TextView numberTxt;
		TextView priceTxt;
		TextView timeTxt;
	}
}
