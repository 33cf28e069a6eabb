/*
 * Sends a new account and password to the server and closes when the reply carries no error. Only
 * blank input is checked here. myHandleMessage decides the outcome from the JSON object returned
 * under "msg" with what 1.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册: creates the account and goes back to the login screen.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	RegisterActivity mActivity;
	TextView headTitleTv;
	EditText accountEdit, passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("注册");
		accountEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.pd);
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
		return R.layout.activity_register;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			// The account is trimmed but the password is not, so a password of only spaces passes
			// the check and is sent as typed.
			String account = accountEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			if (account.length() <= 0 || password.length() <= 0) {
				makeToast("请输入账号和密码!");
				return;
			}
			showProgress();
			// The reply comes back through mHandler to myHandleMessage.
			HttpInterface.register(mActivity, mHandler, 0, 1, account, password);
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
				// A "State" reply means the account was not created.
				if (obj.has("State")) {
					makeToast(obj.getString("Message"));
					return;
				}
				// Any JSON object without "State" counts as success; none of its fields are read.
				makeToast("注册成功!");
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				// Reached when the reply is not a JSON object or a "State" reply lacks "Message".
				makeToast("注册失败!");
			}
			break;
		default:
			break;
		}
	}
}
