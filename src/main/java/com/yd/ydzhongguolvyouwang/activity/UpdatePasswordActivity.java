/*
 * Lets the signed-in user change their password through the same updateUserNickNameOrPassword call
 * the nickname screen uses. The three trimmed fields are checked on submit, and a request is sent
 * only when all are non-empty and the new and confirm entries match. myHandleMessage reads the
 * JSON reply: a State other than "0" shows the server's Message, anything else shows success. A
 * reply that is empty or not valid JSON shows a generic failure.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener{
	UpdatePasswordActivity mActivity;
	TextView backTxt;
	EditText oldPdEdit,pdEdit,confirmPdEdit;
	Button submitBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
	}
	
	@Override
	protected void initUI() {
		backTxt=(TextView) findViewById(R.id.back);
		oldPdEdit=(EditText) findViewById(R.id.pd_old);
		pdEdit=(EditText) findViewById(R.id.pd);
		confirmPdEdit=(EditText) findViewById(R.id.pd_confirm);
		submitBtn=(Button) findViewById(R.id.submit);
		backTxt.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		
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
		return R.layout.activity_update_password;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			String oldPd=oldPdEdit.getText().toString().trim();
			String pd=pdEdit.getText().toString().trim();
			String confirmPd=confirmPdEdit.getText().toString().trim();
			// The checks run in order (old, new, confirm, then match), and only the first one that
			// fails shows its toast. Surrounding spaces are dropped before checking, so an
			// all-space entry counts as empty.
			if(oldPd!=null&&oldPd.length()>0){
				if(pd!=null&&pd.length()>0){
					if(confirmPd!=null&&confirmPd.length()>0){
						// For example, new "abc1" with confirm "abc2" shows the mismatch toast,
						// and no request is sent.
						if(!pd.equals(confirmPd)){
							makeToast("确认密码跟新密码不一样!");
						}else{
							showProgress();
							// confirmPd is sent as the new password, which equals pd at this
							// point. The last argument, the nickname, is left blank so only the
							// password changes.
							HttpInterface.updateUserNickNameOrPassword(mActivity, mHandler, 0, 1, YidongApplication.App.getCurrentBean().getUid(), YidongApplication.App.getCurrentBean().getUkey(), oldPd, confirmPd, "");
						}	
					}else{
						makeToast("请输入确认密码!");
					}
				}else{
					makeToast("请输入新密码!");
				}
			}else{
				makeToast("请输入密码!");
			}
			break;
		}
		
	}
	

	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty "msg" text is treated as a failure and gets the generic failure toast.
		if(content!=null&&content.equals("")){
            Toast.makeText(mActivity, "修改失败!", Toast.LENGTH_LONG).show();
            closeProgress();
		}else{
			switch (msg.what) {
			case 1:
				try {
						// A reply whose State is other than "0" is a refused change; its Message is
						// shown, as the login screen shows a refused login.
						JSONObject obj=new JSONObject(content);
						if(obj.has("State")&&!obj.getString("State").equals("0")){
							Toast.makeText(mActivity, obj.optString("Message", "修改失败!"), Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(mActivity, "修改成功!", Toast.LENGTH_LONG).show();
						}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(mActivity, "修改失败!", Toast.LENGTH_LONG).show();
					closeProgress();
				}
				// Runs after either toast and after the catch block, so the dialog is closed
				// whether the reply parsed or not.
				closeProgress();
				break;
			}
		}
			
	}
}
