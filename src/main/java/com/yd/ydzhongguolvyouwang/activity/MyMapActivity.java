/*
 * Shows the places belonging to one navigation entry as markers on a map, with a popup for the
 * first place, a toggle to a plain list and a bottom menu bar that jumps to other screens.
 * onCreate reads the intent extras in initUI, wires the bottom menu, starts the map manager kept
 * on the application object, adds a location overlay, opens a progress dialog and asks
 * HttpInterface.getMap to post its reply to mHandler. mHandler parses the JSON into MapBeans
 * (mDatas) and, in the same order, GeoPoints (listGeoPoints), then attaches an OverItemT overlay
 * built from both. onPause and onResume stop and restart the shared map manager and the location
 * updates.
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
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.elfin.jsonparse.JsonObjectParse;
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

public class MyMapActivity extends MapActivity implements OnClickListener{
	/**
	 * Horizontal strip of navigation entries; initUI sizes it into a single row with
	 * setListViewWidthBasedOnChildren.
	 */
	GridView gd;
	TextView headTitleTv;
	Button topRightBtn;
	ListView mListView;
	MapAdapter mAdapter;
	TextView backBtn;
	LinearLayout menu0;
	LinearLayout menu1;
	LinearLayout menu2;
	LinearLayout menu3;
	LinearLayout menu4;
	LinearLayout menu5;
	public ImageView icon0;
	public ImageView icon1;
	public ImageView icon2;
	public ImageView icon3;
	public ImageView icon4;
	public ImageView icon5;
	public TextView tv0;
	public TextView tv1;
	public TextView tv2;
	public TextView tv3;
	public TextView tv4;
	public TextView tv5;
    /**
     * Marker drawable for the place overlay; its bounds are set in mHandler before it is handed to
     * OverItemT.
     */
    Drawable marker;
    /**
     * Each instance has its own popup views; its OverItemT reaches them through the activity.
     */
    ImageView telBtn;
    /**
     * Popup inflated in initUI and attached to the map view only after place data arrives; its
     * child views are cached in telBtn, nameTxt and addressTxt.
     */
    View mPopView = null;
    TextView addressTxt;
    TextView  nameTxt;
    MapView mapView;
	/**
	 * Set to this in onCreate before initUI runs, because initUI already uses it to inflate the
	 * popup and build MapAdapter.
	 */
	MyMapActivity mActivity;
	String titleName;
	/**
	 * One point per entry of mDatas, appended in the same order, so index i here and index i in
	 * mDatas describe the same place.
	 */
	public List<GeoPoint> listGeoPoints;
	/**
	 * Replaced in initUI by the "data" extra, so the empty list from the constructor only matters
	 * until then.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas;
    /**
     * Entry whose id is sent to HttpInterface.getMap; taken from the intent or, failing that, the
     * first entry of navigationDatas.
     */
    CustomerNavigationBean currentNavigation;
    /**
     * 1 while the map is visible, 2 while the list is visible; flipped by the top-right button in
     * onClick.
     */
    int modelFlag=1;
	/**
	 * Places that carried a "map" array in the server reply; mHandler appends to it and the list
	 * mode feeds it to MapAdapter.
	 */
	ArrayList<MapBean> mDatas=new ArrayList<MapBean>();
	/**
	 * Place whose phone number the tel button dials.
	 */
	MapBean clickBean;
	/**
	 * Latest own-position fix from mLocationListener, in microdegrees.
	 */
	GeoPoint pt;
	/**
	 * Creates the lists up front so the fields are non-null before onCreate runs.
	 */
	public MyMapActivity() {
		navigationDatas=new ArrayList<CustomerNavigationBean>();
		listGeoPoints=new ArrayList<GeoPoint>();
	}
	/**
	 * Precondition: the intent must carry extras, and when "currentNavigaiton" is absent the
	 * "data" list must hold at least one entry, otherwise get(0) throws. The key
	 * "currentNavigaiton" is matched literally, so a sender must use the same spelling.
	 */
	protected void initUI() {
		titleName=getIntent().getExtras().getString("name");
		navigationDatas=(ArrayList<CustomerNavigationBean>)getIntent().getSerializableExtra("data");
		currentNavigation=(CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if (currentNavigation==null) {
			currentNavigation=navigationDatas.get(0);
			// Marking the fallback entry as clicked lets NavigationGridAdapter, which receives
			// this same list, render it as selected.
			navigationDatas.get(0).setClicked(true);
		}
		gd=(GridView) findViewById(R.id.gd);
		headTitleTv=(TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		// Inflated without a parent because mHandler later adds it to the MapView with its own
		// MapView.LayoutParams.
		mPopView = LayoutInflater.from(mActivity).inflate(R.layout.sportke_gym_address, null);
		telBtn = (ImageView) mPopView.findViewById(R.id.tel);
		nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);
		addressTxt = (TextView) mPopView.findViewById(R.id.gym_address);
		topRightBtn=(Button) findViewById(R.id.top_right);
		topRightBtn.setOnClickListener(this);
		// The tel button is routed to this activity's onClick, case R.id.tel, rather than to its
		// own listener.
		telBtn.setOnClickListener(this);
		mListView=(ListView) findViewById(R.id.listview);
		NavigationGridAdapter ngd=new NavigationGridAdapter(this,navigationDatas, titleName);
		gd.setAdapter(ngd);
		// Must follow setAdapter, because the sizing method reads the adapter back from the grid
		// and returns early if none is set.
		setListViewWidthBasedOnChildren(gd);
		// Starts empty; it only receives data when the user switches to list mode.
		mAdapter=new MapAdapter(mActivity);
		mListView.setAdapter(mAdapter);
		backBtn=(TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		
		
	}
	/**
	 * Order matters: requestWindowFeature has to precede setContentView, mActivity has to be set
	 * before initUI, and initBottomLayout has to run before refreshBottomLay, which touches menu0.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		mActivity=this;
		initUI();
		initBottomLayout();
		// The bottom-bar layout style is applied only when the application's isFirstComeIn flag is
		// false.
		if(!YidongApplication.App.isFirstComeIn){
			 refreshBottomLay();
		}
		initBottomButtonData();
		
		YidongApplication app = (YidongApplication)this.getApplication();
		// The map manager lives on the application object and is created and initialised only when
		// missing, so every map screen shares one instance.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		// The manager is started and handed to initMapActivity before the MapView is looked up and
		// configured.
		super.initMapActivity(app.mBMapManager);
		mapView = (MapView)findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
        MapController mapController=mapView.getController();
        mapController.setZoom(14);
		// Registered in onResume and removed in onPause. A fix is stored both in
		// YidongApplication's static fields and in pt; for example latitude 39.9 and longitude
		// 116.4 give GeoPoint(39900000, 116400000), with the int cast truncating any fraction of a
		// microdegree.
		mLocationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				if (location != null){
				YidongApplication.currentLongitude=location.getLongitude();
				YidongApplication.currentLatitude=location.getLatitude();
				 pt = new GeoPoint((int)(location.getLatitude()*1e6), (int)(location.getLongitude()*1e6));
				System.out.println("pt--->"+pt.toString());
			}
			}
		};
		// Created here so it is non-null when onResume, which always runs after onCreate, enables
		// it.
		mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
		mapView.getOverlays().add(mLocationOverlay);
		// The progress dialog is closed again by mHandler on what 1 or 4, or when an empty-message
		// reply is handled.
		showProgress();
		// Arguments 1, 1 and the entry id go straight to HttpInterface; the reply arrives on
		// mHandler with what 1 for data or 4 for a network error.
		HttpInterface.getMap(this, mHandler, 1, 1, currentNavigation.getId_N());
		}
	
      
	protected void makeToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		// Shows the toast centred at the bottom, lifted 50 px from the edge.
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}
	public void showProgress() {
		// The first showDialog(1) goes through onCreateDialog, which assigns progressDialog, so
		// the next line has a dialog to work on; later calls reuse that dialog.
		showDialog(1);
		progressDialog.setContentView(R.layout.customerprogress);
		
	}
	/**
	 * Receives HttpInterface replies; the payload is the "msg" string in the message bundle. what
	 * 1 carries a JSON array of places, what 4 signals a network error, and other codes are
	 * ignored.
	 */
	public Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle=msg.getData();
			String content=bundle.getString("msg");
			if (content!=null&&content.equals("")) {
				makeToast(content);
				closeProgress();
				return;
			}
			switch(msg.what){
			case 1:
				closeProgress();
				try {
					// Each element becomes a MapBean via JsonObjectParse; its "map" array is
					// parsed item by item into LatiLongtiBeans. Elements without "map" are
					// dropped, and a toast is shown for each one.
					JSONArray data=new JSONArray(content);
				if(data.length()>0){
					for (int i = 0; i < data.length(); i++) {
						JSONObject json=data.getJSONObject(i);
						JsonObjectParse parse=new JsonObjectParse(json.toString(),MapBean.class);
						MapBean bean=(MapBean) parse.getObj();
						if(json.has("map")){
							JSONArray array=json.getJSONArray("map");
							ArrayList<LatiLongtiBean> itemList=new ArrayList<LatiLongtiBean>();
							for (int j = 0; j < array.length(); j++) {
								JSONObject itemObj=array.getJSONObject(j);
								JsonObjectParse itemParse=new JsonObjectParse(itemObj.toString(),LatiLongtiBean.class);
								LatiLongtiBean itemBean=(LatiLongtiBean) itemParse.getObj();
								itemList.add(itemBean);
							}
							bean.setLatiLongtiBeans(itemList);
							mDatas.add(bean);
						}else {
							makeToast("数据中没有包含经纬度信息...");
						}
						
					}
					// With no place carrying "map" there is nothing to mark or show.
					if (mDatas.size()==0) {
						break;
					}
					// A missing item leaves that coordinate at 0. Example: items {id "0", name
					// "116.4"} and {id "1", name "39.9"} give GeoPoint(39900000, 116400000). A
					// non-numeric name throws NumberFormatException, which the catch below turns
					// into a toast.
					for (int i = 0; i < mDatas.size(); i++) {
						ArrayList<LatiLongtiBean> beanList=mDatas.get(i).getLatiLongtiBeans();
						double latitude = 0;
						double longitude = 0;
						// item "0" holds the longitude, item "1" the latitude
						for (int j = 0; j < beanList.size(); j++) {
							if (beanList.get(j).getItem_id().equals("0")) {
								longitude=Double.parseDouble(beanList.get(j).getItem_name());
							} else if (beanList.get(j).getItem_id().equals("1")){
								latitude=Double.parseDouble(beanList.get(j).getItem_name());
							}
						}
						GeoPoint pt = new GeoPoint((int)(latitude*1e6), (int)(longitude*1e6));
						listGeoPoints.add(pt);
						}
					// Bounds run from (0, 0) to the drawable's intrinsic size, so the marker is
					// drawn at its natural size.
					marker=getResources().getDrawable(R.drawable.location);
					marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
					// The popup is attached with no geo point and TOP_LEFT alignment and is hidden
					// while the overlay is built; it is then filled with the first place's title
					// and address and made visible.
					mapView.addView(mPopView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
					mPopView.setVisibility(View.INVISIBLE);
					// The overlay receives the same points and places, index for index, and
					// reaches the popup views through the activity.
					OverItemT overlay=new OverItemT(marker, mActivity, listGeoPoints, mDatas);
					mapView.getOverlays().add(overlay);
					// Centres the map on the first place; mDatas is non-empty here, so
					// listGeoPoints holds at least one point.
					if (listGeoPoints != null && listGeoPoints.size()>0){
						mapView.getController().animateTo(listGeoPoints.get(0));
				    }
					overlay.showPopup(0);
					nameTxt.setText(mDatas.get(0).getTitle());
					addressTxt.setText(mDatas.get(0).getAddress());
					// The click listener captures this first place, so a popup tap opens
					// MerchantsActivity with it under "clickedBean".
					final MapBean bean=mDatas.get(0);
				    nameTxt.setText(bean.getTitle());
					addressTxt.setText(bean.getAddress());
					mPopView.setVisibility(View.VISIBLE);
					mPopView.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							Intent intent=new Intent(mActivity,MerchantsActivity.class);
							Bundle bundle=new Bundle();
			                bundle.putSerializable("clickedBean",bean);
			                intent.putExtras(bundle);
			                mActivity.startActivity(intent);
			                mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							
						}
					});
				} else {
					makeToast("地图上暂无标点数据!");
				}

				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
					makeToast("出错了");
				}
				break;
		    // Network failure reported by HttpInterface.
		    case 4:
			makeToast(getString(R.string.net_error));
			closeProgress();
			break;
		}

		}

	};
	
  /**
   * The guard keeps dismissDialog from being called when the dialog was never created or is not
   * showing.
   */
  public void closeProgress() {
	if (progressDialog != null && progressDialog.isShowing()) {
		dismissDialog(1);
	}
	}
  /**
   * Only id 1 is handled, creating the progress dialog and storing it in progressDialog for
   * showProgress and closeProgress; any other id yields null.
   */
  protected Dialog onCreateDialog(int id) {
		Dialog mDialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			mDialog = progressDialog;
			break;
		}

		return mDialog;
	}
  /**
   * Null until the first showDialog(1).
   */
  public ProgressDialog progressDialog = null;
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	@Override
	protected void onPause() {
		YidongApplication app = (YidongApplication)getApplication();
		app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapManager.stop();
		super.onPause();
	}
	/**
	 * Set in onCreate; onResume subscribes it only when it is non-null.
	 */
	LocationListener mLocationListener = null;
	MyLocationOverlay mLocationOverlay = null;
	@Override
	protected void onResume() {
		YidongApplication app = (YidongApplication)getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		if (mLocationListener != null){
			app.mBMapManager.getLocationManager().requestLocationUpdates(mLocationListener);
		}
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		app.mBMapManager.start();
		super.onResume();
	}
	/**
	 * Sizes the grid to hold all items in one row. Example: 3 items measuring 80 px each and a
	 * horizontal spacing of 0 give 3 * (80 + 20) + 0 * 2 = 300 px.
	 */
	public void setListViewWidthBasedOnChildren(GridView gridview) {

		// The cast assumes the grid was given a NavigationGridAdapter, as initUI does.
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview
				.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalWidth = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			// Each item view is built fresh and measured with no constraint (measure(0, 0)), then
			// 20 px is added per item as the per-column allowance.
			View listItem = listAdapter.getView(i, null, gridview);
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth() + 20;

		}

		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		// Horizontal spacing is counted once per gap between columns, count minus 1.
		params.width = totalWidth + gridview.getHorizontalSpacing()
				* (listAdapter.getCount() - 1);

		gridview.setLayoutParams(params);

		// One column per item, which keeps all entries in a single row.
		gridview.setNumColumns(listAdapter.getCount());
	}
	/**
	 * Fills bottom slots 1 to 4 from the application's index beans; slot 0 is always the home
	 * entry. A null bean leaves its slot as it was, and an icon is loaded only when its URL is
	 * non-empty. Slot 5 is not touched here.
	 */
	public void initBottomButtonData(){

		if(YidongApplication.App.getIndexOneBean()!=null){
			icon0.setImageResource(R.drawable.home_icon);
			tv0.setText("主页");
			if(YidongApplication.App.getIndexOneBean().getIcon()!=null&&YidongApplication.App.getIndexOneBean().getIcon().length()>0){
			SimpleImageLoader.showImg(icon1, YidongApplication.App.getIndexOneBean().getIcon());
			}
			tv1.setText(YidongApplication.App.getIndexOneBean().getName());
			}
			if(YidongApplication.App.getIndexTwoBean()!=null){
				if(YidongApplication.App.getIndexTwoBean().getIcon()!=null&&YidongApplication.App.getIndexTwoBean().getIcon().length()>0){
				SimpleImageLoader.showImg(icon2, YidongApplication.App.getIndexTwoBean().getIcon());
				}
				tv2.setText(YidongApplication.App.getIndexTwoBean().getName());
				}
			if(YidongApplication.App.getIndexThreeBean()!=null){
				if(YidongApplication.App.getIndexThreeBean().getIcon()!=null&&YidongApplication.App.getIndexThreeBean().getIcon().length()>0){
				SimpleImageLoader.showImg(icon3, YidongApplication.App.getIndexThreeBean().getIcon());
				}
				tv3.setText(YidongApplication.App.getIndexThreeBean().getName());
				}
			if(YidongApplication.App.getIndexFourBean()!=null){
				if(YidongApplication.App.getIndexFourBean().getIcon()!=null&&YidongApplication.App.getIndexFourBean().getIcon().length()>0){
				SimpleImageLoader.showImg(icon4, YidongApplication.App.getIndexFourBean().getIcon());
				}
				tv4.setText(YidongApplication.App.getIndexFourBean().getName());
			}
	}
	/**
	 * Looks up the six bottom-bar slots and wires their clicks. Slot 0 opens IndexActivity, slots
	 * 1 to 4 route through their index beans, and slot 5 opens MoreActivity; every navigation also
	 * finishes this activity.
	 */
	private void initBottomLayout(){
		menu0=(LinearLayout) findViewById(R.id.menu0);
		menu1=(LinearLayout) findViewById(R.id.menu1);
		menu2=(LinearLayout) findViewById(R.id.menu2);
		menu3=(LinearLayout) findViewById(R.id.menu3);
		menu4=(LinearLayout) findViewById(R.id.menu4);
		menu5=(LinearLayout) findViewById(R.id.menu5);
		icon0=(ImageView) findViewById(R.id.icon0);
		icon1=(ImageView) findViewById(R.id.icon1);
		icon2=(ImageView) findViewById(R.id.icon2);
		icon3=(ImageView) findViewById(R.id.icon3);
		icon4=(ImageView) findViewById(R.id.icon4);
		icon5=(ImageView) findViewById(R.id.icon5);
		tv0=(TextView) findViewById(R.id.text0);
		tv1=(TextView) findViewById(R.id.text1);
		tv2=(TextView) findViewById(R.id.text2);
		tv3=(TextView) findViewById(R.id.text3);
		tv4=(TextView) findViewById(R.id.text4);
		tv5=(TextView) findViewById(R.id.text5);
		initBottomButtonData();
		// Home always opens IndexActivity with the zoom transition and closes this screen.
		menu0.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mActivity,IndexActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				finish();
			}
			
		});
		menu1.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The tapped slot's label turns light blue and the others white before routing, so
				// the highlight changes even when no screen opens.
				tv1.setTextColor(getResources().getColor(R.color.light_blue));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));
				tv5.setTextColor(getResources().getColor(R.color.white));
				// Routing uses the tid of the first customer-data entry: 1 News, 2 Album, 3
				// Commodity, 4 SignUp, 5 CouponList, 6 this map screen, 7 Message, 8 BusinessCard,
				// 11 OnlineService, 12 NewsComment, 13 QA. Codes 9, 10 and any other value open
				// nothing. The full list and the bean's name travel as "data" and "name", the same
				// extras initUI reads.
				if(YidongApplication.App.getIndexOneBean()!=null&&YidongApplication.App.getIndexOneBean().getCustomerData()!=null&&YidongApplication.App.getIndexOneBean().getCustomerData().size()>0){
			      Intent intent=null;
					if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("1")) {
						intent=new Intent(mActivity,NewsActivity.class);
					} else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("2")){
						intent=new Intent(mActivity,AlbumActivity.class);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("3")){
						intent=new Intent(mActivity,CommodityActivity.class);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("4")){
						intent=new Intent(mActivity,SignUpActivity.class);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("5")){
						intent=new Intent(mActivity,CouponListActivity.class);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("6")){
						// A new map screen gets no "currentNavigaiton" extra, so its initUI falls
						// back to the first entry of the list it receives.
						intent=new Intent(mActivity,MyMapActivity.class);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("7")){
						intent=new Intent(mActivity,MessageActivity.class);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("8")){
						intent=new Intent(mActivity,BusinessCardActivity.class);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("9")){
						intent=null;
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("10")){
						intent=null;
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("11")){
						intent=new Intent(mActivity,OnlineServiceActivity.class);
					}
					else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("12")){
						intent=new Intent(mActivity,NewsCommentActivity.class);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("13")){
						intent=new Intent(mActivity,QAActivity.class);
					}
					if (intent!=null) {
						Bundle bundle=new Bundle();
						bundle.putSerializable("data", YidongApplication.App.getIndexOneBean().getCustomerData());
						intent.putExtras(bundle);
						intent.putExtra("name", YidongApplication.App.getIndexOneBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				}else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
				
			}
			
		});
		// Same routing as menu1, driven by the second index bean.
		menu2.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.light_blue));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));
				tv5.setTextColor(getResources().getColor(R.color.white));
				if(YidongApplication.App.getIndexTwoBean()!=null&&YidongApplication.App.getIndexTwoBean().getCustomerData()!=null&&YidongApplication.App.getIndexTwoBean().getCustomerData().size()>0){
			      Intent intent=null;
					if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("1")) {
						intent=new Intent(mActivity,NewsActivity.class);
					} else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("2")){
						intent=new Intent(mActivity,AlbumActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("3")){
						intent=new Intent(mActivity,CommodityActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("4")){
						intent=new Intent(mActivity,SignUpActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("5")){
						intent=new Intent(mActivity,CouponListActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("6")){
						intent=new Intent(mActivity,MyMapActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("7")){
						intent=new Intent(mActivity,MessageActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("8")){
						intent=new Intent(mActivity,BusinessCardActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("9")){
						intent=null;
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("10")){
						 intent=null;
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("11")){
						intent=new Intent(mActivity,OnlineServiceActivity.class);
					}
					else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("12")){
						intent=new Intent(mActivity,NewsCommentActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("13")){
						intent=new Intent(mActivity,QAActivity.class);
					}
					if (intent!=null) {
						Bundle bundle=new Bundle();
						bundle.putSerializable("data", YidongApplication.App.getIndexTwoBean().getCustomerData());
						intent.putExtras(bundle);
						intent.putExtra("name", YidongApplication.App.getIndexTwoBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				}else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
			
		});
		// Same routing as menu1, driven by the third index bean.
		menu3.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.light_blue));
				tv4.setTextColor(getResources().getColor(R.color.white));
				tv5.setTextColor(getResources().getColor(R.color.white));
				if(YidongApplication.App.getIndexThreeBean()!=null&&YidongApplication.App.getIndexThreeBean().getCustomerData()!=null&&YidongApplication.App.getIndexThreeBean().getCustomerData().size()>0){
			      Intent intent=null;
					if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("1")) {
						intent=new Intent(mActivity,NewsActivity.class);
					} else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("2")){
						intent=new Intent(mActivity,AlbumActivity.class);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("3")){
						intent=new Intent(mActivity,CommodityActivity.class);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("4")){
						intent=new Intent(mActivity,SignUpActivity.class);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("5")){
						intent=new Intent(mActivity,CouponListActivity.class);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("6")){
						intent=new Intent(mActivity,MyMapActivity.class);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("7")){
						intent=new Intent(mActivity,MessageActivity.class);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("8")){
						intent=new Intent(mActivity,BusinessCardActivity.class);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("9")){
						intent=null;
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("10")){
						 intent=null;
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("11")){
						intent=new Intent(mActivity,OnlineServiceActivity.class);
					}
					else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("12")){
						intent=new Intent(mActivity,NewsCommentActivity.class);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("13")){
						intent=new Intent(mActivity,QAActivity.class);
					}
					if (intent!=null) {
						Bundle bundle=new Bundle();
						bundle.putSerializable("data", YidongApplication.App.getIndexThreeBean().getCustomerData());
						intent.putExtras(bundle);
						intent.putExtra("name", YidongApplication.App.getIndexThreeBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				}else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
			
		});
		// Same routing as menu1, driven by the fourth index bean.
		menu4.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.light_blue));
				tv5.setTextColor(getResources().getColor(R.color.white));
				if(YidongApplication.App.getIndexFourBean()!=null&&YidongApplication.App.getIndexFourBean().getCustomerData()!=null&&YidongApplication.App.getIndexFourBean().getCustomerData().size()>0){
			      Intent intent=null;
					if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("1")) {
						intent=new Intent(mActivity,NewsActivity.class);
					} else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("2")){
						intent=new Intent(mActivity,AlbumActivity.class);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("3")){
						intent=new Intent(mActivity,CommodityActivity.class);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("4")){
						intent=new Intent(mActivity,SignUpActivity.class);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("5")){
						intent=new Intent(mActivity,CouponListActivity.class);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("6")){
						intent=new Intent(mActivity,MyMapActivity.class);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("7")){
						intent=new Intent(mActivity,MessageActivity.class);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("8")){
						intent=new Intent(mActivity,BusinessCardActivity.class);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("9")){
						intent=null;
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("10")){
						 intent=null;
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("11")){
						intent=new Intent(mActivity,OnlineServiceActivity.class);
					}
					else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("12")){
						intent=new Intent(mActivity,NewsCommentActivity.class);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("13")){
						intent=new Intent(mActivity,QAActivity.class);
					}
					if (intent!=null) {
						Bundle bundle=new Bundle();
						bundle.putSerializable("data", YidongApplication.App.getIndexFourBean().getCustomerData());
						intent.putExtras(bundle);
						intent.putExtra("name", YidongApplication.App.getIndexFourBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				}else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
			
		});
		// Slot 5 has no bean check and always opens MoreActivity.
		menu5.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));
				tv5.setTextColor(getResources().getColor(R.color.light_blue));
				Intent intent=new Intent(mActivity,MoreActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				finish();
			}
			
		});
	}
	@Override
	public void onClick(View v) {

		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		// clickBean is set by the overlay; when it is null or has no phone, a toast is shown instead.
		case R.id.tel:
			if(clickBean!=null){
			if(clickBean.getPhone()!=null&&clickBean.getPhone().length()>0){
				Intent intent_phone=new Intent(); 
	            // ACTION_DIAL opens the dialer with the number filled in but does not place the
	            // call.
	            intent_phone.setAction(Intent.ACTION_DIAL); 
	            intent_phone.setData(Uri.parse("tel:"+clickBean.getPhone())); 
	            mActivity.startActivity(intent_phone);  
	            mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else {
					makeToast("对不起,电话为空!");
				
			}
			}else {
				makeToast("该地点没有数据!");
			}
			break;
		case R.id.top_right:
			// Switching to the list builds a fresh MapAdapter over the current mDatas, so the list
			// shows whatever places have loaded so far; switching back only swaps visibility.
			if(modelFlag==1){
				modelFlag=2;
				mapView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mAdapter=new MapAdapter(mActivity);
				mListView.setAdapter(mAdapter);
				mAdapter.setData(mDatas);
				mAdapter.notifyDataSetChanged();
			}
			else if(modelFlag==2){
				modelFlag=1;
				mapView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
			break;
		}
	
	}
	/**
	 * Layout style "4" hides the home slot and styles "1" to "3" show it; any other value, or a
	 * null style bean, leaves it unchanged.
	 */
	public void refreshBottomLay(){
		if(YidongApplication.App.getStyleBean()!=null){
		if(YidongApplication.App.getStyleBean().getLayout().equals("1")){
			menu0.setVisibility(View.VISIBLE);
			
		}else if(YidongApplication.App.getStyleBean().getLayout().equals("2")){
			menu0.setVisibility(View.VISIBLE);
		}else if(YidongApplication.App.getStyleBean().getLayout().equals("3")){
			menu0.setVisibility(View.VISIBLE);
		}else if(YidongApplication.App.getStyleBean().getLayout().equals("4")){
			menu0.setVisibility(View.GONE);
		}
		}
	}

	}
