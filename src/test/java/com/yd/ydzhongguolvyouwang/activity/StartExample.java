/*
 * Runs the launch path once and prints what it reaches instead of asserting. The launcher intent
 * starts LoadingActivity, a tap on its last start page starts IndexActivity, and the home grid's
 * item names are printed.
 */
package com.yd.ydzhongguolvyouwang.activity;

import android.content.Intent;
import android.widget.GridView;

import com.yd.ydzhongguolvyouwang.beans.IndexBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does against the backend stand-in (started by AppTestCase) and
 * runs it up to the home screen: mvn -B test -Dtest=StartExample
 */
public class StartExample extends AppTestCase {

	@Test
	public void startToHome() throws Exception {
		System.out.println("backend: " + server.baseUrl());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.yd.ydzhongguolvyouwang.activity");
		final LoadingActivity loading = start(LoadingActivity.class, launch);
		System.out.println("screen: " + loading.getClass().getSimpleName());
		// ad_PageViews fills only after loading; waiting for at least one page keeps the size() -
		// 1 index valid.
		waitUntil(() -> loading.ad_PageViews.size() > 0);
		System.out.println("start pages: " + loading.ad_PageViews.size());
		// a user taps the last start page
		loading.ad_PageViews.get(loading.ad_PageViews.size() - 1).performClick();
		Intent next = nextStarted(loading);
		final IndexActivity home = start(IndexActivity.class, next);
		System.out.println("screen: " + home.getClass().getSimpleName());
		final GridView grid = (GridView) home.findViewById(R.id.gridview);
		waitUntil(() -> grid.getAdapter().getCount() > 0);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each grid item is cast to IndexBean, so an adapter holding another type would throw
			// ClassCastException here.
			System.out.println("home grid: " + ((IndexBean) grid.getAdapter().getItem(i)).getName());
		}
	}
}
