/*
 * Shows a news screen for one navigation module: a grid of the modules passed in the intent, a
 * pager of hot-news images with a title line, and a stacked list of news rows. onCreate reads the
 * intent extras, picks the current module (the first one when none is given), builds the grid and
 * requests page 1 of that module's news. The reply reaches myHandleMessage, which parses the
 * "newslist" and "hotnews" arrays, inflates one row per news item into bottomLay and builds one
 * ImageView page per hot item for AdPageAdapter. Tapping a row opens NewsDetailActivity with the
 * navigation extras, while the back control and, under one style layout, the Back key ask before
 * finishing every tracked activity and ending the process.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.adapter.NewsAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.HotNewsListBean;
import com.yd.ydzhongguolvyouwang.beans.NewsListBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;
import com.yd.ydzhongguolvyouwang.widget.MyViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends BaseActivity implements View.OnClickListener {

    NewsAdapter mAdapter;

    LinearLayout bottomLay;

    String eventId = "";
    String offset = "";

    /**
     * News items parsed from replies, in order; the row loop reads them by index, and each row's
     * click handler keeps the bean for its own index.
     */
    ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();

    /**头部标题*/
    TextView headTitle;

    private MyViewPager viewPager;

    NewsActivity mActivity;

    private TextView[] pointTxts;

    private ViewGroup group;
    String titleName;
    RelativeLayout mainLay;

    String[] navigationList;


    String[] titleList;
    String[] contentList;


    RelativeLayout viewPageLay;

    TextView headTitleTv,hotTitle;

    TextView backBtn;

    GridView gd;

    /**
     * Hot items from the latest non-empty "hotnews" reply; refilled in place and shared with
     * GuidePageChangeListener, so pager positions index straight into it.
     */
    ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>();

    CustomerNavigationBean currentNavigation;
    ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();

    /**
     * Page number sent with the news request; it starts at 1 and no shown code changes it.
     */
    int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        // getExtras() is dereferenced directly, so an intent with no extras fails here with a
        // NullPointerException.
        titleName = getIntent().getExtras().getString("name");
        navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
        currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");

        // Without a current entry the first navigation item becomes current and is flagged
        // clicked, so in that case the "data" list must be non-null and non-empty.
        if(currentNavigation==null)
        {
            currentNavigation = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }

        gd = (GridView) findViewById(R.id.gd);
        headTitleTv = (TextView) findViewById(R.id.head_title);
        headTitleTv.setText(titleName);
        NavigationGridAdapter ngd = new NavigationGridAdapter(
                this,
                navigationDatas,
                titleName);
        gd.setAdapter(ngd);
        setListViewWidthBasedOnChildren(gd);
        // headTitle is only assigned in initUI, so this line relies on initUI having run inside
        // super.onCreate.
        headTitle.setText(titleName);


        showProgress();
        // Asks for page 1 with 10 items for the current module's id; flag 6 is the same value
        // myHandleMessage switches on for the news-list reply.
        getNewsList(6,currentNavigation.getId_N(),currentPage,10,"");

    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    /***获取新闻列表**/
    public void getNewsList(int flag,String eventId,int page,int pageSize,String nId)
    {
        showProgress();
        // Shows the progress indicator itself, so any caller gets one without calling showProgress
        // first; the reply is delivered through mHandler to myHandleMessage.
        HttpInterface.getNewsList(this, mHandler,1,flag,eventId,page,pageSize);
    }

    @Override
    protected void initUI() {
        headTitle = (TextView) findViewById(R.id.head_title);
        navigationList = getResources().getStringArray(R.array.news_navigation_names);

        bottomLay = (LinearLayout) findViewById(R.id.bottom_lay);

        mainLay = (RelativeLayout) findViewById(R.id.main);

        titleList = getResources().getStringArray(R.array.news_title);
        contentList = getResources().getStringArray(R.array.news_msg);

        // viewPageLay wraps the hot-news pager; its visibility changes only when a reply carries a
        // "hotnews" key.
        viewPageLay = (RelativeLayout) findViewById(R.id.myView);
        group = (ViewGroup) findViewById(R.id.viewGroup);
        viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);

        hotTitle = (TextView) findViewById(R.id.hot_title);

        backBtn = (TextView) findViewById(R.id.back);
        gd = (GridView) findViewById(R.id.gd);
        headTitleTv = (TextView) findViewById(R.id.head_title);

        // The back control goes through onClick, which asks for confirmation and exits the app
        // instead of just finishing this screen.
        backBtn.setOnClickListener(this);

    }

    @Override
    protected int getTitleType() {
        // No base-class title bar; the layout supplies its own head_title view.
        return TITLE_TYPE_NO_TITLE;
    }

    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        // Every reply carries its text under "msg" in the message's Bundle; case 6 parses that
        // text as one JSON object.
        Bundle bundle = msg.getData();
        String content = bundle.getString("msg");

        if(content!=null&&content.equals(""))
        {
            makeToast(content);
            closeProgress();
        }else{
            switch (msg.what) {
                case 6:
                    try {
                        JSONObject jObj = new JSONObject(content);
                        // A reply without "newslist" leaves the rows untouched and goes on to the
                        // hot news.
                        if(jObj.has("newslist"))
                        {
                            JSONArray jsonArray = jObj.getJSONArray("newslist");
                            // An empty array only shows the no-data toast, and rows already added
                            // stay.
                            if (jsonArray.length()>0){
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonModel = jsonArray.getJSONObject(i);
                                    // Each element is turned back into a string so JsonObjectParse
                                    // can map it onto NewsListBean.
                                    JsonObjectParse parse = new JsonObjectParse(jsonModel.toString(), NewsListBean.class);
                                    NewsListBean bean = (NewsListBean) parse.getObj();
                                    mDatas.add(bean);
                                }

                                for (int i=0;i<mDatas.size();i++){
                                    // Inflating with a null parent drops the row root's own layout
                                    // params, so bottomLay's defaults apply when it is added.
                                    View bottomView = LayoutInflater.from(this).inflate(R.layout.news_listview_item, null);

                                    TextView title = (TextView) bottomView.findViewById(R.id.title);
                                    TextView contentTxt = (TextView) bottomView.findViewById(R.id.content);
                                    final ImageView pic = (ImageView) bottomView.findViewById(R.id.pic);
                                    ImageView line = (ImageView) bottomView.findViewById(R.id.line);

                                 // Declared final so the click listener below keeps this row's own
                                 // bean.
                                 final NewsListBean bean = mDatas.get(i);

                                    title.setText(bean.getTitle());
                                    contentTxt.setText(bean.getSummary());

                                    if("Y".equalsIgnoreCase(bean.getIspic()))
                                    {
                                        if(bean.getImgurl()!=null&&bean.getImgurl().length()>0&&bean.getImgurl().contains("http://"))
                                        {
                                            SimpleImageLoader.showImg(pic,bean.getImgurl());
                                        }else{
                                            pic.setVisibility(View.GONE);
                                        }

                                    }else{
                                        pic.setVisibility(View.GONE);
                                    }
                                    // Every row except the last keeps its divider; with 3 items,
                                    // rows 0 and 1 show it and row 2 hides it.
                                    if(i==mDatas.size()-1)
                                    {
                                        line.setVisibility(View.GONE);
                                    }else{
                                        line.setVisibility(View.VISIBLE);
                                    }

                                    bottomLay.addView(bottomView);



                                    // One listener per row carries that row's bean;
                                    // navigationDatas and currentNavigation are read from the
                                    // activity when the tap happens, not when the row is built.
                                    bottomView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(NewsActivity.this.mActivity,NewsDetailActivity.class);
                                            Bundle b = new Bundle();
                                            // These extras are what the detail screen receives:
                                            // the full navigation list, the current entry, the
                                            // clicked news item, and the current navigation title.
                                            b.putSerializable("data",navigationDatas);
                                            b.putSerializable("currentNavigaiton",currentNavigation);
                                            b.putSerializable("newsList",bean);
                                            intent.putExtras(b);
                                            intent.putExtra("title",currentNavigation.getTitle());
                                            NewsActivity.this.startActivity(intent);
                                            // Zoom animations replace the default transition into
                                            // the detail screen.
                                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                        }
                                    });

                                }
                            }else{
                                makeToast("暂无新闻列表数据!");
                            }
                        }


                        // Handled separately from "newslist", so a reply may refresh either part
                        // alone.
                        if(jObj.has("hotnews"))
                        {
                            JSONArray hotNewsJsonArray = jObj.getJSONArray("hotnews");
                            if(hotNewsJsonArray.length()>0) {
                                // The list is cleared only when the new array has items; an empty
                                // array keeps the old items and only hides the pager.
                                hotNewsListDatas.clear();
                                for (int i = 0; i < hotNewsJsonArray.length(); i++) {
                                    JSONObject hotdataobj = hotNewsJsonArray.getJSONObject(i);
                                    JsonObjectParse parse = new JsonObjectParse(hotdataobj.toString(), HotNewsListBean.class);
                                    HotNewsListBean bean = (HotNewsListBean) parse.getObj();
                                    hotNewsListDatas.add(bean);
                                }
                                viewPageLay.setVisibility(View.VISIBLE);
                                // Pages are rebuilt from scratch, one ImageView per hot item.
                                ad_PageViews.clear();
                                for (int j = 0; j < hotNewsListDatas.size(); j++) {
                                    ImageView appPage = new ImageView(mActivity);
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    appPage.setLayoutParams(params);

                                    HotNewsListBean hotBean = hotNewsListDatas.get(j);

                                    // An item without a URL still gets a blank page, which keeps
                                    // page j matched to hotNewsListDatas item j for the title
                                    // lookup.
                                    if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
                                        SimpleImageLoader.showBackground(appPage, hotBean.getImgurl());
                                    }
                                    ad_PageViews.add(appPage);
                                }

                                pointTxts = new TextView[ad_PageViews.size()];

                                group.removeAllViews();
                                // Setting a new adapter makes the pager rebuild all its pages from
                                // the freshly filled ad_PageViews.
                                adPageAdapter = new AdPageAdapter();
                                viewPager.setAdapter(adPageAdapter);
                                adPageAdapter.notifyDataSetChanged();
                                // The listener holds the same list object, so later clear() and
                                // add() calls on hotNewsListDatas are visible to it. hotTitle starts
                                // with the first page's title and changes when a page is selected.
                                viewPager.setOnPageChangeListener(new GuidePageChangeListener(hotTitle, hotNewsListDatas));
                                hotTitle.setText(hotNewsListDatas.get(0).getTitle());
                            }else{
                                // An empty "hotnews" array hides the whole pager block.
                                viewPageLay.setVisibility(View.GONE);
                            }
                        }

                        closeProgress();
                        // invalidate runs only if parsing got this far. A JSONException skips it,
                        // and the handler below closes the progress and says so.
                        mainLay.invalidate();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        makeToast("出错了!");
                        closeProgress();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // initUI registers only the back control with this listener.
        switch (v.getId())
        {
            case R.id.back:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("消息");
                alertDialog.setMessage("确认退出!");
                alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Returning does nothing more; the dialog dismisses itself after the
                        // button press.
                        return;
                    }
                });
                alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes each tracked activity that is non-null and not already
                        // finishing, then ends the process.
                        for (int i = 0; i < YidongApplication.App.activities.size(); i++) {
                            if (YidongApplication.App.activities.get(i) != null && !YidongApplication.App.activities.get(i).isFinishing()) {
                                YidongApplication.App.activities.get(i).finish();
                            }
                        }
                        System.exit(0);
                    }
                });
                alertDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The exit dialog appears only when the style bean exists and its layout is "4".
        if(keyCode==KeyEvent.KEYCODE_BACK&&YidongApplication.App.getStyleBean()!=null&&YidongApplication.App.getStyleBean().getLayout().equals("4"))
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("消息");
            alertDialog.setMessage("确认退出!");
            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    for (int i = 0; i < YidongApplication.App.activities.size(); i++) {
                        if (YidongApplication.App.activities.get(i) != null && !YidongApplication.App.activities.get(i).isFinishing()) {
                            YidongApplication.App.activities.get(i).finish();
                        }
                    }
                    System.exit(0);
                }
            });
            alertDialog.show();
            // Consumed here, or the key-up would finish this screen under the dialog.
            return true;
        }
        // Other keys, and Back under any other layout or with no style bean, get the default
        // handling, which for Back finishes this screen.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pages for the hot-news pager, rebuilt on each non-empty hot-news reply and read by
     * AdPageAdapter by position.
     */
    ArrayList<View> ad_PageViews = new ArrayList<View>();
    AdPageAdapter adPageAdapter = null;

    /**
     * Serves the prebuilt views in ad_PageViews as pages: instantiateItem adds the view at a
     * position to the pager and returns that same view as the page key, isViewFromObject matches
     * by identity, and destroyItem removes the view again.
     */
    class AdPageAdapter extends PagerAdapter {

        public void setPosition(int position) {

        }

        @Override
        public int getCount() {
            // The page count is ad_PageViews.size(), or 0 if the list is null.
            return ad_PageViews != null ? ad_PageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited behaviour reports every page as unchanged, so notifyDataSetChanged
            // keeps existing pages in place.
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
            // Returning null means no pager state is saved, so restoreState has nothing to
            // restore.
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
     * Keeps the hot-news title line in step with the selected page, using the list passed to it.
     */
    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        TextView tv;
        ArrayList<HotNewsListBean> mDatas;

        public GuidePageChangeListener(TextView tv,ArrayList<HotNewsListBean> data) {
            this.tv = tv;
            this.mDatas = data;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // 显示当前页对应的热点新闻标题
            for (int i = 0; i < mDatas.size(); i++) {
                // The loop acts like mDatas.get(position) with a range check: with 3 items,
                // position 2 sets the third title, and a position of 3 or more sets nothing.
                if (position == i) {
                    tv.setText(mDatas.get(i).getTitle());
                }
            }
        }
    }
}
