/*
 * Application subclass that holds process-wide shared state. onCreate stores itself in the static
 * App and the application context, loads the access id and key from string resources, starts push
 * and map services, begins location updates and installs a crash handler. The public fields and
 * getter/setter pairs, reached through getInstance(), hold beans and settings that any code with
 * the instance can read or replace. Map and location calls depend on onCreate having built
 * mBMapManager first, and onTerminate tears it down.
 */
package com.yd.ydzhongguolvyouwang.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKGeneralListener;
import com.yd.ydzhongguolvyouwang.activity.CrashActivity;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.AlbumBean;
import com.yd.ydzhongguolvyouwang.beans.IndexBean;
import com.yd.ydzhongguolvyouwang.beans.LoadingBean;
import com.yd.ydzhongguolvyouwang.beans.NewsDetailBean;
import com.yd.ydzhongguolvyouwang.beans.UserBean;
import com.yd.ydzhongguolvyouwang.imagecache.LazyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YidongApplication extends Application {
	public static final String mStrKey = "YOUR_BAIDU_MAP_KEY";
	public LoadingBean styleBean = null;
	
	/**
	 * Set in onCreate; getInstance() and MyGeneralListener read it, so it is null before the
	 * application has been created.
	 */
	public static YidongApplication App = null;
	
	public NewsDetailBean newsDetailBean;//点击新闻列表进入详情的bean
	/**
	 * 所有的活动对象
	 */
	public List<Activity> activities;
	/**
	 * Holds the application context rather than an Activity, so it can be kept statically; the
	 * crash handler uses it to start CrashActivity.
	 */
	public static Context context;
	
	public static LazyImageLoader lazyImageLoader;//图片异步加载
	
	private String access_id;//后台分配的应用标识
	
	private String access_key;//后台分配的安全校验码 
	
	private UserBean currentBean;//当前登陆用户bean
	//首页bean
	public IndexBean indexOneBean;
	public IndexBean indexTwoBean;
	public IndexBean indexThreeBean;
	public IndexBean indexFourBean;
	public IndexBean indexFiveBean;
	
	public ArrayList<AlbumBean> albumList = null;//相册列表Bean
	
	public BMapManager mBMapManager = null;
	
	/**
	 * Updated by the listener built in getCurrentLocation; these stay 0.0 until the first non-null
	 * fix arrives.
	 */
	public static double currentLongitude = 0.0;//当前经度
	public static double currentLatitude = 0.0;//当前纬度
	public static String currentCity="";//当前城市
	public static String currentAddress="";//当前地址
	
	/**
	 * Starts true and is cleared by MyGeneralListener when the map SDK reports permission code
	 * 300; nothing in this class sets it back to true.
	 */
	boolean m_bKeyRight = true;	// 授权Key正确，验证通过
	
	private String appid="";//机器码
	
	private String token="";//机器token

	LocationListener mLocationListener = null;
	
	public boolean isFirstComeIn = true;
	@Override
	public void onCreate() {
		super.onCreate();
		
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		
		App = this;
		context = getApplicationContext();
		// Read from resources at startup; the setters below can later replace these values in
		// memory only.
		access_id = getResources().getString(R.string.access_id);
		access_key = getResources().getString(R.string.access_key);
		lazyImageLoader = new LazyImageLoader();
		activities = new ArrayList<Activity>();
		
		// Must be initialized before getCurrentLocation runs, because that method asks this
		// manager for its location manager.
		mBMapManager = new BMapManager(this);
		mBMapManager.init(mStrKey,new MyGeneralListener());
		
		getCurrentLocation();
		
		// An uncaught exception opens the crash-log page with the stack trace under "msg".
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				Intent intent = new Intent(context, CrashActivity.class);
				// Needed because the start comes from the application context, not an Activity,
				// and Android then requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("msg", Log.getStackTraceString(ex));
				context.startActivity(intent);
			}
		});
	}
	
	/**
	 * Builds the listener and registers it with the map manager's location manager. Null
	 * locations are ignored, so the coordinates keep their last values, or 0.0 if no fix has arrived.
	 */
	public void getCurrentLocation(){
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					currentLongitude = location.getLongitude();
					currentLatitude = location.getLatitude();
				}
			}
		};	
		mBMapManager.getLocationManager().requestLocationUpdates(mLocationListener);
	}
	
	@Override
	public void onTerminate() {
		// The null check keeps a second call from destroying the manager twice; after this,
		// getCurrentLocation would fail on the null manager.
		if (mBMapManager != null) {
			mBMapManager.destroy();
			mBMapManager = null;
		}
		super.onTerminate();
	}
	
	/**
	 * Returns the instance stored in onCreate, or null if called before onCreate.
	 */
	public static YidongApplication getInstance(){
		return App;
	}
	
	public String getAccess_id() {
		return access_id;
	}

	public void setAccess_id(String access_id) {
		this.access_id = access_id;
	}

	public String getAccess_key() {
		return access_key;
	}

	public void setAccess_key(String access_key) {
		this.access_key = access_key;
	}


	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public IndexBean getIndexOneBean() {
		return indexOneBean;
	}

	public void setIndexOneBean(IndexBean indexOneBean) {
		this.indexOneBean = indexOneBean;
	}

	public IndexBean getIndexTwoBean() {
		return indexTwoBean;
	}

	public void setIndexTwoBean(IndexBean indexTwoBean) {
		this.indexTwoBean = indexTwoBean;
	}

	public IndexBean getIndexThreeBean() {
		return indexThreeBean;
	}

	public void setIndexThreeBean(IndexBean indexThreeBean) {
		this.indexThreeBean = indexThreeBean;
	}

	public IndexBean getIndexFourBean() {
		return indexFourBean;
	}

	public void setIndexFourBean(IndexBean indexFourBean) {
		this.indexFourBean = indexFourBean;
	}

	public UserBean getCurrentBean() {
		return currentBean;
	}

	public void setCurrentBean(UserBean currentBean) {
		this.currentBean = currentBean;
	}

	public IndexBean getIndexFiveBean() {
		return indexFiveBean;
	}

	public void setIndexFiveBean(IndexBean indexFiveBean) {
		this.indexFiveBean = indexFiveBean;
	}

	public LoadingBean getStyleBean() {
		return styleBean;
	}

	public void setStyleBean(LoadingBean styleBean) {
		this.styleBean = styleBean;
	}

	public NewsDetailBean getNewsDetailBean() {
		return newsDetailBean;
	}

	public void setNewsDetailBean(NewsDetailBean newsDetailBean) {
		this.newsDetailBean = newsDetailBean;
	}

	public boolean isFirstComeIn() {
		return isFirstComeIn;
	}

	public void setFirstComeIn(boolean isFirstComeIn) {
		this.isFirstComeIn = isFirstComeIn;
	}

	public ArrayList<AlbumBean> getAlbumList() {
		return albumList;
	}

	public void setAlbumList(ArrayList<AlbumBean> albumList) {
		this.albumList = albumList;
	}

	/**
	 * Static, so it holds no reference to an outer instance; it reaches the application through
	 * the static App instead.
	 */
	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			// Shows the same message for every network error code, because iError is not
			// inspected.
			Toast.makeText(YidongApplication.App.getApplicationContext(), "您的网络出错啦！",
			Toast.LENGTH_LONG).show();
		}
		@Override
		public void onGetPermissionState(int iError) {
			// Only code 300 marks the key as rejected; other permission codes leave m_bKeyRight
			// unchanged.
			if (iError == 300) {
				//授权Key错误：
				Toast.makeText(YidongApplication.App.getApplicationContext(), 
				"请在BMapApiDemoApp.java文件输入正确的授权Key！",Toast.LENGTH_LONG).show();
				YidongApplication.App.m_bKeyRight = false;
			}
		}
	}
}
