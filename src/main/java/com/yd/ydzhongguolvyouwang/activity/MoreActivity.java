/*
 * Menu screen that routes to the personal centre, the shopping cart or the order list. Only the
 * personal centre checks for a logged-in user; the other two open straight away.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

/**
 * 更多: personal centre, shopping cart and orders.
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

	MoreActivity mActivity;
	TextView headTitleTv;
	/**
	 * Reused by every click, so it holds whichever intent was started last.
	 */
	Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("更多");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.individual_center_lay).setOnClickListener(this);
		findViewById(R.id.shoppingcar_lay).setOnClickListener(this);
		findViewById(R.id.myorder_lay).setOnClickListener(this);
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
		return R.layout.activity_more;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.individual_center_lay:
			// Nobody logged in: LoginActivity opens the personal centre once the login succeeds.
			if (YidongApplication.App.getCurrentBean() == null) {
				makeToast(getString(R.string.store_need_login_label));
				intent = new Intent(mActivity, LoginActivity.class);
				intent.putExtra(LoginActivity.LOGIN_SUCCESS_ACTIVITY_INTENT_KEY, IndividualCenterActivity.class.getName());
			} else {
				intent = new Intent(mActivity, IndividualCenterActivity.class);
			}
			startActivity(intent);
			// Each forward move uses the same zoom transition, set right after startActivity so it
			// applies to that launch.
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.shoppingcar_lay:
			// Cart and orders open without any login check.
			intent = new Intent(mActivity, ShoppingCarActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.myorder_lay:
			intent = new Intent(mActivity, OrderListActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
	}
}
