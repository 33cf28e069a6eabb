/*
 * Loads the user's cart rows into a list through ShoppingCarAdapter and sends an order when the
 * submit area is tapped. Both requests report to the shared mHandler, so their replies meet in
 * myHandleMessage. The cart key, price and contact fields are held as strings and passed unchanged
 * to both calls.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.ShoppingCarAdapter;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cart screen. The adapter asks for the cart and the reply fills its rows; the submit area posts
 * the order through HttpInterface.
 */
public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener{
	ShoppingCarActivity mActivity;
	int currentPage=1;//当前页
	/**
	 * These start as "" and are passed as they stand to getShopCar and submitOrder.
	 */
	String cartkey="";
	String price="";
	String username="";
	String telno="";
	String phone="";
	String message="";
	String eventid="";
	RelativeLayout submitLay;
	ListView mListView;
	ShoppingCarAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		// initUI is called here directly, so mListView is assigned before the adapter is set on
		// it.
		initUI();
		mAdapter=new ShoppingCarAdapter(this);
		mListView.setAdapter(mAdapter);
		showProgress();
		// The cart is requested for page 1 with page size 10, and the progress shown just above
		// stays up until a reply arrives.
		mAdapter.getShopCar(mHandler, eventid, currentPage, 10, cartkey);
	
	}
	
	@Override
	protected void initUI() {
		mListView=(ListView) findViewById(R.id.listview);
		ImageView rightBtn=(ImageView) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.INVISIBLE);
		ImageView backBtn=(ImageView) findViewById(R.id.left_btn);
		submitLay=(RelativeLayout) findViewById(R.id.submit_lay);
		backBtn.setOnClickListener(this);
		submitLay.setOnClickListener(this);
	}
	
	@Override
	protected int getTitleType() {
		return TITLE_TYPE_NO_TITLE;
	}
	
	@Override
	protected int getTitleLayout() {
		return 0;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_shoppingcar;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.submit_lay:
			showProgress();
			// The progress shown here is closed when the order reply reaches myHandleMessage.
			HttpInterface.submitOrder(mActivity, mHandler, 0, 18, cartkey, price, username, telno, phone, message);
			break;
		}
		
	}
	
	/**
	 * The cart reply (what == 1) fills the rows; the order reply (what == 18) and an empty message
	 * text only close the progress dialog.
	 */
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if(content!=null&&content.equals("")){
            makeToast( content);
            closeProgress();
		}else{
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					// Each JSON object is stored in the adapter as it is, with no bean conversion.
					// The progress was closed before parsing, so a malformed reply only logs its
					// stack trace.
					JSONArray array = new JSONArray(content);
					for (int i = 0; i < array.length(); i++) {
						mAdapter.mDatas.add(array.getJSONObject(i));
					}
					mAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 18:
				closeProgress();
				break;
			}
		}
			
	}
}
