/*
 * Shows one place, passed in the intent extra "currentBean", on a Baidu map with a marker overlay
 * and a name and address popup, and adds a layer for the user's own location. It also builds a
 * six-slot bottom navigation bar from the application's index beans. onCreate runs initUI first,
 * which reads the coordinates and binds the title and popup views, then builds the bottom bar,
 * then starts the BMapManager held on the application and sets up the map. mDatas and
 * listGeoPoints each hold that one place at index 0 and go together to the marker overlay.
 * onResume starts location updates and the location layer, and onPause removes them and stops the
 * shared manager.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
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
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.MapAdapter;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.LatiLongtiBean;
import com.yd.ydzhongguolvyouwang.beans.ShengHuoDetailBean;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

public class JZShengHuoMapActivity extends MapActivity implements
		OnClickListener {
	MapView mapView;
	/**
	 * Degrees read in initUI. Each stays 0.0 when no entry supplies it, which puts the marker at
	 * latitude 0, longitude 0.
	 */
	double longitude;
	double latitude;
	/**
	 * Index 0 holds the place's point, matching mDatas index 0; both lists are handed to the
	 * marker overlay in onCreate.
	 */
	public List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	Drawable marker;

	LocationListener mLocationListener = null;
	MyLocationOverlay mLocationOverlay = null;
	/**
	 * Latest fix in microdegrees, rewritten each time the location listener gets a non-null
	 * location.
	 */
	GeoPoint pt;

	/**
	 * Each instance has its own popup views; its OverItemT_ShengHuoMap reaches them through the
	 * activity.
	 */
	View mPopView = null;
	TextView nameTxt;
	TextView addressTxt;
	ImageView telBtn;

	TextView headTitleTv;
	Button topRightBtn;

	String titleName;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	int modelFlag = 1;

	TextView backBtn;

	/**
	 * The tel button dials this bean's number; while it is null, pressing the button only shows a
	 * toast.
	 */
	ShengHuoDetailBean clickBean;
	ArrayList<ShengHuoDetailBean> mDatas = new ArrayList<ShengHuoDetailBean>();
	ShengHuoDetailBean currentBean;
	GridView gd;
	CustomerNavigationBean currentNavigation;
	MapAdapter mAdapter;
	ListView mListView;

	/**
	 * Set in onCreate before initUI runs, because initUI uses it as the inflater context; moving
	 * that assignment later would inflate with a null context.
	 */
	JZShengHuoMapActivity mActivity;

	protected void initUI() {

		// The extra "currentBean" must be present: every later step reads it, and a missing extra
		// fails here. Entries with item_id "0" give the longitude and "1" the latitude. A later
		// entry with the same id overwrites an earlier one. A missing coordinate stays 0.0, and
		// text that is not a number shows the error toast and stops the reading there.
		currentBean = (ShengHuoDetailBean) getIntent().getSerializableExtra(
				"currentBean");
		ArrayList<LatiLongtiBean> latilongtiBeans = currentBean
				.getLatiLongtiBeans();
		try {
			for (int k = 0; k < latilongtiBeans.size(); k++) {
				if (latilongtiBeans.get(k).getItem_id().equals("0")) {
					longitude = Double.parseDouble(latilongtiBeans.get(k)
							.getItem_name());
				} else if (latilongtiBeans.get(k).getItem_id().equals("1")) {
					latitude = Double.parseDouble(latilongtiBeans.get(k)
							.getItem_name());
				}
			}
		} catch (NumberFormatException e) {
			makeToast("出错了");
		}

		// Placed at index 0 so it lines up with the point that onCreate adds at index 0 of
		// listGeoPoints.
		mDatas.add(currentBean);

		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("地图");

		// Inflated with no parent, because onCreate adds it to the MapView later. The tel, name
		// and address views are looked up inside this popup, not in the activity layout.
		mPopView = LayoutInflater.from(mActivity).inflate(
				R.layout.sportke_gym_address, null);
		telBtn = (ImageView) mPopView.findViewById(R.id.tel);
		nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);
		addressTxt = (TextView) mPopView.findViewById(R.id.gym_address);

		topRightBtn = (Button) findViewById(R.id.top_right);
		topRightBtn.setVisibility(View.INVISIBLE);
		// The title scroll strip is hidden on this screen; the field is declared further down the
		// class.
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		horizontalScrollView.setVisibility(View.GONE);

		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		// Both taps go to this activity's onClick, which switches on the view id.
		telBtn.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		mActivity = JZShengHuoMapActivity.this;

		// Must run before the map setup below, which reads latitude, longitude, mDatas and
		// mPopView.
		initUI();

		initBottomLayout();
		// When isFirstComeIn is true, menu0 keeps the visibility set in the layout.
		if (!YidongApplication.App.isFirstComeIn) {
			refreshBottomLay();
		}
		initBottomButtonData();

		// 初始化地图
		YidongApplication app = (YidongApplication) this.getApplication();
		// The manager lives on the application, so it is created and initialised only once and
		// then reused here and in onResume.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		// The started manager goes to the base map activity before the MapView is looked up and
		// configured.
		super.initMapActivity(app.mBMapManager);

		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		MapController mapController = mapView.getController();
		mapController.setZoom(14);
		// Converts each fix to microdegrees, for example latitude 39.915 gives 39915000 after the
		// int cast. It also writes the app-wide current coordinates. onResume registers it and
		// onPause removes it.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					YidongApplication.currentLongitude = location.getLongitude();
					YidongApplication.currentLatitude = location.getLatitude();
					pt = new GeoPoint(
							(int) (location.getLatitude() * 1e6),
							(int) (location.getLongitude() * 1e6));
					System.out.println("pt--->" + pt.toString());

				}
			}
		};

		// 定位图层初始化
		mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
		// 添加定位图层
		mapView.getOverlays().add(mLocationOverlay);

		// GeoPoint takes latitude first, in integer microdegrees. For example, longitude 116.404
		// becomes 116404000, and the cast truncates any remaining fraction toward zero.
		GeoPoint point = new GeoPoint((int) (latitude * 1e6),
				(int) (longitude * 1e6));

		listGeoPoints.add(point);

		Resources res = getResources();
		marker = res.getDrawable(R.drawable.location);
		// The drawable needs bounds before an overlay can draw it; here they are just its
		// intrinsic size, anchored at 0,0.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		// Added with a null point and top-left alignment, then hidden until the name and address
		// are filled in below.
		mapView.addView(mPopView, new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.INVISIBLE);
		// Receives this activity along with the point and data lists, which both hold one entry at
		// index 0.
		OverItemT_ShengHuoMap overlay = new OverItemT_ShengHuoMap(marker, this, listGeoPoints, mDatas);
		mapView.getOverlays().add(overlay);

		// The list always has the point added above, so the map always animates to the place.
		if (listGeoPoints != null && listGeoPoints.size() > 0) {
			mapController.animateTo(listGeoPoints.get(0));
		}
		overlay.showPopup(0);

		nameTxt.setText(mDatas.get(0).getCname());
		addressTxt.setText(mDatas.get(0).getAddress());

		// mDatas index 0 is the currentBean read in initUI.
		ShengHuoDetailBean bean = mDatas.get(0);
		nameTxt.setText(bean.getCname());
		addressTxt.setText(bean.getAddress());
		mPopView.setVisibility(View.VISIBLE);
		// Setting a listener makes the popup clickable, so taps on it are consumed by the popup
		// rather than reaching the map.
		mPopView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	protected void makeToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		// Shown near the bottom, lifted 50 px from the edge.
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

	/**
	 * The first showDialog(1) calls onCreateDialog, which sets progressDialog; later calls reuse
	 * that dialog. The custom layout is applied after the dialog is shown.
	 */
	public void showProgress() {
		showDialog(1);
		progressDialog.setContentView(R.layout.customerprogress);
	}

	/**
	 * Does nothing when showProgress never ran or the dialog is not showing, so it can be called
	 * more than once.
	 */
	public void closeProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				dismissDialog(1);
			}
		}
	}

	public ProgressDialog progressDialog = null;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only id 1 builds a dialog; any other id returns null.
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map.
		return false;
	}

	@Override
	protected void onPause() {
		// Undoes what onResume started, in order: location updates, then the location layer and
		// compass, then the shared manager, then the superclass call.
		YidongApplication app = (YidongApplication) this.getApplication();
		app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapManager.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		YidongApplication app = (YidongApplication) this.getApplication();
		// Repeats the onCreate setup so that resuming also works when the application's manager is
		// null.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		// onCreate always assigns the listener before the first resume, so in the normal lifecycle
		// this check passes.
		if (mLocationListener != null)
			app.mBMapManager.getLocationManager().requestLocationUpdates(
					mLocationListener);

		// Pairs with the disable calls in onPause.
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		app.mBMapManager.start();
		super.onResume();
	}

	/**
	 * The adapter must be a NavigationGridAdapter. measure(0, 0) uses unspecified specs, so each
	 * item reports its natural width. Width = sum of (item width + 20) + horizontal spacing ×
	 * (count − 1). For example, 3 items of 80 px with a spacing of 10 px give 300 + 20 = 320. An
	 * empty adapter yields minus the spacing.
	 */
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview
				.getAdapter();
		// A grid with no adapter keeps its current width and column count.
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalWidth = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, gridview);
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth() + 20;
		}

		android.view.ViewGroup.LayoutParams params = gridview.getLayoutParams();
		params.width = totalWidth + gridview.getHorizontalSpacing()
				* (listAdapter.getCount() - 1);
		gridview.setLayoutParams(params);
		// One column per item keeps every item in a single row.
		gridview.setNumColumns(listAdapter.getCount());
	}

	/**
	 * Slot 0 is the home tab, slots 1 to 4 map to the first through fourth index beans, and slot 5
	 * opens the more screen.
	 */
	LinearLayout menu0, menu1, menu2, menu3, menu4, menu5;
	public ImageView icon0, icon1, icon2, icon3, icon4, icon5;
	public TextView tv0, tv1, tv2, tv3, tv4, tv5;

	/**
	 * Fills the bar labels and icons from the application's index beans. Slots with no bean keep
	 * their layout defaults. initBottomLayout must run first so the views are bound.
	 */
	public void initBottomButtonData() {

		// Slot 0 gets the fixed home icon and label only when the first index bean exists. Slot 1
		// is filled from that same bean.
		if (YidongApplication.App.getIndexOneBean() != null) {
			icon0.setImageResource(R.drawable.home_icon);
			tv0.setText("主页");
			// An icon is loaded only for a non-empty URL, but the label is set either way, so a
			// bean without an icon keeps the layout's image.
			if (YidongApplication.App.getIndexOneBean().getIcon() != null
					&& YidongApplication.App.getIndexOneBean().getIcon().length() > 0) {
				SimpleImageLoader.showImg(icon1, YidongApplication.App
						.getIndexOneBean().getIcon());
			}
			tv1.setText(YidongApplication.App.getIndexOneBean().getName());
		}
		if (YidongApplication.App.getIndexTwoBean() != null) {
			if (YidongApplication.App.getIndexTwoBean().getIcon() != null
					&& YidongApplication.App.getIndexTwoBean().getIcon().length() > 0) {
				SimpleImageLoader.showImg(icon2, YidongApplication.App
						.getIndexTwoBean().getIcon());
			}
			tv2.setText(YidongApplication.App.getIndexTwoBean().getName());
		}
		if (YidongApplication.App.getIndexThreeBean() != null) {
			if (YidongApplication.App.getIndexThreeBean().getIcon() != null
					&& YidongApplication.App.getIndexThreeBean().getIcon().length() > 0) {
				SimpleImageLoader.showImg(icon3, YidongApplication.App
						.getIndexThreeBean().getIcon());
			}
			tv3.setText(YidongApplication.App.getIndexThreeBean().getName());
		}
		if (YidongApplication.App.getIndexFourBean() != null) {
			if (YidongApplication.App.getIndexFourBean().getIcon() != null
					&& YidongApplication.App.getIndexFourBean().getIcon().length() > 0) {
				SimpleImageLoader.showImg(icon4, YidongApplication.App
						.getIndexFourBean().getIcon());
			}
			tv4.setText(YidongApplication.App.getIndexFourBean().getName());
		}
		if (YidongApplication.App.getIndexFiveBean() != null) {
			if (YidongApplication.App.getIndexFiveBean().getIcon() != null
					&& YidongApplication.App.getIndexFiveBean().getIcon().length() > 0) {
				SimpleImageLoader.showImg(icon5, YidongApplication.App
						.getIndexFiveBean().getIcon());
			}
			tv5.setText(YidongApplication.App.getIndexFiveBean().getName());

		}
	}

	/**
	 * Binds the six slots and sets their listeners. Every click except menu0 recolors labels tv1
	 * to tv5, and any click that starts another activity also finishes this one.
	 */
	private void initBottomLayout() {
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

		initBottomButtonData();

		// Returns to IndexActivity and finishes this screen. tv0 is never recolored by any tab.
		menu0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, IndexActivity.class);
				startActivity(intent);
				JZShengHuoMapActivity.this.overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
				finish();
			}
		});

		menu1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlights label 1 and resets labels 2 to 5 before deciding where to go, so the
				// color changes even when nothing opens.
				tv1.setTextColor(getResources().getColor(R.color.light_blue));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));
				tv5.setTextColor(getResources().getColor(R.color.white));

				// The target depends only on the Tid_N of the first customer entry. For example,
				// "3" opens CommodityActivity and "6" opens MyMapActivity.
				if (YidongApplication.App.getIndexOneBean() != null && YidongApplication.App.getIndexOneBean().getCustomerData() != null
						&& YidongApplication.App.getIndexOneBean().getCustomerData()
								.size() > 0) {
					Intent intent = null;
					if (YidongApplication.App.getIndexOneBean().getCustomerData()
							.get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, MyMapActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, BusinessCardActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("9")
							|| YidongApplication.App.getIndexOneBean()
									.getCustomerData().get(0).getTid_N()
									.equals("10")) {
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity, OnlineServiceActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity, NewsCommentActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, QAActivity.class);

					}
					// Codes 9 and 10, and any code not listed, leave intent null, so the tap only
					// recolors the labels and this screen stays open.
					if (intent != null) {
						Bundle b = new Bundle();
						// The target gets the whole customer data list under "data" and the bean's
						// name under "name".
						b.putSerializable("data", YidongApplication.App
								.getIndexOneBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App
								.getIndexOneBean().getName());
						startActivity(intent);
						JZShengHuoMapActivity.this.overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
						finish();

					}
				} else {
					// This toast appears when the bean has no customer data.
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		menu2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.light_blue));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));
				tv5.setTextColor(getResources().getColor(R.color.white));

				// Same dispatch as menu1, but it reads the second index bean.
				if (YidongApplication.App.getIndexTwoBean() != null && YidongApplication.App.getIndexTwoBean().getCustomerData() != null
						&& YidongApplication.App.getIndexTwoBean().getCustomerData()
								.size() > 0) {
					Intent intent = null;
					if (YidongApplication.App.getIndexTwoBean().getCustomerData()
							.get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, MyMapActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, BusinessCardActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("9")
							|| YidongApplication.App.getIndexTwoBean()
									.getCustomerData().get(0).getTid_N()
									.equals("10")) {
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity, OnlineServiceActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity, NewsCommentActivity.class);

					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, QAActivity.class);

					}
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App
								.getIndexTwoBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App
								.getIndexTwoBean().getName());
						startActivity(intent);
						JZShengHuoMapActivity.this.overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
						finish();

					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		menu3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.light_blue));
				tv4.setTextColor(getResources().getColor(R.color.white));
				tv5.setTextColor(getResources().getColor(R.color.white));
				// Same dispatch as menu1, but it reads the third index bean.
				if (YidongApplication.App.getIndexThreeBean() != null && YidongApplication.App.getIndexThreeBean().getCustomerData() != null
						&& YidongApplication.App.getIndexThreeBean()
								.getCustomerData().size() > 0) {
					Intent intent = null;
					if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, MyMapActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, BusinessCardActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("9")
							|| YidongApplication.App.getIndexThreeBean()
									.getCustomerData().get(0).getTid_N()
									.equals("10")) {
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity, OnlineServiceActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity, NewsCommentActivity.class);

					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, QAActivity.class);

					}
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App
								.getIndexThreeBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App
								.getIndexThreeBean().getName());
						startActivity(intent);
						JZShengHuoMapActivity.this.overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
						finish();

					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		menu4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.light_blue));
				tv5.setTextColor(getResources().getColor(R.color.white));

				// Same dispatch as menu1, but it reads the fourth index bean.
				if (YidongApplication.App.getIndexFourBean() != null && YidongApplication.App.getIndexFourBean().getCustomerData() != null
						&& YidongApplication.App.getIndexFourBean()
								.getCustomerData().size() > 0) {
					Intent intent = null;
					if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, MyMapActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, BusinessCardActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("9")
							|| YidongApplication.App.getIndexFourBean()
									.getCustomerData().get(0).getTid_N()
									.equals("10")) {
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity, OnlineServiceActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity, NewsCommentActivity.class);

					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, QAActivity.class);

					}
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App
								.getIndexFourBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App
								.getIndexFourBean().getName());
						startActivity(intent);
						JZShengHuoMapActivity.this.overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
						finish();

					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		menu5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv1.setTextColor(getResources().getColor(R.color.white));
				tv2.setTextColor(getResources().getColor(R.color.white));
				tv3.setTextColor(getResources().getColor(R.color.white));
				tv4.setTextColor(getResources().getColor(R.color.white));
				tv5.setTextColor(getResources().getColor(R.color.light_blue));

				// Always opens the more screen, with no bean or data check.
				Intent intent = new Intent(mActivity, MoreActivity.class);
				startActivity(intent);
				JZShengHuoMapActivity.this.overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
				finish();

			}
		});
	}

	HorizontalScrollView horizontalScrollView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tel:
			// Two failure messages: one when no place has been picked, and one when the picked
			// place has an empty or null phone number.
			if (clickBean != null) {
				if (clickBean.getTelno() != null
						&& clickBean.getTelno().length() > 0) {
					Intent intent_phone = new Intent();
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// has to place the call.
					intent_phone.setAction(Intent.ACTION_DIAL);
					intent_phone.setData(Uri.parse("tel:"
							+ clickBean.getTelno()));
					mActivity.startActivity(intent_phone);
					mActivity.overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
				} else {
					makeToast("对不起,电话为空!");
				}
			} else {
				makeToast("该地点没有数据!");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Layout codes "1" to "3" show the home slot and "4" hides it. Any other code, or no style
	 * bean, leaves its visibility unchanged.
	 */
	public void refreshBottomLay() {
		if (YidongApplication.App.getStyleBean() != null) {
			if (YidongApplication.App.getStyleBean().getLayout().equals("1")) {
				menu0.setVisibility(View.VISIBLE);

			} else if (YidongApplication.App.getStyleBean().getLayout()
					.equals("2")) {
				menu0.setVisibility(View.VISIBLE);

			} else if (YidongApplication.App.getStyleBean().getLayout()
					.equals("3")) {
				menu0.setVisibility(View.VISIBLE);

			} else if (YidongApplication.App.getStyleBean().getLayout()
					.equals("4")) {
				menu0.setVisibility(View.GONE);
			}
		}
	}

}
