/*
 * Shows a paged list of ShengHuoBean rows fetched through HttpInterface.getShengHuoList, under a
 * grid of navigation entries passed in by the launching intent. Every list request sends page size
 * 10 together with the shared fields keyword, currentPage and id. onCreate loads page 1, and the
 * search field's watcher and a pull down start the list again from page 1. A pull up asks for the
 * next page. Replies reach myHandleMessage, which appends the parsed rows to the adapter and ends
 * the progress dialog and both refresh animations.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.adapter.ShengHuoAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.ShengHuoBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;
import com.yd.ydzhongguolvyouwang.widget.CopyfPullToRefreshView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShengHuoActivity extends BaseActivity implements View.OnClickListener,CopyfPullToRefreshView.OnHeaderRefreshListener,CopyfPullToRefreshView.OnFooterRefreshListener{
	CopyfPullToRefreshView mainPullRefreshView;
	ShengHuoActivity mActivity;
	TextView backBtn;
	ListView mListView;
	ShengHuoAdapter mAdapter;
	GridView gd;
	String titleName;
	EditText inputEdit;
	/**
	 * Sent with every list request; it is "" until the user types non-blank text.
	 */
	String keyword="";
	ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	/**
	 * Starts at 1, is reset to 1 for every new list and goes up by one on each pull up.
	 */
	int currentPage=1;//当前页
	/**
	 * Sent with every request; nothing in this class assigns it, so it stays "".
	 */
	String id="";
	/**
	 * Each new list (start, keyword, blank input, pull down) makes a new handler, and later pages
	 * use it too. A reply that reaches an older handler belongs to an earlier list and is dropped.
	 */
	Handler requestHandler;
	/**
	 * Stores the new handler before returning it, so the caller can pass it straight to a request
	 * and it is already the one that counts.
	 */
	Handler newRequestHandler(){
		requestHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// The comparison reads the field when the message is delivered, not when the
				// handler was made, so a handler that has since been replaced drops its message.
				if(this==requestHandler){
					myHandleMessage(msg);
				}
			}
		};
		return requestHandler;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		Log.v("chen", "latitude: =====" + YidongApplication.currentLatitude);
		Log.v("chen", "longtitude: =====" + YidongApplication.currentLongitude);
		// The launching intent must carry extras with "name" and "data"; if getExtras() returned
		// null this line would throw.
		titleName=getIntent().getExtras().getString("name");
		navigationDatas=(ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigation=(CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// With no "currentNavigaiton" extra, the first navigation entry is used and marked
		// clicked, so "data" must hold at least one entry.
		if(currentNavigation==null){
			currentNavigation=navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd=(GridView) findViewById(R.id.gd);
		NavigationGridAdapter ngd=new NavigationGridAdapter(this, navigationDatas,titleName);
		gd.setAdapter(ngd);
		setListViewWidthBasedOnChildren(gd);
		mAdapter=new ShengHuoAdapter(mActivity);
		// mListView and inputEdit are assigned in initUI, so they must already be set when
		// onCreate reaches this line.
		mListView.setAdapter(mAdapter);
		showProgress();
		// First load: page 1 with an empty keyword. The handler made here is the one later
		// pull-ups reuse.
		HttpInterface.getShengHuoList(mActivity, newRequestHandler(), 1, 1, keyword, currentPage, 10, id);
		inputEdit.addTextChangedListener(new TextWatcher() {
			  
		@Override  
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
  
        }  
  
		@Override  
        public void onTextChanged(CharSequence s, int start, int before, int count) {  
			// A new keyword starts again from page 1 and drops the rows already shown, and replies
			// to earlier requests are dropped, so results for different keywords are never mixed.
			currentPage=1;
			if(mAdapter==null){
				mAdapter=new ShengHuoAdapter(mActivity);
			}
			mAdapter.mDatas.clear();
			// Blank or whitespace-only input only empties the list. No request is sent, a pending
			// reply is dropped, and keyword keeps its last non-blank value for later refreshes.
			if (inputEdit.getText().toString().trim().equals("")) {
				mAdapter.mDatas.clear();
				mAdapter.notifyDataSetChanged();
				newRequestHandler();
			} else {
				keyword=inputEdit.getText().toString().trim();
				mListView.setAdapter(mAdapter);
				HttpInterface.getShengHuoList(mActivity, newRequestHandler(), 1, 1, keyword, currentPage, 10, id);
			}

        }  
  
        @Override  
        public void afterTextChanged(Editable s) {  
  
        }  
    });  
	}
	@Override
	protected void initUI() {
		backBtn=(TextView) findViewById(R.id.back);
		mainPullRefreshView = (CopyfPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mainPullRefreshView.setOnFooterRefreshListener(this);
		mainPullRefreshView.setOnHeaderRefreshListener(this);
		mListView=(ListView) findViewById(R.id.listview);
		inputEdit=(EditText) findViewById(R.id.input);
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
		return R.layout.activity_shenghuo;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
		
	}
	@Override
	public void onFooterRefresh(CopyfPullToRefreshView view) {
		// For example, two pull-ups on a fresh list send currentPage 3. The current handler is
		// reused, not replaced, so this reply is kept unless a new list was started after this
		// request.
		currentPage=currentPage+1;
		HttpInterface.getShengHuoList(mActivity, requestHandler, 1, 1, keyword, currentPage, 10, id);
		
	}
	@Override
	public void onHeaderRefresh(CopyfPullToRefreshView view) {
		currentPage=1;
		// The list is cleared, and the list view told so, before the request so the page-1 reply
		// rebuilds it from scratch instead of appending duplicates.
		mAdapter.mDatas.clear();
		mAdapter.notifyDataSetChanged();
		HttpInterface.getShengHuoList(mActivity, newRequestHandler(), 1, 1, keyword, currentPage, 10, id);	
	}
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty "msg" text is shown as a toast and stops the progress dialog and both refresh
		// animations without parsing anything.
		if(content!=null&&content.equals("")){
            Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
            closeProgress();
			mainPullRefreshView.onHeaderRefreshComplete();//刷新完毕
			mainPullRefreshView.onFooterRefreshComplete();
		}else{
			// Only what == 1 is handled; any other code falls through without touching the list.
			switch (msg.what) {
			case 1:
				try {
					JSONArray array=new JSONArray(content);
					// Parsed rows are appended, never replacing the current ones, so a later page
					// extends the list. An empty array only shows a toast and leaves the rows as
					// they are.
					if(array.length()>0){
						for(int i=0;i<array.length();i++){
							JSONObject obj=array.getJSONObject(i);
							JsonObjectParse parse=new JsonObjectParse(obj.toString(), ShengHuoBean.class);
							ShengHuoBean bean=(ShengHuoBean) parse.getObj();
							mAdapter.mDatas.add(bean);
						}
						mAdapter.notifyDataSetChanged();
					}else{
						makeToast("数据为空!");
					}
					closeProgress();
					mainPullRefreshView.onHeaderRefreshComplete();//刷新完毕
					mainPullRefreshView.onFooterRefreshComplete();
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("出错了!");
					closeProgress();
					mainPullRefreshView.onHeaderRefreshComplete();//刷新完毕
					mainPullRefreshView.onFooterRefreshComplete();
				}
				
				break;
			}
		}
			
	}
}
