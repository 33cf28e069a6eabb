/*
 * Shows one housing fund record. onCreate reads an ID number and a fund number from the launching
 * Intent and sends a search with both. The reply, handled as code 1 in myHandleMessage, fills the
 * text views from the first element of a JSON array. Once a record is shown, both numbers are
 * saved in the "ydzgcyjwxw_chaxun" preferences under the same keys the Intent extras use.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.beans.GongjijinBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公积金详情
 *
 */
public class JZGongJiJinDetailActivity extends BaseActivity implements View.OnClickListener {
    
    JZGongJiJinDetailActivity mActivity;
    
    // 返回
    TextView backBtn;
    
    // 姓名
    TextView nameTxt;
    
    // 身份证号
    TextView identityTxt;
    
    // 月账户金额
    TextView monthMoneyTxt;
    
    // 上年度结转
    TextView lastYearMoneyTxt;
    
    // 当年汇缴
    TextView currentYearMoneyTxt;
    
    // 账户总额
    TextView totalMoneyTxt;
    
    // 调整时间
    TextView adjustTimeTxt;
    
    // 用于本地存储公积金号与身份证号的
    SharedPreferences spf;
    
    /**
     * ID number from the "indentity" extra. It is sent with the search and saved back under the
     * same key.
     */
    String identityId;
    
    /**
     * Fund number from the "gongjijin" extra, used the same way as identityId.
     */
    String gongjijinId;
    
    String type;
    
    String shebaoId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        spf = getSharedPreferences("ydzgcyjwxw_chaxun", Context.MODE_PRIVATE);
        // getExtras returns null when the Intent carries no extras, so the caller must supply a
        // Bundle. A single missing key just yields null here.
        identityId = getIntent().getExtras().getString("indentity");
        gongjijinId = getIntent().getExtras().getString("gongjijin");
        showProgress();
        // The progress indicator stays open until myHandleMessage closes it, either for an empty
        // reply or on any path through case 1.
        HttpInterface.ydzgcyjwxw_GONGJIJIN_SEARCH(mActivity, mHandler, 1, 1, identityId, gongjijinId);
    }
    
    @Override
    protected void initUI() {
        backBtn = (TextView) findViewById(R.id.back);
        nameTxt = (TextView) findViewById(R.id.name);
        identityTxt = (TextView) findViewById(R.id.identity);
        monthMoneyTxt = (TextView) findViewById(R.id.month_money);
        lastYearMoneyTxt = (TextView) findViewById(R.id.last_year_money);
        currentYearMoneyTxt = (TextView) findViewById(R.id.current_year_money);
        totalMoneyTxt = (TextView) findViewById(R.id.total_money);
        adjustTimeTxt = (TextView) findViewById(R.id.ajust_time);
        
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
        return R.layout.activity_jz_gongjijin_detail;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle bundle = msg.getData();
        String content = bundle.getString("msg");
        // An empty reply only shows a toast and closes the progress indicator, and any other text
        // goes to the switch.
        if (content != null && content.equals("")) {
            Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
            closeProgress();
        } else {
            switch (msg.what) {
                case 1:
                    try {
                        JSONArray array = new JSONArray(content);
                        // Only the first element is read, and any further elements are ignored.
                        // The numbers are saved only after a record has been shown, so an empty
                        // array or bad JSON stores nothing.
                        if (array.length() > 0) {
                            JSONObject obj = array.getJSONObject(0);
                            JsonObjectParse parse = new JsonObjectParse(obj.toString(), GongjijinBean.class);
                            GongjijinBean bean = (GongjijinBean) parse.getObj();
                            nameTxt.setText(bean.getGong_username());
                            identityTxt.setText(bean.getGong_sfz());
                            monthMoneyTxt.setText(bean.getGong_yue());
                            lastYearMoneyTxt.setText(bean.getGong_shangnian());
                            currentYearMoneyTxt.setText(bean.getGong_bennian());
                            totalMoneyTxt.setText(bean.getGong_zong());
                            adjustTimeTxt.setText(bean.getGong_time());
                            SharedPreferences.Editor edit = spf.edit();
                            edit.putString("gongjijin", gongjijinId);
                            edit.putString("indentity", identityId);
                            edit.commit();
                        } else {
                            makeToast("数据位空!");
                            
                        }
                        
                        closeProgress();
                    } catch (JSONException e) {
                        // Bad JSON shows an error toast and still closes the progress indicator,
                        // so the screen is not left waiting.
                        e.printStackTrace();
                        makeToast("出错了!");
                        closeProgress();
                    }
                    
                    break;
                
                default:
                    break;
            }
        }
    }
    
}
