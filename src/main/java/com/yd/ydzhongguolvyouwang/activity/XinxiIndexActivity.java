/*
 * Collects an ID number and an account for either a social-security or a housing-fund lookup, then
 * opens the matching detail screen with them. initUI also builds the navigation grid and fills the
 * four fields from stored preferences, which this screen reads but never writes. Each submit
 * button checks only its own pair of fields, so one lookup can be sent while the other pair is
 * blank.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

/**
 * 信息查询: social-security and housing-fund lookups. The fields start with the numbers of the last
 * lookup that returned data, as the detail screens save them in "ydzgcyjwxw_chaxun".
 */
public class XinxiIndexActivity extends BaseActivity implements View.OnClickListener {

	XinxiIndexActivity mActivity;
	GridView gd;
	TextView headTitleTv;
	String titleName;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	// 社保: 身份证号, 社保账号
	EditText identityShebaoEdit, shebaoAccountEdit;
	// 公积金: 身份证号, 公积金账号
	EditText identityEdit, gongjijinAccountEdit;
	/**
	 * Opened in initUI and used there only, to pre-fill the fields.
	 */
	SharedPreferences spf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	protected void initUI() {
		findViewById(R.id.back).setOnClickListener(this);
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// Falls back to the first entry and marks it clicked, so "data" must then hold at least
		// one entry.
		if (currentNavigation == null) {
			currentNavigation = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}

		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);

		identityShebaoEdit = (EditText) findViewById(R.id.indentity_shebao);
		shebaoAccountEdit = (EditText) findViewById(R.id.shebao_account);
		identityEdit = (EditText) findViewById(R.id.indentity);
		gongjijinAccountEdit = (EditText) findViewById(R.id.gongjijin_account);
		findViewById(R.id.submit_shebao).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);

		spf = getSharedPreferences("ydzgcyjwxw_chaxun", Context.MODE_PRIVATE);
		// Missing keys leave the fields empty. The preference keys differ from the extra names
		// sent below, e.g. the social-security ID is read from "indentityId" but passed on as
		// "indentity_shebao".
		identityShebaoEdit.setText(spf.getString("indentityId", ""));
		shebaoAccountEdit.setText(spf.getString("shebaoId", ""));
		identityEdit.setText(spf.getString("indentity", ""));
		gongjijinAccountEdit.setText(spf.getString("gongjijin", ""));

		NavigationGridAdapter ngd = new NavigationGridAdapter(this, navigationDatas, titleName);
		gd.setAdapter(ngd);
		setListViewWidthBasedOnChildren(gd);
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
		return R.layout.activity_xinxi_index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit_shebao:
			String identityShebao = identityShebaoEdit.getText().toString().trim();
			String shebaoId = shebaoAccountEdit.getText().toString().trim();
			// The ID is checked first, so with both fields empty only the ID toast appears.
			if (identityShebao.length() <= 0) {
				makeToast("请输入身份证号!");
				return;
			}
			if (shebaoId.length() <= 0) {
				makeToast("请输入社保账号!");
				return;
			}
			// The detail screen gets the two values under "indentity_shebao" and "shebaoId".
			intent = new Intent(mActivity, JZSheBaoDetailActivity.class);
			intent.putExtra("indentity_shebao", identityShebao);
			intent.putExtra("shebaoId", shebaoId);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.submit:
			String identity = identityEdit.getText().toString().trim();
			String gongjijin = gongjijinAccountEdit.getText().toString().trim();
			// Same order as above: ID first, then the fund account.
			if (identity.length() <= 0) {
				makeToast("请输入身份证号!");
				return;
			}
			if (gongjijin.length() <= 0) {
				makeToast("请输入公积金账号!");
				return;
			}
			intent = new Intent(mActivity, JZGongJiJinDetailActivity.class);
			// These extra names match the preference keys used to pre-fill the housing-fund
			// fields.
			intent.putExtra("indentity", identity);
			intent.putExtra("gongjijin", gongjijin);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
	}
}
