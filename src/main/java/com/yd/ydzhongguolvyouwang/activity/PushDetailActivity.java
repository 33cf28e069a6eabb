/*
 * Shows the text of one push message, taken from the content intent extra, under a fixed 推送消息
 * header; the back method closes the screen.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.model.BaseActivity;

public class PushDetailActivity extends BaseActivity {

	TextView contentTV;
	String content;

	TextView headTitleTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initUI, which puts it after the 内容 label; a missing extra shows up as the
		// text null.
		content = getIntent().getStringExtra("content");
		initUI();
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		contentTV = (TextView) findViewById(R.id.tv_content);
		headTitleTv.setText("推送消息");
		contentTV.setText("内容: \n"+content);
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
		return R.layout.activity_push_detail;
	}
}
