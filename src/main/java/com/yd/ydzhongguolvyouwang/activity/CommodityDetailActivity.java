/*
 * Shows one product's details and lets the user pick a quantity, share, or add the product to the
 * shopping cart. initUI reads the passed CommodityBean, the title and the starting quantity from
 * the Intent and binds the views. onCreate then shows the quantity and starts the detail request
 * with code 16, relying on initUI having already run inside super.onCreate. Each network reply
 * comes back through myHandleMessage, keyed by the code given with its request: 16 fills
 * detailBean and the views, and 17 confirms the cart add. detailBean is the state shared between
 * the reply handler and the cart button, which needs it before it can send anything.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.umeng.socialize.controller.UMServiceFactory;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.CommodityBean;
import com.yd.ydzhongguolvyouwang.beans.CommodityDetailBean;
import com.yd.ydzhongguolvyouwang.beans.SpecBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.tools.HttpUtil;
import com.yd.ydzhongguolvyouwang.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：商品详情页面
 */
public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same object as this, set in onCreate and passed as the Context to the HTTP and share calls.
     */
    CommodityDetailActivity mActivity;
    /**
     * Product handed in under the "bean" extra; only its id is used, to request the full detail.
     */
    CommodityBean currentBean;

    /**
     * eventid, currentPage, sortId, classId and px are passed unchanged into the detail request;
     * nothing in this class changes them after their initial values.
     */
    public String eventid = "";
    public int currentPage = 1;
    String classId = "";//分类ID
    /**
     * 排序id
     */
    String sortId = "";
    public String px = "";
    String titleName;

    public String id = "";

    ImageView picImg;
    TextView priceTxt;
    TextView specTxt;
    TextView numTxt;
    TextView totalNumTxt;
    TextView descTxt;
    ImageView addBtn,subBtn;
    TextView shopcarBtn;
    TextView buynowBtn;
    LinearLayout favLay;
    LinearLayout shareLay;
    LinearLayout commentLay;
    String cartkey = "";// the same empty key as the cart and order screens
    /**
     * Starting quantity from the "num" extra; the plus and minus buttons later parse numTxt as an
     * int, so this must be a decimal integer string.
     */
    String num;

    /**
     * Null until the code-16 reply has been parsed; the cart button reads the id, name and price
     * from it.
     */
    CommodityDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        // numTxt and currentBean are assigned in initUI, so these lines depend on initUI having
        // been called during super.onCreate.
        numTxt.setText(num);
        id = currentBean.getId_N();
        showProgress();
        // The reply is delivered to mHandler and handled in myHandleMessage as case 16, which also
        // closes the progress shown above.
        HttpInterface.getCommdityList(mActivity, mHandler,
                1, 16, eventid, currentPage, 10, sortId, classId, px, id);
    }

    @Override
    protected void initUI() {
        currentBean = (CommodityBean) getIntent().getSerializableExtra("bean");
        titleName = getIntent().getStringExtra("titleName");
        // getExtras() is dereferenced directly, so the launching Intent must carry extras.
        num = getIntent().getExtras().getString("num");
        TextView titleTv = (TextView) findViewById(R.id.head_title);
        titleTv.setText(titleName);
        ImageView rightBtn = (ImageView) findViewById(R.id.right_btn);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.btn_share));
        ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
        buynowBtn = (TextView) findViewById(R.id.buy_now);
        favLay = (LinearLayout) findViewById(R.id.fav_lay);
        shareLay = (LinearLayout) findViewById(R.id.share_lay);
        commentLay = (LinearLayout) findViewById(R.id.comment_lay);
        picImg = (ImageView) findViewById(R.id.img);
        priceTxt = (TextView) findViewById(R.id.price);
        specTxt = (TextView) findViewById(R.id.spec);
        numTxt = (TextView) findViewById(R.id.num);
        totalNumTxt = (TextView) findViewById(R.id.total_num);
        descTxt = (TextView) findViewById(R.id.content);
        addBtn = (ImageView) findViewById(R.id.addicon);
        subBtn = (ImageView) findViewById(R.id.subicon);
        shopcarBtn = (TextView) findViewById(R.id.shopcar_btn);

        backBtn.setOnClickListener(this);
        buynowBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        shopcarBtn.setOnClickListener(this);
        favLay.setOnClickListener(this);
        shareLay.setOnClickListener(this);
        commentLay.setOnClickListener(this);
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
        return R.layout.activity_commoditydetail;
    }

    @Override
    public void onClick(View v) {
        Bitmap bt;
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.share_lay:
                // The share image is the bundled like icon, turned into bytes for the share call,
                // with a fixed text.
                bt = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.umeng_socialize_action_like);
                UMServiceFactory.shareTo(mActivity, "我使用了快速分享接口（UMServiceFactory.share）",
                        MyUtil.Bitmap2Bytes(bt));
                break;
            case R.id.addicon:
                // The count is read back from the view, so numTxt is the only record of the
                // quantity; "3" becomes 4.
                int addnum = Integer.parseInt(numTxt.getText().toString());
                addnum++;
                numTxt.setText(String.valueOf(addnum));
                break;
            case R.id.subicon:
                int subnum = Integer.parseInt(numTxt.getText().toString());
                // Floors the quantity at 1: "1" stays 1, "3" becomes 2.
                if (subnum > 1)
                    subnum--;
                numTxt.setText(String.valueOf(subnum));
                break;
            case R.id.shopcar_btn:
                // detailBean is set only after a reply with code 16 has been parsed, so a tap before
                // that reply (or after an empty one) only shows the no-data toast. The 17 comes back
                // as case 17 below.
                if (null == detailBean) {
                    makeToast("暂无数据~");
                    break;
                }
                showProgress();
                HttpInterface.add2ShopCar(mActivity, mHandler,
                        0, 17, cartkey, detailBean.getId_N(), detailBean.getPname(), detailBean.getPrice(), numTxt.getText().toString());
                break;
        }
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        String content = msg.getData().getString("msg");
        // Empty or "[]" bodies stop here with a toast for every request code, so case 17 never
        // sees them and the cart button stays enabled.
        if (null != content && (content.equals("") || content.equals("[]"))) {
            makeToast("暂无数据~");
            closeProgress();
            return;
        }
        switch (msg.what) {
            case 16:
                closeProgress();
                try {
                    // JsonObjectParse maps the top-level fields onto CommodityDetailBean, while
                    // the nested "spec" array is walked by hand below.
                    JSONObject json = new JSONObject(content);
                    JsonObjectParse parse = new JsonObjectParse(json.toString(), CommodityDetailBean.class);
                    detailBean = (CommodityDetailBean) parse.getObj();
                    // Each element of "spec" becomes a SpecBean in order; an empty array leaves an
                    // empty list.
                    if (json.has("spec")) {
                        JSONArray array = json.getJSONArray("spec");
                        ArrayList<SpecBean> list = new ArrayList<SpecBean>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObj = array.getJSONObject(i);
                            JsonObjectParse itemParse = new JsonObjectParse(itemObj.toString(), SpecBean.class);
                            SpecBean spec = (SpecBean) itemParse.getObj();
                            list.add(spec);
                        }
                        detailBean.setSpecList(list);
                    }
                    if (null != detailBean.getImgurl() && detailBean.getImgurl().length() > 0) {
                        SimpleImageLoader.showBackground(picImg, detailBean.getImgurl());
                    }
                    // Only the first spec's shop_name is shown; with no specs a placeholder text
                    // is shown instead.
                    if (detailBean.getSpecList().size() > 0) {
                        specTxt.setText(detailBean.getSpecList().get(0).getShop_name());
                    } else {
                        specTxt.setText("暂无规格");
                    }
                    // A price of 88 is shown as ￥88.
                    priceTxt.setText("￥" + detailBean.getPrice());
                    if (null != detailBean.getContent() && detailBean.getContent().length() > 0) {
                        // The content field is HTML and is rendered as styled text.
                        Spannable sp = (Spannable) Html.fromHtml(detailBean.getContent());
                        descTxt.setText(sp);
                    }
                    // The stock line is built from Sales_N: a value of 20 gives (库存20).
                    totalNumTxt.setText("(库存" + detailBean.getSales_N() + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                    makeToast("数据解析出现异常 !");
                }
                break;
            case 17:
                // The button stays disabled after one successful add. Nothing in this class
                // enables it again. HttpUtil's "1" or "2" means the server was not reached, so
                // nothing was added.
                closeProgress();
                if (content.equals(HttpUtil.timeout_ERR) || content.equals(HttpUtil.server_ERR)) {
                    makeToast(getString(R.string.net_error));
                    break;
                }
                shopcarBtn.setEnabled(false);
                makeToast("已加入购物车");
                break;
        }
    }

}
