/*
 * Shows one business card for an entry chosen from a navigation list. initUI reads the title, the
 * navigation list and an optional current entry from the launching Intent, binds the views and
 * fills the grid with the navigation entries. onCreate then shows a progress indicator and
 * requests the card for the current entry. The reply comes back through mHandler into
 * myHandleMessage, which parses it into a BusinessCardBean, attaches any map coordinate items and
 * fills the text and image views. The right header button opens BranchActivity with the same list
 * and title.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.BusinessCardBean;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.LatiLongtiBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCardActivity extends BaseActivity implements View.OnClickListener
{
	String titleName;
	/**
	 * Holds this activity; it is used as the Context for the card request and for the Intent built
	 * in onClick.
	 */
	BusinessCardActivity mActivity;
	TextView headTitle, headTitleTv, titleTxt, contentTxt, addressTxt, telTxt, rightBtn, backBtn;
	ImageView bigImg;
	ScrollView scrollView;
	/**
	 * Replaced by each successful reply to message 1; its coordinate list is set only when the
	 * reply has a "map" array.
	 */
	BusinessCardBean currentBean;
	GridView gd;// 导航
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	/**
	 * Entry whose card is requested; when the Intent carries none, it is the first entry of
	 * navigationDatas.
	 */
	CustomerNavigationBean	currentNavigation;
	LinearLayout horizontalLay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mActivity = this;
		showProgress();
		// Needs currentNavigation to be set already, either from the intent or as the first list
		// entry in initUI. The reply is handled as message 1 in myHandleMessage.
		HttpInterface.getBusinessCard(mActivity, mHandler, 1, 1, currentNavigation.getId_N());
	}

	
	@Override
	protected void initUI()
	{
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		// The extra key is spelled "currentNavigaiton"; a caller using any other spelling gets
		// null here, and the first list entry is used.
		currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		
		
		// The list must hold at least one entry for this fallback. The entry is marked clicked so
		// the grid adapter receives it already selected.
		if (currentNavigation == null)
		{
			currentNavigation = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);

		}
		
		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		titleTxt = (TextView) findViewById(R.id.title);
		contentTxt = (TextView) findViewById(R.id.content);
		addressTxt = (TextView) findViewById(R.id.address);
		telTxt = (TextView) findViewById(R.id.tel);
		bigImg = (ImageView) findViewById(R.id.img);
		rightBtn = (TextView) findViewById(R.id.right_txt);
		backBtn = (TextView) findViewById(R.id.back);
		rightBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		
		
		headTitleTv.setText(titleName);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		NavigationGridAdapter ngd = new NavigationGridAdapter(this, navigationDatas, titleName);
		gd.setAdapter(ngd);
		setListViewWidthBasedOnChildren(gd);
		

	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.right_txt:
			{
				Intent intent = new Intent(mActivity, BranchActivity.class);
				Bundle b = new Bundle();
				// Only the list and the title are passed on; BranchActivity gets no current entry.
				b.putSerializable("data", navigationDatas);
				intent.putExtras(b);
				intent.putExtra("name", titleName);
				startActivity(intent);
				// Passing 0 for both animations switches screens without a transition.
				overridePendingTransition(0, 0);
				break;
			}
		}
	}
	
	@Override
	protected int getTitleType()
	{
		return TITLE_TYPE_NO_TITLE;
	}
	
	
	@Override
	protected int getTitleLayout()
	{
		return 0;
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_businesscard;
	}
	
	@Override
	protected void myHandleMessage(Message msg)
	{
		super.myHandleMessage(msg);
		// The "msg" string in the message bundle is the raw reply body, parsed below as one JSON
		// object.
		String content = msg.getData().getString("msg");
		if (content.equals(""))
		{
			makeToast(content);
			closeProgress();
		} else
		{
			switch (msg.what)
			{
				case 1:
					closeProgress();
					// The card area becomes visible only once a reply to message 1 arrives.
					scrollView.setVisibility(View.VISIBLE);
					JSONObject json;
					try
					{
						json = new JSONObject(content);
						// The whole object is mapped onto the bean. The nested "map" array is
						// parsed separately below, one LatiLongtiBean per element, and set on the
						// bean.
						JsonObjectParse parse = new JsonObjectParse(json.toString(), BusinessCardBean.class);
						currentBean = (BusinessCardBean) parse.getObj();
						if (json.has("map"))
						{
							JSONArray array = json.getJSONArray("map");
							ArrayList<LatiLongtiBean> itemList = new ArrayList<LatiLongtiBean>();
							
							for (int i = 0; i < array.length(); i++)
							{
								JSONObject itemObj = array.getJSONObject(i);
								JsonObjectParse mapParse = new JsonObjectParse(itemObj.toString(), LatiLongtiBean.class);
								LatiLongtiBean itemBean = (LatiLongtiBean) mapParse.getObj();	
								itemList.add(itemBean);
								
							}
							currentBean.setLatiLongtiBeans(itemList);
						}
						else
						{
							// Without a "map" key the toast reports missing latitude/longitude
							// data, but the text fields below are still filled.
							makeToast("数据中没有包含经纬度信息...");
						}
						
						titleTxt.setText(currentBean.getCname());
						contentTxt.setText(currentBean.getContent());
						addressTxt.setText(currentBean.getAddress());
						telTxt.setText(currentBean.getTelno());
						// The image is loaded only for a non-empty address, so bigImg otherwise
						// keeps whatever its layout shows.
						if (currentBean.getImg() != null && currentBean.getImg().length() > 0)
						{
							SimpleImageLoader.showBackground(bigImg, currentBean.getImg());
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
						makeToast("出错了");
					}
					
					break;
			}
		}
		
	}
	
}
