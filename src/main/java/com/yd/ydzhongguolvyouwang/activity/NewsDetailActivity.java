/*
 * Shows one news article. onCreate reads the list item and the navigation context from the intent
 * and requests the detail. myHandleMessage then fills the subtitle, the HTML body, an optional
 * picture and the date. The body is rendered through imageGetter, which renders the whole body
 * again each time an embedded image finishes loading. The favourite button posts to HttpInterface
 * and reads the reply under what 10 when a user is logged in; otherwise it opens LoginActivity
 * with this screen's extras and class name. The comment button hands the loaded detail bean to
 * NewsCommentActivity.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.umeng.socialize.controller.UMServiceFactory;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.NewsDetailBean;
import com.yd.ydzhongguolvyouwang.beans.NewsListBean;
import com.yd.ydzhongguolvyouwang.http.HttpInterface;
import com.yd.ydzhongguolvyouwang.imagecache.ImageLoaderCallback;
import com.yd.ydzhongguolvyouwang.imagecache.SimpleImageLoader;
import com.yd.ydzhongguolvyouwang.model.BaseActivity;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;
import com.yd.ydzhongguolvyouwang.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
	NewsDetailActivity mActivity;
	TextView titleTxt;
	TextView contentTxt;
	ImageView picImg;
	String navigationTitle;
	/**
	 * Replaced in onCreate by the intent's data extra; it must be non-empty when no
	 * currentNavigaiton extra is given, since its first entry then becomes the current one.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	TextView timeTxt;
	ImageView shareBtn;
	ImageView favBtn;
	ImageView commentBtn;
	CustomerNavigationBean currentNavigation;
	TextView backBtn;
	NewsListBean newsListBean;
	/**
	 * Favourite key: the current navigation's tid, a pipe, then the news id. For example, tid 5
	 * and id 42 give 5|42.
	 */
	String url = "";
	/**
	 * Null until the detail reply has been parsed; the comment button and imageGetter's refresh
	 * callback both read it.
	 */
	NewsDetailBean currentBean;
	TextView titleSubTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// These keys, including the spelling currentNavigaiton, must match the sender's; this
		// screen writes the same keys when it starts LoginActivity and NewsCommentActivity.
		newsListBean = (NewsListBean) getIntent().getSerializableExtra(
				"newsList");
		navigationTitle = getIntent().getStringExtra("title");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigation = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// With no current navigation passed in, the first entry is taken and marked clicked.
		if (currentNavigation == null) {
			currentNavigation = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}

		if (navigationTitle != null && navigationTitle.length() > 0) {
			titleTxt.setText(navigationTitle);
		}
		getNewsDetail();
	}

	@Override
	protected void initUI() {
		commentBtn = (ImageView) findViewById(R.id.comment_btn);
		commentBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.head_title);
		titleSubTxt = (TextView) findViewById(R.id.title_sub);
		contentTxt = (TextView) findViewById(R.id.content);
		timeTxt = (TextView) findViewById(R.id.time);
		shareBtn = (ImageView) findViewById(R.id.share);
		favBtn = (ImageView) findViewById(R.id.fav);
		backBtn = (TextView) findViewById(R.id.back);
		shareBtn.setOnClickListener(this);
		favBtn.setOnClickListener(this);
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
		return R.layout.activity_newsdetail;
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.share:
			Bitmap bt = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.umeng_socialize_action_like);
			// The like icon is decoded from resources and passed as bytes through
			// MyUtil.Bitmap2Bytes, together with the share_msg text.
			UMServiceFactory.shareTo(mActivity,
					getResources().getString(R.string.share_msg),
					MyUtil.Bitmap2Bytes(bt));
			break;
		case R.id.fav:
			// Needs both currentNavigation and newsListBean to be non-null, since the key combines
			// their ids.
			url = currentNavigation.getTid_N() + "|" + newsListBean.getId_N();
			// A non-null current bean on the application counts as logged in.
			if (YidongApplication.App.getCurrentBean() != null) {
				showProgress();
				HttpInterface.addFav(this, mHandler, 0,
						10, newsListBean.getTitle(),
						url);

			} else {
				makeToast(getString(R.string.store_need_login_label));
				Intent intent = new Intent(mActivity, LoginActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", navigationDatas);
				b.putSerializable("currentNavigaiton", currentNavigation);
				b.putSerializable("newsList", newsListBean);
				intent.putExtras(b);
				intent.putExtra("name", navigationTitle);
				intent.putExtra("login_success_activity",
						NewsDetailActivity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.comment_btn:
			// currentBean goes both through the application object and as an extra; it is still
			// null if the detail reply has not been handled yet.
			YidongApplication.App.setNewsDetailBean(currentBean);
			Intent intent = new Intent(mActivity, NewsCommentActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("data", navigationDatas);
			b.putSerializable("currentNavigaiton", currentNavigation);
			b.putSerializable("currentBean", currentBean);
			b.putSerializable("newsList", newsListBean);
			intent.putExtras(b);
			intent.putExtra("name", navigationTitle);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
	}

	/**
	 * Html.fromHtml calls this for each image in the content, on the main thread. An image not yet
	 * cached is left out while the image loader fetches it in the background; once it arrives the
	 * content is shown again with it.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {

		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			// 获取网路图片
			Bitmap bitmap = YidongApplication.lazyImageLoader.get(source, new ImageLoaderCallback() {
				public void refresh(String url, Bitmap loaded) {
					contentTxt.setText(Html.fromHtml(currentBean.getContent(), imageGetter, null));
				}
			});
			if (bitmap == null) {
				return null;
			}
			// Bounds are set to the bitmap's own size, because a new BitmapDrawable has empty
			// bounds and would draw nothing inside the text.
			drawable = new BitmapDrawable(getResources(), bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	/**
	 * Shows the progress indicator and requests the detail for the list item's id; the case 1
	 * branch of myHandleMessage parses the reply and closes the indicator.
	 */
	public void getNewsDetail() {
		showProgress();
		HttpInterface.getNewsDetail(this, mHandler, 1,
				1, newsListBean.getId_N());
	}

	protected void myHandleMessage(Message msg) {

		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}

		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				JSONObject json = new JSONObject(content);
				// A non-empty object is mapped onto NewsDetailBean by JsonObjectParse; an empty
				// one only shows a no-data toast.
				if (json != null && json.length() > 0) {
					JsonObjectParse parse = new JsonObjectParse(
							json.toString(), NewsDetailBean.class);
					currentBean = (NewsDetailBean) parse.getObj();
					titleSubTxt.setText(currentBean.getTitle());
					picImg = (ImageView) findViewById(R.id.pic);
					if (currentBean.getContent() != null
							&& currentBean.getContent().length() > 0) {
						contentTxt.setText(Html.fromHtml(
								currentBean.getContent(), imageGetter, null));
					}
					if ("Y".equalsIgnoreCase(currentBean.getIspic())) {
						if (currentBean.getImgurl() != null
								&& currentBean.getImgurl().length() > 0
								&& currentBean.getImgurl()
										.contains("http://")) {
							picImg.setVisibility(View.VISIBLE);
							SimpleImageLoader.showBackground(picImg,
									currentBean.getImgurl());
						} else {
							picImg.setVisibility(View.GONE);
						}
					} else {
						picImg.setVisibility(View.GONE);
					}
					timeTxt.setText(currentBean.getCreatedate_D());
				} else {
					makeToast("暂无数据!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("出错了!");
			}
			break;

		case 10:
			try {
				JSONObject obj = new JSONObject(content);
				String state = "";
				String message = "";
				if (obj.has("State"))
					state = obj.getString("State");

				if (obj.has("Message"))
					message = obj.getString("Message");
				// Success needs State 0 and Message OK together; a missing key leaves an empty
				// string, which counts as failure.
				if (state.equals("0") && message.equals("OK"))
					makeToast("收藏成功!");
				else
					makeToast("收藏失败!");
				closeProgress();
			} catch (JSONException e) {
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
