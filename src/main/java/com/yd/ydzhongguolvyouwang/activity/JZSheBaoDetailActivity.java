/*
 * Shows one person's social insurance record. onCreate reads an ID number and a record id from the
 * launching intent, shows a progress indicator and sends a search request with mHandler as the
 * reply target. The reply arrives in myHandleMessage, which parses a JSON array and fills the four
 * text views from its first element through SheBaoBean. It then saves both ids to the
 * "ydzgcyjwxw_chaxun" preferences. The text views it fills are bound in initUI.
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
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.SheBaoBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社保详情
 *
 */
public class JZSheBaoDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView backBtn;
    TextView nameTxt, identityTxt, yiBaoMoneyTxt, yanLaoMoneyTxt;
    String identityId, shebaoId;
    String type, gongjijinId;
    JZSheBaoDetailActivity mActivity;
    SharedPreferences spf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Private preferences file that receives the last successfully shown shebaoId and identity
        // id, under the key "indentityId", in myHandleMessage.
        spf = getSharedPreferences("ydzgcyjwxw_chaxun", Context.MODE_PRIVATE);
        // getExtras() returns null when the launching intent carries no extras, so this activity
        // must be started with a bundle holding these keys. A missing key just yields null.
        identityId = getIntent().getExtras().getString("indentity_shebao");
        shebaoId = getIntent().getExtras().getString("shebaoId");
        type = getIntent().getExtras().getString("type");
        // The progress indicator stays up until myHandleMessage closes it on the paths that handle
        // code 14: an empty array, a parse error or success.
        showProgress();
        // myHandleMessage only acts on msg.what 14, the same number passed in this request.
        HttpInterface.ydzgcyjwxw_YISHEBAO_SEARCH(mActivity, mHandler,
                1, 14, identityId, shebaoId);
    }

    @Override
    protected void initUI() {
        backBtn = (TextView) findViewById(R.id.back);
        nameTxt = (TextView) findViewById(R.id.name);
        identityTxt = (TextView) findViewById(R.id.identity);
        yiBaoMoneyTxt = (TextView) findViewById(R.id.yibao_money);
        yanLaoMoneyTxt = (TextView) findViewById(R.id.yanlao_money);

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
        return R.layout.activity_jz_shebao_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle bundle = msg.getData();
        String content = bundle.getString("msg");
        if (content != null && content.equals("")) {
            Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
            closeProgress();
            return;
        }
        switch (msg.what) {
            case 14:
                //解析
                try {
                    // The reply body is expected to be a JSON array and only element 0 is read, so
                    // for [{...},{...}] the second record is ignored.
                    JSONArray jsonArray = new JSONArray(content);
                    if (jsonArray.length() > 0) {
                        JSONObject tempObj = jsonArray.getJSONObject(0);
                        JsonObjectParse jsonObjectParse = new JsonObjectParse(tempObj.toString(), SheBaoBean.class);
                        SheBaoBean sheBaoBean = (SheBaoBean) jsonObjectParse.getObj();
                        nameTxt.setText(sheBaoBean.getYi_name());
                        identityTxt.setText(sheBaoBean.getYi_sfz());
                        yiBaoMoneyTxt.setText(sheBaoBean.getYi_money());
                        yanLaoMoneyTxt.setText(sheBaoBean.getYi_nianmoney());
                        // The ids are saved only after a non-empty reply has been parsed and
                        // shown. commit writes synchronously and overwrites earlier values stored
                        // under the same keys.
                        SharedPreferences.Editor editor = spf.edit();
                        editor.putString("shebaoId", shebaoId);
                        editor.putString("indentityId", identityId);
                        editor.commit();

                    } else {
                        makeToast("数据位空!");
                    }
                    closeProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    makeToast("出错了!");
                    closeProgress();
                }
                break;
        }
    }

}
