/*
 * Tests the home screen, IndexActivity. Once five grid entries have loaded from the backend, taps
 * on the grid, the bottom tabs, the area selector and the login button either start other screens
 * or show toasts. home() is the common entry point and waits for the grid, so tests that need
 * other server data edit server.data() before calling it. Other cases cover the no-network path,
 * the back-key exit dialog that ends in System.exit, and the default uncaught-exception handler
 * that starts CrashActivity.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.yd.ydzhongguolvyouwang.beans.UserBean;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

public class HomeTest extends AppTestCase {

	private IndexActivity home() throws Exception {
		final IndexActivity activity = start(IndexActivity.class, new Intent());
		// The grid is filled from a reply that comes back off the main thread, so this waits until
		// the adapter holds all five entries.
		waitUntil(() -> activity.mAdapter.getCount() == 5);
		return activity;
	}

	private static Intent tapGrid(IndexActivity activity, int i) {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		grid.getAdapter().getView(i, null, grid).performClick();
		// The result is null when the tap only showed a toast, which
		// gridEntryWithoutModulesOrUnknownTidOnlyToasts relies on.
		return nextStarted(activity);
	}

	private static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the looper lets the dialog's click callback, and anything it posts, run before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gridOpensModuleOfFirstTid() throws Exception {
		IndexActivity activity = home();
		Intent intent = tapGrid(activity, 1);
		assertEquals(CommodityActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("购物商城", intent.getStringExtra("name"));
		assertEquals(3, ((ArrayList<?>) intent.getSerializableExtra("data")).size());
		assertEquals("购物商城", ((TextView) activity.findViewById(R.id.text2)).getText().toString());
	}

	@Test
	public void gridEntryWithoutModulesOrUnknownTidOnlyToasts() throws Exception {
		// These edits reach the server's live data before home() fetches it: column 0 loses its
		// module list, and the first module of column 1 gets tid 99.
		JSONArray columns = server.data().getJSONArray("columns");
		columns.getJSONObject(0).remove("module");
		columns.getJSONObject(1).getJSONArray("module").getJSONObject(0).put("tid_N", "99");
		IndexActivity activity = home();
		tapGrid(activity, 0);
		assertEquals("该模块没有数据", ShadowToast.getTextOfLatestToast());
		// Column 1 still has modules, but its unknown tid starts nothing and only toasts the id.
		assertNull(tapGrid(activity, 1));
		assertEquals("id为: 99  没有找到系统模型", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutNetworkShowsNetworkToast() throws Exception {
		final IndexActivity home = home();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// A request without network comes back as message 4: the network toast, progress closed.
		home.findViewById(R.id.area).performClick();
		waitUntil(() -> "网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast())
				&& !home.progressDialog.isShowing());
		// The toasts are reset so that the assertion below proves the new IndexActivity raises the
		// network toast itself during setup, and ends with an empty grid.
		ShadowToast.reset();
		IndexActivity activity = start(IndexActivity.class, new Intent());
		assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.mAdapter.getCount());
	}

	@Test
	public void bottomTabsOpenStoredColumns() throws Exception {
		IndexActivity activity = home();
		// The menu ids, the expected screen classes and the expected name extras are parallel
		// arrays indexed by the same i.
		int[] menus = { R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5 };
		String[] screens = { "NewsActivity", "CommodityActivity", "MyMapActivity", "OnlineServiceActivity", "ShengHuoActivity" };
		String[] names = { "新闻资讯", "购物商城", "地图导航", "互动交流", "生活服务" };
		for (int i = 0; i < 5; i++) {
			activity.findViewById(menus[i]).performClick();
			Intent intent = nextStarted(activity);
			assertEquals(IndexActivity.class.getPackage().getName() + "." + screens[i], intent.getComponent().getClassName());
			assertEquals(names[i], intent.getStringExtra("name"));
		}
		// menu0 starts IndexActivity again and finishes the current one.
		activity.findViewById(R.id.menu0).performClick();
		assertEquals(IndexActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void regionDialogSetsChosenCity() throws Exception {
		final IndexActivity activity = home();
		TextView area = (TextView) activity.findViewById(R.id.area);
		for (int press = 0; press < 2; press++) {
			area.performClick();
			// While the region request runs, the progress dialog is itself the latest AlertDialog,
			// so the loop waits until a different dialog has been shown.
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != activity.progressDialog);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			ExpandableListView list = (ExpandableListView) dialog.findViewById(R.id.expandlist);
			ExpandableListAdapter adapter = list.getExpandableListAdapter();
			assertEquals(3, adapter.getGroupCount());
			// The first press confirms with no group chosen and expects a toast. The second press
			// taps group 1 first, and the area label then takes that group's name.
			if (press == 0) {
				confirm(dialog);
				assertEquals("请设置城市", ShadowToast.getTextOfLatestToast());
			} else {
				adapter.getGroupView(1, false, null, list).performClick();
				confirm(dialog);
				assertEquals("河北省", area.getText().toString());
			}
			// Resetting means the next press's wait cannot match this press's dialog.
			ShadowAlertDialog.reset();
		}
	}

	@Test
	public void loginButtonLogsOutAndFollowsState() throws Exception {
		UserBean user = new UserBean();
		// A non-null current user makes the button read 注销 once setup has run.
		YidongApplication.App.setCurrentBean(user);
		ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, new Intent()).setup();
		IndexActivity activity = controller.get();
		TextView login = (TextView) activity.findViewById(R.id.login);
		assertEquals("注销", login.getText().toString());
		login.performClick();
		assertEquals("注销成功!", ShadowToast.getTextOfLatestToast());
		Intent intent = nextStarted(activity);
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// The label follows the login state only after a pause and resume, so the controller is
		// cycled before each check.
		controller.pause().resume();
		assertEquals("登录", login.getText().toString());
		final LoginActivity loginActivity = start(LoginActivity.class, intent);
		((TextView) loginActivity.findViewById(R.id.account)).setText("zhangsan");
		((TextView) loginActivity.findViewById(R.id.pd)).setText("123456");
		// Submitting the seeded account finishes the login screen once the reply arrives, and the
		// login screen starts IndexActivity.
		loginActivity.findViewById(R.id.submit).performClick();
		waitUntil(() -> loginActivity.isFinishing());
		assertEquals(IndexActivity.class.getName(), nextStarted(loginActivity).getComponent().getClassName());
		controller.pause().resume();
		assertEquals("注销", login.getText().toString());
	}

	@Test
	public void backAsksAndFinishesTrackedActivities() throws Exception {
		IndexActivity activity = home();
		// A second IndexActivity shows that confirming the exit finishes every open activity, not
		// only the one that showed the dialog.
		IndexActivity other = start(IndexActivity.class, new Intent());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key alone only shows the confirmation dialog.
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出!", shadowOf(dialog).getMessage().toString());
		SecurityManager manager = System.getSecurityManager();
		// This temporary SecurityManager allows every permission but turns System.exit into a
		// SecurityException. The test JVM keeps running, and the exit status can be checked from
		// the message.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(java.security.Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			confirm(dialog);
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restoring it in finally keeps the exit trap out of later tests.
			System.setSecurityManager(manager);
		}
		assertTrue(activity.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void uncaughtExceptionOpensCrashLog() throws Exception {
		// Calls the installed default handler directly; no thread actually dies. The crash screen
		// is started from the application context, which is why the NEW_TASK flag is checked.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("坏了"));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		start(CrashActivity.class, intent);
		// CrashActivity shows the log in an AlertDialog whose message holds the exception's class
		// and message.
		String log = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(log.contains("IllegalStateException: 坏了"));
	}
}
