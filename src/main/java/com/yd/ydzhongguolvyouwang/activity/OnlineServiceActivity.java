/*
 * Lists customer-service entries for the current navigation item. initUI reads the navigation
 * extras, picks a default item and fills the navigation grid. onCreate then asks
 * OnlineServiceAdapter for the entries of that item, starting at currentPage. myHandleMessage
 * parses the JSON array reply into OnLineServiceBean objects and appends them to the adapter's own
 * list.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.adapter.OnlineServiceAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.OnLineServiceBean;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineServiceActivity extends BaseActivity implements
		View.OnClickListener {

	GridView gd;
	Button mB;
	CustomerNavigationBean currentNavigation;
	String titleName;
	/**
	 * Read only once, by the request in onCreate; nothing in this class changes it.
	 */
	int currentPage = 1;

	TextView headTitleTv;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	ListView mListView;
	OnlineServiceAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the request, since it sets currentNavigation and mListView, which are
		// used below.
		initUI();

		mAdapter = new OnlineServiceAdapter(this);

		showProgress();
		// The reply is parsed in the case 1 branch of myHandleMessage, which closes the progress
		// indicator.
		mAdapter.getOnlineServiceList(mHandler,
				1,
				1, currentNavigation.getId_N(), currentPage, 10);

		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initUI() {
		mListView = (ListView) findViewById(R.id.listview);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		// This header text is replaced further down by the name extra.
		headTitleTv.setText("客服");
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigation = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");

		// With no current navigation passed in, the first entry of the data extra is taken and
		// marked clicked, so that list must be non-empty.
		if (currentNavigation == null) {
			currentNavigation = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}

		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		mListView = (ListView) findViewById(R.id.listview);
		headTitleTv.setText(titleName);

		NavigationGridAdapter ngd = new NavigationGridAdapter(this,
				navigationDatas, titleName);
		gd.setAdapter(ngd);
		this.setListViewWidthBasedOnChildren(gd);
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
		return R.layout.activity_online_service;
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	protected void myHandleMessage(Message msg) {

		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}

		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				// Each element is mapped with JsonObjectParse and appended, so entries pile up
				// across replies, and the list is refreshed once after the loop. On a
				// JSONException the trace is only printed: entries added before the bad element
				// stay, but no refresh runs.
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObj = array.getJSONObject(i);

						JsonObjectParse parse = new JsonObjectParse(
								itemObj.toString(), OnLineServiceBean.class);
						OnLineServiceBean bean = (OnLineServiceBean) parse
								.getObj();
						mAdapter.mDatas.add(bean);
					}
					mAdapter.notifyDataSetChanged();

				} else {
					makeToast("暂无数据!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
