/*
 * Shows an order list screen. The layout's list view gets an OrderListAdapter built with this
 * activity, the header reads 订单列表, and the left header button closes the screen.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.adapter.OrderListAdapter;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

public class OrderListActivity extends BaseActivity implements View.OnClickListener {
	ListView mListView;
	OrderListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new OrderListAdapter(this);
		// Relies on mListView having been set by initUI, which this onCreate does not call itself.
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initUI() {
		mListView = (ListView) findViewById(R.id.listview);

		TextView headTxt = (TextView) findViewById(R.id.head_title);
		headTxt.setText("订单列表");
		
		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		backBtn.setOnClickListener(this);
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
		return R.layout.activity_orderlist;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
