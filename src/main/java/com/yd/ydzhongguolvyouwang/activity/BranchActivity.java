/*
 * Shows a merchant's branch locations on a map for one navigation entry, with a list as the other
 * view, plus a six-slot bottom menu that links to other screens. onCreate reads the intent extras,
 * binds the views, starts the app-wide map manager and asks HttpInterface.getMap for the points of
 * the current entry. The reply comes back through mHandler, which parses it into MapBean objects
 * and a matching list of GeoPoints, adds a marker overlay and shows a popup for the first branch.
 * The map manager is stored on the YidongApplication object: onResume starts it and registers the
 * location listener, and onPause undoes both. Most bottom-menu taps start another activity and
 * finish this one, using the index beans held by App.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.MapAdapter;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.LatiLongtiBean;
import com.yd.ydzhongguolvyouwang.beans.MapBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.yd.ydzhongguolvyouwang.model.YidongApplication.App;

/**
 * 地图界面
 */
public class BranchActivity extends MapActivity implements OnClickListener {
    /**
     * Set in onCreate before initUI runs, because initUI inflates the popup and builds the adapter
     * with it. It is the Context for later intents and toasts.
     */
    BranchActivity mActivity;
    Button topRightBtn;
    /**
     * Created empty in initUI. Each switch to list mode replaces it with a new instance that is
     * given mDatas.
     */
    MapAdapter mAdapter;
    /**
     * The entry whose id is sent to getMap. It comes from the "currentNavigaiton" extra, spelled
     * as the key is, or falls back to the first element of navigationDatas.
     */
    CustomerNavigationBean currentNavigation;
    String titleName;
    GridView gd;
    TextView headTitleTv;

    /**
     * 1 means the map is showing and 2 means the list is showing. Only the top-right button case
     * in onClick changes it.
     */
    int modelFlag = 1;
    ListView mListView;
    /**
     * initUI replaces this with the "data" extra, so the empty list created here is not kept.
     */
    ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
    /**
     * Registered with the map manager's location manager in onResume and removed in onPause. It
     * copies each fix into the static coordinate fields of YidongApplication.
     */
    LocationListener mLocationListener = null;
    /**
     * Read only by the phone button in onClick. While it is null, that button shows the no-data
     * toast.
     */
    MapBean clickBean;
    MapView mapView;
    /**
     * Inflated once in initUI. It is added to mapView only after map points arrive, so before that
     * it is not part of the screen.
     */
    View mPopView = null; // 点击时弹出的气泡View
    TextView nameTxt;
    TextView addressTxt;
    ImageView telBtn;
    /**
     * Rebuilt on each location fix in microdegrees. For example, latitude 39.9 becomes 39900000.
     */
    GeoPoint pt;
    /**
     * Created in onCreate. onResume enables its location and compass and onPause disables them, so
     * it must exist before the first onResume, which the lifecycle ensures.
     */
    MyLocationOverlay mLocationOverlay = null;

    /**
     * Holds one point per entry of mDatas, in the same order, so index i in both lists is the same
     * branch. Both lists are handed to the overlay together.
     */
    public List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
    /**
     * The handler fills it with branches that carry a "map" array. Entries are only appended and
     * nothing in this class clears it.
     */
    ArrayList<MapBean> mDatas = new ArrayList<MapBean>();
    Drawable marker;
    
    ///////底部菜单
  	LinearLayout menu0, menu1, menu2, menu3, menu4, menu5;
  	public ImageView icon0, icon1, icon2, icon3, icon4, icon5;
  	public TextView tv0, tv1, tv2, tv3, tv4, tv5;


    /**
     * Preconditions: the intent must have extras, and if no current entry is passed, the "data"
     * list must be non-null with at least one element. Otherwise get(0) fails.
     */
    protected void initUI() {
        titleName = getIntent().getExtras().getString("name");
        navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
        currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
        // With no entry passed in, the first one becomes current and is marked clicked, so the
        // navigation data shows it as selected.
        if (currentNavigation == null) {
            currentNavigation = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }

        gd = (GridView) findViewById(R.id.gd);
        headTitleTv = (TextView) findViewById(R.id.head_title);
        headTitleTv.setText(titleName);

        // The layout is inflated without a parent. It gets its MapView layout params later, when
        // the handler adds it to mapView.
        mPopView = LayoutInflater.from(mActivity).inflate(R.layout.sportke_gym_address, null);
        telBtn = (ImageView) mPopView.findViewById(R.id.tel);
        nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);
        addressTxt = (TextView) mPopView.findViewById(R.id.gym_address);
        topRightBtn = (Button) findViewById(R.id.top_right);

        topRightBtn.setOnClickListener(this);
        telBtn.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.listview);
        // The adapter has no data yet. The list stays empty until the top-right button switches to
        // list mode.
        mAdapter = new MapAdapter(mActivity);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Order matters here. The window feature must be requested before setContentView, and initUI
     * needs mActivity and the inflated layout. The bottom views are bound before anything fills or
     * shows them, and the progress dialog opens before the request whose reply closes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only before content is added, so this call has to come
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_branch);
        mActivity = this;

        initUI();
        //底部菜单布局
        initBottomLayout();
        //刷新底部布局
        if(!App.isFirstComeIn){
        	refreshBottomLay();
        }
        // Fills the bottom icons and labels again. initBottomLayout already ran the same method
        // once.
        initBottomButtonData();
        

        // The manager lives on the application object, so every map screen shares one instance. It
        // is created lazily on first use, and onResume repeats this check.
        YidongApplication app = (YidongApplication) this.getApplication();
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(getApplication());
            app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
        }
        app.mBMapManager.start();
        // Binds this MapActivity to the shared manager before the MapView is configured below.
        super.initMapActivity(app.mBMapManager);

        mapView = (MapView) findViewById(R.id.mapview);
        mapView.setBuiltInZoomControls(true);
        mapView.setDrawOverlayWhenZooming(true);
        // Starts at zoom level 14. The built-in controls let the user change it afterwards.
        mapView.getController().setZoom(14);

        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    YidongApplication.currentLongitude = location.getLongitude();
                    YidongApplication.currentLatitude = location.getLatitude();
                    // Latitude comes first and both values are degrees times 1e6, cast to int. For
                    // example, longitude 116.391234 becomes 116391234.
                    pt = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
                    System.out.println("pt--->" + pt.toString());
                }
            }
        };

        // Adds an overlay for the device's own position. It draws nothing until onResume enables
        // it.
        mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
        mapView.getOverlays().add(mLocationOverlay);
        //获取地图标点
        showProgress();
        // The reply reaches mHandler. Case 1 there parses the points and case 4 reports a network
        // error, and both close the progress dialog that was opened just above.
        HttpInterface.getMap(mActivity, mHandler, 1, 1, currentNavigation.getId_N());
    }

    /**
     * Built with no looper, so it runs on the thread that created the activity, the main thread.
     * The UI changes below can therefore be made directly. The reply text arrives in the message
     * bundle under "msg".
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String content = bundle.getString("msg");
            // An empty reply is shown as a toast, the progress dialog is closed, and handling
            // stops before the switch.
            if (content != null && content.equals("")) {
                makeToast(content);
                closeProgress();
                return;
            }
            switch (msg.what) {
                case 1:// 地图标点
                    closeProgress();
                    try {
                        // The reply must be a JSON array. Each element becomes a MapBean through
                        // JsonObjectParse, and its "map" array becomes a list of LatiLongtiBean
                        // coordinate items.
                        JSONArray jsonArray = new JSONArray(content);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonOb = jsonArray.getJSONObject(i);
                                final MapBean bean = (MapBean) new JsonObjectParse(jsonOb.toString(), MapBean.class)
                                        .getObj();
                                // An element without "map" only triggers the toast and is not
                                // added to mDatas. This keeps mDatas and listGeoPoints limited to
                                // branches that have coordinates.
                                if (jsonOb.has("map")) {
                                    JSONArray arrAr = jsonOb.getJSONArray("map");
                                    ArrayList<LatiLongtiBean> mList = new ArrayList<LatiLongtiBean>();
                                    for (int j = 0; j < arrAr.length(); j++) {
                                        JSONObject objOb = arrAr.getJSONObject(j);
                                        LatiLongtiBean itemBean = (LatiLongtiBean) new JsonObjectParse(objOb
                                                .toString(), LatiLongtiBean.class).getObj();
                                        mList.add(itemBean);
                                    }

                                    bean.setLatiLongtiBeans(mList);
                                    mDatas.add(bean);
                                } else {
                                    // One toast is shown for each element that lacks coordinates,
                                    // so several such elements give several toasts.
                                    makeToast("数据中没有包含经纬度信息...");
                                }
                            }
                            // Without any element carrying "map" there is nothing to mark or show.
                            if (mDatas.size() == 0) {
                                // This leaves the switch with the progress dialog already closed,
                                // and the map keeps only the location overlay.
                                break;
                            }
                            // 获得经纬度
                            for (int i = 0; i < mDatas.size(); i++) {
                                ArrayList<LatiLongtiBean> itemBeans = mDatas.get(i).getLatiLongtiBeans();
                                // X holds longitude (item_id "0") and Y holds latitude (item_id
                                // "1"). Other ids are ignored, and if an id repeats, the last
                                // value wins. If an id is missing, its coordinate stays 0.0, so
                                // the point lands on the equator or the prime meridian. A
                                // non-numeric item_name throws NumberFormatException, which the
                                // handler below reports like a JSONException.
                                double Y = 0.0, X = 0.0;
                                // 0:经度 1:纬度
                                for (int j = 0; j < itemBeans.size(); j++) {
                                    if (itemBeans.get(j).getItem_id().equals("0")) {
                                        X = Double.parseDouble(itemBeans.get(j).getItem_name());
                                    } else if (itemBeans.get(j).getItem_id().equals("1")) {
                                        Y = Double.parseDouble(itemBeans.get(j).getItem_name());
                                    }
                                }

                                // 用给定的经纬度构造一个GeoPoint，单位是微度 (度 * 1E6)
                                GeoPoint point = new GeoPoint((int) (Y * 1E6), (int) (X * 1E6));
                                listGeoPoints.add(point);
                            }

                            // setBounds gives the drawable its intrinsic size as drawing bounds.
                            // Without bounds, a Drawable has an empty rect and draws nothing.
                            marker = getResources().getDrawable(R.drawable.location);
                            marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
                            // The popup is added once, with WRAP_CONTENT size, no GeoPoint and
                            // top-left alignment. It is then hidden until a branch is chosen.
                            mapView.addView(mPopView, new MapView.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
                                    Gravity.TOP | Gravity.LEFT));
                            mPopView.setVisibility(View.INVISIBLE);
                            // The overlay receives the marker, this activity and the two parallel
                            // lists, so it sees the same branch at each index.
                            BranchOverItemT overlay = new BranchOverItemT(marker, mActivity, listGeoPoints, mDatas);
                            mapView.getOverlays().add(overlay);
                            if (null != listGeoPoints && listGeoPoints.size() > 0) {
                                // Centres the map on the first branch with an animation.
                                // listGeoPoints has at least one point whenever this code is
                                // reached.
                                mapView.getController().animateTo(listGeoPoints.get(0));
                            }

                            // Asks the overlay to show the popup for index 0, the first branch.
                            overlay.showPopup(0);
                            // This runs only when at least one element carried a "map" array,
                            // so mDatas has an entry at index 0.
                            nameTxt.setText(mDatas.get(0).getTitle());
                            addressTxt.setText(mDatas.get(0).getAddress());
                            
                            // The click listener captures this first bean. Tapping the popup opens
                            // MerchantsActivity for that branch, passed under "clickedBean".
                            final MapBean bean = mDatas.get(0);
                            nameTxt.setText(bean.getTitle());
                            addressTxt.setText(bean.getAddress());
                            mPopView.setVisibility(View.VISIBLE);
                            
                            mPopView.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(mActivity, MerchantsActivity.class);
        		        			Bundle b = new Bundle();
        		        			b.putSerializable("clickedBean",bean);
        		        			intent.putExtras(b);
        		        			mActivity.startActivity(intent);
        		        			mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								}
							});
                        } else {
                            // An empty JSON array means there are no points. Only the toast
                            // appears and no overlay or popup is added.
                            makeToast("地图上暂无标点数据!");
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        makeToast("出错了");
                    }
                    break;

                // Network failure: the string resource is shown and the progress dialog closes.
                case 4:
                    makeToast(getString(R.string.net_error));
                    closeProgress();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Short toast at the bottom, raised 50 px above the edge.
     */
    protected void makeToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.show();
    }

    /**
     * Set by onCreateDialog the first time showDialog(1) runs. After that, the activity keeps
     * reusing this same managed dialog.
     */
    public ProgressDialog progressDialog = null;

    /**
     * showDialog(1) creates the dialog through onCreateDialog on first use and shows it. So
     * progressDialog is non-null when setContentView replaces its body with the custom progress
     * layout.
     */
    public void showProgress() {
        showDialog(1);
        progressDialog.setContentView(R.layout.customerprogress);
    }

    /**
     * Both checks prevent dismissDialog(1) from running when the dialog was never shown, because
     * Activity.dismissDialog throws IllegalArgumentException for an id it has not shown.
     */
    public void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissDialog(1);
        }
    }

    /**
     * Only id 1 is handled, with a ProgressDialog. Any other id returns null, so showDialog with
     * that id shows nothing.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case 1:
                progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                break;
        }
        return dialog;
    }

    /**
     * MapActivity requires this answer. This screen never shows a route.
     */
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * This undoes onResume in reverse: it stops location updates, turns off the overlay's location
     * and compass, and stops the shared manager. It relies on mBMapManager having been created in
     * onCreate.
     */
    @Override
    protected void onPause() {
        YidongApplication app = (YidongApplication) this.getApplication();
        app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
        mLocationOverlay.disableMyLocation();
        mLocationOverlay.disableCompass();
        app.mBMapManager.stop();
        super.onPause();
    }

    /**
     * The null check rebuilds the manager if the application object lost it. The manager must be
     * started before the location listener is registered with its location manager.
     */
    @Override
    protected void onResume() {
        YidongApplication app = (YidongApplication) this.getApplication();
        if (app.mBMapManager == null) {
            app.mBMapManager = new BMapManager(getApplication());
            app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
        }
        app.mBMapManager.start();
        if (mLocationListener != null) {
            app.mBMapManager.getLocationManager().requestLocationUpdates(mLocationListener);
        }
        // Turns on the device's position and compass drawing, which onPause turns off again.
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.enableCompass();
        app.mBMapManager.start();

        super.onResume();
    }

    /**
     * This sizes the grid to one row holding every item. Each child is measured with unspecified
     * size, padded by 20 px, and summed. Then the grid's horizontal spacing times (count - 1) is
     * added. For example, 3 items of 80 px with a spacing of 10 give 3 * 100 + 10 * 2 = 320.
     * The adapter must be a NavigationGridAdapter, or the cast throws.
     */
    public void setListViewWidthBasedOnChildren(GridView gridview) {
        // 获取GridView对应的Adapter
        NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalWidth = 0;
        // The adapter is asked for a new view for each item with no recycled view, so every item
        // is inflated just to measure it.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, gridview);
            // 计算子项View 的宽度
            listItem.measure(0, 0);

            totalWidth += listItem.getMeasuredWidth() + 20; // 统计所有子项的总宽度
        }

        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        params.width = totalWidth + gridview.getHorizontalSpacing() * (listAdapter.getCount() - 1);
        gridview.setLayoutParams(params);
        // One column per item places all items in a single row that matches the width computed
        // above.
        gridview.setNumColumns(listAdapter.getCount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dialing needs clickBean with a non-empty phone. ACTION_DIAL opens the dialer with
            // the number filled in and does not place the call.
            case R.id.tel:
                if (clickBean != null) {
                    if (clickBean.getPhone() != null && clickBean.getPhone().length() > 0) {
                        Intent intent_phone = new Intent();
                        intent_phone.setAction(Intent.ACTION_DIAL);
                        intent_phone.setData(Uri.parse("tel:" + clickBean.getPhone()));
                        mActivity.startActivity(intent_phone);
                        mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    } else {
                        makeToast("对不起,电话为空!");
                    }
                } else {
                    makeToast("该地点没有数据!");
                }
                break;
            // modelFlag becomes 2 before the data check. With no branches, the map stays visible,
            // and the next tap takes the modelFlag == 2 branch, which shows the map again and
            // resets the flag to 1.
            case R.id.top_right:
                if (modelFlag == 1) {
                    modelFlag = 2;
                    if (mDatas.size() > 0) {
                        mapView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        // A new adapter is set on every switch to the list, each time with the
                        // full current mDatas.
                        mAdapter = new MapAdapter(mActivity);
                        mListView.setAdapter(mAdapter);
                        mAdapter.setData(mDatas);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        makeToast("没有分店数据~");
                    }
                } else if (modelFlag == 2) {
                    // Returning to the map only swaps visibility. The list keeps its adapter until
                    // the next switch.
                    modelFlag = 1;
                    mapView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }

                break;

            default:
                break;
        }
    }
    
    /**
     * 初始化底部菜单按钮数据
     */
    public void initBottomButtonData(){
      if(App.getIndexOneBean()!=null){
      	// Slot 0 gets the fixed home icon and label, but only when the first index bean exists.
      	icon0.setImageResource(R.drawable.home_icon);
      	tv0.setText("主页");
          if(App.getIndexOneBean().getIcon()!=null &&App.getIndexOneBean().getIcon().length()>0){
          	SimpleImageLoader.showImg(icon1, App.getIndexOneBean().getIcon());
          }
          tv1.setText(App.getIndexOneBean().getName());
      }
      if(App.getIndexTwoBean()!=null){
          if(App.getIndexTwoBean().getIcon()!=null && App.getIndexTwoBean().getIcon().length()>0){
          	SimpleImageLoader.showImg(icon2, App.getIndexTwoBean().getIcon());
          }
          tv2.setText(App.getIndexTwoBean().getName());
      }

      if(App.getIndexThreeBean()!=null){
          if(App.getIndexThreeBean().getIcon() !=null && App.getIndexThreeBean().getIcon().length()>0){
          	SimpleImageLoader.showImg(icon3, App.getIndexThreeBean().getIcon());
          }
          tv3.setText(App.getIndexThreeBean().getName());
      }

      if(App.getIndexFourBean()!=null){
          if(App.getIndexFourBean().getIcon() !=null && App.getIndexFourBean().getIcon().length()>0){
          	SimpleImageLoader.showImg(icon4, App.getIndexFourBean().getIcon());
          }
          tv4.setText(App.getIndexFourBean().getName());
      }

      // Slot 5 shows the fifth bean's icon and name, but the menu5 click handler ignores this bean
      // and always opens MoreActivity.
      if(App.getIndexFiveBean()!=null){
          if(App.getIndexFiveBean().getIcon() !=null && App.getIndexFiveBean().getIcon().length()>0){
          	SimpleImageLoader.showImg(icon5, App.getIndexFiveBean().getIcon());
          }
          tv5.setText(App.getIndexFiveBean().getName());
      }
    }
    /**
     * 底部按钮布局处理
     */
    private void initBottomLayout() {
        menu0 = (LinearLayout)findViewById(R.id.menu0);
    	menu1 = (LinearLayout)findViewById(R.id.menu1);
        menu2 = (LinearLayout)findViewById(R.id.menu2);
    	menu3 = (LinearLayout)findViewById(R.id.menu3);
        menu4 = (LinearLayout)findViewById(R.id.menu4);
    	menu5 = (LinearLayout)findViewById(R.id.menu5);

    	icon0 = (ImageView)findViewById(R.id.icon0);
    	icon1 = (ImageView)findViewById(R.id.icon1);
    	icon2 = (ImageView)findViewById(R.id.icon2);
    	icon3 = (ImageView)findViewById(R.id.icon3);
    	icon4 = (ImageView)findViewById(R.id.icon4);
    	icon5 = (ImageView)findViewById(R.id.icon5);
    	
    	tv0 = (TextView)findViewById(R.id.text0);
    	tv1 = (TextView)findViewById(R.id.text1);
    	tv2 = (TextView)findViewById(R.id.text2);
    	tv3 = (TextView)findViewById(R.id.text3);
    	tv4 = (TextView)findViewById(R.id.text4);
    	tv5 = (TextView)findViewById(R.id.text5);
    	
    	// Runs only after all twelve icon and label fields are assigned above, because it writes
    	// into them.
    	initBottomButtonData();
        
        // Home always opens IndexActivity with no transition animation and finishes this screen.
        menu0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv0.setTextColor(getResources().getColor(R.color.light_blue));
	          	tv1.setTextColor(getResources().getColor(R.color.white));
	          	tv2.setTextColor(getResources().getColor(R.color.white));
	          	tv3.setTextColor(getResources().getColor(R.color.white));
	          	tv4.setTextColor(getResources().getColor(R.color.white));
	          	tv5.setTextColor(getResources().getColor(R.color.white));
	          	
				Intent intent  = new Intent(mActivity, IndexActivity.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		});
        
        // The target screen is chosen from the Tid_N code of the first customer data entry. Codes
        // 1 to 8 and 11 to 13 each map to one activity.
        menu1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				tv0.setTextColor(getResources().getColor(R.color.white));
		        tv1.setTextColor(getResources().getColor(R.color.light_blue));
		        tv2.setTextColor(getResources().getColor(R.color.white));
		        tv3.setTextColor(getResources().getColor(R.color.white));
		        tv4.setTextColor(getResources().getColor(R.color.white));
		        tv5.setTextColor(getResources().getColor(R.color.white));
		        
			    // A missing bean or an empty data list only shows the no-data toast. Codes "9", "10"
			    // and any unlisted code leave intent null, so the label is recoloured but nothing
			    // opens.
			    if(App.getIndexOneBean() != null && App.getIndexOneBean().getCustomerData() != null && App.getIndexOneBean().getCustomerData().size()>0){
			    	Intent intent = null;
					if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("1")){
						 intent  = new Intent(mActivity, NewsActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("2")){
						 intent  = new Intent(mActivity, AlbumActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("3")){
						 intent  = new Intent(mActivity, CommodityActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("4")){
						 intent  = new Intent(mActivity, SignUpActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("5")){
						 intent  = new Intent(mActivity, CouponListActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("6")){
						 intent  = new Intent(mActivity, MyMapActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("7")){
						 intent  = new Intent(mActivity, MessageActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("8")){
						 intent  = new Intent(mActivity, BusinessCardActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("9")
							|| App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("10")){
						 // 9、10 不跳转
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("11")){
						 intent  = new Intent(mActivity, OnlineServiceActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("12")){
						 intent  = new Intent(mActivity, NewsCommentActivity.class);
					}else if(App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("13")){
						 intent  = new Intent(mActivity, QAActivity.class);
					}
					// The extras match what this activity reads in initUI: the customer data list
					// under "data" and the title under "name".
					if(intent !=null){
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", App.getIndexOneBean().getCustomerData());
						intent.putExtras(bundle);
						intent.putExtra("name", App.getIndexOneBean().getName());
			        	startActivity(intent);
			        	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			        	finish();
					}
			    }else{
			    	Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
			    }
			}
		});
        
        // Same pattern as menu1: recolour the labels, then route by the first entry's code, here
        // from the second index bean.
        menu2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				tv0.setTextColor(getResources().getColor(R.color.white));
		        tv1.setTextColor(getResources().getColor(R.color.white));
		        tv2.setTextColor(getResources().getColor(R.color.light_blue));
		        tv3.setTextColor(getResources().getColor(R.color.white));
		        tv4.setTextColor(getResources().getColor(R.color.white));
		        tv5.setTextColor(getResources().getColor(R.color.white));
		        
		        // This works the same way as menu1, but reads getIndexTwoBean().
		        if(App.getIndexTwoBean() != null && App.getIndexTwoBean().getCustomerData() != null && App.getIndexTwoBean().getCustomerData().size()>0){
		        	Intent intent = null;
					if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("1")){
						 intent  = new Intent(mActivity, NewsActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("2")){
						 intent  = new Intent(mActivity, AlbumActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("3")){
						 intent  = new Intent(mActivity, CommodityActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("4")){
						 intent  = new Intent(mActivity, SignUpActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("5")){
						 intent  = new Intent(mActivity, CouponListActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("6")){
						 intent  = new Intent(mActivity, MyMapActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("7")){
						 intent  = new Intent(mActivity, MessageActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("8")){
						 intent  = new Intent(mActivity, BusinessCardActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("9")
							|| App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("10")){
						 // 9、10 不跳转
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("11")){
						 intent  = new Intent(mActivity, OnlineServiceActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("12")){
						 intent  = new Intent(mActivity, NewsCommentActivity.class);
					}else if(App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("13")){
						 intent  = new Intent(mActivity, QAActivity.class);
					}
					if(intent !=null){
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", App.getIndexTwoBean().getCustomerData());
						intent.putExtras(bundle);
						intent.putExtra("name", App.getIndexTwoBean().getName());
			        	startActivity(intent);
			        	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			        	finish();
					}
		       }else{
		    	   Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
		       }
			}
		});
        
        // Same pattern as menu1 for slot 3, with the third index bean.
        menu3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    
				tv0.setTextColor(getResources().getColor(R.color.white));
		        tv1.setTextColor(getResources().getColor(R.color.white));
		        tv2.setTextColor(getResources().getColor(R.color.white));
		        tv3.setTextColor(getResources().getColor(R.color.light_blue));
		        tv4.setTextColor(getResources().getColor(R.color.white));
		        tv5.setTextColor(getResources().getColor(R.color.white));
				
				// This works the same way as menu1, but reads getIndexThreeBean().
				if(App.getIndexThreeBean() != null && App.getIndexThreeBean().getCustomerData() != null && App.getIndexThreeBean().getCustomerData().size()>0){
					Intent intent = null;
					if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("1")){
						 intent  = new Intent(mActivity, NewsActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("2")){
						 intent  = new Intent(mActivity, AlbumActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("3")){
						 intent  = new Intent(mActivity, CommodityActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("4")){
						 intent  = new Intent(mActivity, SignUpActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("5")){
						 intent  = new Intent(mActivity, CouponListActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("6")){
						 intent  = new Intent(mActivity, MyMapActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("7")){
						 intent  = new Intent(mActivity, MessageActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("8")){
						 intent  = new Intent(mActivity, BusinessCardActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("9")
							|| App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("10")){
						 // 9、10 不跳转
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("11")){
						 intent  = new Intent(mActivity, OnlineServiceActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("12")){
						 intent  = new Intent(mActivity, NewsCommentActivity.class);
					}else if(App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("13")){
						 intent  = new Intent(mActivity, QAActivity.class);
					}
					if(intent !=null){
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", App.getIndexThreeBean().getCustomerData());
						intent.putExtras(bundle);
						intent.putExtra("name", App.getIndexThreeBean().getName());
			        	startActivity(intent);
			        	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			        	finish();
					}
		        }else{
		        	Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
		        }
			}
		});
        
        // Same pattern as menu1 for slot 4, with the fourth index bean.
        menu4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv0.setTextColor(getResources().getColor(R.color.white));
		        tv1.setTextColor(getResources().getColor(R.color.white));
		        tv2.setTextColor(getResources().getColor(R.color.white));
		        tv3.setTextColor(getResources().getColor(R.color.white));
		        tv4.setTextColor(getResources().getColor(R.color.light_blue));
		        tv5.setTextColor(getResources().getColor(R.color.white));
		        
				// This works the same way as menu1, but reads getIndexFourBean().
				if(App.getIndexFourBean() != null && App.getIndexFourBean().getCustomerData() != null && App.getIndexFourBean().getCustomerData().size()>0){
					Intent intent = null;
					if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("1")){
						 intent  = new Intent(mActivity, NewsActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("2")){
						 intent  = new Intent(mActivity, AlbumActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("3")){
						 intent  = new Intent(mActivity, CommodityActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("4")){
						 intent  = new Intent(mActivity, SignUpActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("5")){
						 intent  = new Intent(mActivity, CouponListActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("6")){
						 intent  = new Intent(mActivity, MyMapActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("7")){
						 intent  = new Intent(mActivity, MessageActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("8")){
						 intent  = new Intent(mActivity, BusinessCardActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("9")
							|| App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("10")){
						 // 9、10 不跳转
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("11")){
						 intent  = new Intent(mActivity, OnlineServiceActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("12")){
						 intent  = new Intent(mActivity, NewsCommentActivity.class);
					}else if(App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("13")){
						 intent  = new Intent(mActivity, QAActivity.class);
					}
					if(intent !=null){
						
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", App.getIndexFourBean().getCustomerData());
						intent.putExtras(bundle);
						intent.putExtra("name", App.getIndexFourBean().getName());
			        	startActivity(intent);
			        	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			        	finish();
					}
		        }else{
		        	Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
		        }
			}
		});
        
        // Always opens MoreActivity and finishes, whatever the fifth bean holds.
        menu5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    
				tv0.setTextColor(getResources().getColor(R.color.white));
		        tv1.setTextColor(getResources().getColor(R.color.white));
		        tv2.setTextColor(getResources().getColor(R.color.white));
		        tv3.setTextColor(getResources().getColor(R.color.white));
		        tv4.setTextColor(getResources().getColor(R.color.white));
		        tv5.setTextColor(getResources().getColor(R.color.light_blue));
				
				Intent intent  = new Intent(mActivity, MoreActivity.class);
	        	startActivity(intent);
	        	overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	        	finish();
			}
		});
    }
    /**
     * 刷新底部布局
     */
    public void refreshBottomLay(){
  	  if(App.getStyleBean() != null){
  		  if(App.getStyleBean().getLayout().equals("1")){
  			  menu0.setVisibility(View.VISIBLE);
  		  }else if(App.getStyleBean().getLayout().equals("2")){
  			  menu0.setVisibility(View.VISIBLE);
  		  }else if(App.getStyleBean().getLayout().equals("3")){
  			  menu0.setVisibility(View.VISIBLE);
  		  }else if(App.getStyleBean().getLayout().equals("4")){
  			  menu0.setVisibility(View.GONE);
  		  }
  	  }
    }

}
