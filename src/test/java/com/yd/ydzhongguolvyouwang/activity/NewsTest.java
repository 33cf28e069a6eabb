/*
 * Checks the news column: NewsActivity's rows, hot-news pager and module grid, then
 * NewsDetailActivity, NewsCommentActivity, favouriting with a login detour, sharing and the
 * back-key exit prompt. column builds the launching intent from (id, tid, title) triples. newsList
 * starts a list screen and waits until its rows are in and the progress dialog is gone. detail
 * chains list, first-row tap and detail until the time field fills. loginThrough drives
 * LoginActivity and returns the intent it starts next. Tests edit server.data() before opening
 * screens to change what they load.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.LoadingBean;
import com.yd.ydzhongguolvyouwang.beans.NewsListBean;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;
import com.yd.ydzhongguolvyouwang.widget.MyViewPager;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestCase {

	/** What IndexActivity passes for the first column (新闻资讯), plus extra modules. */
	static Intent column(String... extra) {
		// Flat (id, tid, title) triples. In the tests, grid cells for the tid 1 modules open
		// another NewsActivity, and the cell for 新闻点评 (tid 12, position 2) opens
		// NewsCommentActivity.
		String[] mods = { "11", "1", "本地新闻", "12", "1", "旅游资讯", "13", "12", "新闻点评" };
		ArrayList<CustomerNavigationBean> data = new ArrayList<CustomerNavigationBean>();
		// The base modules come first, then extra, so extras start at grid position 3; for
		// example, column("14", "1", "空栏目") puts 空栏目 at position 3. An extra array whose length is
		// not a multiple of three throws ArrayIndexOutOfBoundsException.
		for (String[] m : new String[][] { mods, extra }) {
			for (int i = 0; i < m.length; i += 3) {
				CustomerNavigationBean b = new CustomerNavigationBean();
				b.setId_N(m[i]);
				b.setTid_N(m[i + 1]);
				b.setTitle(m[i + 2]);
				data.add(b);
			}
		}
		Intent intent = new Intent(YidongApplication.context, NewsActivity.class);
		intent.putExtra("data", data);
		// The name extra becomes the list screen's head title, which the first test asserts.
		intent.putExtra("name", "新闻资讯");
		return intent;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Logs in as zhangsan through the login screen the app opened and returns what it starts. */
	static Intent loginThrough(Intent loginIntent) throws Exception {
		// Fails at once if the tapped control did not route to the login screen.
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		final LoginActivity login = start(LoginActivity.class, loginIntent);
		((TextView) login.findViewById(R.id.account)).setText("zhangsan");
		((TextView) login.findViewById(R.id.pd)).setText("123456");
		login.findViewById(R.id.submit).performClick();
		// Login finishes itself after success. Waiting on isFinishing ensures that nextStarted
		// returns the intent login launched and not an earlier one.
		waitUntil(() -> login.isFinishing());
		return nextStarted(login);
	}

	NewsActivity newsList(Intent intent, final int rows) throws Exception {
		final NewsActivity a = start(NewsActivity.class, intent);
		final LinearLayout lay = (LinearLayout) a.findViewById(R.id.bottom_lay);
		// bottom_lay gets one child per news row. Both conditions must hold before a test taps, so
		// it never acts while the loading dialog is still up.
		waitUntil(() -> lay.getChildCount() == rows && !a.progressDialog.isShowing());
		return a;
	}

	NewsDetailActivity detail() throws Exception {
		// Uses the base column, whose first module lists three news rows.
		NewsActivity list = newsList(column(), 3);
		((LinearLayout) list.findViewById(R.id.bottom_lay)).getChildAt(0).performClick();
		final NewsDetailActivity a = start(NewsDetailActivity.class, nextStarted(list));
		// The time field fills only once the detail has loaded, so it serves as the ready signal.
		waitUntil(() -> text(a, R.id.time).length() > 0);
		return a;
	}

	@Test
	public void newsListShowsRowsHotPagerAndOpensDetailAndModules() throws Exception {
		NewsActivity a = newsList(column(), 3);
		assertEquals("新闻资讯", text(a, R.id.head_title));
		LinearLayout lay = (LinearLayout) a.findViewById(R.id.bottom_lay);
		View first = lay.getChildAt(0);
		assertEquals("故宫博物院延长开放时间", ((TextView) first.findViewById(R.id.title)).getText().toString());
		assertEquals("暑期故宫每天开放至晚上八点。", ((TextView) first.findViewById(R.id.content)).getText().toString());
		// The first news row has a picture and the third has none; pic's visibility follows each
		// row's data.
		assertEquals(View.VISIBLE, first.findViewById(R.id.pic).getVisibility());
		assertEquals(View.GONE, lay.getChildAt(2).findViewById(R.id.pic).getVisibility());

		MyViewPager pager = (MyViewPager) a.findViewById(R.id.viewPager_home_top);
		assertEquals(View.VISIBLE, a.findViewById(R.id.myView).getVisibility());
		// Two hot pages; hot_title follows the current page, first page 0 and then page 1.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("故宫博物院延长开放时间", text(a, R.id.hot_title));
		pager.setCurrentItem(1);
		assertEquals("颐和园荷花节开幕", text(a, R.id.hot_title));

		first.performClick();
		Intent detail = nextStarted(a);
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the tapped NewsListBean, the module's title and the whole
		// three-module list.
		assertEquals("1001", ((NewsListBean) detail.getSerializableExtra("newsList")).getId_N());
		assertEquals("本地新闻", detail.getStringExtra("title"));
		assertEquals(3, ((ArrayList<?>) detail.getSerializableExtra("data")).size());

		GridView gd = (GridView) a.findViewById(R.id.gd);
		// A freshly bound cell carries the click handler that starts the module at its position;
		// cell 1 is 旅游资讯, which has two rows.
		gd.getAdapter().getView(1, null, gd).performClick();
		Intent other = nextStarted(a);
		assertEquals(NewsActivity.class.getName(), other.getComponent().getClassName());
		NewsActivity second = newsList(other, 2);
		assertEquals("长城徒步线路推荐", ((TextView) ((LinearLayout) second.findViewById(R.id.bottom_lay))
				.getChildAt(0).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void moduleWithoutNewsSaysSo() throws Exception {
		// Started without newsList, because the grid cell is tapped at once; position 3 is the
		// extra empty module.
		NewsActivity a = start(NewsActivity.class, column("14", "1", "空栏目"));
		GridView gd = (GridView) a.findViewById(R.id.gd);
		gd.getAdapter().getView(3, null, gd).performClick();
		start(NewsActivity.class, nextStarted(a));
		waitForToast("暂无新闻列表数据!");
	}

	@Test
	public void detailShowsTheItem() throws Exception {
		NewsDetailActivity a = detail();
		assertEquals("本地新闻", text(a, R.id.head_title));
		assertEquals("故宫博物院延长开放时间", text(a, R.id.title_sub));
		assertTrue(text(a, R.id.content).startsWith("暑期期间，故宫博物院每天开放至晚上八点"));
		// the content's picture comes in the background and then shows in the text
		final TextView content = (TextView) a.findViewById(R.id.content);
		// The picture arrives after the text, so the first ImageSpan's drawable becomes a
		// BitmapDrawable only later; the wait checks for that replacement.
		waitUntil(() -> ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0].getDrawable() instanceof BitmapDrawable);
		assertEquals(View.VISIBLE, a.findViewById(R.id.pic).getVisibility());
		assertEquals("2024-06-01 09:30", text(a, R.id.time));
	}

	@Test
	public void favouriteSavesWhenLoggedInElseLogsInAndComesBack() throws Exception {
		NewsDetailActivity a = detail();
		// Not logged in yet, so the tap only toasts and starts login.
		a.findViewById(R.id.fav).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		Intent back = loginThrough(nextStarted(a));
		// After login the app starts the detail screen anew, so the test taps on a new instance
		// that sees the logged-in user.
		assertEquals(NewsDetailActivity.class.getName(), back.getComponent().getClassName());
		NewsDetailActivity again = start(NewsDetailActivity.class, back);
		again.findViewById(R.id.fav).performClick();
		waitForToast("收藏成功!");
	}

	@Test
	public void shareOpensTheChooserWithTheShareText() throws Exception {
		NewsDetailActivity a = detail();
		a.findViewById(R.id.share).performClick();
		Intent chooser = nextStarted(a);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent under EXTRA_INTENT, and its text must equal the
		// share_msg resource.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(a.getString(R.string.share_msg), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void commentsListRefuseEmptyNeedLoginAndShowPostedOne() throws Exception {
		NewsActivity list = newsList(column(), 3);
		GridView gd = (GridView) list.findViewById(R.id.gd);
		gd.getAdapter().getView(2, null, gd).performClick();
		Intent open = nextStarted(list);
		assertEquals(NewsCommentActivity.class.getName(), open.getComponent().getClassName());
		final NewsCommentActivity a = start(NewsCommentActivity.class, open);
		final ListView lv = (ListView) a.findViewById(R.id.listview);
		// The comment module starts with two comments.
		waitUntil(() -> lv.getAdapter().getCount() == 2);

		// Empty input is refused before the login check, so the toasts come in that order: empty
		// input first, then login.
		a.findViewById(R.id.send).performClick();
		assertEquals("请输入要评论的内容!", ShadowToast.getTextOfLatestToast());
		((TextView) a.findViewById(R.id.input)).setText("值得一看");
		a.findViewById(R.id.send).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Login leads back to the comment screen.
		assertEquals(NewsCommentActivity.class.getName(), loginThrough(nextStarted(a)).getComponent().getClassName());

		// The same instance sends, now logged in. The posted row is checked on a new instance,
		// where the count rises from 2 to 3 and the new comment is at position 0.
		a.findViewById(R.id.send).performClick();
		waitUntil(() -> !a.progressDialog.isShowing());
		final NewsCommentActivity b = start(NewsCommentActivity.class, open);
		final ListView lv2 = (ListView) b.findViewById(R.id.listview);
		waitUntil(() -> lv2.getAdapter().getCount() == 3);
		View row = lv2.getAdapter().getView(0, null, lv2);
		// The shown name is 张三, not the account zhangsan used to log in.
		assertEquals("张三", ((TextView) row.findViewById(R.id.name01)).getText().toString());
		assertEquals("值得一看", ((TextView) row.findViewById(R.id.content01)).getText().toString());
	}

	@Test
	public void detailCommentButtonOpensTheModulesComments() throws Exception {
		NewsDetailActivity d = detail();
		d.findViewById(R.id.comment_btn).performClick();
		final NewsCommentActivity a = start(NewsCommentActivity.class, nextStarted(d));
		final ListView lv = (ListView) a.findViewById(R.id.listview);
		waitUntil(() -> lv.getAdapter().getCount() == 2);
		// The head title is the module's title, 本地新闻, not the article's.
		assertEquals("本地新闻", text(a, R.id.head_title));
	}

	@Test
	public void backKeyAsksToExitOnlyWithStyleFour() throws Exception {
		NewsActivity a = newsList(column(), 3);
		// Without style layout 4 the back key raises no dialog, so the latest alert dialog is
		// still the list's progress dialog.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(a.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
		LoadingBean style = new LoadingBean();
		style.setLayout("4");
		// The style is set on the shared YidongApplication.App, and layout "4" turns the back key
		// into the exit prompt.
		YidongApplication.App.setStyleBean(style);
		// the whole key press: the dialog asks, and the screen stays under it
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("确认退出!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Only the answer in the dialog can end the screen; the key press alone leaves it running.
		assertFalse(a.isFinishing());
	}

	@Test
	public void articleCommentsKeepTheArticleAndItsModule() throws Exception {
		// Two extra comments for module 12: one tied to article 1004 through bid, and one with an
		// empty bid as a module message.
		String[][] rows = { { "1004", "线路很好走。" }, { "", "模块留言" } };
		for (String[] r : rows) {
			// Edits to server.data() must come before any screen starts, since the screens read it
			// when they load.
			server.data().getJSONArray("comments").put(new JSONObject().put("infoid", "12").put("bid", r[0])
					.put("tid", "").put("userid", "李四").put("content", r[1]).put("createdate_D", "2024-06-09 10:00"));
		}
		NewsActivity first = newsList(column(), 3);
		GridView gd = (GridView) first.findViewById(R.id.gd);
		gd.getAdapter().getView(1, null, gd).performClick();
		NewsActivity second = newsList(nextStarted(first), 2);
		((LinearLayout) second.findViewById(R.id.bottom_lay)).getChildAt(0).performClick();
		final NewsDetailActivity d = start(NewsDetailActivity.class, nextStarted(second));
		waitUntil(() -> text(d, R.id.time).length() > 0);
		d.findViewById(R.id.comment_btn).performClick();
		final NewsCommentActivity a = start(NewsCommentActivity.class, nextStarted(d));
		final ListView lv = (ListView) a.findViewById(R.id.listview);
		waitUntil(() -> !a.progressDialog.isShowing());
		// The count is 1: only the row whose bid matches the opened article (1004) is listed, and
		// the module message is left out.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("线路很好走。", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.content01)).getText().toString());
		((TextView) a.findViewById(R.id.input)).setText("值得一走");
		a.findViewById(R.id.send).performClick();
		// Sending while logged out starts login and posts nothing.
		LoginActivity login = start(LoginActivity.class, nextStarted(a));
		((TextView) login.findViewById(R.id.account)).setText("zhangsan");
		((TextView) login.findViewById(R.id.pd)).setText("123456");
		login.findViewById(R.id.submit).performClick();
		waitUntil(() -> login.isFinishing());
		final NewsCommentActivity again = start(NewsCommentActivity.class, nextStarted(login));
		final ListView list = (ListView) again.findViewById(R.id.listview);
		waitUntil(() -> !again.progressDialog.isShowing());
		// The comment screen started after login keeps the same article, so it again shows the one
		// 1004 comment and not the module message.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("线路很好走。", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content01)).getText().toString());
	}

	@Test
	public void newsWithoutPictureFlagShowsNoPicture() throws Exception {
		// Removing ispic from the first news item hides pic on its detail, so a missing flag
		// counts as no picture.
		server.data().getJSONArray("news").getJSONObject(0).remove("ispic");
		NewsDetailActivity a = detail();
		assertEquals(View.GONE, a.findViewById(R.id.pic).getVisibility());
	}
}
