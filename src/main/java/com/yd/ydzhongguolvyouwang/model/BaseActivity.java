/*
 * An abstract base Activity that other screens extend: onCreate sets up the window through the
 * subclass hooks, runs the subclass's initUI, then wires a six-entry bottom navigation bar from
 * the column beans held by YidongApplication.App. It then checks connectivity and either registers
 * the activity in the application's activity list or shows an error toast and finishes. Five of
 * the menu entries open a screen chosen by the first record's tid in the matching bean, and one
 * returns to IndexActivity. Messages posted to mHandler reach myHandleMessage, and the progress
 * dialog is an Activity-managed dialog with id 1, shown by showProgress and dismissed by
 * closeProgress.
 */
package com.yd.ydzhongguolvyouwang.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydzhongguolvyouwang.activity.AlbumActivity;
import com.yd.ydzhongguolvyouwang.activity.BusinessCardActivity;
import com.yd.ydzhongguolvyouwang.activity.CommodityActivity;
import com.yd.ydzhongguolvyouwang.activity.CouponListActivity;
import com.yd.ydzhongguolvyouwang.activity.ForumActivity;
import com.yd.ydzhongguolvyouwang.activity.IndexActivity;
import com.yd.ydzhongguolvyouwang.activity.JZMapActivity;
import com.yd.ydzhongguolvyouwang.activity.MessageActivity;
import com.yd.ydzhongguolvyouwang.activity.MyMapActivity;
import com.yd.ydzhongguolvyouwang.activity.NewsActivity;
import com.yd.ydzhongguolvyouwang.activity.NewsCommentActivity;
import com.yd.ydzhongguolvyouwang.activity.OnlineServiceActivity;
import com.yd.ydzhongguolvyouwang.activity.QAActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.activity.ShengHuoActivity;
import com.yd.ydzhongguolvyouwang.activity.SignUpActivity;
import com.yd.ydzhongguolvyouwang.activity.XinxiIndexActivity;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;

/**
 * 所有页面继承该类
 */
public abstract class BaseActivity extends Activity
{
    /** 屏幕宽度和高度、单位：px */
    public static int       screenWidth,screenHeight;
    
    /**标识-不带标题*/
    public static final int TITLE_TYPE_NO_TITLE=1;
    /**标识-标准*/
    public static final int TITLE_TYPE_NORMAL=0;
    /**标识-自定义*/
    public static final int TITLE_TYPE_CUSTOM=2;
    
    /**
     * Set to this at the start of onCreate; the anonymous click listeners use it as the Context
     * for intents and toasts, because inside them this is the listener.
     */
    BaseActivity mActivity;           //当前Activity
    
    /**
     * Starts false and only checkNet sets it true. Outside its exception path checkNet never sets
     * it back to false, so once true it stays true for this instance.
     */
    public boolean  net_isOK            =false; //判断网络是否正常
    
    /**
     * Null until the first showProgress call makes onCreateDialog build it; closeProgress checks
     * for null so it can be called before any dialog exists.
     */
    public ProgressDialog  progressDialog   = null;
    
    /**底部导航栏布局*/
    protected LinearLayout bottomLay;
    
    /**
     * Index n of menu, icon and tv belong together; menu0 leads back to IndexActivity, and menu1
     * to menu5 open the columns held by bean one to five.
     */
    LinearLayout menu1,menu2,menu3,menu4,menu5;
    /**
     * Public, unlike menu1 to menu5, so code outside this class can reach the home entry;
     * refreshBottomLay changes its visibility.
     */
    public LinearLayout menu0;
    /**
     * Each icon and label is looked up in initBottomLayout, so they are null until onCreate has
     * run past initUI.
     */
    public ImageView icon0,icon1,icon2,icon3,icon4,icon5;
    /**
     * The labels also mark which entry is selected: each click colours its own label light_blue
     * and the other five white.
     */
    public TextView tv0,tv1,tv2,tv3,tv4,tv5;
    
    
    /**
     * Passed to setContentView in initTitleLayout, so the layout must contain every bottom bar id
     * that initBottomLayout looks up. A missing one gives a null view, and setting its listener
     * then throws.
     */
    protected abstract int getLayoutId();
    
    /**
     * Expected to return one of the TITLE_TYPE constants; any value other than TITLE_TYPE_NO_TITLE
     * or TITLE_TYPE_CUSTOM keeps the default window title.
     */
    protected abstract int getTitleType();
    
    /**
     * Read only when the title type is TITLE_TYPE_CUSTOM. It must return a positive layout id,
     * because zero or less makes initTitleLayout fall back to the default title.
     */
    protected abstract int getTitleLayout();
    
    /**
     * Called after setContentView and before initBottomLayout, so subclasses can find their own
     * views here, but the menu, icon and tv fields are still null.
     */
    protected abstract void initUI();
    
    /**
     * 接受消息
     */
    public Handler          mHandler                = new Handler() {
                                                        // The Handler is built with no Looper argument, so
                                                        // it binds to the looper of the thread that
                                                        // constructs the activity. handleMessage therefore
                                                        // runs on that thread and can touch views.
                                                        public void handleMessage(Message msg) {
                                                            // After the default handling, every message is
                                                            // passed to myHandleMessage, which subclasses
                                                            // override to add their own what codes.
                                                            super.handleMessage(msg);
                                                            myHandleMessage(msg);
                                                        }

                                                    };
    ProgressDialog dialog;
    
    /**
     * The order of the steps matters: the window features and content view must come first, then
     * initUI, then the bottom bar lookups. The network check comes last, so the screen is fully
     * built even when it is about to finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.mActivity=this;
        // The default display's width and height in pixels are written to static fields. Every
        // activity that passes through here overwrites the values shared by all screens.
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenWidth=display.getWidth();
        screenHeight=display.getHeight();
        
        // requestWindowFeature must run before setContentView, and initTitleLayout keeps that
        // order internally for each title type.
        initTitleLayout();
        /**初始化UI*/
        initUI();
        
        /**初始化底部导航菜单*/
        initBottomLayout();
        
        // refreshBottomLay runs only when the application's isFirstComeIn flag is false; otherwise
        // menu0 keeps the visibility set in the layout file.
        if(!YidongApplication.App.isFirstComeIn){
            refreshBottomLay();
        }
        
        /**判断网络*/
        checkNet();
        // net_isOK was just refreshed by checkNet, so this branch follows the connection state at
        // creation time.
        if (net_isOK)
        {
            // Only activities created while the network is up join the application's activities
            // list; the ones that finish in the else branch are never added.
            YidongApplication.App.activities.add(mActivity);
            if(YidongApplication.currentLongitude != 0)
            {
                double currentLatitude = YidongApplication.currentLatitude;
            }
        }
        else
        {
            // When the network is down the user sees the net_error string and the screen closes
            // right away, so no subclass work after onCreate should assume the activity stays
            // open.
            Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Handles messages delivered by mHandler. A subclass that overrides it without calling super
     * loses the network error case below.
     */
    protected void myHandleMessage(Message msg)
    {
        switch (msg.what)
        {
        // What code 4 reports a network failure: it shows a short toast with net_error and
        // dismisses the progress dialog if it is showing.
        case 4:
            makeToast(getString(R.string.net_error));
            closeProgress();
            break;
        }
    }
    
    /**初始化菜单*/
    private void initBottomLayout()
    {
        // Every bottom bar view is looked up in the content view set by initTitleLayout, so this
        // must run after setContentView.
        bottomLay = (LinearLayout) findViewById(R.id.bottom);
        menu0 = (LinearLayout) findViewById(R.id.menu0);
        menu1 = (LinearLayout) findViewById(R.id.menu1);
        menu2 = (LinearLayout) findViewById(R.id.menu2);
        menu3 = (LinearLayout) findViewById(R.id.menu3);
        menu4 = (LinearLayout) findViewById(R.id.menu4);
        menu5 = (LinearLayout) findViewById(R.id.menu5);
        icon0 = (ImageView) findViewById(R.id.icon0);
        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon3 = (ImageView) findViewById(R.id.icon3);
        icon4 = (ImageView) findViewById(R.id.icon4);
        icon5 = (ImageView) findViewById(R.id.icon5);
        tv0 = (TextView) findViewById(R.id.text0);
        tv1 = (TextView) findViewById(R.id.text1);
        tv2 = (TextView) findViewById(R.id.text2);
        tv3 = (TextView) findViewById(R.id.text3);
        tv4 = (TextView) findViewById(R.id.text4);
        tv5 = (TextView) findViewById(R.id.text5);

        /**设置各个菜单显示内容*/
        initBottomButtonData();

        // The home entry highlights its own label, opens IndexActivity and finishes this activity,
        // so the index screen replaces the current one instead of stacking on top of it.
        menu0.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v)
            {
                // The six labels are recoloured on each click, so only the tapped entry stays
                // light_blue even after earlier clicks.
                tv0.setTextColor(getResources().getColor(R.color.light_blue));
                tv1.setTextColor(getResources().getColor(R.color.white));
                tv2.setTextColor(getResources().getColor(R.color.white));
                tv3.setTextColor(getResources().getColor(R.color.white));
                tv4.setTextColor(getResources().getColor(R.color.white));
                tv5.setTextColor(getResources().getColor(R.color.white));
                
                Intent intent=new Intent(mActivity, IndexActivity.class);
                startActivity(intent);
                // overridePendingTransition must follow startActivity to apply the zoomin and
                // zoomout animations to this switch.
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                finish();
            }
        });
        // Opens the column held by bean one. Only the first record's getTid_N() picks the target
        // class, and the whole customer list travels along as extra "data" with the bean's name as
        // "name". menu2 to menu5 repeat this same mapping for beans two to five.
        menu1.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v)
            {
                tv0.setTextColor(getResources().getColor(R.color.white));
                tv1.setTextColor(getResources().getColor(R.color.light_blue));
                tv2.setTextColor(getResources().getColor(R.color.white));
                tv3.setTextColor(getResources().getColor(R.color.white));
                tv4.setTextColor(getResources().getColor(R.color.white));
                tv5.setTextColor(getResources().getColor(R.color.white));
                // Stays null unless a tid maps to a class, and that null is what stops the launch
                // step below.
                Intent intent = null;
                // A null bean (its column was never loaded) or a null or empty list shows the
                // no-data toast and leaves intent null, so nothing starts.
                if(YidongApplication.App.getIndexOneBean() != null && YidongApplication.App.getIndexOneBean().getCustomerData() != null && YidongApplication.App.getIndexOneBean().getCustomerData().size() > 0){
                    // Only element 0 is read. Example: a first record with tid "3" opens
                    // CommodityActivity, whatever tids the later records hold.
                    String tid=YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N();/**父级分类ID*/
                    // getTid_N() is called on directly, so the first record must carry a non-null
                    // tid. The codes 9, 10, 14 and 15 match empty branches, so intent stays null
                    // and the click only recolours the labels, with no toast.
                    if (tid.equals("1"))
                    {
                        intent = new Intent(mActivity, NewsActivity.class);
                    }
                    else if (tid.equals("2"))
                    {
                        intent = new Intent(mActivity, AlbumActivity.class);
                    }
                    else if (tid.equals("3"))
                    {
                        intent = new Intent(mActivity, CommodityActivity.class);
                    }
                    else if (tid.equals("4"))
                    {
                        intent = new Intent(mActivity, SignUpActivity.class);
                    }
                    else if (tid.equals("5"))
                    {
                        intent = new Intent(mActivity, CouponListActivity.class);
                    }
                    else if (tid.equals("6"))
                    {
                        intent = new Intent(mActivity, MyMapActivity.class);
                    }
                    else if (tid.equals("7"))
                    {
                        intent = new Intent(mActivity, MessageActivity.class);
                    }
                    else if (tid.equals("8"))
                    {
                        intent = new Intent(mActivity, BusinessCardActivity.class);
                    }
                    else if (tid.equals("9"))
                    {
                    }
                    else if (tid.equals("10"))
                    {
                    }
                    else if (tid.equals("11"))
                    {
                        intent = new Intent(mActivity, OnlineServiceActivity.class);
                    }
                    else if (tid.equals("12"))
                    {
                        intent = new Intent(mActivity, NewsCommentActivity.class);
                    }
                    else if (tid.equals("13"))
                    {
                        intent = new Intent(mActivity, QAActivity.class);
                    }
                    else if (tid.equals("14"))
                    {
                    }else if(tid.equals("15")){
                    }
                    else if (tid.equals("102"))
                    {
                        intent = new Intent(mActivity, JZMapActivity.class);
                    }
                    else if (tid.equals("101"))
                    {
                        intent = new Intent(mActivity, ForumActivity.class);
                    }
                    else if (tid.equals("16"))
                    {
                        intent = new Intent(mActivity, ShengHuoActivity.class);
                    }
                    else if (tid.equals("103"))
                    {
                        intent = new Intent(mActivity, XinxiIndexActivity.class);
                    }
                    else
                    {
                        // A tid outside every branch shows the unknown-id toast with the tid in it
                        // and returns before the launch block.
                        Toast.makeText(mActivity, "id为: " + tid + "  没有找到系统模型", Toast.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }
                
                // A non-null intent means the bean and its non-empty list were checked above, so
                // reading them again here cannot meet a null bean.
                if (intent != null)
                {
                    Bundle b = new Bundle();
                    b.putSerializable("data",  YidongApplication.App.getIndexOneBean().getCustomerData());
                    intent.putExtras(b);
                    intent.putExtra("name", YidongApplication.App.getIndexOneBean().getName());
                    startActivity(intent);
                    // Unlike the home entry, this activity is not finished, so pressing back
                    // returns to it.
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        });
        // Same flow as menu1, reading bean two; its label tv2 becomes the highlighted one.
        menu2.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v)
            {
                tv0.setTextColor(getResources().getColor(R.color.white));
                tv1.setTextColor(getResources().getColor(R.color.white));
                tv2.setTextColor(getResources().getColor(R.color.light_blue));
                tv3.setTextColor(getResources().getColor(R.color.white));
                tv4.setTextColor(getResources().getColor(R.color.white));
                tv5.setTextColor(getResources().getColor(R.color.white));
                Intent intent = null;
                // The same three guards as in menu1: a null bean, a null list or an empty list all
                // end in the no-data toast.
                if(YidongApplication.App.getIndexTwoBean() != null && YidongApplication.App.getIndexTwoBean().getCustomerData() != null && YidongApplication.App.getIndexTwoBean().getCustomerData().size() > 0){
                    String tid=YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N();/**父级分类ID*/
                    if (tid.equals("1"))
                    {
                        intent = new Intent(mActivity, NewsActivity.class);
                    }
                    else if (tid.equals("2"))
                    {
                        intent = new Intent(mActivity, AlbumActivity.class);
                    }
                    else if (tid.equals("3"))
                    {
                        intent = new Intent(mActivity, CommodityActivity.class);
                    }
                    else if (tid.equals("4"))
                    {
                        intent = new Intent(mActivity, SignUpActivity.class);
                    }
                    else if (tid.equals("5"))
                    {
                        intent = new Intent(mActivity, CouponListActivity.class);
                    }
                    else if (tid.equals("6"))
                    {
                        intent = new Intent(mActivity, MyMapActivity.class);
                    }
                    else if (tid.equals("7"))
                    {
                        intent = new Intent(mActivity, MessageActivity.class);
                    }
                    else if (tid.equals("8"))
                    {
                        intent = new Intent(mActivity, BusinessCardActivity.class);
                    }
                    else if (tid.equals("9"))
                    {
                    }
                    else if (tid.equals("10"))
                    {
                    }
                    else if (tid.equals("11"))
                    {
                        intent = new Intent(mActivity, OnlineServiceActivity.class);
                    }
                    else if (tid.equals("12"))
                    {
                        intent = new Intent(mActivity, NewsCommentActivity.class);
                    }
                    else if (tid.equals("13"))
                    {
                        intent = new Intent(mActivity, QAActivity.class);
                    }
                    else if (tid.equals("14"))
                    {
                    }else if(tid.equals("15")){
                    }
                    else if (tid.equals("102"))
                    {
                        intent = new Intent(mActivity, JZMapActivity.class);
                    }
                    else if (tid.equals("101"))
                    {
                        intent = new Intent(mActivity, ForumActivity.class);
                    }
                    else if (tid.equals("16"))
                    {
                        intent = new Intent(mActivity, ShengHuoActivity.class);
                    }
                    else if (tid.equals("103"))
                    {
                        intent = new Intent(mActivity, XinxiIndexActivity.class);
                    }
                    else
                    {
                        Toast.makeText(mActivity, "id为: " + tid + "  没有找到系统模型", Toast.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }
                if (intent != null)
                {
                    Bundle b = new Bundle();
                    b.putSerializable("data",  YidongApplication.App.getIndexTwoBean().getCustomerData());
                    intent.putExtras(b);
                    intent.putExtra("name", YidongApplication.App.getIndexTwoBean().getName());
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        });
        // Same flow as menu1, reading bean three and highlighting tv3.
        menu3.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v)
            {
                tv0.setTextColor(getResources().getColor(R.color.white));
                tv1.setTextColor(getResources().getColor(R.color.white));
                tv2.setTextColor(getResources().getColor(R.color.white));
                tv3.setTextColor(getResources().getColor(R.color.light_blue));
                tv4.setTextColor(getResources().getColor(R.color.white));
                tv5.setTextColor(getResources().getColor(R.color.white));
                Intent intent = null;
                // A null bean, a null list or an empty list shows the no-data toast and leaves
                // intent null.
                if(YidongApplication.App.getIndexThreeBean() != null && YidongApplication.App.getIndexThreeBean().getCustomerData() != null && YidongApplication.App.getIndexThreeBean().getCustomerData().size() > 0){
                    String tid=YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N();/**父级分类ID*/
                    if (tid.equals("1"))
                    {
                        intent = new Intent(mActivity, NewsActivity.class);
                    }
                    else if (tid.equals("2"))
                    {
                        intent = new Intent(mActivity, AlbumActivity.class);
                    }
                    else if (tid.equals("3"))
                    {
                        intent = new Intent(mActivity, CommodityActivity.class);
                    }
                    else if (tid.equals("4"))
                    {
                        intent = new Intent(mActivity, SignUpActivity.class);
                    }
                    else if (tid.equals("5"))
                    {
                        intent = new Intent(mActivity, CouponListActivity.class);
                    }
                    else if (tid.equals("6"))
                    {
                        intent = new Intent(mActivity, MyMapActivity.class);
                    }
                    else if (tid.equals("7"))
                    {
                        intent = new Intent(mActivity, MessageActivity.class);
                    }
                    else if (tid.equals("8"))
                    {
                        intent = new Intent(mActivity, BusinessCardActivity.class);
                    }
                    else if (tid.equals("9"))
                    {
                    }
                    else if (tid.equals("10"))
                    {
                    }
                    else if (tid.equals("11"))
                    {
                        intent = new Intent(mActivity, OnlineServiceActivity.class);
                    }
                    else if (tid.equals("12"))
                    {
                        intent = new Intent(mActivity, NewsCommentActivity.class);
                    }
                    else if (tid.equals("13"))
                    {
                        intent = new Intent(mActivity, QAActivity.class);
                    }
                    else if (tid.equals("14")){
                    }else if(tid.equals("15")){
                    }
                    else if (tid.equals("102"))
                    {
                        intent = new Intent(mActivity, JZMapActivity.class);
                    }
                    else if (tid.equals("101"))
                    {
                        intent = new Intent(mActivity, ForumActivity.class);
                    }
                    else if (tid.equals("16"))
                    {
                        intent = new Intent(mActivity, ShengHuoActivity.class);
                    }
                    else if (tid.equals("103"))
                    {
                        intent = new Intent(mActivity, XinxiIndexActivity.class);
                    }
                    else
                    {
                        Toast.makeText(mActivity, "id为: " + tid + "  没有找到系统模型", Toast.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }
                if (intent != null)
                {
                    Bundle b = new Bundle();
                    b.putSerializable("data",  YidongApplication.App.getIndexThreeBean().getCustomerData());
                    intent.putExtras(b);
                    intent.putExtra("name", YidongApplication.App.getIndexThreeBean().getName());
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        });
        // Same flow as menu1, reading bean four and highlighting tv4.
        menu4.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v)
            {
                tv0.setTextColor(getResources().getColor(R.color.white));
                tv1.setTextColor(getResources().getColor(R.color.white));
                tv2.setTextColor(getResources().getColor(R.color.white));
                tv3.setTextColor(getResources().getColor(R.color.white));
                tv4.setTextColor(getResources().getColor(R.color.light_blue));
                tv5.setTextColor(getResources().getColor(R.color.white));
                Intent intent = null;
                // A null bean, a null list or an empty list shows the no-data toast and leaves
                // intent null.
                if(YidongApplication.App.getIndexFourBean() != null && YidongApplication.App.getIndexFourBean().getCustomerData() != null && YidongApplication.App.getIndexFourBean().getCustomerData().size() > 0){
                    String tid=YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N();/**父级分类ID*/
                    if (tid.equals("1"))
                    {
                        intent = new Intent(mActivity, NewsActivity.class);
                    }
                    else if (tid.equals("2"))
                    {
                        intent = new Intent(mActivity, AlbumActivity.class);
                    }
                    else if (tid.equals("3"))
                    {
                        intent = new Intent(mActivity, CommodityActivity.class);
                    }
                    else if (tid.equals("4"))
                    {
                        intent = new Intent(mActivity, SignUpActivity.class);
                    }
                    else if (tid.equals("5"))
                    {
                        intent = new Intent(mActivity, CouponListActivity.class);
                    }
                    else if (tid.equals("6"))
                    {
                        intent = new Intent(mActivity, MyMapActivity.class);
                    }
                    else if (tid.equals("7"))
                    {
                        intent = new Intent(mActivity, MessageActivity.class);
                    }
                    else if (tid.equals("8"))
                    {
                        intent = new Intent(mActivity, BusinessCardActivity.class);
                    }
                    else if (tid.equals("9"))
                    {
                    }
                    else if (tid.equals("10"))
                    {
                    }
                    else if (tid.equals("11"))
                    {
                        intent = new Intent(mActivity, OnlineServiceActivity.class);
                    }
                    else if (tid.equals("12"))
                    {
                        intent = new Intent(mActivity, NewsCommentActivity.class);
                    }
                    else if (tid.equals("13"))
                    {
                        intent = new Intent(mActivity, QAActivity.class);
                    }
                    else if (tid.equals("14"))
                    {
                    }else if(tid.equals("15")){
                    }
                    else if (tid.equals("102"))
                    {
                        intent = new Intent(mActivity, JZMapActivity.class);
                    }
                    else if (tid.equals("101"))
                    {
                        intent = new Intent(mActivity, ForumActivity.class);
                    }
                    else if (tid.equals("16"))
                    {
                        intent = new Intent(mActivity, ShengHuoActivity.class);
                    }
                    else if (tid.equals("103"))
                    {
                        intent = new Intent(mActivity, XinxiIndexActivity.class);
                    }
                    else
                    {
                        Toast.makeText(mActivity, "id为: " + tid + "  没有找到系统模型", Toast.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }
                if (intent != null)
                {
                    Bundle b = new Bundle();
                    b.putSerializable("data",  YidongApplication.App.getIndexFourBean().getCustomerData());
                    intent.putExtras(b);
                    intent.putExtra("name", YidongApplication.App.getIndexFourBean().getName());
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        });
        // Same flow as menu1, reading bean five and highlighting tv5.
        menu5.setOnClickListener(new OnClickListener()
        {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v)
            {
                tv0.setTextColor(getResources().getColor(R.color.white));
                tv1.setTextColor(getResources().getColor(R.color.white));
                tv2.setTextColor(getResources().getColor(R.color.white));
                tv3.setTextColor(getResources().getColor(R.color.white));
                tv4.setTextColor(getResources().getColor(R.color.white));
                tv5.setTextColor(getResources().getColor(R.color.light_blue));
                Intent intent = null;
                // A null bean, a null list or an empty list shows the no-data toast and leaves
                // intent null.
                if(YidongApplication.App.getIndexFiveBean() != null && YidongApplication.App.getIndexFiveBean().getCustomerData()!= null && YidongApplication.App.getIndexFiveBean().getCustomerData().size() > 0){
                    String tid=YidongApplication.App.getIndexFiveBean().getCustomerData().get(0).getTid_N();/**父级分类ID*/
                    if (tid.equals("1"))
                    {
                        intent = new Intent(mActivity, NewsActivity.class);
                    }
                    else if (tid.equals("2"))
                    {
                        intent = new Intent(mActivity, AlbumActivity.class);
                    }
                    else if (tid.equals("3"))
                    {
                        intent = new Intent(mActivity, CommodityActivity.class);
                    }
                    else if (tid.equals("4"))
                    {
                        intent = new Intent(mActivity, SignUpActivity.class);
                    }
                    else if (tid.equals("5"))
                    {
                        intent = new Intent(mActivity, CouponListActivity.class);
                    }
                    else if (tid.equals("6"))
                    {
                        intent = new Intent(mActivity, MyMapActivity.class);
                    }
                    else if (tid.equals("7"))
                    {
                        intent = new Intent(mActivity, MessageActivity.class);
                    }
                    else if (tid.equals("8"))
                    {
                        intent = new Intent(mActivity, BusinessCardActivity.class);
                    }
                    else if (tid.equals("9"))
                    {
                    }
                    else if (tid.equals("10"))
                    {
                    }
                    else if (tid.equals("11"))
                    {
                        intent = new Intent(mActivity, OnlineServiceActivity.class);
                    }
                    else if (tid.equals("12"))
                    {
                        intent = new Intent(mActivity, NewsCommentActivity.class);
                    }
                    else if (tid.equals("13"))
                    {
                        intent = new Intent(mActivity, QAActivity.class);
                    }
                    else if (tid.equals("14"))
                    {
                    }else if(tid.equals("15")){
                    }
                    else if (tid.equals("102"))
                    {
                        intent = new Intent(mActivity, JZMapActivity.class);
                    }
                    else if (tid.equals("101"))
                    {
                        intent = new Intent(mActivity, ForumActivity.class);
                    }
                    else if (tid.equals("16"))
                    {
                        intent = new Intent(mActivity, ShengHuoActivity.class);
                    }
                    else if (tid.equals("103"))
                    {
                        intent = new Intent(mActivity, XinxiIndexActivity.class);
                    }
                    else
                    {
                        Toast.makeText(mActivity, "id为: " + tid + "  没有找到系统模型", Toast.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
                }
                
                if (intent != null)
                {
                    Bundle b = new Bundle();
                    b.putSerializable("data",  YidongApplication.App.getIndexFiveBean().getCustomerData());
                    intent.putExtras(b);
                    intent.putExtra("name", YidongApplication.App.getIndexFiveBean().getName());
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        });      
    }
    
    /**初始化标题栏*/
    private void initTitleLayout()
    {
        // The subclass's getTitleType picks one of three window set-ups; every path ends with the
        // subclass layout as the content view.
        int type=getTitleType();
        // A custom title needs a positive layout id as well; type 2 with getTitleLayout() of 0
        // falls through to the default branch, which keeps the plain system title.
        if(type==TITLE_TYPE_CUSTOM && getTitleLayout()>0)
        {
            // Android accepts requestWindowFeature only before the content is set, and
            // setFeatureInt for a custom title only after it, so these three calls must stay in
            // this order.
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
            setContentView(getLayoutId());
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, getTitleLayout());
        }
        else if(type==TITLE_TYPE_NO_TITLE)
        {
            // The feature is requested before setContentView for the same reason: requesting it
            // later throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(getLayoutId());
        }
        else
        {
            setContentView(getLayoutId());
        }
    }
    
    /**
     * Reports whether an active network is connected, storing the answer in net_isOK and returning
     * it. A missing service or a missing active network returns the current net_isOK without
     * changing it, which is false on the first call.
     */
    public boolean checkNet()
    {
        try
        {
            ConnectivityManager conn = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService can return null, and then the method returns without touching the
            // flag.
            if (conn == null)
            {
                return net_isOK;
            }
            NetworkInfo infos = conn.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active; the early return leaves
            // net_isOK as it was.
            if (infos == null)
            {
                return net_isOK;
            }
            // Both isConnected and a CONNECTED state are required; a network that is still
            // connecting or is suspended leaves the flag unchanged.
            if (infos.isConnected() && infos.getState() == State.CONNECTED)
            {
                net_isOK = true;
            }
            return net_isOK;
        }
        catch (Exception e)
        {
            // Any exception from the connectivity calls, for example a missing network state
            // permission, counts as no network.
            net_isOK = false;
            return net_isOK;
        }
    }

    
    /**
     * A short toast placed at the bottom of the screen, offset 50 px upward; myHandleMessage uses
     * it for the network error.
     */
    protected void makeToast(String msg)
    {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.show();
    }
    
    /**
     * showDialog(1) makes the Activity call onCreateDialog(1) the first time, which fills
     * progressDialog, and reuses that dialog afterwards. The custom layout is set after showing,
     * so the dialog must already be on screen and progressDialog non-null by the time
     * setContentView runs.
     */
    public void showProgress()
    {
        showDialog(1);
        progressDialog.setContentView(R.layout.customerprogress);
        
    }
    
    /**
     * Dismisses only a dialog that exists and is showing, so calling it twice or before
     * showProgress does nothing.
     */
    public void closeProgress()
    {
        if(progressDialog!=null&&progressDialog.isShowing())
        {
            dismissDialog(1);
        }
    }
    
    /**
     * Builds the managed dialogs: id 1 gives a new ProgressDialog kept in progressDialog, and any
     * other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        new AlertDialog.Builder(this);
        
        switch (id)
        {
        case 1:
            // The reference is kept in the field so that showProgress can set its layout and
            // closeProgress can check isShowing.
            progressDialog = new ProgressDialog(this);
            dialog = progressDialog;
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }
    
    /**
     * Only passes to the superclass; subclasses that override it must still call super, as Android
     * requires.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
    }
    
    /**
     * Only passes to the superclass; subclasses that override it must still call super.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    
    /**
     * 设置GridView真实宽度
     * 
     * @param gridview
     */
    public void setListViewWidthBasedOnChildren(GridView gridview) {
        // 获取GridView对应的数据适配器
        NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
        // The adapter must be a NavigationGridAdapter, or the cast above throws; a grid with no
        // adapter is left unchanged.
        if (listAdapter == null) {
            return;
        }

        // Sums the measured width of every item plus a fixed 20 px each, so the grid is sized to
        // show all items in a single row.
        int totalWidth = 0;
        // 计算GridView宽度
        int len = listAdapter.getCount();
        // Each item view is built fresh with no recycled view, only to measure it; the views are
        // then discarded.
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, gridview);
            // measure(0, 0) passes specs with UNSPECIFIED mode, so each item reports its natural
            // width without a parent limit.
            listItem.measure(0, 0);
            // Example: an item that measures 80 px adds 100 px to the total.
            totalWidth += listItem.getMeasuredWidth()+20;
        }

        // 为GridView设置宽度
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        // The width adds each item's measured width plus 20 px, then the grid's horizontal spacing
        // once per gap between items. Example: 3 items 80 px wide with a spacing of 10 px give
        // 3 × 100 + 10 × 2 = 320 px.
        params.width = totalWidth + gridview.getHorizontalSpacing()
                * (listAdapter.getCount() - 1);

        // The new width takes effect only after the params are set back on the grid.
        gridview.setLayoutParams(params);
        
        /**控制列数等于Item数*/
        gridview.setNumColumns(listAdapter.getCount());
    }
    
    /**设置菜单显示内容*/
    public void initBottomButtonData(){
        // Labels the home entry and fills entry n from bean n. A null bean leaves its icon and
        // label as the layout file set them.
        if (YidongApplication.App.getIndexOneBean() != null)
        {
            icon0.setImageResource(R.drawable.home_icon);
            tv0.setText("主页");
            
            // The image loader is called only for a non-empty icon string; otherwise the layout's
            // default image stays.
            if (YidongApplication.App.getIndexOneBean().getIcon() != null
                    && YidongApplication.App.getIndexOneBean().getIcon().length() > 0)
            {
                SimpleImageLoader.showImg(icon1, YidongApplication.App.getIndexOneBean().getIcon());
            }
            // The name is set even when the icon is missing, so an entry can show text over its
            // default image.
            tv1.setText(YidongApplication.App.getIndexOneBean().getName());
        }
        
        if (YidongApplication.App.getIndexTwoBean() != null)
        {

            // Same rule as bean one: the remote icon is shown only when its string is non-empty.
            if (YidongApplication.App.getIndexTwoBean().getIcon() != null
                    && YidongApplication.App.getIndexTwoBean().getIcon().length() > 0)
            {
                SimpleImageLoader.showImg(icon2, YidongApplication.App.getIndexTwoBean().getIcon());
            }
            tv2.setText(YidongApplication.App.getIndexTwoBean().getName());
        }
        
        if (YidongApplication.App.getIndexThreeBean() != null)
        {

            // The icon loads only when its string is non-null and non-empty.
            if (YidongApplication.App.getIndexThreeBean().getIcon() != null
                    && YidongApplication.App.getIndexThreeBean().getIcon().length() > 0)
            {
                SimpleImageLoader.showImg(icon3, YidongApplication.App.getIndexThreeBean().getIcon());
            }
            tv3.setText(YidongApplication.App.getIndexThreeBean().getName());
        }
        
        if (YidongApplication.App.getIndexFourBean() != null)
        {

            // The icon loads only when its string is non-null and non-empty.
            if (YidongApplication.App.getIndexFourBean().getIcon() != null
                    && YidongApplication.App.getIndexFourBean().getIcon().length() > 0)
            {
                SimpleImageLoader.showImg(icon4, YidongApplication.App.getIndexFourBean().getIcon());
            }
            tv4.setText(YidongApplication.App.getIndexFourBean().getName());
        }
        if (YidongApplication.App.getIndexFiveBean() != null)
        {
            // The icon loads only when its string is non-null and non-empty.
            if (YidongApplication.App.getIndexFiveBean().getIcon() != null
                    && YidongApplication.App.getIndexFiveBean().getIcon().length() > 0)
            {
                SimpleImageLoader.showImg(icon5, YidongApplication.App.getIndexFiveBean().getIcon());
            }
            tv5.setText(YidongApplication.App.getIndexFiveBean().getName());
        }
    }
    
    /**显示底部菜单*/
    public void refreshBottomLay(){
        // Does nothing without a style bean; getLayout() is then called on directly, so the bean
        // must carry a non-null layout value.
        if (YidongApplication.App.getStyleBean() != null)
        {
            // Layout codes 1 through 4 each make menu0 visible; any other code leaves menu0's
            // visibility as the layout file set it.
            if (YidongApplication.App.getStyleBean().getLayout().equals("1"))
            {
                menu0.setVisibility(View.VISIBLE);
            }
            else if (YidongApplication.App.getStyleBean().getLayout().equals("2"))
            {
                menu0.setVisibility(View.VISIBLE);
            }
            else if (YidongApplication.App.getStyleBean().getLayout().equals("3"))
            {
                menu0.setVisibility(View.VISIBLE);
            }
            else if (YidongApplication.App.getStyleBean().getLayout().equals("4"))
            {
                menu0.setVisibility(View.VISIBLE);
            }
        }
    }
    
}
