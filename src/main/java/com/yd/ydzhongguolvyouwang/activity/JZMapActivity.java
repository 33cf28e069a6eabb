/*
 * Shows a Baidu map centred on the device's current position, with a six-slot bottom navigation
 * bar whose slots jump to other screens. onCreate builds the bar from the beans held by the shared
 * application object, checks connectivity, starts the shared BMapManager, and registers a location
 * listener and overlay. The first location fix goes as message 13 to mHandler, which closes the
 * progress dialog and animates the map to that point. onResume and onPause attach and detach the
 * listener and overlay and start or stop the manager. The back, dial and map/list toggle buttons
 * share one onClick switch keyed on the view id.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static com.yd.ydzhongguolvyouwang.model.YidongApplication.App;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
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
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.adapter.MapAdapter;
import com.yd.ydzhongguolvyouwang.adapter.NavigationGridAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.MapBean;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

public class JZMapActivity extends MapActivity implements OnClickListener {
	
	/**
	 * Latest fix in microdegrees, written by the location listener and read by mHandler's case 13
	 * when it animates the map.
	 */
	GeoPoint pt;
	String titleName;
	/**----------百度地图声明------------- 开始*/
	LocationListener mLocationListener=null;
	MyLocationOverlay mLocationOverlay  = null;
	public List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	public boolean net_isOK  = false;
	/**----------百度地图声明------------- 结束*/
	TextView headTitleTv;
	/**
	 * Navigation beans for this screen; the bottom bar below reads its entries from App's index
	 * beans.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	/**
	 * Set to this in onCreate and used as the Context for intents, dialogs and toasts inside the
	 * anonymous listeners.
	 */
	JZMapActivity mActivity;
	BaseActivity mmAvtivity;
	LinearLayout menu0, menu1, menu2, menu3, menu4,menu5;
	public ImageView icon0, icon1, icon2, icon3, icon4,icon5;
	public TextView tv0, tv1, tv2, tv3, tv4,tv5;
	TextView backBtn ;
	protected void initUI() {		
		backBtn = (TextView) this.findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		
	}
	Button topRightBtn;
	static ImageView telBtn;
	static TextView nameTxt,addressTxt;
	static View mPopView = null;
	GridView gd;	
	/**
	 * Runs on the main thread, so the location callback hands results here before touching the map
	 * or the progress dialog. Every sender puts a String under the bundle key "msg".
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String content = msg.getData().getString("msg");
			// A non-empty "msg" is dispatched on msg.what; an empty one skips the switch, shows
			// that text as a toast and closes the progress dialog.
			if (!content.equals("")) {
				switch (msg.what) {			
				case 4:
					makeToast(getString(R.string.net_error));
					closeProgress();
					break;							
				case 13://定位到当前地址 
					// Clearing isFirst stops the listener from posting again, so the map is
					// centred only on the first fix and later fixes do not pull the view back.
					isFirst =false;
					closeProgress();
					mapView.getController().animateTo(pt);
					mapView.invalidate();										
					break;
				default:
					break;
				}
			} else {
				makeToast(content);
				closeProgress();
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title-bar request runs before setContentView because Android rejects window features
		// once content has been set.
		super.onCreate(savedInstanceState);	
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jz_map);
		mActivity = this ;	
		
		// The views must be bound before initBottomButtonData and refreshBottomLay run, because
		// both write to the menu, icon and text fields.
		initUI();
		initBottomLayout();
	
		// The home button is shown or hidden by style only when App.isFirstComeIn is false;
		// otherwise menu0 keeps its layout visibility.
		if(!App.isFirstComeIn){
		//根据风格重设界面布局
		refreshBottomLay();
		}
		initBottomButtonData();
		// checkNet only sets net_isOK to true, so the branch below sees the connectivity found by
		// this single call.
		this.checkNet();
		if(net_isOK){
			/**----------百度地图------------- 开始*/
			YidongApplication app = (YidongApplication) this.getApplication();
			// The manager lives on the application object and is shared across map screens; it is
			// built and initialised here only the first time, and onResume repeats the same check.
			if (app.mBMapManager == null) {
				app.mBMapManager = new BMapManager(getApplication());
				app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
						new YidongApplication.MyGeneralListener());
			}
			app.mBMapManager.start();

			// MapActivity has to be tied to the started manager before the MapView from the layout
			// is used.
			super.initMapActivity(app.mBMapManager);
			/**----------百度地图------------- 结束*/
		}else{
			Toast.makeText(JZMapActivity.this, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
			JZMapActivity.this.finish();
		}
		mapView = (MapView) findViewById(R.id.mapview);
		
		mapView.setBuiltInZoomControls(true);		
		mapView.setDrawOverlayWhenZooming(true);
		MapController mMapController = mapView.getController();// 获得mapView的控制权
		if (mMapController != null) {
			// Zoom 14 is the starting level; the built-in controls enabled above let the user
			// change it afterwards.
			mMapController.setZoom(14);// 设置地图zoom级别
		}
		// The dialog stays up until mHandler receives message 13 for the first fix, or message 4
		// for a network error.
		showProgress();
		// This listener is only built here; onResume registers it with the manager's location
		// manager and onPause removes it.
		mLocationListener=new LocationListener() {
		    public void onLocationChanged(Location location) {
		        if (location != null) {
		        	// The position is also saved in static fields of YidongApplication, where
		        	// other screens can read it.
		        	YidongApplication.currentLongitude = location.getLongitude();
		    		YidongApplication.currentLatitude = location.getLatitude();
		        	// GeoPoint takes integer microdegrees, so degrees are scaled by 1,000,000 and
		        	// cut toward zero: latitude 39.123456 becomes 39123456.
		        	pt = new GeoPoint((int) (location.getLatitude() * 1000000),
							(int) (location.getLongitude() * 1000000));
		        	System.out.println("pt--->"+pt.toString());
		        	// Only the first fix is posted; isFirst is cleared on the handler side when
		        	// message 13 arrives.
		        	if(isFirst){
		        	Message msg = mHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putString("msg", "掌上金州:地图");
					msg.what = 13;
					msg.setData(bundle);
					msg.obj = pt;				
					mHandler.sendMessage(msg);	        		
		        	}
		        }
		    }
		};
		// The overlay draws the user's own position; it stays idle until onResume calls
		// enableMyLocation and enableCompass.
		mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
		mapView.getOverlays().add(mLocationOverlay);
	}
	protected void makeToast(String msg) {
		Toast mToast = Toast.makeText(JZMapActivity.this, msg, Toast.LENGTH_SHORT);
		// Bottom gravity with a y offset of 50 px keeps the toast just above the bottom navigation
		// bar.
		mToast.setGravity(Gravity.BOTTOM, 0, 50);
		mToast.show();
	}
	public ProgressDialog progressDialog = null;
	MapView mapView;
	
	public void showProgress() {
		// The first showDialog(1) makes onCreateDialog build progressDialog, so the field is set
		// before setContentView swaps in the custom progress layout.
		this.showDialog(1);
		progressDialog.setContentView(R.layout.customerprogress);
	}

	public void closeProgress() {
		// dismissDialog throws if dialog 1 was never shown, so it is called only while the dialog
		// exists and is on screen.
		if (progressDialog != null && progressDialog.isShowing()) {
			this.dismissDialog(1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			// The dialog is kept in a field so that showProgress and closeProgress can reach it;
			// Activity reuses it for later showDialog(1) calls.
			progressDialog = new ProgressDialog(this);
			return progressDialog;
		}
		// Ids other than 1 have no dialog.
		return null;
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this override; false reports that no route is drawn on the map.
		return false;
	}
	Drawable marker;
	@Override
	protected void onPause() {
		YidongApplication app =(YidongApplication)this.getApplication();
		// The listener is detached and the overlay's location and compass switched off before the
		// manager stops, so no updates arrive while the screen is paused.
		app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass(); // 停止定位	
		app.mBMapManager.stop();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
	YidongApplication app = (YidongApplication) this.getApplication();
		
		// This rebuilds the shared manager if it is gone, for example after the process was
		// recreated.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		// The listener is created in onCreate, which always runs before the first onResume, so
		// this check matters only if onCreate did not reach that point.
		if(mLocationListener!=null){		
			app.mBMapManager.getLocationManager().requestLocationUpdates(
					mLocationListener);
		}
		
		// These calls undo the disableMyLocation and disableCompass calls made in onPause.
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass(); // 启动定位
		app.mBMapManager.start();
		
		super.onResume();
	}
	
	

	/**
	 * Sizes the grid so that all items sit in one row. Each item is measured unconstrained and
	 * padded by 20 px. The grid's horizontal spacing, times (count - 1), is then added. For example,
	 * 3 items 60 px wide with a spacing of 0 give 3 × 80 = 240 px and 3 columns.
	 */
	public void setListViewWidthBasedOnChildren(GridView gridview) {

		// 获取gridview的适配器
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview
				.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalWidth = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Each child is measured with both specs set to 0, which is MeasureSpec.UNSPECIFIED,
			// so it reports its natural width without limit from the grid.
			View listItem = listAdapter.getView(i, null, gridview);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth() + 20; // 统计所有子项的总宽度
		}
		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		params.width = totalWidth + gridview.getHorizontalSpacing()
				* (listAdapter.getCount() - 1);

		gridview.setLayoutParams(params);
		// Setting the column count equal to the item count puts every item in one row of the width
		// computed above.
		gridview.setNumColumns(listAdapter.getCount());

	}


	public void initBottomButtonData() {
		// Slot 0 is always the home button; its icon and label are set only when the first index
		// bean exists, and slot 1 takes that bean's icon and name.
		if (App.getIndexOneBean() != null) {
			icon0.setImageResource(R.drawable.home_icon);
			tv0.setText("主页");
			// A remote icon is loaded only when the bean has a non-empty icon string, so otherwise
			// the layout's image stays; the name is always written.
			if(App.getIndexOneBean().getIcon()!=null&&App.getIndexOneBean().getIcon().length()>0)
			SimpleImageLoader.showImg(icon1, App.getIndexOneBean().getIcon());
			tv1.setText(App.getIndexOneBean().getName());
		}
		if (App.getIndexTwoBean() != null) {
			if(App.getIndexTwoBean().getIcon()!=null&&App.getIndexTwoBean().getIcon().length()>0)
				SimpleImageLoader.showImg(icon2, App.getIndexTwoBean().getIcon());
			tv2.setText(App.getIndexTwoBean().getName());
		}
		if (App.getIndexThreeBean() != null) {
			if(App.getIndexThreeBean().getIcon()!=null&&App.getIndexThreeBean().getIcon().length()>0)
				SimpleImageLoader.showImg(icon3, App.getIndexThreeBean().getIcon());
			tv3.setText(App.getIndexThreeBean().getName());
		}
		if (App.getIndexFourBean() != null) {
			if(App.getIndexFourBean().getIcon()!=null&&App.getIndexFourBean().getIcon().length()>0)
				SimpleImageLoader.showImg(icon4, App.getIndexFourBean().getIcon());
			tv4.setText(App.getIndexFourBean().getName());
		}
		if (App.getIndexFiveBean() != null) {
			if(App.getIndexFiveBean().getIcon()!=null&&App.getIndexFiveBean().getIcon().length()>0)
				SimpleImageLoader.showImg(icon5, App.getIndexFiveBean().getIcon());
			tv5.setText(App.getIndexFiveBean().getName());
		}
	}
	
	/**
	 * Binds the bottom bar: menu0 goes home, menu1 to menu4 open index beans one to four, and
	 * menu5 opens the More page.
	 */
	private void initBottomLayout() {
		menu0 = (LinearLayout) this.findViewById(R.id.menu0);
		menu1 = (LinearLayout) this.findViewById(R.id.menu1);
		menu2 = (LinearLayout) this.findViewById(R.id.menu2);
		menu3 = (LinearLayout) this.findViewById(R.id.menu3);
		menu4 = (LinearLayout) this.findViewById(R.id.menu4);
		menu5 = (LinearLayout) this.findViewById(R.id.menu5);

		icon0 = (ImageView) this.findViewById(R.id.icon0);
		icon1 = (ImageView) this.findViewById(R.id.icon1);
		icon2 = (ImageView) this.findViewById(R.id.icon2);
		icon3 = (ImageView) this.findViewById(R.id.icon3);
		icon4 = (ImageView) this.findViewById(R.id.icon4);
		icon5 = (ImageView) this.findViewById(R.id.icon5);

		tv0 = (TextView) this.findViewById(R.id.text0);
		tv1 = (TextView) this.findViewById(R.id.text1);
		tv2 = (TextView) this.findViewById(R.id.text2);
		tv3 = (TextView) this.findViewById(R.id.text3);
		tv4 = (TextView) this.findViewById(R.id.text4);
		tv5 = (TextView) this.findViewById(R.id.text5);

		// The labels and icons are filled in as soon as the views are bound; onCreate calls
		// initBottomButtonData again afterwards.
		initBottomButtonData();
		// Home goes to IndexActivity and closes this screen, so the map is not left on the back
		// stack.
		menu0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mActivity, IndexActivity.class);
				startActivity(intent);
				JZMapActivity.this.overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
				finish();
			}
		});

		menu1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only labels 1 to 5 are recoloured: the tapped one turns light blue and the rest
				// white, while tv0 keeps its colour.
				tv1.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.light_blue)); // 改变点击后的菜单颜色
				tv2.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv3.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv4.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv5.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));

				// With no bean, or null or empty customer data, only a toast is shown and the screen
				// stays open.
				if (App.getIndexOneBean() != null && App.getIndexOneBean().getCustomerData() != null
						&& App.getIndexOneBean().getCustomerData().size() > 0) {
					Intent intent = null;

					// The target screen is chosen only by the tid of the first customer-data
					// entry, even when the list holds more entries.
					String tid = App.getIndexOneBean().getCustomerData().get(0)
							.getTid_N();
					// tids 9, 10, 14 and 15 match a branch that leaves intent null, so the tap
					// does nothing after the recolouring: no screen opens and no toast appears.
					if (tid.equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (tid.equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (tid.equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (tid.equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (tid.equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (tid.equals("6")) {
						intent = new Intent(mActivity, MyMapActivity.class);
					} else if (tid.equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (tid.equals("8")) {
						intent = new Intent(mActivity,
								BusinessCardActivity.class);
					} else if (tid.equals("9")) {

					} else if (tid.equals("10")) {

					} else if (tid.equals("11")) {
						intent = new Intent(mActivity,
								OnlineServiceActivity.class);
					} else if (tid.equals("12")) {
						intent = new Intent(mActivity,
								NewsCommentActivity.class);
					} else if (tid.equals("13")) {
						intent = new Intent(mActivity, QAActivity.class);
					} else if (tid.equals("14")) {

					} else if (tid.equals("15")) {

					} else if (tid.equals("102")) {
						// tid 102 opens another copy of this map screen; finish below closes the
						// current one.
						intent = new Intent(mActivity, JZMapActivity.class);
					} else if (tid.equals("101")) {
						intent = new Intent(mActivity, ForumActivity.class);
					} else if (tid.equals("16")) {
						intent = new Intent(mActivity, ShengHuoActivity.class);
					} else if (tid.equals("103")) {
						intent = new Intent(mActivity, XinxiIndexActivity.class);
					} else {
						// Any tid not listed above shows a toast naming the tid and returns, and
						// this screen stays open.
						Toast.makeText(
								mActivity,
								"id为: " + tid + "  " + "没有找到系统模型",
								Toast.LENGTH_LONG).show();
						return;
					}

					if (intent != null) {
						Bundle b = new Bundle();
						// The target screen gets the whole customer-data list under "data" and the
						// bean's name under "name".
						b.putSerializable("data", App.getIndexOneBean()
								.getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", App.getIndexOneBean().getName());
						startActivity(intent);
						JZMapActivity.this.overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
						// Finishing after each jump means the bottom bar replaces screens instead
						// of stacking them.
						finish();

					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		// Same logic as menu1, but it reads the second index bean and highlights tv2.
		menu2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv1.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv2.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.light_blue)); // 改变点击后的菜单颜色
				tv3.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv4.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv5.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));

				if (App.getIndexTwoBean() != null && App.getIndexTwoBean().getCustomerData() != null
						&& App.getIndexTwoBean().getCustomerData().size() > 0) {
					Intent intent = null;

					String tid = App.getIndexTwoBean().getCustomerData().get(0)
							.getTid_N();
					if (tid.equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (tid.equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (tid.equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (tid.equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (tid.equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (tid.equals("6")) {
						intent = new Intent(mActivity, MyMapActivity.class);
					} else if (tid.equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (tid.equals("8")) {
						intent = new Intent(mActivity,
								BusinessCardActivity.class);
					} else if (tid.equals("9")) {

					} else if (tid.equals("10")) {

					} else if (tid.equals("11")) {
						intent = new Intent(mActivity,
								OnlineServiceActivity.class);
					} else if (tid.equals("12")) {
						intent = new Intent(mActivity,
								NewsCommentActivity.class);
					} else if (tid.equals("13")) {
						intent = new Intent(mActivity, QAActivity.class);
					} else if (tid.equals("14")) {

					} else if (tid.equals("15")) {

					} else if (tid.equals("102")) {
						intent = new Intent(mActivity, JZMapActivity.class);
					} else if (tid.equals("101")) {
						intent = new Intent(mActivity, ForumActivity.class);
					} else if (tid.equals("16")) {
						intent = new Intent(mActivity, ShengHuoActivity.class);
					} else if (tid.equals("103")) {
						intent = new Intent(mActivity, XinxiIndexActivity.class);
					} else {
						Toast.makeText(
								mActivity,
								"id为: " + tid + "  " + "没有找到系统模型",
								Toast.LENGTH_LONG).show();
						return;
					}

					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", App.getIndexTwoBean()
								.getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", App.getIndexTwoBean().getName());
						startActivity(intent);
						JZMapActivity.this.overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
						finish();

					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		// Same logic as menu1, but it reads the third index bean and highlights tv3.
		menu3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv1.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv2.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv3.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.light_blue)); // 改变点击后的菜单颜色
				tv4.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv5.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));

				if (App.getIndexThreeBean() != null && App.getIndexThreeBean().getCustomerData() != null
						&& App.getIndexThreeBean().getCustomerData().size() > 0) {
					Intent intent = null;

					String tid = App.getIndexThreeBean().getCustomerData()
							.get(0).getTid_N();
					if (tid.equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (tid.equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (tid.equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (tid.equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (tid.equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (tid.equals("6")) {
						intent = new Intent(mActivity, MyMapActivity.class);
					} else if (tid.equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (tid.equals("8")) {
						intent = new Intent(mActivity,
								BusinessCardActivity.class);
					} else if (tid.equals("9")) {

					} else if (tid.equals("10")) {

					} else if (tid.equals("11")) {
						intent = new Intent(mActivity,
								OnlineServiceActivity.class);
					} else if (tid.equals("12")) {
						intent = new Intent(mActivity,
								NewsCommentActivity.class);
					} else if (tid.equals("13")) {
						intent = new Intent(mActivity, QAActivity.class);
					} else if (tid.equals("14")) {

					} else if (tid.equals("15")) {

					} else if (tid.equals("102")) {
						intent = new Intent(mActivity, JZMapActivity.class);
					} else if (tid.equals("101")) {
						intent = new Intent(mActivity, ForumActivity.class);
					} else if (tid.equals("16")) {
						intent = new Intent(mActivity, ShengHuoActivity.class);
					} else if (tid.equals("103")) {
						intent = new Intent(mActivity, XinxiIndexActivity.class);
					} else {
						Toast.makeText(
								mActivity,
								"id为: " + tid + "  " + "没有找到系统模型",
								Toast.LENGTH_LONG).show();
						return;
					}

					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", App.getIndexThreeBean()
								.getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", App.getIndexThreeBean()
								.getName());
						startActivity(intent);
						JZMapActivity.this.overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
						finish();

					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		// Same logic as menu1, but it reads the fourth index bean and highlights tv4.
		menu4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv1.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv2.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv3.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv4.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.light_blue)); // 改变点击后的菜单颜色
				tv5.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));

				if (App.getIndexFourBean() != null && App.getIndexFourBean().getCustomerData() != null
						&& App.getIndexFourBean().getCustomerData().size() > 0) {
					Intent intent = null;

					String tid = App.getIndexFourBean().getCustomerData()
							.get(0).getTid_N();
					if (tid.equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (tid.equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (tid.equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (tid.equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (tid.equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (tid.equals("6")) {
						intent = new Intent(mActivity, MyMapActivity.class);
					} else if (tid.equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (tid.equals("8")) {
						intent = new Intent(mActivity,
								BusinessCardActivity.class);
					} else if (tid.equals("9")) {

					} else if (tid.equals("10")) {

					} else if (tid.equals("11")) {
						intent = new Intent(mActivity,
								OnlineServiceActivity.class);
					} else if (tid.equals("12")) {
						intent = new Intent(mActivity,
								NewsCommentActivity.class);
					} else if (tid.equals("13")) {
						intent = new Intent(mActivity, QAActivity.class);
					} else if (tid.equals("14")) {

					} else if (tid.equals("15")) {

					} else if (tid.equals("102")) {
						intent = new Intent(mActivity, JZMapActivity.class);
					} else if (tid.equals("101")) {
						intent = new Intent(mActivity, ForumActivity.class);
					} else if (tid.equals("16")) {
						intent = new Intent(mActivity, ShengHuoActivity.class);
					} else if (tid.equals("103")) {
						intent = new Intent(mActivity, XinxiIndexActivity.class);
					} else {
						Toast.makeText(
								mActivity,
								"id为: " + tid + "  " + "没有找到系统模型",
								Toast.LENGTH_LONG).show();
						return;
					}

					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", App.getIndexFourBean()
								.getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", App.getIndexFourBean()
								.getName());
						startActivity(intent);
						JZMapActivity.this.overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		// Unlike the other slots, this one ignores the index beans and always opens MoreActivity.
		menu5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv1.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv2.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv3.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv4.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.white));
				tv5.setTextColor(JZMapActivity.this.getResources().getColor(
						R.color.light_blue));
				Intent intent = new Intent(mActivity, MoreActivity.class);
				startActivity(intent);
				JZMapActivity.this.overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
				finish();
			}
		});
	}
	/**
	 * Places that the list mode shows; the map/list toggle hands this list to a new MapAdapter.
	 */
	ArrayList<MapBean> mDatas= new ArrayList<MapBean>();
	ListView mListView;
	MapAdapter mAdapter;
	/**
	 * 点击查看详情
	 * */
	static MapBean clickBean;
	/**
	 * Handles the views given this activity as their listener; ids without a case are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// With no selected place, or a place without a phone number, only a toast appears.
		case R.id.tel://拨打电话
			if(clickBean!=null){
			if(clickBean.getPhone()!=null&&clickBean.getPhone().length()>0){
				Intent intent_phone = new Intent();
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call, so no call permission is needed.
				intent_phone.setAction(Intent.ACTION_DIAL);
				intent_phone.setData(Uri.parse("tel:"+clickBean.getPhone()));
				mActivity.startActivity(intent_phone); 
				mActivity.overridePendingTransition(0, 0);
			}else{
				makeToast("对不起,电话为空!");
			}
			}else{
				makeToast("该地点没有数据!");
			}
			break;
		// modelFlag records which view is visible: 1 shows the map and 2 shows the list.
		case R.id.top_right://地图 列表 切换
			if(modelFlag==1){//显示地图切换列表
				modelFlag = 2;
				mapView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				// A new adapter is made and filled from mDatas on each switch to the list, so the
				// list shows the current contents of mDatas.
				mAdapter = new MapAdapter(mActivity);
				mListView.setAdapter(mAdapter);
				mAdapter.setData(mDatas);
				mAdapter.notifyDataSetChanged();
			}else if (modelFlag==2){//显示列表切换地图
				modelFlag = 1;
				mapView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				
			}
			break;
		}

	}
	
	/**
	 * 1 is map mode and 2 is list mode; it starts at 1 because the map is visible when the screen
	 * opens.
	 */
	int modelFlag= 1;//1:地图模式;2:列表模式
	/**
	 * True until mHandler handles the first location message; the listener reads it to decide
	 * whether to post.
	 */
	boolean isFirst = true;
	/**
	 * net_isOK becomes true only when an active network is both connected and in the CONNECTED
	 * state; nothing here sets it back to false except a thrown exception, and the field is
	 * returned as is.
	 */
	public boolean checkNet() {
		try {
			ConnectivityManager manager = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo netinfo = manager.getActiveNetworkInfo();
				// No active network gives null here, which leaves net_isOK false.
				if (netinfo != null && netinfo.isConnected()
						&& netinfo.getState() == NetworkInfo.State.CONNECTED) {
					net_isOK = true;
				}
			}
		} catch (Exception e) {
			net_isOK = false;
		}
		return net_isOK;
	}
	/**
	 * Only menu0, the home button, is affected. Style layouts "1" to "3" show it and "4" hides it;
	 * any other value, or no style bean, leaves its visibility unchanged.
	 */
	public void refreshBottomLay(){
		if(App.getStyleBean()!=null){
		// The style layout is compared as a string, so a value such as "01" matches no branch.
		if(App.getStyleBean().getLayout().equals("1")){//首页按钮布局
			menu0.setVisibility(View.VISIBLE);//显示主页按钮
		}else if(App.getStyleBean().getLayout().equals("2")){
			menu0.setVisibility(View.VISIBLE);//显示主页按钮
		}else if(App.getStyleBean().getLayout().equals("3")){//首页按钮布局
			menu0.setVisibility(View.VISIBLE);//显示主页按钮
		}else if(App.getStyleBean().getLayout().equals("4")){//首页按钮布局
			menu0.setVisibility(View.GONE);//隐藏主页按钮
		}
		}		
	}
}
