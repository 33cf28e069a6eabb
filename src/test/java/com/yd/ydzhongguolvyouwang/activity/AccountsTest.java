/*
 * Robolectric tests that drive the account screens through their views. They type into fields,
 * click buttons, and check the toast, the signed-in bean on the application object, and the next
 * activity each screen starts. The inherited start, nextStarted, waitUntil and noNetwork do the
 * activity plumbing, so each test reads as a linear script. Several tests log in again after a
 * change to show that nickname, password and phone edits outlive the current bean.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends AppTestCase {

	/** Clicks the view and returns the text of the toast that follows. */
	private static String clickForToast(Activity a, int id) throws Exception {
		// The count is taken before the click so that a toast repeating an earlier text still
		// counts as new. Waiting lets replies that come back on another thread show their toast.
		final int n = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		waitUntil(() -> ShadowToast.shownToastCount() > n);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Sets the text directly, with no key events, which is enough for screens that read the field
	 * on submit.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * intent names the screen to open after a successful login. The assertion fails the test if
	 * the toast differs, and the screen is returned for further typing.
	 */
	private static LoginActivity login(Intent intent, String account, String password, String toast) throws Exception {
		LoginActivity login = start(LoginActivity.class, intent);
		type(login, R.id.account, account);
		type(login, R.id.pd, password);
		assertEquals(toast, clickForToast(login, R.id.submit));
		return login;
	}

	/**
	 * Sets the after-login target to IndexActivity, for tests that only need to be signed in.
	 */
	private static LoginActivity login(String account, String password, String toast) throws Exception {
		return login(new Intent().putExtra(LoginActivity.LOGIN_SUCCESS_ACTIVITY_INTENT_KEY, IndexActivity.class.getName()), account, password, toast);
	}

	/**
	 * A comment sent while signed out leads to the login screen. A wrong password keeps that
	 * screen open with nobody signed in; the right one closes it and returns to the comment
	 * screen, whose title comes from the name extra.
	 */
	@Test
	public void loginFromCommentScreenKeepsWrongPasswordAndReturnsWithTitle() throws Exception {
		CustomerNavigationBean nav = new CustomerNavigationBean();
		nav.setId_N("13");
		nav.setTid_N("12");
		nav.setTitle("新闻点评");
		ArrayList<CustomerNavigationBean> data = new ArrayList<CustomerNavigationBean>();
		data.add(nav);
		NewsCommentActivity comment = start(NewsCommentActivity.class,
				new Intent().putExtra("data", data).putExtra("name", "新闻资讯"));
		type(comment, R.id.input, "不错");
		comment.findViewById(R.id.send).performClick();
		Intent toLogin = nextStarted(comment);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity login = login(toLogin, "zhangsan", "bad", "用户名或密码错误");
		assertFalse(login.isFinishing());
		assertNull(YidongApplication.App.getCurrentBean());
		type(login, R.id.pd, "123456");
		assertEquals("登录成功!", clickForToast(login, R.id.submit));
		assertEquals("张三", YidongApplication.App.getCurrentBean().getTruename());
		assertTrue(login.isFinishing());
		Intent back = nextStarted(login);
		assertEquals(NewsCommentActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("新闻资讯", text(start(NewsCommentActivity.class, back), R.id.head_title));
	}

	/**
	 * A missing account and then a missing password get the same toast. A successful registration
	 * closes the screen, and the new account's true name equals its account.
	 */
	@Test
	public void registeredAccountLogsIn() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		login.findViewById(R.id.register).performClick();
		RegisterActivity register = start(RegisterActivity.class, nextStarted(login));
		assertEquals("请输入账号和密码!", clickForToast(register, R.id.submit));
		type(register, R.id.account, "lisi");
		assertEquals("请输入账号和密码!", clickForToast(register, R.id.submit));
		type(register, R.id.pd, "abc");
		assertEquals("注册成功!", clickForToast(register, R.id.submit));
		assertTrue(register.isFinishing());
		login("lisi", "abc", "登录成功!");
		assertEquals("lisi", YidongApplication.App.getCurrentBean().getTruename());
	}

	/**
	 * Checks the three labelled fields, that each link opens its screen, and that checkout signs
	 * out, closes the centre and opens login.
	 */
	@Test
	public void personalCentreShowsUserLinksAndChecksOut() throws Exception {
		login("zhangsan", "123456", "登录成功!");
		IndividualCenterActivity centre = start(IndividualCenterActivity.class, new Intent());
		assertEquals("昵称: 张三", text(centre, R.id.nickname));
		assertEquals("邮箱: zhangsan@example.com", text(centre, R.id.email));
		assertEquals("手机号: 13800000000", text(centre, R.id.tel));
		int[] links = { R.id.update_nickname, R.id.update_pw, R.id.bind_tel };
		Class<?>[] screens = { UpdateNickNameActivity.class, UpdatePasswordActivity.class, BindTelActivity.class };
		for (int i = 0; i < links.length; i++) {
			centre.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(centre).getComponent().getClassName());
		}
		centre.findViewById(R.id.checkout).performClick();
		assertNull(YidongApplication.App.getCurrentBean());
		assertTrue(centre.isFinishing());
		Intent toLogin = nextStarted(centre);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		// logging in again from there must open a screen, not fail on a missing target
		LoginActivity login = login(toLogin, "zhangsan", "123456", "登录成功!");
		assertEquals(IndividualCenterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
	}

	/**
	 * A name of only spaces counts as empty. The new name still shows after a fresh login, so it
	 * was kept beyond the current bean.
	 */
	@Test
	public void nicknameRefusesEmptyAndSavesNewName() throws Exception {
		login("zhangsan", "123456", "登录成功!");
		UpdateNickNameActivity nick = start(UpdateNickNameActivity.class, new Intent());
		assertEquals("张三", text(nick, R.id.name));
		type(nick, R.id.name, "  ");
		assertEquals("请输入昵称!", clickForToast(nick, R.id.submit));
		type(nick, R.id.name, "老张");
		assertEquals("修改成功!", clickForToast(nick, R.id.submit));
		login("zhangsan", "123456", "登录成功!");
		assertEquals("昵称: 老张", text(start(IndividualCenterActivity.class, new Intent()), R.id.nickname));
	}

	/**
	 * Empty fields are reported in the order old, new, confirm, followed by a mismatch check.
	 * After the change the old password fails and the new one works.
	 */
	@Test
	public void passwordRefusesEmptyAndMismatchThenLoginTakesNewOne() throws Exception {
		login("zhangsan", "123456", "登录成功!");
		UpdatePasswordActivity pw = start(UpdatePasswordActivity.class, new Intent());
		assertEquals("请输入密码!", clickForToast(pw, R.id.submit));
		type(pw, R.id.pd_old, "123456");
		assertEquals("请输入新密码!", clickForToast(pw, R.id.submit));
		type(pw, R.id.pd, "654321");
		assertEquals("请输入确认密码!", clickForToast(pw, R.id.submit));
		type(pw, R.id.pd_confirm, "654320");
		assertEquals("确认密码跟新密码不一样!", clickForToast(pw, R.id.submit));
		type(pw, R.id.pd_confirm, "654321");
		assertEquals("修改成功!", clickForToast(pw, R.id.submit));
		login("zhangsan", "123456", "用户名或密码错误");
		login("zhangsan", "654321", "登录成功!");
	}

	/**
	 * Binding closes the screen, the centre shows the new number at once, and a fresh login brings
	 * the number back in the bean.
	 */
	@Test
	public void boundPhoneIsSavedAndShownInPersonalCentre() throws Exception {
		login("zhangsan", "123456", "登录成功!");
		IndividualCenterActivity centre = start(IndividualCenterActivity.class, new Intent());
		centre.findViewById(R.id.bind_tel).performClick();
		BindTelActivity bind = start(BindTelActivity.class, nextStarted(centre));
		type(bind, R.id.tel, "13912345678");
		assertEquals("绑定成功!", clickForToast(bind, R.id.submit));
		assertTrue(bind.isFinishing());
		assertEquals("手机号: 13912345678", text(start(IndividualCenterActivity.class, new Intent()), R.id.tel));
		login("zhangsan", "123456", "登录成功!");
		assertEquals("13912345678", YidongApplication.App.getCurrentBean().getPhone());
	}

	/**
	 * While signed out, the centre link only toasts and starts the next screen, which the test
	 * opens as login and which then opens the centre. Once signed in, all three links open their
	 * screens.
	 */
	@Test
	public void morePageOpensCentreAfterLoginAndCartAndOrders() throws Exception {
		MoreActivity more = start(MoreActivity.class, new Intent());
		assertEquals("请先登录", clickForToast(more, R.id.individual_center_lay));
		LoginActivity login = login(nextStarted(more), "zhangsan", "123456", "登录成功!");
		assertEquals(IndividualCenterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		int[] links = { R.id.individual_center_lay, R.id.shoppingcar_lay, R.id.myorder_lay };
		Class<?>[] screens = { IndividualCenterActivity.class, ShoppingCarActivity.class, OrderListActivity.class };
		for (int i = 0; i < links.length; i++) {
			more.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(more).getComponent().getClassName());
		}
	}

	/**
	 * A wrong old password is refused and leaves the stored password unchanged.
	 */
	@Test
	public void passwordWithWrongOldOneIsRefused() throws Exception {
		login("zhangsan", "123456", "登录成功!");
		UpdatePasswordActivity pw = start(UpdatePasswordActivity.class, new Intent());
		type(pw, R.id.pd_old, "bad");
		type(pw, R.id.pd, "654321");
		type(pw, R.id.pd_confirm, "654321");
		assertEquals("原密码错误", clickForToast(pw, R.id.submit));
		login("zhangsan", "123456", "登录成功!");
	}

	/**
	 * With no network the login toast is the offline text, and the progress dialog must be closed
	 * again rather than left showing.
	 */
	@Test
	public void loginWithoutNetworkShowsNetworkToastAndClosesProgress() throws Exception {
		noNetwork();
		LoginActivity login = login("zhangsan", "123456", "网络连接失败，请检查网络设置");
		assertFalse(login.progressDialog.isShowing());
	}
}
