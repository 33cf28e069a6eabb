/*
 * Robolectric tests of the start flow through LoadingActivity, run against the backend that the
 * test case exposes as server. They cover the launcher intent, the token fetch, the start-page
 * pager with its dot indicators, and which screen opens next given the style object's layout and
 * extinfo. Each test edits server.data() before calling start, so the change is already in place
 * when the activity asks the server. Checks after start wait on waitUntil or waitForToast, not on
 * start returning.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONArray;
import org.robolectric.RuntimeEnvironment;

import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

import org.junit.Test;

public class StartTest extends AppTestCase {

	/**
	 * Gives the drawable resource id that the i-th indicator ImageView in group was created from,
	 * read through Robolectric's shadow of its drawable. The tests compare it with point_1 and
	 * point_2 to see which dot marks the current page.
	 */
	private static int dot(ViewGroup group, int i) {
		return shadowOf(((ImageView) group.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherStartsLoadingWithTokenAndStartPages() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// Looks the launch intent up from the manifest, so the next line proves LoadingActivity is
		// the launcher entry.
		Intent launch = pm.getLaunchIntentForPackage("com.yd.ydzhongguolvyouwang.activity");
		assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
		final LoadingActivity activity = start(LoadingActivity.class, launch);
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_home_top);
		assertNotNull(pager);
		// The pager count reaching 2 is taken as the sign that loading finished and both start
		// pages were built.
		waitUntil(() -> pager.getAdapter().getCount() == 2);
		assertEquals("1001", YidongApplication.App.getAppid());
		// The token the app holds must match the one saved under "token" in the token_msg
		// preferences.
		assertEquals(YidongApplication.App.getToken(),
				activity.getSharedPreferences("token_msg", 0).getString("token", null));
		assertTrue(YidongApplication.App.getToken().length() > 0);
		ViewGroup group = (ViewGroup) activity.findViewById(R.id.viewGroup);
		assertEquals(2, group.getChildCount());
		// Before any paging, dot 0 shows point_2. After moving to page 1, dot 0 turns to point_1
		// and dot 1 to point_2, so point_2 marks the current page.
		assertEquals(R.drawable.point_2, dot(group, 0));
		pager.setCurrentItem(1);
		assertEquals(R.drawable.point_1, dot(group, 0));
		assertEquals(R.drawable.point_2, dot(group, 1));
		// A click on the first start page opens nothing. Only the last page leads to IndexActivity
		// and finishes the loading screen.
		activity.ad_PageViews.get(0).performClick();
		assertNull(nextStarted(activity));
		activity.ad_PageViews.get(1).performClick();
		assertEquals(IndexActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutStartPagesOpensIndexAtOnce() throws Exception {
		// With an empty extinfo there are no start pages, so the activity is expected to open
		// IndexActivity and finish without user input.
		server.data().getJSONObject("style").put("extinfo", new JSONArray());
		final LoadingActivity activity = start(LoadingActivity.class, new Intent());
		waitUntil(() -> activity.isFinishing());
		assertEquals(IndexActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void layoutFourOpensNewsWithFirstColumn() throws Exception {
		// The layout value "4|x" is split at '|'. The test expects "x" as the point parameter, and
		// layout 4 to open NewsActivity with the first column's data.
		server.data().getJSONObject("style").put("layout", "4|x").put("extinfo", new JSONArray());
		final LoadingActivity activity = start(LoadingActivity.class, new Intent());
		waitUntil(() -> activity.isFinishing());
		Intent news = nextStarted(activity);
		assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("新闻资讯", news.getStringExtra("name"));
		ArrayList<?> data = (ArrayList<?>) news.getSerializableExtra("data");
		assertEquals("本地新闻", ((CustomerNavigationBean) data.get(0)).getTitle());
		assertEquals("x", YidongApplication.App.getStyleBean().getPointParam());
		assertEquals("生活服务", YidongApplication.App.getIndexFiveBean().getName());
	}

	@Test
	public void plainLayoutFourWithStartPagesWaitsForColumns() throws Exception {
		// A layout of "4" with the default start pages and an emptied columns list is expected to
		// show the no-data toast. A click on the first page then opens nothing and leaves the
		// activity running.
		server.data().getJSONObject("style").put("layout", "4");
		server.data().put("columns", new JSONArray());
		final LoadingActivity activity = start(LoadingActivity.class, new Intent());
		waitForToast("该模块没有数据");
		assertEquals("4", YidongApplication.App.getStyleBean().getLayout());
		activity.ad_PageViews.get(0).performClick();
		assertNull(nextStarted(activity));
		assertFalse(activity.isFinishing());
	}
}
