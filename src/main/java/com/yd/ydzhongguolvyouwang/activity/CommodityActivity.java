/*
 * Lists commodities under a row of four tabs: category, price, sales (the "style" view) and visits
 * (the "num" view). onCreate attaches a CommodityAdapter to the plain list and a
 * CommodityListAdapter, built around it, to the expandable list. It then asks the category adapter
 * to load the category tree, which arrives as message 1. Handling message 1 builds the category
 * beans with their "catalog" sub-entries and requests commodities for the first category and its
 * first sub-category. Commodity pages arrive as message 9 and are appended to the list adapter.
 * The public fields px, sortId, classId and id hold the current query; each tab resets them before
 * it sends a new request.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.CommodityAdapter;
import com.yd.ydzhongguolvyouwang.adapter.CommodityListAdapter;
import com.yd.ydzhongguolvyouwang.beans.CommdityCategoryListBean;
import com.yd.ydzhongguolvyouwang.beans.CommodityBean;
import com.yd.ydzhongguolvyouwang.beans.CommodityCategoryBean;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.SpecBean;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * eventid starts empty and nothing in this class changes it, so every request sent here
	 * carries an empty event id.
	 */
	public String titleName,eventid="";
	CommodityActivity mActivity;
	TextView headTitleTv, priceTxt,styleTxt,numTxt,categoryTxt;
	ListView mListView;
	CommodityAdapter mAdapter;
	ExpandableListView expandListView;
	CommodityListAdapter expandAdapter;
	ArrayList<CommdityCategoryListBean> mainCategoryDatas=new ArrayList<CommdityCategoryListBean>();
	/**
	 * Nothing here advances currentPage, so every request asks for page 1 with a page size of 10.
	 */
	public int currentPage=1;
	/**
	 * px is the sort key sent to the server: "price", "sales", "visits", or "" after the category
	 * tab. sortId and classId are the ids of the chosen category and sub-category.
	 */
	public  String px="price",id="",classId="",sortId="";
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean	currentNavigation;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mActivity = this;
		mAdapter=new CommodityAdapter(this);
		// mListView is assigned only in initUI, so initUI must already have run inside
		// super.onCreate or this line fails.
		mListView.setAdapter(mAdapter);
		// The category adapter takes the commodity adapter, so mAdapter has to be created first.
		expandAdapter=new CommodityListAdapter(this,mAdapter);
		showProgress();
		// The request goes out before the adapter is attached. Its reply is handled later as
		// message 1 through mHandler, so the order does not matter for display.
		expandAdapter.getCommodityCategoryList(mHandler, eventid);
		expandListView.setAdapter(expandAdapter);
	}
	
	
	/**
	 * The View parameter gives this the signature of a layout onClick handler; it only closes the
	 * screen.
	 */
	public void back(View v)
	{
		finish();
	}
	
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		// The category tab highlights itself and clears every query field, including px. It then
		// empties both lists and reloads the tree; message 1 then requests commodities for the
		// first category with an empty sort key.
		case R.id.category:
			categoryTxt.setTextColor(getResources().getColor(R.color.white));
			categoryTxt.setBackgroundDrawable(getResources().getDrawable(R.drawable.classify_focus));
			priceTxt.setTextColor(getResources().getColor(R.color.black));
			priceTxt.setBackgroundDrawable(null);
			styleTxt.setTextColor(getResources().getColor(R.color.black));
			styleTxt.setBackgroundDrawable(null);
			numTxt.setTextColor(getResources().getColor(R.color.black));
			numTxt.setBackgroundDrawable(null);
			sortId="";classId="";px="";id="";
			mAdapter.mDatas.clear();
			expandAdapter.mainCategoryDatas.clear();
			showProgress();
			expandAdapter.getCommodityCategoryList(mHandler, eventid);
			break;
		case R.id.price:
			categoryTxt.setTextColor(getResources().getColor(R.color.black));
			categoryTxt.setBackgroundDrawable(null);
			priceTxt.setTextColor(getResources().getColor(R.color.white));
			priceTxt.setBackgroundDrawable(getResources().getDrawable(R.drawable.classify_focus));
			styleTxt.setTextColor(getResources().getColor(R.color.black));
			styleTxt.setBackgroundDrawable(null);
			numTxt.setTextColor(getResources().getColor(R.color.black));
			numTxt.setBackgroundDrawable(null);
			// The price tab drops any chosen category. It requests page 1, size 10, with sortId
			// "", classId "", px "price", id "". Unlike the category tab, it keeps the category
			// tree.
			sortId="";classId="";px="price";id="";
			mAdapter.mDatas.clear();
			showProgress();
			mAdapter.getCommodityList(mHandler, eventid, currentPage, 10, sortId, classId, px, id);
			break;
		case R.id.style:
			categoryTxt.setTextColor(getResources().getColor(R.color.black));
			categoryTxt.setBackgroundDrawable(null);
			priceTxt.setTextColor(getResources().getColor(R.color.black));
			priceTxt.setBackgroundDrawable(null);
			styleTxt.setTextColor(getResources().getColor(R.color.white));
			styleTxt.setBackgroundDrawable(getResources().getDrawable(R.drawable.classify_focus));
			numTxt.setTextColor(getResources().getColor(R.color.black));
			numTxt.setBackgroundDrawable(null);
			// The "style" view sorts by "sales"; otherwise it behaves like the price tab.
			sortId="";classId="";px="sales";id="";
			mAdapter.mDatas.clear();
			showProgress();
			mAdapter.getCommodityList(mHandler, eventid, currentPage, 10, sortId, classId, px, id);
			break;
		case R.id.num:
			categoryTxt.setTextColor(getResources().getColor(R.color.black));
			categoryTxt.setBackgroundDrawable(null);
			priceTxt.setTextColor(getResources().getColor(R.color.black));
			priceTxt.setBackgroundDrawable(null);
			styleTxt.setTextColor(getResources().getColor(R.color.black));
			styleTxt.setBackgroundDrawable(null);
			numTxt.setTextColor(getResources().getColor(R.color.white));
			numTxt.setBackgroundDrawable(getResources().getDrawable(R.drawable.classify_focus));
			// The "num" view sorts by "visits"; otherwise it behaves like the price tab.
			sortId="";classId="";px="visits";id="";
			mAdapter.mDatas.clear();
			showProgress();
			mAdapter.getCommodityList(mHandler, eventid, currentPage, 10, sortId, classId, px, id);
			break;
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
		return R.layout.activity_commodity;
	}
	
	@Override
	protected void initUI()
	{
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if(currentNavigation==null)
		{
			currentNavigation=navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		mListView=(ListView)findViewById(R.id.listview);
		priceTxt=(TextView)findViewById(R.id.price);
		styleTxt=(TextView)findViewById(R.id.style);
		numTxt=(TextView)findViewById(R.id.num);
		categoryTxt=(TextView)findViewById(R.id.category);
		expandListView=(ExpandableListView)findViewById(R.id.expandlist);
		 //去掉默认带的箭头  
		expandListView.setGroupIndicator(null);  
		priceTxt.setOnClickListener(this);
		styleTxt.setOnClickListener(this);
		numTxt.setOnClickListener(this);
		categoryTxt.setOnClickListener(this);
	}
	
	@Override
	protected void myHandleMessage(Message msg)
	{
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// For any message, a reply of exactly "" or "[]" counts as no data. A null reply skips
		// this check and goes to the switch.
		if(content!=null&&(content.equals("")||content.equals("[]")))
		{
			makeToast("暂无数据~");
			closeProgress();
		}
		else
		{
			switch (msg.what)
			{
			case 1:
				try
				{
					JSONArray array=new JSONArray(content);
					for(int i=0;i<array.length();i++)
					{
						JSONObject obj=array.getJSONObject(i);
						// Each top-level object becomes one category. Its "catalog" array becomes
						// the sub-category list only when it has elements.
						JsonObjectParse parse=new JsonObjectParse(obj.toString(),CommdityCategoryListBean.class);
						CommdityCategoryListBean bean=(CommdityCategoryListBean) parse.getObj();
						//catalog
						if(obj.has("catalog"))
						{
							JSONArray itemListArray=obj.getJSONArray("catalog");
							if(itemListArray.length()>0)
							{
								ArrayList<CommodityCategoryBean> itemDatas=new ArrayList<CommodityCategoryBean>();
								for(int j=0;j<itemListArray.length();j++)
								{
									JSONObject itemObj=itemListArray.getJSONObject(j);
									JsonObjectParse itemParse=new JsonObjectParse(itemObj.toString(),CommodityCategoryBean.class);
									CommodityCategoryBean itemBean=(CommodityCategoryBean) itemParse.getObj();
									itemDatas.add(itemBean);
								}
								bean.settCategoryBeans(itemDatas);
							}
						}
						expandAdapter.mainCategoryDatas.add(bean);
						// Marks the first category as selected. It runs on every pass with the
						// same result, so any other category keeps its parsed clicked state.
						expandAdapter.mainCategoryDatas.get(0).setClicked(true);
					}
					expandAdapter.notifyDataSetChanged();
					closeProgress();
					//默认请求第一个的数据
					if(expandAdapter.mainCategoryDatas.size()>0)
					{
						sortId= expandAdapter.mainCategoryDatas.get(0).getId_N();
						// With an empty sub-category list, only the top-level category filters the
						// request.
						if(expandAdapter.mainCategoryDatas.get(0).gettCategoryBeans().size()>0)
							classId=expandAdapter.mainCategoryDatas.get(0).gettCategoryBeans().get(0).getId_N();
						else
							classId="";
						mAdapter.getCommodityList(mHandler, eventid, currentPage, 10, sortId, classId, px, id);
					
					}
					
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
					makeToast("出错了!");
					closeProgress();
				}
				
				
				
				break;
			case 9:
				// Closed before parsing, so the indicator goes away even when parsing fails.
				closeProgress();
				try
				{
					JSONArray array=new JSONArray(content);
					if(array.length()>0)
					{
						for(int i=0;i<array.length();i++)
						{
							JSONObject obj=array.getJSONObject(i);
							JsonObjectParse parse=new JsonObjectParse(obj.toString(),CommodityBean.class);
							CommodityBean bean=(CommodityBean) parse.getObj();
							//spec
							if(obj.has("spec"))
							{
								JSONArray itemListArray=obj.getJSONArray("spec");
								if(itemListArray.length()>0)
								{
									ArrayList<SpecBean> itemDatas=new ArrayList<SpecBean>();
									for(int j=0;j<itemListArray.length();j++)
									{
										JSONObject itemObj=itemListArray.getJSONObject(j);
										JsonObjectParse itemParse=new JsonObjectParse(itemObj.toString(),SpecBean.class);
										SpecBean itemBean=(SpecBean) itemParse.getObj();
										itemDatas.add(itemBean);
									}
									bean.setSpecList(itemDatas);
								}
							}
							// Beans are appended, not replaced. Each tab clears mDatas before its
							// request, so a new query starts from an empty list.
							mAdapter.mDatas.add(bean);
						}
						mAdapter.notifyDataSetChanged();
					}
					else
					{
						// Reached by an empty array that the earlier check misses, such as "[ ]"
						// with a space inside.
						makeToast("数据为空!");
					}
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
					// Logs the activity's class name and the parse error message before showing
					// the toast.
					Log.e("chen", mActivity.getClass().getName()+" error: "+e.getMessage());
					makeToast("出错了!");
				}
				break;
			}
		}
		
	
		
		
	}
	
}
