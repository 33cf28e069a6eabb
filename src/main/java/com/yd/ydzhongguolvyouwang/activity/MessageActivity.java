/*
 * Lists one module's messages under a row of navigation entries. initUI reads the module name, the
 * navigation list and the chosen entry from the intent. onCreate has MessageAdapter.getSMSList
 * request page currentPage, ten per page, for that entry. myHandleMessage parses the JSON array
 * that comes back under "msg" with what 1 into SmsListBean objects and appends them to the
 * adapter's list.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.adapter.MessageAdapter;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.SmsListBean;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息列表
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

	MessageActivity mActivity;
	GridView gd;
	TextView headTitleTv;
	ListView mListView;
	MessageAdapter mAdapter;
	String titleName;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	/**
	 * Nothing in this class changes it, so only the first page of ten messages is asked for.
	 */
	int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mAdapter = new MessageAdapter(this);
		// mListView and currentNavigation are only set in initUI, which must run before these
		// lines.
		mListView.setAdapter(mAdapter);

		showProgress();
		// The reply comes back through mHandler and is parsed in myHandleMessage.
		mAdapter.getSMSList(mActivity, mHandler, 1, 1, currentNavigation.getId_N(), currentPage, 10);
	}

	@Override
	protected void initUI() {
		findViewById(R.id.back).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.listview);
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// With no chosen entry the first is used and marked clicked, so "data" must then hold at
		// least one entry.
		if (currentNavigation == null) {
			currentNavigation = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}

		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);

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
		return R.layout.activity_message;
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

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty-string reply is toasted as is, the progress closed, and the switch skipped.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				// A reply that is not a JSON array throws JSONException and shows the error toast.
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObj = array.getJSONObject(i);
						JsonObjectParse parse = new JsonObjectParse(itemObj.toString(), SmsListBean.class);
						SmsListBean bean = (SmsListBean) parse.getObj();
						// Appended straight to the adapter's mDatas; nothing is cleared, so every
						// reply adds to the list.
						mAdapter.mDatas.add(bean);
					}
					mAdapter.notifyDataSetChanged();
				} else {
					// An empty array leaves the list unchanged and only shows this toast.
					makeToast("暂无信息!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("出错了!");
			}
			break;
		default:
			break;
		}
	}
}
