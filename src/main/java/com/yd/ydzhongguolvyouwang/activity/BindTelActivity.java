/*
 * Lets the logged-in user submit a phone number and, on success, replaces the application's
 * current user with the one the server sends back. onClick rejects a blank field and sends the
 * number with the current user's uid and ukey. myHandleMessage reads the reply for what 1 from the
 * "msg" entry of the message data and either shows the server's error or stores the new user and
 * closes.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.beans.UserBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机: sets the logged-in user's phone number.
 */
public class BindTelActivity extends BaseActivity implements View.OnClickListener {

	BindTelActivity mActivity;
	TextView headTitleTv;
	EditText telEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("绑定手机");
		telEdit = (EditText) findViewById(R.id.tel);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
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
		return R.layout.activity_bind_tel;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			// Trimmed, so input made only of spaces counts as empty.
			String phone = telEdit.getText().toString().trim();
			if (phone.length() <= 0) {
				makeToast("请输入手机号!");
				return;
			}
			showProgress();
			// getCurrentBean() is dereferenced twice, so a user must be logged in before this
			// screen is used.
			HttpInterface.bindTel(mActivity, mHandler, 0, 1, YidongApplication.App.getCurrentBean().getUid(), YidongApplication.App.getCurrentBean().getUkey(), phone);
			break;
		default:
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty-string reply is toasted as is, the progress closed, and the switch skipped.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				JSONObject obj = new JSONObject(content);
				// A reply holding a "State" key is treated as a failure and its "Message" shown;
				// the screen stays open for another try.
				if (obj.has("State")) {
					makeToast(obj.getString("Message"));
					return;
				}
				// Otherwise the whole reply is parsed as the updated user and replaces the stored
				// one before the screen closes.
				JsonObjectParse parse = new JsonObjectParse(obj.toString(), UserBean.class);
				UserBean bean = (UserBean) parse.getObj();
				YidongApplication.App.setCurrentBean(bean);
				makeToast("绑定成功!");
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				// Reached when the reply is not a JSON object or "Message" is missing.
				makeToast("绑定失败!");
			}
			break;
		default:
			break;
		}
	}
}
