/*
 * Base class for the activity tests. Before each test it starts a BackendServer and points
 * HttpInterface.BASE_URL at it, and after the test it stops the server, so every test sees fresh
 * data. A test can edit that data through server before it launches a screen. Subclasses launch
 * screens with start, drive them by clicks, and call waitUntil whenever a result depends on a
 * network reply. nextStarted, noNetwork and the toast helpers read or change Robolectric's shadow
 * state for the assertions.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Toast;

import backend.BackendServer;

import com.yd.ydzhongguolvyouwang.http.HttpInterface;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against a fresh backend stand-in on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = BackendServer.start(0);
		// BASE_URL is static, so it is set again for each test to the address of that test's
		// server.
		HttpInterface.BASE_URL = server.baseUrl();
	}

	@After
	public void stopBackend() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, while replies arrive from other threads. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The deadline is ten seconds of wall time. Each pass drains the main looper's queued
		// tasks, checks the condition, then sleeps 20 ms so replies can post more work. If the
		// condition never holds, the test fails instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached in time");
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// on return and any requests made in those callbacks are already under way.
		return controller.setup().get();
	}

	/** The next activity that the given one started, or null. */
	protected static Intent nextStarted(Activity activity) {
		// Each call takes one entry from the shadow's queue of started intents, so a second call
		// returns the following intent, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The device has no network from now on. */
	protected static void noNetwork() {
		// The ConnectivityManager belongs to the shared application, so clearing its active
		// network info affects every later lookup in the same test.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	protected static void waitForToast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The comparison starts from the expected text, so a null latest toast just yields
				// false.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	protected static Toast latestToast() {
		return ShadowToast.getLatestToast();
	}
}
