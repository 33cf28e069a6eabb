/*
 * Shows a local business detail page. onCreate reads the business id, title and score from the
 * intent and requests the data with message code 1. myHandleMessage parses the reply's "company"
 * object into currentBean, fills the shop views, sets the star rating from score and extracts
 * longitude and latitude from the "map" entries. It then builds the comment rows into commentLay
 * and writes their count on the comment label. onClick uses currentBean and the stored coordinates
 * to dial the shop or open JZShengHuoMapActivity, so both actions depend on a reply having been
 * parsed first.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.beans.JZShengHuoCommentBean;
import com.yd.ydzhongguolvyouwang.beans.LatiLongtiBean;
import com.yd.ydzhongguolvyouwang.beans.ShengHuoDetailBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活详情
 *
 */
public class JZShengHuoDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 搜索tag
     */
    String keyword = "";
    /**
     * 当前页
     */
    int currentPage = 0;
    /**
     * 每页数量
     */
    int pageSize = 0;
    TextView backBtn, telTxt, addressTxt;
    EditText inputEdit;
    LinearLayout commentLay, telLay, locationLay;
    ImageView shopPic;
    JZShengHuoDetailActivity mActivity;
    /**
     * Entries rendered into commentLay. generateDynamicCommentLayout appends to this list on each
     * call, and the comment label shows its size.
     */
    ArrayList<JZShengHuoCommentBean> mDatas = new ArrayList<JZShengHuoCommentBean>();
    Button commentLabelBtn;
    TextView introduceTxt, shopNameTxt, priceTxt;
    RatingBar ratingBar;
    /**
     * 机构id
     */
    String id, title;
    /**
     * 星级评分
     */
    String score;
    /**
     * Stays null until a reply with a "company" object is parsed. The tel and location clicks
     * check it before use.
     */
    ShengHuoDetailBean currentBean;
    /**
     * 纬度和经度
     */
    double latitude = 0, longitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = JZShengHuoDetailActivity.this;
        // getStringExtra tolerates missing extras, but the next two lines call getExtras(), which
        // needs a bundle. score must be an integer string for the rating code in myHandleMessage
        // to succeed.
        id = getIntent().getStringExtra("id");
        title = getIntent().getExtras().getString("title");
        score = getIntent().getExtras().getString("score");
        // 调用网络数据
        showProgress();
        // keyword, currentPage and pageSize still hold their initial "" and 0 here. The reply
        // comes back through mHandler and is handled under code 1 in myHandleMessage.
        HttpInterface.getShengHuoList(mActivity, mHandler,
                1, 1, keyword,
                currentPage, pageSize, id);
    }

    /**
     * Adds five entries built here, with names and comments suffixed 0 to 4, to mDatas, then
     * inflates one row per entry of mDatas into commentLay. mDatas is never cleared, so a second
     * call adds five more entries and re-adds rows for all ten, for 5 and then 15 rows in total.
     */
    public void generateDynamicCommentLayout() {
        //创建数据
        for (int i = 0; i < 5; i++) {
            JZShengHuoCommentBean bean = new JZShengHuoCommentBean();
            bean.setuName("吃肉达人" + i);
            bean.setComment("牛肉炒饭很好吃,下次再来~" + i);
            mDatas.add(bean);
        }
        //动态生成评论
        for (int i = 0; i < mDatas.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.jz_shenghuo_listview_item, null);
            TextView nameTxt = (TextView) view.findViewById(R.id.name);
            TextView contentTxt = (TextView) view.findViewById(R.id.content);
            ImageView line = (ImageView) view.findViewById(R.id.line);
            JZShengHuoCommentBean jzShengHuoCommentBean = mDatas.get(i);
            nameTxt.setText(jzShengHuoCommentBean.getuName());
            contentTxt.setText(jzShengHuoCommentBean.getComment());
            //如果是最后一个数据项,那么分割线隐藏
            if (i == mDatas.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            commentLay.addView(view);
            // Setting a listener makes each row clickable, though the handler does nothing.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

        }
        commentLay.invalidate();
    }

    @Override
    protected void initUI() {
        backBtn = (TextView) findViewById(R.id.back);
        telTxt = (TextView) findViewById(R.id.tel);
        addressTxt = (TextView) findViewById(R.id.address);
        inputEdit = (EditText) findViewById(R.id.input);
        commentLay = (LinearLayout) findViewById(R.id.comment_lay);
        shopPic = (ImageView) findViewById(R.id.shop_pic);
        telLay = (LinearLayout) findViewById(R.id.tel_lay);
        commentLay = (LinearLayout) findViewById(R.id.comment_lay);
        commentLabelBtn = (Button) findViewById(R.id.comment_label);
        introduceTxt = (TextView) findViewById(R.id.introduce);
        ratingBar = (RatingBar) findViewById(R.id.shop_detail_rb);
        shopNameTxt = (TextView) findViewById(R.id.shop_name);
        priceTxt = (TextView) findViewById(R.id.price);
        locationLay = (LinearLayout) findViewById(R.id.location_lay);

        backBtn.setOnClickListener(this);
        telLay.setOnClickListener(this);
        locationLay.setOnClickListener(this);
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
        return R.layout.activity_jz_shenghuo_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tel_lay:
                //电话
                if (currentBean != null && currentBean.getTelno() != null && currentBean.getTelno().length() > 0) {
                    Intent phone_intent = new Intent();
                    phone_intent.setAction(Intent.ACTION_DIAL);
                    phone_intent.setData(Uri.parse("tel:" + currentBean.getTelno()));
                    startActivity(phone_intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    makeToast("对不起,电话为空!");
                }
                break;
            case R.id.location_lay:
                //地址
                // The map screen needs the shop, which only a reply with a company object gives.
                if (currentBean == null) {
                    makeToast("该地点没有数据!");
                    break;
                }
                Intent intent = new Intent(mActivity, JZShengHuoMapActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("currentBean", currentBean);
                // The coordinates travel as plain extras beside the bean and stay 0 unless the
                // reply held map entries with item_id "0" or "1". The longitude key is spelled
                // "longtitude", so a reader must use that exact key.
                intent.putExtra("latitude", latitude);
                intent.putExtra("longtitude", longitude);
                intent.putExtras(b);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle bundle = msg.getData();
        String content = bundle.getString("msg");
        if (content != null && content.equals("")) {
            makeToast(content);
            closeProgress();
            return;
        }
        switch (msg.what) {
            case 1:
                //解析
                try {
                    JSONObject allJsonObject = new JSONObject(content);
                    // Without a "company" key the shop views, rating and coordinates are left
                    // untouched, but the comment list below is still built.
                    if (allJsonObject.has("company")) {
                        JSONObject companyObj = allJsonObject.getJSONObject("company");
                        JsonObjectParse jsonObjectParse = new JsonObjectParse(companyObj.toString(), ShengHuoDetailBean.class);
                        currentBean = (ShengHuoDetailBean) jsonObjectParse.getObj();
                        // Each "map" element is parsed into a LatiLongtiBean, and the list is
                        // attached to currentBean. The coordinate loop further down reads it back.
                        if (companyObj.has("map")) {
                            JSONArray mapArray = companyObj.getJSONArray("map");
                            ArrayList<LatiLongtiBean> latiLongtiBeans = new ArrayList<LatiLongtiBean>();
                            for (int i = 0; i < mapArray.length(); i++) {
                                JSONObject mapObject = mapArray.getJSONObject(i);
                                JsonObjectParse mapParser = new JsonObjectParse(mapObject.toString(), LatiLongtiBean.class);
                                LatiLongtiBean latiLongtiBean = (LatiLongtiBean) mapParser.getObj();
                                latiLongtiBeans.add(latiLongtiBean);
                            }
                            currentBean.setLatiLongtiBeans(latiLongtiBeans);
                        }
                        if (currentBean != null) {
                            telTxt.setText(currentBean.getTelno());
                            addressTxt.setText(currentBean.getAddress());
                            if (currentBean.getContent() != null && currentBean.getContent().length() > 0) {
                                // The content field holds HTML, and Html.fromHtml renders its
                                // markup as styled text rather than raw tags.
                                Spannable sp = (Spannable) Html.fromHtml(currentBean.getContent());
                                introduceTxt.setText(sp);
                            }
                            shopNameTxt.setText(currentBean.getCname());
                            // Appends a currency sign only when the value lacks 元, so "50" shows
                            // as 人均: 50￥ while "50元" shows as 人均: 50元.
                            if (currentBean.getAdded1().contains("元")) {
                                priceTxt.setText("人均: " + currentBean.getAdded1());
                            } else {
                                priceTxt.setText("人均: " + currentBean.getAdded1() + "￥");
                            }
                            //获取图片
                            if (currentBean.getImgurl() != null && currentBean.getImgurl().length() > 0) {
                                // Only absolute http or https URLs go to SimpleImageLoader. A
                                // relative path or an empty value shows the broken-image drawable
                                // instead.
                                if (currentBean.getImgurl().startsWith("http://") || currentBean.getImgurl().startsWith("https://")) {
                                    SimpleImageLoader.showImg(shopPic, currentBean.getImgurl());
                                } else {
                                    shopPic.setImageResource(R.drawable.product_broken_image);
                                }
                            } else {
                                shopPic.setImageResource(R.drawable.product_broken_image);
                            }
                        }
                        //设置星级分数显示
                        if(Integer.parseInt(score)==0){
                            ratingBar.setRating(0);
                        }else if(Integer.parseInt(score)==1){
                            ratingBar.setRating(0.5f);
                        }else if(Integer.parseInt(score)==2){
                            ratingBar.setRating(1);
                        }else if(Integer.parseInt(score)==3){
                            ratingBar.setRating(1.5f);
                        }else if(Integer.parseInt(score)==4){
                            ratingBar.setRating(2);
                        }else if(Integer.parseInt(score)==5){
                            ratingBar.setRating(2.5f);
                        }else if(Integer.parseInt(score)==6){
                            ratingBar.setRating(3);
                        }else if(Integer.parseInt(score)==7){
                            ratingBar.setRating(3.5f);
                        }else if(Integer.parseInt(score)==8){
                            ratingBar.setRating(4);
                        }else if(Integer.parseInt(score)==9){
                            ratingBar.setRating(4.5f);
                        }else if(Integer.parseInt(score)==10){
                            ratingBar.setRating(5);
                        }

                        // item_id "0" holds the longitude and "1" the latitude, each as a decimal
                        // string in item_name. If an id appears twice, the later entry wins.
                        ArrayList<LatiLongtiBean> list = currentBean.getLatiLongtiBeans();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getItem_id().equals("0")) {
                                longitude = Double.parseDouble(list.get(i).getItem_name());
                            } else if (list.get(i).getItem_id().equals("1")) {
                                latitude = Double.parseDouble(list.get(i).getItem_name());
                            }
                        }
                    }
                    //生成评论
                    generateDynamicCommentLayout();
                    // The count comes from mDatas.size(), which is 5 after the first reply.
                    commentLabelBtn.setText("点评(" + mDatas.size() + ")条");
                    closeProgress();
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    makeToast("出错了!");
                    closeProgress();
                }

                break;
        }
    }

}
