/*
 * Checks the single-module screens (sign-up, business card, online service, messages, album, Q&A
 * and forum) and the screen that a push notification opens. Each test builds its launching intent
 * through open, which wraps one CustomerNavigationBean with the given id into the "data" list. It
 * then waits on a view or an adapter count until the loaded content is there, and compares the
 * text. The text and row helpers read TextViews and freshly bound rows. Id "99" drives the screens
 * into their no-data toasts.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ModulesTest extends AppTestCase {

	/** Starts a module screen with the extras a tap on its navigation entry gives; without current, as the home grid does. */
	static <T extends Activity> T open(Class<T> type, String id, boolean current) {
		// The bean carries only an id and a title, and the id alone decides which module's content
		// the screen loads: 23, 32, 41 and so on have data, while 99 has none.
		CustomerNavigationBean bean = new CustomerNavigationBean();
		bean.setId_N(id);
		bean.setTitle("栏目");
		ArrayList<CustomerNavigationBean> data = new ArrayList<CustomerNavigationBean>();
		data.add(bean);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("data", data);
		// Only when current is true does the intent also name the tapped entry; the online service
		// tests pass false and still get their rows.
		if (current) {
			intent.putExtra("currentNavigaiton", bean);
		}
		intent.putExtra("name", "模块");
		// start is the inherited helper that launches the activity with this intent and returns it
		// as T.
		return start(type, intent);
	}

	/**
	 * Both overloads cast straight to TextView, so an id naming another view type throws
	 * ClassCastException, and an id not in the layout gives a null view and a
	 * NullPointerException.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The list's row at position, bound by its adapter, once the list holds count rows. */
	static View row(final AdapterView<?> list, final int count, int position) throws Exception {
		// Waits for the exact count, not just a nonzero one, so a half-filled adapter never serves
		// the row; getView with a null convertView makes the adapter inflate and bind a fresh row.
		waitUntil(() -> list.getAdapter().getCount() == count);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void signUpShowsFirstActivityOrNone() throws Exception {
		final SignUpActivity activity = open(SignUpActivity.class, "23", true);
		// The title changes only once the sign-up data has loaded, so this wait gates every assert
		// below it.
		waitUntil(() -> text(activity, R.id.title).equals("长城健步走报名"));
		assertEquals("2024-07-01至2024-07-15", text(activity, R.id.limit_time));
		assertEquals("010-66668888", text(activity, R.id.tel_signup));
		// Compared after trim, so leading or trailing whitespace in the loaded content does not
		// fail the check.
		assertEquals("七月长城健步走活动，名额两百人。", text(activity, R.id.content).trim());
		// A second screen with id 99 opens on top; its only visible result is the toast.
		open(SignUpActivity.class, "99", true);
		waitForToast("暂无活动信息!");
	}

	@Test
	public void businessCardShowsCard() throws Exception {
		final BusinessCardActivity activity = open(BusinessCardActivity.class, "32", true);
		waitUntil(() -> text(activity, R.id.title).equals("北京旅游服务中心"));
		assertEquals("提供景点导览、票务预订和旅游咨询服务。", text(activity, R.id.content));
		assertEquals("北京市东城区王府井大街1号", text(activity, R.id.address));
		assertEquals("010-12345678", text(activity, R.id.tel));
		final ImageView img = (ImageView) activity.findViewById(R.id.img);
		// The card picture is set as the ImageView's background, not its drawable, so the wait
		// checks getBackground.
		waitUntil(() -> img.getBackground() != null);
	}

	@Test
	public void onlineServiceListsEntriesOrNone() throws Exception {
		OnlineServiceActivity activity = open(OnlineServiceActivity.class, "41", false);
		// Three service entries; position 2, the last, is the one checked.
		View row = row((AdapterView<?>) activity.findViewById(R.id.listview), 3, 2);
		assertEquals("客服小京", text(row, R.id.name));
		assertEquals("门票可在景区官网提前七天预约。", text(row, R.id.content));
		open(OnlineServiceActivity.class, "99", false);
		waitForToast("暂无数据!");
	}

	@Test
	public void messagesListed() throws Exception {
		MessageActivity activity = open(MessageActivity.class, "42", true);
		View row = row((AdapterView<?>) activity.findViewById(R.id.listview), 2, 1);
		assertEquals("旅游服务中心", text(row, R.id.name));
		assertEquals("本周末有雷阵雨，户外游览请注意安全。", text(row, R.id.content));
	}

	@Test
	public void albumsListed() throws Exception {
		AlbumActivity activity = open(AlbumActivity.class, "53", true);
		View row = row((AdapterView<?>) activity.findViewById(R.id.gridview), 3, 2);
		assertEquals("后海夜色", text(row, R.id.title));
		// Loading the album also fills the album list on YidongApplication.App, which must hold
		// the same three items as the grid.
		assertEquals(3, YidongApplication.App.getAlbumList().size());
	}

	@Test
	public void questionsListed() throws Exception {
		QAActivity activity = open(QAActivity.class, "44", true);
		View row = row((AdapterView<?>) activity.findViewById(R.id.listview), 2, 1);
		assertEquals("老人有优惠吗？", text(row, R.id.question));
		assertEquals("六十岁以上老人凭身份证享半价优惠。", text(row, R.id.answer));
	}

	@Test
	public void forumPostsListed() throws Exception {
		ForumActivity activity = open(ForumActivity.class, "43", true);
		View row = row((AdapterView<?>) activity.findViewById(R.id.listview), 3, 0);
		assertEquals("王五", text(row, R.id.name01));
		assertEquals("国家博物馆需要预约吗？", text(row, R.id.content01));
	}

	@Test
	public void openedPushShowsItsText() throws Exception {
		// The action and the category must match what the app receives. Otherwise no activity
		// starts, getNextStartedActivity returns null, and started.getComponent() throws.
		Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
		opened.addCategory("com.yd.ydzhongguolvyouwang.activity");
		opened.putExtra("cn.jpush.android.ALERT", "今晚故宫开放至八点");
		RuntimeEnvironment.getApplication().sendBroadcast(opened);
		// sendBroadcast only queues delivery; idling the main looper runs it, so the follow-up
		// activity has been started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PushDetailActivity.class.getName(), started.getComponent().getClassName());
		Activity activity = start(PushDetailActivity.class, started);
		// contains rather than equals, so extra text around the alert does not fail the check.
		assertTrue(text(activity, R.id.tv_content).contains("今晚故宫开放至八点"));
	}

	/** The fixed label that tells an online service row's two layouts apart. */
	static String label(View row) {
		// Casts the row to ViewGroup and reads child 0, so both row layouts must start with a
		// TextView.
		return ((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString();
	}

	@Test
	public void onlineServiceRowsAlternateLayoutsAlsoWhenRecycled() throws Exception {
		OnlineServiceActivity activity = open(OnlineServiceActivity.class, "41", false);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.listview);
		// Row 1 is the user's own message (我). Passing it back as convertView for row 0 checks
		// that the adapter does not reuse a view of the wrong layout, since row 0 must still come
		// back labelled 客服.
		View second = row(list, 3, 1);
		assertEquals("我", label(second));
		assertEquals("客服", label(list.getAdapter().getView(0, second, list)));
	}

	@Test
	public void bottomTabOfColumnNotLoadedShowsNoData() throws Exception {
		MessageActivity activity = open(MessageActivity.class, "42", true);
		// menu5 is a bottom tab for a column whose data was never loaded; tapping it only shows
		// the toast.
		activity.findViewById(R.id.menu5).performClick();
		waitForToast("该模块没有数据");
	}
}
