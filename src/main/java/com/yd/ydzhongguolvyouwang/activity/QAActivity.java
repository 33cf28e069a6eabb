/*
 * Shows one module's common questions, each question above its answer, under a row of navigation
 * entries. initUI reads the module name, the navigation list and the chosen entry from the intent.
 * onCreate binds QAAdapter and requests page currentPage, ten per page, for that entry's id.
 * myHandleMessage parses the JSON array under "msg" for what 1 into NewsDetailBean objects in
 * mDatas, where a bean's title is the question and its content the answer.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.NewsDetailBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常见问题: the module's questions (title) with their answers (content).
 */
public class QAActivity extends BaseActivity implements View.OnClickListener {

	QAActivity mActivity;
	GridView gd;
	TextView headTitleTv;
	ListView mListView;
	String titleName;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	/**
	 * Nothing in this class changes it, so only the first ten questions are asked for.
	 */
	int currentPage = 1;
	/**
	 * Filled by myHandleMessage and read by QAAdapter; the two only share this list.
	 */
	ArrayList<NewsDetailBean> mDatas = new ArrayList<NewsDetailBean>();
	QAAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mAdapter = new QAAdapter();
		// mListView and currentNavigation are only set in initUI, which must run before these
		// lines.
		mListView.setAdapter(mAdapter);

		showProgress();
		// The reply reaches myHandleMessage through mHandler.
		HttpInterface.getQAList(mActivity, mHandler, 1, 1, currentNavigation.getId_N(), currentPage, 10);
	}

	@Override
	protected void initUI() {
		findViewById(R.id.back).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.listview);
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
		return R.layout.activity_qa;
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
				// A reply that is not a JSON array throws JSONException; beans parsed before a bad
				// element stay in mDatas without a refresh.
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObj = array.getJSONObject(i);
						JsonObjectParse parse = new JsonObjectParse(itemObj.toString(), NewsDetailBean.class);
						NewsDetailBean bean = (NewsDetailBean) parse.getObj();
						// Beans are appended, so a later reply adds to the questions already
						// listed.
						mDatas.add(bean);
					}
					mAdapter.notifyDataSetChanged();
				} else {
					// An empty array leaves the list as it was and only shows this toast.
					makeToast("暂无问题!");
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

	/**
	 * 问答列表: question above its answer.
	 */
	class QAAdapter extends BaseAdapter {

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
			// The holder is stored under the layout id as tag key, so a recycled view without that
			// tag is inflated afresh.
			if (convertView != null && convertView.getTag(R.layout.qa_listview_item) != null) {
				holder = (MyrHolder) convertView.getTag(R.layout.qa_listview_item);
			} else {
				holder = new MyrHolder();
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.qa_listview_item, null);
				holder.questionTxt = (TextView) convertView.findViewById(R.id.question);
				holder.answerTxt = (TextView) convertView.findViewById(R.id.answer);
				convertView.setTag(R.layout.qa_listview_item, holder);
			}
			NewsDetailBean bean = mDatas.get(position);
			holder.questionTxt.setText(bean.getTitle());
			// Both texts are set on every call, so a recycled row never keeps a previous
			// question's answer.
			holder.answerTxt.setText(bean.getContent());
			return convertView;
		}
	}

	/**
	 * Caches the question and answer views of one row.
	 */
	static class MyrHolder {
		TextView questionTxt;
		TextView answerTxt;
	}
}
