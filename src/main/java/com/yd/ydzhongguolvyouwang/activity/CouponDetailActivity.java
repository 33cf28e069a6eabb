/*
 * Shows the details of one coupon picked from a list. onCreate takes the CouponListBean passed
 * under "bean", shows progress and requests the detail by its id with code 1. It relies on initUI
 * having run first to bind the header and views. The reply reaches myHandleMessage: an empty body
 * gives a no-data toast, and a code-1 body is parsed into currentBean, copied into the views and
 * shown by revealing the scroll view. The back button only finishes the activity.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.CouponDetailBean;
import com.yd.ydzhongguolvyouwang.beans.CouponListBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：优惠券详情页面
 */
public class CouponDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parsed coupon detail, null until the code-1 reply is parsed.
     */
    CouponDetailBean currentBean;
    /**
     * Summary passed in from the list; only its id is used for the request.
     */
    CouponListBean couponListBean;
    ImageView picImg;
    TextView titleSubTxt;
    TextView timeTxt;
    TextView contentTxt;
    TextView limitTxt;
    ImageView backBtn;
    ScrollView scrollView;

    String titleName;
    TextView headTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponListBean = (CouponListBean) getIntent().getSerializableExtra("bean");
        showProgress();
        // Request code 1 comes back as msg.what in myHandleMessage.
        HttpInterface.getCouponDetail(this, mHandler, 1, 1, couponListBean.getId_N());
    }

    @Override
    protected void initUI() {
        titleName = getIntent().getStringExtra("titleName");
        headTitleTv = (TextView) this.findViewById(R.id.head_title);
        headTitleTv.setText(titleName);

        ImageView rightBtn = (ImageView) findViewById(R.id.right_btn);
        rightBtn.setVisibility(View.INVISIBLE);

        picImg = (ImageView) findViewById(R.id.pic);
        titleSubTxt = (TextView) findViewById(R.id.title_sub);
        timeTxt = (TextView) findViewById(R.id.time);
        contentTxt = (TextView) findViewById(R.id.content);
        limitTxt = (TextView) findViewById(R.id.limit);
        backBtn = (ImageView) findViewById(R.id.left_btn);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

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
        return R.layout.activity_preferential_detail;
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        String content = msg.getData().getString("msg");
        // Only an empty string counts as no data here; "[]" goes on to the parser, where new
        // JSONObject throws and the error toast is shown.
        if (null != content && content.equals("")) {
            makeToast("暂无数据~");
            closeProgress();
            return;
        }
        switch (msg.what) {
            case 1:
                closeProgress();
                // The scroll view is made visible before parsing, so it shows even when parsing
                // then fails.
                scrollView.setVisibility(View.VISIBLE);
                try {
                    JSONObject json = new JSONObject(content);
                    JsonObjectParse parser = new JsonObjectParse(json.toString(), CouponDetailBean.class);
                    currentBean = (CouponDetailBean) parser.getObj();

                    titleSubTxt.setText(currentBean.getTitle());
                    timeTxt.setText(currentBean.getCreatedate_D());
                    // Eight leading spaces indent the first line of the content text.
                    contentTxt.setText("        " + currentBean.getContent());
                    if (null != currentBean.getImgurl() && currentBean.getImgurl().length() > 0) {
                        SimpleImageLoader.showBackground(picImg, currentBean.getImgurl());
                    }
                    // The validity line joins the start and end dates around 至: start S and end E
                    // give "有效期： S至E".
                    limitTxt.setText("有效期： " + currentBean.getStarttime_D() + "至" + currentBean.getEndtime_D());
                } catch (JSONException e) {
                    // On a parse failure the fields keep their earlier text.
                    e.printStackTrace();
                    makeToast("出错了!");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }

    }
}
