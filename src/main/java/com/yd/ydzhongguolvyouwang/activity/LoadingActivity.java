/*
 * Runs the splash screen: it fetches a token, then a server style config, and then decides whether
 * to show swipeable start pages, load column data or go straight to another screen. Each network
 * reply comes back through myHandleMessage, where the message number picks the step. Case 11
 * stores the token and requests the config. Case 1 parses the config into currentBean, builds the
 * pages and may ask indexAdapter for columns. Case 5 fills indexAdapter.mDatas, sets up the bottom
 * bar and may open the first column. Page taps read currentBean and mDatas, which these cases
 * fill.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.adapter.IndexAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.ImgBean;
import com.yd.ydzhongguolvyouwang.beans.IndexBean;
import com.yd.ydzhongguolvyouwang.beans.LoadingBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;
import com.yd.ydzhongguolvyouwang.widget.MyViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivity implements View.OnClickListener{
	private MyViewPager viewPager;
	/**
	 * Holds one ImageView per start page; the adapter serves these same objects as its pages and
	 * the dots array is sized from it.
	 */
	ArrayList<View> ad_PageViews =new ArrayList<View>();
	AdPageAdapter adPageAdapter =null;
	private ImageView pointView;
    private ImageView[] pointImages;
    private ViewGroup group;
	int pageNum=0;
	public ProgressDialog progressDialog=null;	
	LoadingActivity mActivity;
	SharedPreferences preferences;
	/**
	 * Set in case 1. When true, case 5 does not navigate by itself and page taps decide instead.
	 */
	boolean hasLoadingPage=false;// 是否有启动页面
	 IndexAdapter indexAdapter;
	 LoadingBean currentBean;
	Intent intent=null;
	@Override
	protected void initUI() {
		group = (ViewGroup) findViewById(R.id.viewGroup);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
	}
	public boolean net_isOK=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		 indexAdapter = new IndexAdapter(LoadingActivity.this);// 用与解析数据
		YidongApplication.App.activities.add(mActivity);
		 adPageAdapter=new AdPageAdapter();
		 viewPager.setAdapter(adPageAdapter);
		// Starts the chain. The token reply is handled as case 11, which asks for the config
		// handled as case 1. setAdapter above relies on initUI having already found viewPager.
		HttpInterface.getToken(LoadingActivity.this, this.mHandler, 1, 11,YidongApplication.App.getAccess_id(),YidongApplication.App.getAccess_key());
	}
	@Override
	protected void myHandleMessage(android.os.Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle=msg.getData();
		String content=bundle.getString("msg");
		// A reply with a null or empty "msg" skips every case: only a toast and closing the
		// progress dialog happen.
		if (content!=null&&!content.equals("")) {// 获取数据
			switch (msg.what) {
			case 1:
				
				try {
					JSONObject json=new JSONObject(content);
				   currentBean = (LoadingBean) new JsonObjectParse(
							json.toString(), LoadingBean.class).getObj();
				   // A layout containing "4" may carry a "|" separator. For example, "4|abc" becomes
				   // layout "4" and pointParam "abc"; a plain "4" stays as it is.
				   if (currentBean.getLayout().contains("4")&&currentBean.getLayout().contains("|")) {
					   int index=currentBean.getLayout().indexOf("|");
					   String layout=currentBean.getLayout().substring(0, index);
					   String pointParam=currentBean.getLayout().substring(index+1, currentBean.getLayout().length());
					   currentBean.setLayout(layout);
					   currentBean.setPointParam(pointParam);

				}
				 // Without an "extinfo" key no pages are built and nothing is opened here; only
				 // the style is stored below.
				 if (json.has("extinfo")) {
					 JSONArray array = json.getJSONArray("extinfo");
					 if (array.length()>0) {
						 ArrayList<ImgBean> mDatas = new ArrayList<ImgBean>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								ImgBean itemBean = (ImgBean) new JsonObjectParse(obj.toString(),ImgBean.class).getObj();
								mDatas.add(itemBean);
							}
							currentBean.setImgs(mDatas);
							// Marks that start pages exist, so case 5 will leave navigation to the
							// page taps.
							hasLoadingPage=true;
							initViewPager(currentBean);
							
							// Layout "4" needs column data before a page can open anything, so the
							// progress dialog stays open until case 5 closes it.
							if (currentBean.getLayout().equals("4")) {
								indexAdapter.getIndexData();
							}else {
								// 关闭进度条
								closeProgress();
							}
					} else {
						hasLoadingPage=false;
						if (currentBean.getLayout().equals("4")) {
							indexAdapter.getIndexData();
						}else {
							Intent intent = new Intent(mActivity,
									IndexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						}
					}
				}
				 // Runs whichever branch was taken above, so the parsed style reaches the
				 // application even when this activity is finishing.
				 YidongApplication.App.setStyleBean(currentBean);
				 refreshBottomLay();// 刷新
					YidongApplication.App.setFirstComeIn(false);
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("出错了");
				}
				break;
			case 5:
				try {
				// The reply is a JSON array of columns. Each column's optional "module" array
				// becomes its customer data. A column without it keeps whatever customer data the
				// parser gave it.
				JSONArray jsonArray = new JSONArray(content);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					IndexBean bean = (IndexBean) new JsonObjectParse(
							json.toString(), IndexBean.class).getObj();
					if (json.has("module")) {
						JSONArray itemArray = json.getJSONArray("module");
						ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
						for (int j = 0; j < itemArray.length(); j++) {
							JSONObject itemJson = itemArray.getJSONObject(j);
							CustomerNavigationBean itemBean = (CustomerNavigationBean) new JsonObjectParse(
									itemJson.toString(),
									CustomerNavigationBean.class).getObj();
							customerList.add(itemBean);
						}
						bean.setCustomerData(customerList);
					}
					// Entries are appended, so any items already in mDatas stay ahead of these.
					indexAdapter.mDatas.add(bean);
				}
				initBottomBtnData(); 
				// Only when there are no start pages does this jump to the first column. Otherwise
				// a page tap navigates. Without a first column with modules, nothing opens.
				if (indexAdapter.mDatas.isEmpty()||indexAdapter.mDatas.get(0).getCustomerData().isEmpty()) {
					makeToast("该模块没有数据");
				} else if (!hasLoadingPage) {
					intent = new Intent(mActivity, NewsActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", indexAdapter.mDatas.get(0).getCustomerData());
					intent.putExtras(b);
					intent.putExtra("name", indexAdapter.mDatas.get(0).getName());// 栏目名称
					mActivity.startActivity(intent);
					mActivity.overridePendingTransition(0, 0);
					finish();
				}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("出错了");
				}
				// 关闭进度条
				closeProgress();
				break;
			case 11:
				// Token results are kept in both the application and the "token_msg" preferences.
				// An empty or missing appid or token leaves the earlier value untouched.
				preferences=getSharedPreferences("token_msg", MODE_PRIVATE);
				SharedPreferences.Editor editor=preferences.edit();
				try {
					JSONObject json=new JSONObject(content);
					String appid=json.optString("appid");
					String token=json.optString("token");
					if (appid!=null&&appid.length()>0) {
						YidongApplication.App.setAppid(appid);
						editor.putString("appid", appid);
						Log.i("chen", "appid:----------> "+appid);
					}
					if (token!=null&&token.length()>0) {
						YidongApplication.App.setToken(token);
						editor.putString("token", token);
						Log.i("chen", "token:---------->  received");
					}
					// commit writes the preferences synchronously before the config request is
					// sent.
					editor.commit();
					// 获取服务器上配置信息
					HttpInterface.app_get(mActivity, mHandler, 1, 1);
				} catch (Exception e) {
					e.printStackTrace();
					makeToast("出错了");
				}
				
				break;

			default:
				break;
			}
		}else {
			makeToast(content);
			closeProgress();
		}	
	}
	// 底部五个按钮需要五个栏目数据,不足时隐藏底部栏
	public void initBottomBtnData() {
		// With four or fewer columns, for example 3, the bar is hidden. With five or more, for
		// example 7, only the first five are stored as beans one to five and shown on the buttons.
		if (indexAdapter.mDatas.size()<=4) {
			bottomLay.setVisibility(View.GONE);
		}else {
			YidongApplication.App.setIndexOneBean(indexAdapter.mDatas.get(0));
			YidongApplication.App.setIndexTwoBean(indexAdapter.mDatas.get(1));
			YidongApplication.App.setIndexThreeBean(indexAdapter.mDatas.get(2));
			YidongApplication.App.setIndexFourBean(indexAdapter.mDatas.get(3));
			YidongApplication.App.setIndexFiveBean(indexAdapter.mDatas.get(4));
			// An icon is loaded only when its URL is non-empty. The name label is set either way.
			if (indexAdapter.mDatas.get(0).getIcon()!=null&&indexAdapter.mDatas.get(0).getIcon().length()>0) {
				SimpleImageLoader.showImg(icon1, indexAdapter.mDatas.get(0).getIcon());
				icon1.invalidate();
			}
			tv1.setText(indexAdapter.mDatas.get(0).getName());
			if (indexAdapter.mDatas.get(1).getIcon()!=null&&indexAdapter.mDatas.get(1).getIcon().length()>0) {
				SimpleImageLoader.showImg(icon2, indexAdapter.mDatas.get(1).getIcon());
				icon2.invalidate();
			}
			tv2.setText(indexAdapter.mDatas.get(1).getName());
			if (indexAdapter.mDatas.get(2).getIcon()!=null&&indexAdapter.mDatas.get(2).getIcon().length()>0) {
				SimpleImageLoader.showImg(icon3, indexAdapter.mDatas.get(2).getIcon());
				icon3.invalidate();
			}
			tv3.setText(indexAdapter.mDatas.get(2).getName());
			if (indexAdapter.mDatas.get(3).getIcon()!=null&&indexAdapter.mDatas.get(3).getIcon().length()>0) {
				SimpleImageLoader.showImg(icon4, indexAdapter.mDatas.get(3).getIcon());
				icon4.invalidate();
			}
			tv4.setText(indexAdapter.mDatas.get(3).getName());
			if (indexAdapter.mDatas.get(4).getIcon()!=null&&indexAdapter.mDatas.get(4).getIcon().length()>0) {
				SimpleImageLoader.showImg(icon5, indexAdapter.mDatas.get(4).getIcon());
				icon5.invalidate();
			}
			tv5.setText(indexAdapter.mDatas.get(4).getName());
		}
	}
	@Override
	public void onClick(View v) {
	}
	/**
	 * Builds one full-screen ImageView per image and one indicator dot per page, then tells the
	 * adapter the list has grown. Images with an empty URL still get a blank page.
	 */
	private void initViewPager(LoadingBean bean) {
		   final ArrayList<ImgBean> imgList=bean.getImgs();
		for (int i = 0; i < imgList.size(); i++) {
			// Copied into a final local so each click listener keeps its own page position.
			final int index=i;
			ImgBean item=imgList.get(i);
			ImageView appPage=new ImageView(mActivity);
			if (item.getImgurl()!=null&&item.getImgurl().length()>0) {
				SimpleImageLoader.showBackground(appPage, item.getImgurl());
			}	
			appPage.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			appPage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// For layout "4", tapping any page opens the first column. Until case 5 has
					// filled mDatas with a first column with modules, a tap opens nothing.
					if (currentBean.getLayout().equals("4")) {// 显示为新闻列表种类样式
						if (indexAdapter.mDatas.isEmpty()||indexAdapter.mDatas.get(0).getCustomerData().isEmpty()) {
							return;
						}
						intent = new Intent(mActivity, NewsActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", indexAdapter.mDatas.get(0).getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", indexAdapter.mDatas.get(0).getName());// 栏目名称
						mActivity.startActivity(intent);
						mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else {
						// For other layouts only the last page responds. For example, with 3 pages
						// only a tap on index 2 opens IndexActivity.
						if (index==imgList.size()-1) {
							Intent intent=new Intent(mActivity,IndexActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							finish();
						}
					}
				}
			});
			ad_PageViews.add(appPage);
			
		}
		    pointImages = new ImageView[ad_PageViews.size()];

	        for(int i=0;i<ad_PageViews.size();i++){
	            pointView = new ImageView(mActivity);
	            pointView.setLayoutParams(new ViewGroup.LayoutParams(
	                    ViewGroup.LayoutParams.WRAP_CONTENT,
	                    ViewGroup.LayoutParams.WRAP_CONTENT));
	            pointView.setPadding(10, 0, 10, 0);
	            pointImages[i] = pointView;
	            // The pager starts on page 0, so the first dot is highlighted and the rest use the
	            // plain drawable.
	            if (i == 0) {
	                pointImages[i].setImageDrawable(getResources().getDrawable(
	                        R.drawable.point_2));
	            } else {
	                pointImages[i].setImageDrawable(getResources().getDrawable(
	                        R.drawable.point_1));
	            }
	            group.addView(pointImages[i]);
	        }
		// The adapter was set in onCreate while the list was empty, so the pager must be told that
		// pages now exist.
		adPageAdapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(
				 pointImages));
	}
	/**
	 * Serves the views stored in ad_PageViews directly: instantiateItem adds the stored view to
	 * the pager and returns it as its key, and destroyItem removes it again.
	 */
	class AdPageAdapter extends PagerAdapter {
		public void setPosition(int position){

		}
		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Keys are the page views themselves, so a plain identity check is enough.
			return arg0 == arg1;
		}
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(ad_PageViews.get(arg1));
		}
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(ad_PageViews.get(arg1));
			return ad_PageViews.get(arg1);
		}
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState does nothing with what it receives.
			return null;
		}
		@Override
		public void startUpdate(View arg0) {
		}
		@Override
		public void finishUpdate(View arg0) {
		}
	}
	/**
	 * Keeps the dots in step with the visible page.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		ImageView[] pointImages;
		public GuidePageChangeListener(ImageView[] pointImages) {
			this.pointImages=pointImages;
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int arg0) {
			// Example: selecting page 2 of 4 sets pageNum to 2 and dot 2 to point_2, while dots 0,
			// 1 and 3 get point_1.
			pageNum=arg0;
			for(int i=0;i<pointImages.length;i++){
                pointImages[arg0]
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.point_2));
                if (arg0 != i) {
                    pointImages[i].setImageDrawable(getResources()
                            .getDrawable(R.drawable.point_1));
                }
            }
		}	
	}
	@Override
	protected int getTitleType() {
		// The splash screen shows no title bar, and getTitleLayout returns 0 to match.
		return TITLE_TYPE_NO_TITLE;
	}
	@Override
	protected int getTitleLayout() {
		return 0;
	}
	@Override
	protected int getLayoutId() {
		// The loading layout must contain viewGroup and viewPager_home_top for initUI.
		return R.layout.loading;
	}
}
