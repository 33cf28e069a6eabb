/*
 * Lists coupons for one navigation category, under a horizontal grid of categories. initUI reads
 * the title, the category list and an optional chosen category from the Intent, falling back to
 * the first category and marking it, then sizes the grid so every category fits in one row.
 * onCreate needs initUI to have run first. It creates the adapter, has it request the first page
 * for the current category with code 1, and attaches it to the list. Each code-1 reply is parsed
 * as a JSON array whose items are appended to the adapter's data.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.CouponListAdapter;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.CouponListBean;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：优惠券列表
 */
public class CouponListActivity extends BaseActivity implements View.OnClickListener {
    CouponListActivity mActivity;
    ListView mListView;
    LinearLayout horizontalLay;
    GridView gd;
    TextView headTitleTv;
    String[] navigationList;

    //导航栏
    ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
    /**
     * Category whose coupons are loaded, taken from the "currentNavigaiton" extra or else the
     * first entry of navigationDatas.
     */
    CustomerNavigationBean currentNavigation;
    CouponListAdapter mAdapter;
    /**
     * Page number sent with the request; nothing in this class changes it from 1.
     */
    int currentPage = 1;

    public String titleName;//标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        mAdapter = new CouponListAdapter(this);

        showProgress();//显示正在加载中...
        // currentNavigation comes from initUI. This asks for page currentPage with 10 items, and
        // the reply arrives as case 1.
        mAdapter.getCouponList(this, mHandler, 1, 1, currentNavigation.getId_N(), currentPage, 10);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initUI() {
        ImageView rightBtn = (ImageView) findViewById(R.id.right_btn);
        rightBtn.setVisibility(View.INVISIBLE);
        mListView = (ListView) this.findViewById(R.id.listview);
        findViewById(R.id.left_btn).setOnClickListener(this);
        //获取传递过来的数据
        titleName = getIntent().getExtras().getString("name");
        // When no current category is passed, this list must be non-empty, since the fallback
        // below reads its first entry.
        navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
        currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
        if (null == currentNavigation) {
            currentNavigation = navigationDatas.get(0);
            // Sets the clicked flag on the fallback entry before the list is handed to the grid
            // adapter.
            navigationDatas.get(0).setClicked(true);
        }
        gd = (GridView) this.findViewById(R.id.gd);

        headTitleTv = (TextView) this.findViewById(R.id.head_title);
        headTitleTv.setText(titleName);

        mListView = (ListView) this.findViewById(R.id.listview);

        NavigationGridAdapter ngd = new NavigationGridAdapter(this, navigationDatas, titleName);
        gd.setAdapter(ngd);
        // Sizes the grid so all categories sit in one row.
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
        return R.layout.activity_preferential_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

        }
    }

    @Override
    public void setListViewWidthBasedOnChildren(GridView gridview) {
        NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalWidth = 0;
        View listItem;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null gives the adapter no view to reuse, so each item view is built just to
            // be measured.
            listItem = listAdapter.getView(i, null, gridview);
            listItem.measure(0, 0); // 计算子项View 的宽高
            // Each item adds a fixed 20 px to its measured width, so three items 100 px wide give
            // 360.
            totalWidth += listItem.getMeasuredWidth() + 20; // 统计所有子项的总宽度
        }

        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // The grid's horizontal spacing is added once per gap between items. With 3 items and a
        // spacing of 3, this gives 360 + 3 × 2 = 366.
        params.width = totalWidth + gridview.getHorizontalSpacing() * (listAdapter.getCount() - 1);
        gridview.setLayoutParams(params);
        // One column per item keeps every category in a single row.
        gridview.setNumColumns(listAdapter.getCount());
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        String content = msg.getData().getString("msg");
        // Only an empty string is caught here; an empty JSON array is handled below with the same
        // toast.
        if (null != content && content.equals("")) {
            makeToast("暂无优惠信息!");
            closeProgress();
            return;
        }
        switch (msg.what) {
            case 1:
                closeProgress();
                try {
                    // Items are appended to mDatas without clearing it first, so rows from earlier
                    // replies stay in the list.
                    JSONArray array = new JSONArray(content);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonItem = array.getJSONObject(i);
                            JsonObjectParse parser = new JsonObjectParse(jsonItem.toString(), CouponListBean.class);
                            CouponListBean bean = (CouponListBean) parser.getObj();
                            mAdapter.mDatas.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        makeToast("暂无优惠信息!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    makeToast("出错了!");
                }
                break;
        }

    }

}
