/*
 * Shows the name, address and phone of the MapBean handed in as "clickedBean", and lets the user
 * dial that phone. initUI fills every view from the bean, and onClick either closes the screen or
 * passes the number to the dialler.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.beans.MapBean;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

/**
 * 商家详情: the place tapped on a map screen, handed over as "clickedBean".
 */
public class MerchantsActivity extends BaseActivity implements View.OnClickListener {

	MerchantsActivity mActivity;
	TextView headTitleTv, nameTxt, addressTxt, telTxt;
	MapBean clickedBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	protected void initUI() {
		// The extra must be present: every view below is filled from clickedBean, so a null bean
		// throws here.
		clickedBean = (MapBean) getIntent().getSerializableExtra("clickedBean");
		headTitleTv = (TextView) findViewById(R.id.head_title);
		nameTxt = (TextView) findViewById(R.id.name);
		addressTxt = (TextView) findViewById(R.id.address);
		telTxt = (TextView) findViewById(R.id.tel_txt);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.tel).setOnClickListener(this);

		// The place's title fills both the header and the name field.
		headTitleTv.setText(clickedBean.getTitle());
		nameTxt.setText(clickedBean.getTitle());
		addressTxt.setText(clickedBean.getAddress());
		telTxt.setText(clickedBean.getPhone());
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
		return R.layout.activity_merchants;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tel:
			// A null or empty phone shows a toast instead of starting the dialler.
			if (clickedBean.getPhone() != null && clickedBean.getPhone().length() > 0) {
				Intent intent_phone = new Intent();
				// ACTION_DIAL only opens the dialler with the number filled in; the user still
				// places the call, so no call permission is needed.
				intent_phone.setAction(Intent.ACTION_DIAL);
				intent_phone.setData(Uri.parse("tel:" + clickedBean.getPhone()));
				startActivity(intent_phone);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				makeToast("对不起,电话为空!");
			}
			break;
		default:
			break;
		}
	}
}
