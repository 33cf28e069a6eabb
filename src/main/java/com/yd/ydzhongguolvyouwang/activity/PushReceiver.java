/*
 * Turns each broadcast it receives into a PushDetailActivity launch that carries the push's alert
 * text.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * Opens PushDetailActivity with the text of the push notification that was opened.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent detail = new Intent(context, PushDetailActivity.class);
		// A broadcast without the alert extra passes null as "content".
		detail.putExtra("content", intent.getStringExtra(JPushInterface.EXTRA_ALERT));
		// Needed because a receiver's context is not an activity, and starting an activity from it
		// without this flag fails.
		detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(detail);
	}
}
