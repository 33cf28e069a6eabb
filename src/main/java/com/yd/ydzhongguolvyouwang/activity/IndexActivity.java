/*
 * Drives the home screen: a grid fed by IndexAdapter, a row of bottom buttons, a login/logout
 * button and an area picker. Server replies arrive in myHandleMessage and are sorted by msg.what.
 * Code 8 saves app settings and then asks for a token, code 1 stores the token and then asks for
 * home data, code 5 turns that data into IndexBean items, and code 19 fills a region list that is
 * shown in a dialog. The grid and the bottom row share mAdapter.mDatas, so initBottomBtnData only
 * sees what case 5 has added. Back asks for confirmation before it closes every tracked activity
 * and ends the process.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.adapter.IndexAdapter;
import com.yd.ydzhongguolvyouwang.adapter.RegionListAdapter;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.IndexBean;
import com.yd.ydzhongguolvyouwang.beans.RegionBean;
import com.yd.ydzhongguolvyouwang.beans.RegionItemBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Held so that anonymous listeners and HTTP calls can pass this activity as their Context.
     */
    IndexActivity mActivity;
    
    TextView headTitleTv;
    GridView gd;
    IndexAdapter mAdapter;
    SharedPreferences preferences;
    TextView loginBtn;
    TextView areaBtn;
    
    /**
     * Inflated once in initUI with no parent and reused as the content of every region dialog,
     * together with expandListView inside it.
     */
    View regionView;
    ExpandableListView expandListView;
    
    boolean disPlayCacheData = false;
    RegionListAdapter regionAdapter = null;
    
    /**
     * gd and expandListView must already be bound by initUI when this runs, because both get their
     * adapters here. With a network, the home data request starts behind a progress indicator.
     * Without one, only an error toast appears and the grid stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mAdapter = new IndexAdapter(this);
        gd.setAdapter(mAdapter);
        
        regionAdapter = new RegionListAdapter(this);
        expandListView.setAdapter(regionAdapter);
        
        if (net_isOK) {
            showProgress();
            mAdapter.getIndexData();
        } else {
            Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
        
    }
    
    /**
     * Requests a token with the application's access id and key, passing 1 as the reply code. Case
     * 1 of myHandleMessage then stores the appid and token and asks for home data.
     */
    public void checkLocalMsg() {
        HttpInterface.getToken(this, mHandler, 1, 1, YidongApplication.App.getAccess_id(), YidongApplication.App.getAccess_key());
    }
    
    /**
     * Hiding the group indicator removes the default expand arrow from the region list. The login
     * label shows the logout text when a user is already logged in, and onResume sets it again on
     * each return.
     */
    @Override
    protected void initUI() {
        headTitleTv = (TextView) findViewById(R.id.head_title);
        headTitleTv.setText("首页");
        gd = (GridView) findViewById(R.id.gridview);
        gd.setBackgroundResource(R.drawable.index_bg);
        
        loginBtn = (TextView) findViewById(R.id.login);
        
        areaBtn = (TextView) findViewById(R.id.area);
        
        regionView = LayoutInflater.from(this).inflate(R.layout.region_view, null);
        expandListView = (ExpandableListView) regionView.findViewById(R.id.expandlist);
        expandListView.setGroupIndicator(null);
        
        if (YidongApplication.App.getCurrentBean() != null) {
            loginBtn.setText("注销");
        }
        
        loginBtn.setOnClickListener(this);
        areaBtn.setOnClickListener(this);
        
    }
    
    /**
     * Recomputes the label every time the screen comes back, because LoginActivity or a logout on
     * another screen can change the current user while this one is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (YidongApplication.App.getCurrentBean() != null) {
            loginBtn.setText("注销");
        } else {
            loginBtn.setText("登录");
        }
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
        return R.layout.activity_index;
    }
    
    /**
     * Every reply carries its text in the Bundle under "msg". An empty text only shows a toast and
     * closes the progress indicator. Any other text is parsed according to msg.what, and codes
     * other than 1, 5, 8 and 19 do nothing.
     */
    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle bundle = msg.getData();
        String content = bundle.getString("msg");
        if (content.equals("")) {
            makeToast(content);
            closeProgress();
        } else {
            switch (msg.what) {
                case 1:// 获取 token
                    closeProgress();
                    // A non-empty appid or token is written both to the application object and to
                    // the private "token_msg" preferences. Both keys are read before anything is
                    // stored, so if either is missing getString throws and nothing is saved or
                    // requested.
                    preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    try {
                        JSONObject json = new JSONObject(content);
                        String appid = json.getString("appid");
                        String token = json.getString("token");
                        if (appid != null && appid.length() > 0) {
                            YidongApplication.App.setAppid(appid);
                            editor.putString("appid", appid);
                            Log.i("chen", "appid:----------> " + appid);
                            
                        }
                        if (token != null && token.length() > 0) {
                            YidongApplication.App.setToken(token);
                            editor.putString("token", token);
                            Log.i("chen", "token:---------->  received");
                        }
                        editor.commit();
                        
                        // Home data is requested here only after the token reply has parsed and
                        // been committed.
                        mAdapter.getIndexData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:// 首页布局
                    closeProgress();
                    JsonObjectParse jsonObjectParse;
                    try {
                        // Each array element becomes an IndexBean, and an optional "module" array
                        // on it becomes its list of CustomerNavigationBean entries. Beans are
                        // appended to mAdapter.mDatas in array order, and that order decides which
                        // item lands on each bottom button.
                        JSONArray jsonArray = new JSONArray(content);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            jsonObjectParse = new JsonObjectParse(json.toString(), IndexBean.class);
                            IndexBean bean = (IndexBean) jsonObjectParse.getObj();
                            
                            if (json.has("module")) {
                                JSONArray itemArray = json.getJSONArray("module");
                                ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
                                for (int j = 0; j < itemArray.length(); j++) {
                                    JSONObject itemJson = itemArray.getJSONObject(j);
                                    JsonObjectParse jsonObjectParse2 = new JsonObjectParse(itemJson.toString(), CustomerNavigationBean.class);
                                    CustomerNavigationBean itemBean = (CustomerNavigationBean) jsonObjectParse2.getObj();
                                    customerList.add(itemBean);
                                }
                                bean.setCustomerData(customerList);
                            }
                            
                            mAdapter.mDatas.add(bean);
                        }
                        
                        // initBottomBtnData indexes mAdapter.mDatas, so it has to run after the
                        // loop has filled the list. A JSONException partway through keeps the
                        // beans parsed so far, but neither the bottom row nor the grid is
                        // refreshed.
                        initBottomBtnData();
                        mAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                    break;
                case 8:// app 配置信息
                    
                    // Only a "color" entry is saved, under "appcColor" in "app_setting_msg". The
                    // token request follows whether or not that entry is present. A reply that is
                    // not a JSON object skips both the close and the token request.
                    preferences = getSharedPreferences("app_setting_msg", MODE_PRIVATE);
                    SharedPreferences.Editor et = preferences.edit();
                    try {
                        JSONObject js = new JSONObject(content);
                        if (js.has("color")) {
                            String appcColor = js.getString("color");
                            et.putString("appcColor", appcColor);
                            et.commit();
                            makeToast("app 配置信息保存成功!  color is: " + appcColor);
                        }
                        closeProgress();
                        checkLocalMsg();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                    break;
                case 19:
                    closeProgress();
                    try {
                        // Each group may carry a "region" array of items. If that array is absent
                        // or empty, the group's item list is left unset. The groups replace those
                        // of an earlier press, and regionView leaves the earlier dialog.
                        JSONArray array = new JSONArray(content);
                        // An empty array shows a toast and no dialog, and the groups from an
                        // earlier press stay in the adapter.
                        if (array.length() > 0) {
                            regionAdapter.regionDatas.clear();
                            if (regionView.getParent() != null) {
                                ((ViewGroup) regionView.getParent()).removeView(regionView);
                            }
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                JsonObjectParse jParse = new JsonObjectParse(obj.toString(), RegionBean.class);
                                RegionBean bean = (RegionBean) jParse.getObj();
                                
                                if (obj.has("region")) {
                                    JSONArray itemArray = obj.getJSONArray("region");
                                    if (itemArray.length() > 0) {
                                        ArrayList<RegionItemBean> itemList = new ArrayList<>();
                                        for (int j = 0; j < itemArray.length(); j++) {
                                            JSONObject itemObj = itemArray.getJSONObject(j);
                                            JsonObjectParse parse = new JsonObjectParse(itemObj.toString(), RegionItemBean.class);
                                            RegionItemBean itemBean = (RegionItemBean) parse.getObj();
                                            itemList.add(itemBean);
                                        }
                                        bean.setItemList(itemList);
                                    }
                                }
                                regionAdapter.regionDatas.add(bean);
                            }
                            regionAdapter.notifyDataSetChanged();
                            
                            // A new dialog is built on every press. Confirm reads
                            // regionAdapter.cityName and, if it is non-empty, shows it on the area
                            // button; otherwise a toast asks for a city. Cancel only closes the
                            // dialog.
                            new AlertDialog.Builder(mActivity).setTitle("设置地区").setView(regionView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (regionAdapter.cityName != null && regionAdapter.cityName.length() > 0) {
                                        areaBtn.setText(regionAdapter.cityName);
                                    } else {
                                        makeToast("请设置城市");
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    
                                }
                            }).create().show();
                        } else {
                            makeToast("数据位空!");
                        }
                        
                    } catch (JSONException e) {
                        // Malformed region JSON shows an error toast. The progress indicator was
                        // already closed at the top of this case.
                        makeToast("地区数据出错了!");
                        e.printStackTrace();
                    }
                    
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Needs at least four home items. With exactly four, items 0 to 3 are stored on the
     * application object; with five or more, item 4 is stored as well. In both cases items 0 to 3
     * fill the four bottom buttons. For example, a list of 3 hides the whole row, while a list of
     * 6 stores five items and shows four.
     */
    public void initBottomBtnData() {
        
        if (mAdapter.mDatas.size() > 4 || mAdapter.mDatas.size() == 4) {
            YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
            YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
            YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
            YidongApplication.App.setIndexFourBean(mAdapter.mDatas.get(3));
            // a fifth entry is optional
            if (mAdapter.mDatas.size() > 4) {
                YidongApplication.App.setIndexFiveBean(mAdapter.mDatas.get(4));
            }
            // An icon is loaded only when its URL is non-empty, so an item without one keeps
            // whatever image the view already had. The name is set either way, and invalidate asks
            // the view to redraw after the loader call.
            if (mAdapter.mDatas.get(0).getIcon() != null && mAdapter.mDatas.get(0).getIcon().length() > 0) {
                SimpleImageLoader.showImg(icon1, mAdapter.mDatas.get(0).getIcon());
                icon1.invalidate();
            }
            tv1.setText(mAdapter.mDatas.get(0).getName());
            if (mAdapter.mDatas.get(1).getIcon() != null && mAdapter.mDatas.get(1).getIcon().length() > 0) {
                SimpleImageLoader.showImg(icon2, mAdapter.mDatas.get(1).getIcon());
                icon2.invalidate();
            }
            tv2.setText(mAdapter.mDatas.get(1).getName());
            if (mAdapter.mDatas.get(2).getIcon() != null && mAdapter.mDatas.get(2).getIcon().length() > 0) {
                SimpleImageLoader.showImg(icon3, mAdapter.mDatas.get(2).getIcon());
                icon3.invalidate();
            }
            tv3.setText(mAdapter.mDatas.get(2).getName());
            if (mAdapter.mDatas.get(3).getIcon() != null && mAdapter.mDatas.get(3).getIcon().length() > 0) {
                SimpleImageLoader.showImg(icon4, mAdapter.mDatas.get(3).getIcon());
                icon4.invalidate();
            }
            tv4.setText(mAdapter.mDatas.get(3).getName());
            
        } else {
            bottomLay.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Back opens a confirmation dialog, and every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == event.KEYCODE_BACK) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);  
            alertDialog.setTitle("消息");  
            alertDialog.setMessage("确认退出!");  
            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
                @Override  
                public void onClick(DialogInterface dialog, int which) {  
                         
                      
                }  
            });  
            alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {  
                @Override  
                public void onClick(DialogInterface dialog, int which) {  
                    // Confirm finishes each tracked activity that is not already finishing, then
                    // System.exit(0) ends the process.
                    for(int i = 0; i < YidongApplication.App.activities.size(); i++) {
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
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Requests regions with code 19. Case 19 parses the reply, closes the progress
            // indicator and shows the region dialog.
            case R.id.area:
                showProgress();
                HttpInterface.getRegion(mActivity, mHandler, 1, 19);
                
                break;
            case R.id.login:
                // Tapping while logged in first logs the user out and then opens the login screen
                // for a fresh login. The extra passes this class's name under
                // "login_success_activity" for LoginActivity.
                if (YidongApplication.App.getCurrentBean() != null) {
                    YidongApplication.App.setCurrentBean(null);
                    makeToast("注销成功!");
                }
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login_success_activity", IndexActivity.class.getName());
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            
            default:
                break;
        }
    }
    
}
