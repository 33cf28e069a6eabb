/*
 * Logs a user in and then opens the screen named by the caller, passing the news context it
 * received on to that screen. onCreate reads the target class name and the navigation and news
 * data from the intent. A submit sends the credentials, and the reply comes back through mHandler
 * to myHandleMessage. On success it stores the UserBean in the application, opens the target and
 * finishes.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.NewsListBean;
import com.yd.ydzhongguolvyouwang.beans.UserBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener{
	LoginActivity mActivity;
	EditText accountEdit, passwordEdit;
	Button backBtn, loginBtn;
	TextView registerBtn;
	public final static String LOGIN_SUCCESS_ACTIVITY_INTENT_KEY = "login_success_activity";
	public ProgressDialog progressDialog=null;
	private String activityName;
	NewsListBean newsListBean;
	String navigationTitle;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		mActivity=this;
		// Holds the full class name of the screen to open after a successful login.
		activityName = getIntent().getStringExtra(LOGIN_SUCCESS_ACTIVITY_INTENT_KEY);
		newsListBean = (NewsListBean) getIntent().getSerializableExtra("newsList");
		navigationTitle = getIntent().getStringExtra("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigation = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// When the caller gave a column list but no current entry, the first entry becomes current
		// and is marked clicked.
		if (currentNavigation == null && navigationDatas != null) {
			currentNavigation = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		initUI();
	}
	public void initUI() {
		backBtn=(Button)findViewById(R.id.back);
		loginBtn=(Button)findViewById(R.id.submit);
		accountEdit=(EditText)findViewById(R.id.account);
		passwordEdit=(EditText)findViewById(R.id.pd);
		registerBtn=(TextView)findViewById(R.id.register);
		registerBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
	}
	/**
	 * Created on the main thread with the activity, so replies are handled on the UI thread.
	 */
	public Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		};
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			String account=accountEdit.getText().toString();
			String password=passwordEdit.getText().toString();
			showProgress();
			// The login reply is handled as case 1.
			HttpInterface.login(mActivity, mHandler, 0, 1, account, password);
			break;
		case R.id.register:// 进入注册页面
			Intent intent=new Intent(mActivity,RegisterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
	}
	public void showProgress(){	
		// The first showDialog call runs onCreateDialog, which sets progressDialog before
		// setContentView uses it; later calls reuse the same dialog.
		showDialog(1);
		progressDialog.setContentView(R.layout.customerprogress);
	}
	public void closeProgress(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			// The isShowing check makes repeated calls harmless, as when the JSONException path
			// and the line after it both close the dialog.
			dismissDialog(1);
		}
	}	
	@Override
	protected Dialog onCreateDialog(int id) {
		new AlertDialog.Builder(this);
		switch(id){
		case 1:
			progressDialog=new ProgressDialog(this);
			return progressDialog;
		}
		return null;
	}	
	protected void myHandleMessage(android.os.Message msg) {
		Bundle b=msg.getData();
		String content=b.getString("msg");
		// A null or empty reply counts as a failed login.
		if (content==null||content.equals("")) {
			Toast.makeText(mActivity, "登录失败!", Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				JSONObject obj=new JSONObject(content);
				// State "106" means the server refused the login. Its "Message" is shown when
				// present, otherwise a generic error.
				if (obj.has("State")&&obj.getString("State").equals("106")) {
					if (obj.has("Message")) {
						Toast.makeText(mActivity, obj.getString("Message"), Toast.LENGTH_LONG).show();
					}else {
						Toast.makeText(mActivity, "登录发生异常!", Toast.LENGTH_LONG).show();
					}
					closeProgress();
					return;
				}
				JsonObjectParse parse=new JsonObjectParse(obj.toString(), UserBean.class);
				UserBean bean=(UserBean) parse.getObj();
				YidongApplication.App.setCurrentBean(bean);
				Toast.makeText(mActivity, "登录成功!", Toast.LENGTH_LONG).show();
				try {
					// NewsDetailActivity receives the title under "title", while
					// NewsCommentActivity receives it under "name" along with the caller's
					// currentBean. Any other target is opened without extras.
					if (activityName.equals(NewsDetailActivity.class.getName())) {
						Intent i = new Intent(mActivity, Class.forName(activityName));
						Bundle data = new Bundle();
						data.putSerializable("data", navigationDatas);
						data.putSerializable("currentNavigaiton", currentNavigation);
						data.putSerializable("newsList", newsListBean);
						i.putExtras(data);
						i.putExtra("title", navigationTitle);
						startActivity(i);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(NewsCommentActivity.class.getName())) {
						Intent i = new Intent(mActivity, Class.forName(activityName));
						Bundle data = new Bundle();
						data.putSerializable("data", navigationDatas);
						data.putSerializable("currentNavigaiton", currentNavigation);
						data.putSerializable("currentBean", getIntent().getSerializableExtra("currentBean"));
						data.putSerializable("newsList", newsListBean);
						i.putExtras(data);
						i.putExtra("name", navigationTitle);
						startActivity(i);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else {
						startActivity(new Intent(mActivity, Class.forName(activityName)));
					}
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// Reached even when the target class cannot be loaded, so the login screen closes
				// either way.
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "登录失败!", Toast.LENGTH_LONG).show();
				closeProgress();
			}
			closeProgress();
			break;
		// Shows the network error text that the reply carries.
		case 4:
			// 网络异常: HttpInterface sends the network text when there is no network
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
			break;
		default:
			break;
		}
	}
}
