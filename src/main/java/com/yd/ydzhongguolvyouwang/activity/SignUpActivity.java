/*
 * Shows one activity listed under the current navigation entry: its title, time range, contact
 * text and HTML content. initUI reads the intent extras, picks the current entry and lays out the
 * navigation grid with one column per item, using the width override below. onCreate then asks for
 * page 1, size 10, of that entry's activities. myHandleMessage fills the text views from the first
 * element of the reply array and keeps it as currentBean.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.ActivityBean;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity{
	SignUpActivity mActivity;
	TextView titleTxt,limit_timeTxt,telTxt,contentTxt;
	GridView gd;
	LinearLayout horizontalLay;
	String titleName;
	ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	/**
	 * Filled in initUI from the news_navigation_names string array resource.
	 */
	String[] navigationList;//存放一级导航数据
	int currentPage=1;//当前页
	/**
	 * Replaced by the first element of each non-empty reply.
	 */
	ActivityBean currentBean;//当前活动信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		showProgress();
		// This reads currentNavigation, which is only assigned in initUI, so initUI must already
		// have run by this point.
		HttpInterface.getActivity(mActivity, mHandler, 1, 1, currentNavigation.getId_N(), currentPage, 10);//获取当前一级导航内容
	}
	@Override
	protected void initUI() {
		TextView title=(TextView) findViewById(R.id.head_title);
		titleTxt=(TextView) findViewById(R.id.title);
		limit_timeTxt=(TextView) findViewById(R.id.limit_time);
		telTxt=(TextView) findViewById(R.id.tel_signup);
		contentTxt=(TextView) findViewById(R.id.content);
		// The launching intent must carry extras with "name" and "data", or getExtras() returning
		// null makes this line throw.
		titleName=getIntent().getExtras().getString("name");
		navigationDatas=(ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigation=(CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// With no "currentNavigaiton" extra, the first entry of "data" is used and marked clicked,
		// so "data" must not be empty.
		if(currentNavigation==null){
			currentNavigation=navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd=(GridView) findViewById(R.id.gd);
		TextView head_title=(TextView) findViewById(R.id.head_title);
		head_title.setText(titleName);
		NavigationGridAdapter ngd=new NavigationGridAdapter(this, navigationDatas,titleName);
		gd.setAdapter(ngd);
		// Must follow setAdapter, because the override reads the adapter back from the grid and
		// returns early if none is set.
		setListViewWidthBasedOnChildren(gd);
		navigationList=getResources().getStringArray(R.array.news_navigation_names);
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
		return R.layout.activity_signup;
	}
	/**
	 * Finishes the screen. It is public and takes a View, the form that a layout's android:onClick
	 * attribute can call.
	 */
	public void back(View v){
    	finish();
    }
	 /**
     * 根据子项宽度动态设置gridview的宽度，使所有项排成一行
     * @param gridview
     */
    @Override
    public void setListViewWidthBasedOnChildren(GridView gridview) {

        // 获取GridView对应的Adapter
        NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // totalWidth sums item widths. Each item is measured with spec 0
        // (unspecified), so it reports its natural width.
        int totalWidth = 0;
        // Each item view is built from the adapter with no view to reuse, only to be measured.
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, gridview);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalWidth += listItem.getMeasuredWidth()+20; // 统计所有子项的总宽度,每项加上20像素
        }

        // Example: three items measuring 60, 80 and 70 px give totalWidth 270 (210 plus 20 each).
        // With the grid's horizontal spacing S between items, the final width is 270 + 2S.
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // params.width最后得到整个GridView一行显示所有项需要的宽度
        params.width = totalWidth+gridview.getHorizontalSpacing()*(listAdapter.getCount()-1);
        gridview.setLayoutParams(params);
        // One column per item keeps all items in a single row, which the width just set makes room
        // for. With no items the width comes to minus one spacing and the column count to zero.
        gridview.setNumColumns(listAdapter.getCount());
    }
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty "msg" text is shown as a toast and only closes the progress dialog.
		if(content!=null&&content.equals("")){
            makeToast( content);
            closeProgress();
		}else{
			switch (msg.what) {
			case 1:
				// The progress is closed before parsing, so a malformed reply still ends it.
				closeProgress();
				try {
				        JSONArray array=new JSONArray(content);
						if(array.length()>0){
							// Only element 0 is shown; any further elements in the array are
							// ignored.
							JSONObject jsonItem=array.getJSONObject(0);
							JsonObjectParse parser=new JsonObjectParse(jsonItem.toString(), ActivityBean.class);
							currentBean=(ActivityBean) parser.getObj();
							titleTxt.setText(currentBean.getTitle());
							// The begin and end values are joined by 至 ("to") into one range
							// string.
							limit_timeTxt.setText(currentBean.getBegintime_D()+"至"+currentBean.getEndtime_D());
							telTxt.setText(currentBean.getRequest3());
							// The activity content is HTML; Html.fromHtml turns it into styled
							// text, which is cast to Spannable before it is shown.
							Spannable sp  = (Spannable) Html.fromHtml(currentBean.getContent());
							contentTxt.setText(sp);
						}else{
							makeToast("暂无活动信息!");
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
				break;
			}
		}
			
	}
}
