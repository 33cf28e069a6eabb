/*
 * Shows the profile of the logged-in user and links to screens for changing the nickname or
 * password, binding a phone and logging out. initUI copies the current user's non-empty nickname,
 * email and phone from YidongApplication.App into text views. onClick opens one screen per tapped
 * item, reusing a single Intent field.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

/**
 * 个人中心
 *
 */
public class IndividualCenterActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Set after initUI and used as the Context for the Intents built in onClick, which only runs
     * on later taps.
     */
    IndividualCenterActivity mActivity;
    
    TextView headTitleTv;
    
    TextView updateNickNameTxt;
    
    TextView updatePword;
    
    TextView checkOutTxt;
    
    TextView bindTelTxt;
    
    TextView nickNameTxt;
    
    TextView emailTxt;
    
    TextView telTxt;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        mActivity = this;
    }
    
    @Override
    protected void initUI() {
        headTitleTv = (TextView) findViewById(R.id.head_title);
        headTitleTv.setText("个人中心");
        
        updatePword = (TextView) findViewById(R.id.update_pw);
        checkOutTxt = (TextView) findViewById(R.id.checkout);
        bindTelTxt = (TextView) findViewById(R.id.bind_tel);
        updateNickNameTxt = (TextView) findViewById(R.id.update_nickname);
        
        nickNameTxt = (TextView) findViewById(R.id.nickname);
        emailTxt = (TextView) findViewById(R.id.email);
        telTxt = (TextView) findViewById(R.id.tel);
        
        updatePword.setOnClickListener(this);
        checkOutTxt.setOnClickListener(this);
        bindTelTxt.setOnClickListener(this);
        updateNickNameTxt.setOnClickListener(this);
        
        // When there is no current user, or a value is empty, the matching view keeps its layout
        // text. The label prefix is added only to values that are shown.
        if (YidongApplication.App.getCurrentBean() != null) {
            if (YidongApplication.App.getCurrentBean().getTruename() != null && YidongApplication.App.getCurrentBean().getTruename().length() > 0) {
                nickNameTxt.setText("昵称: " + YidongApplication.App.getCurrentBean().getTruename());
            }
            if (YidongApplication.App.getCurrentBean().getEmail() != null && YidongApplication.App.getCurrentBean().getEmail().length() > 0) {
                emailTxt.setText("邮箱: " + YidongApplication.App.getCurrentBean().getEmail());
            }
            if (YidongApplication.App.getCurrentBean().getPhone() != null && YidongApplication.App.getCurrentBean().getPhone().length() > 0) {
                telTxt.setText("手机号: " + YidongApplication.App.getCurrentBean().getPhone());
            }
        }
        
    }
    
    /**
     * Shared by every onClick branch, and each branch overwrites it before starting an activity.
     */
    Intent intent = null;
    
    /**
     * Closes this screen. The public method with a single View parameter is the form Android
     * requires for a handler named in a layout's android:onClick attribute.
     */
    public void back(View view) {
        this.finish();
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
        return R.layout.activity_individual_center;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            
            // The nickname, password and phone screens open on top of this one, which stays in the
            // back stack behind them.
            case R.id.update_nickname:
                intent = new Intent(mActivity, UpdateNickNameActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.update_pw:
                intent = new Intent(mActivity, UpdatePasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.checkout:
                // The current user is cleared before LoginActivity opens, and this screen finishes
                // so it cannot be returned to with stale profile data. A new login opens it again.
                YidongApplication.App.setCurrentBean(null);
                intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra(LoginActivity.LOGIN_SUCCESS_ACTIVITY_INTENT_KEY, IndividualCenterActivity.class.getName());
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                finish();
                break;
            
            case R.id.bind_tel:
                intent = new Intent(mActivity, BindTelActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            
            default:
                break;
        }
    }
}
