/*
 * Lets the signed-in user change their nickname. initUI fills the field with the current user's
 * truename when a user bean exists. Submitting sends the trimmed text through
 * updateUserNickNameOrPassword with the user's uid and ukey. myHandleMessage turns the reply into
 * a success or failure toast and closes the progress dialog.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNickNameActivity extends BaseActivity implements View.OnClickListener{
	UpdateNickNameActivity mActivity;
	TextView nameTxt,backBtn;
	Button submitBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			String name=nameTxt.getText().toString().trim();
			// trim() never returns null, so only an empty or all-space name is refused, with a
			// toast and no request.
			if(name!=null&&name.length()>0){
				showProgress();
				// This is the same call the password screen uses, with both password arguments
				// blank and the new name last.
				HttpInterface.updateUserNickNameOrPassword(mActivity, mHandler, 0, 1, YidongApplication.App.getCurrentBean().getUid(), YidongApplication.App.getCurrentBean().getUkey(), "", "", name);
			}else{
				makeToast("请输入昵称!");
			}
			
			break;
		}
	}
	
	@Override
	protected void initUI() {
		nameTxt=(TextView) findViewById(R.id.name);
		// The field is filled only when a current user bean exists; otherwise it keeps the
		// layout's text.
		if(YidongApplication.App.getCurrentBean()!=null){
			nameTxt.setText(YidongApplication.App.getCurrentBean().getTruename());
		}
		submitBtn=(Button) findViewById(R.id.submit);
		backBtn=(TextView) findViewById(R.id.back);
		submitBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		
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
		return R.layout.activity_update_nickname;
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
