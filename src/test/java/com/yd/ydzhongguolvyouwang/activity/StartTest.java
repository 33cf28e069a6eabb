package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import org.junit.Test;

public class StartTest extends AppTestCase {

	@Test
	public void launcherStartsLoadingWithTokenAndStartPages() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage("com.yd.ydzhongguolvyouwang.activity");
		assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
		final LoadingActivity activity = start(LoadingActivity.class, launch);
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_home_top);
		assertNotNull(pager);
		waitUntil(() -> pager.getAdapter().getCount() == 2);
		assertEquals("1001", YidongApplication.App.getAppid());
		assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.viewGroup)).getChildCount());
	}
}
