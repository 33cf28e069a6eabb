/*
 * Tests the life-service screens. These are ShengHuoActivity's place list with its distances,
 * paging, pull refresh and keyword search, the JZShengHuoDetailActivity shop page, and
 * XinxiIndexActivity's social-insurance and housing-fund lookups. Screens are opened through
 * ModulesTest.open, and rows are read through ModulesTest.row with an expected row count and
 * index. MapsTest.fix feeds GPS positions, which end up in static fields of YidongApplication, so
 * an @After hook zeroes them for the tests that follow.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static com.yd.ydzhongguolvyouwang.activity.MapsTest.fix;
import static com.yd.ydzhongguolvyouwang.activity.ModulesTest.open;
import static com.yd.ydzhongguolvyouwang.activity.ModulesTest.row;
import static com.yd.ydzhongguolvyouwang.activity.ModulesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LifeTest extends AppTestCase {

	@After
	public void noPosition() {
		// currentLatitude and currentLongitude are static and outlive this test's activities, so a
		// position left here would leak into later tests.
		YidongApplication.currentLatitude = 0;
		YidongApplication.currentLongitude = 0;
	}

	/** A finger drag of dy pixels over the view. */
	static void pull(View view, int dy) {
		// The finger goes down at y=400, moves to 400+dy/2 and then 400+dy, and lifts there. With
		// dy=-300 it ends at y=100, a pull up; with 300 it ends at y=700, a pull down.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
	}

	@Test
	public void fixWithoutMapScreenGivesDistances() throws Exception {
		ShengHuoActivity activity = open(ShengHuoActivity.class, "51", false);
		// The fix arrives after the list has loaded and with no map screen open, yet row 0 still
		// shows a distance of 0.9公里.
		fix(39.903179, 116.397755);
		assertEquals("0.9公里", text(row((ListView) activity.findViewById(R.id.listview), 10, 0), R.id.meter));
	}

	@Test
	public void placesListedAndPaged() throws Exception {
		ShengHuoActivity activity = open(ShengHuoActivity.class, "51", false);
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		View row = row(list, 10, 0);
		assertEquals("全聚德烤鸭店", text(row, R.id.cname));
		assertEquals("人均:120元", text(row, R.id.price));
		assertEquals("北京市东城区前门大街30号", text(row, R.id.address));
		assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.star_num)).getRating(), 0);
		View pullView = activity.findViewById(R.id.main_pull_refresh_view);
		// Selecting row 9 and waiting until it is the last visible row puts the list at its
		// bottom. The upward pull then loads the next page, so the list holds 11 rows with 同和居 at
		// index 10.
		list.setSelection(9);
		waitUntil(() -> list.getLastVisiblePosition() == 9);
		pull(pullView, -300);
		assertEquals("同和居", text(row(list, 11, 10), R.id.cname));
		// Back at the top, a downward pull reloads the first page and leaves 10 rows again.
		list.setSelection(0);
		waitUntil(() -> list.getFirstVisiblePosition() == 0);
		pull(pullView, 300);
		row(list, 10, 0);
	}

	@Test
	public void keywordReloadsMatchesAndClearingEmpties() throws Exception {
		ShengHuoActivity activity = open(ShengHuoActivity.class, "51", false);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		row(list, 10, 0);
		EditText input = (EditText) activity.findViewById(R.id.input);
		input.setText("烤鸭");
		assertEquals("便宜坊烤鸭", text(row(list, 2, 1), R.id.cname));
		// Clearing the keyword leaves the list empty; it does not restore the full list.
		input.setText("");
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tappedPlaceShowsShop() throws Exception {
		ShengHuoActivity list = open(ShengHuoActivity.class, "51", false);
		row((ListView) list.findViewById(R.id.listview), 10, 0).performClick();
		// The intent started by the row click is reused to build the detail screen.
		final Activity activity = start(JZShengHuoDetailActivity.class, nextStarted(list));
		waitUntil(() -> text(activity, R.id.shop_name).equals("全聚德烤鸭店"));
		assertEquals("人均: 120元", text(activity, R.id.price));
		assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.shop_detail_rb)).getRating(), 0);
		assertEquals("北京市东城区前门大街30号", text(activity, R.id.address));
		assertEquals("百年老字号，挂炉烤鸭。", text(activity, R.id.introduce).trim());
		// The picture loads separately from the text, so it gets its own wait.
		waitUntil(() -> ((ImageView) activity.findViewById(R.id.shop_pic)).getDrawable() != null);
		activity.findViewById(R.id.tel_lay).performClick();
		Intent dial = nextStarted(activity);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-67011379", dial.getDataString());
	}

	static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	@Test
	public void lookupsShowRecordOrNoneAndOfferSavedNumbers() throws Exception {
		XinxiIndexActivity index = open(XinxiIndexActivity.class, "52", true);
		// type sets the text directly on the EditText, so any text watchers run as they would for
		// typed input.
		type(index, R.id.indentity_shebao, "110101199001011234");
		type(index, R.id.shebao_account, "SB20240001");
		index.findViewById(R.id.submit_shebao).performClick();
		final Activity shebao = start(JZSheBaoDetailActivity.class, nextStarted(index));
		waitUntil(() -> text(shebao, R.id.name).equals("张三"));
		assertEquals("3560.50", text(shebao, R.id.yibao_money));
		type(index, R.id.indentity, "110102198505052345");
		type(index, R.id.gongjijin_account, "GJJ20240002");
		index.findViewById(R.id.submit).performClick();
		final Activity fund = start(JZGongJiJinDetailActivity.class, nextStarted(index));
		waitUntil(() -> text(fund, R.id.total_money).equals("88400.00"));
		assertEquals("李四", text(fund, R.id.name));
		// The first identity number with fund account GJJ20240001 gets an empty reply, and the
		// detail screen shows the 数据位空! toast.
		type(index, R.id.gongjijin_account, "GJJ20240001");
		index.findViewById(R.id.submit).performClick();
		start(JZGongJiJinDetailActivity.class, nextStarted(index));
		waitForToast("数据位空!");
		// A new lookup screen shows the numbers entered earlier, so they persist across instances.
		// The fund account reads GJJ20240002, not the later GJJ20240001 whose reply was empty.
		XinxiIndexActivity again = open(XinxiIndexActivity.class, "52", true);
		assertEquals("110101199001011234", text(again, R.id.indentity_shebao));
		assertEquals("SB20240001", text(again, R.id.shebao_account));
		assertEquals("110102198505052345", text(again, R.id.indentity));
		assertEquals("GJJ20240002", text(again, R.id.gongjijin_account));
	}

	@Test
	public void listScrolledWhilePulledDownRefreshes() throws Exception {
		ShengHuoActivity activity = open(ShengHuoActivity.class, "51", false);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		row(list, 10, 0);
		// The downward pull empties the adapter at once and starts a reload, and the list is
		// scrolled while that reply is still outstanding.
		pull(activity.findViewById(R.id.main_pull_refresh_view), 300);
		assertEquals(0, list.getAdapter().getCount());
		// The finger scrolls the list up before the reply arrives.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
		// Times from 0 to 30 ms and y from 200 to 20 make a fast upward drag on the list itself,
		// not on the pull view.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 150, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 20, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 20, 0));
		// The reload still fills 10 rows even though the list was moved in the meantime.
		row(list, 10, 0);
	}

	@Test
	public void quickTypingListsOnlyLastKeyword() throws Exception {
		ShengHuoActivity activity = open(ShengHuoActivity.class, "51", false);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		row(list, 10, 0);
		// Two keywords are set back to back. After a one-second pause the list must show only the
		// matches for the second, so a late reply for the first must not overwrite it.
		type(activity, R.id.input, "同和居");
		type(activity, R.id.input, "烤鸭");
		Thread.sleep(1000);
		assertEquals("便宜坊烤鸭", text(row(list, 2, 1), R.id.cname));
	}

	@Test
	public void shopWithoutReplyOffersNoDialOrMap() throws Exception {
		// The intent carries only a title, id and score. For this id the screen gets a comment
		// count but no phone or location, so both actions only toast and start nothing.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JZShengHuoDetailActivity.class);
		intent.putExtra("title", "已关店");
		intent.putExtra("id", "699");
		intent.putExtra("score", "9");
		final JZShengHuoDetailActivity activity = start(JZShengHuoDetailActivity.class, intent);
		waitUntil(() -> text(activity, R.id.comment_label).equals("点评(5)条"));
		activity.findViewById(R.id.tel_lay).performClick();
		assertEquals("对不起,电话为空!", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.location_lay).performClick();
		assertEquals("该地点没有数据!", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(activity));
	}
}
