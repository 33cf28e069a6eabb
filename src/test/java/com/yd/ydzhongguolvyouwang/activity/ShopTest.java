/*
 * Checks the shop screens: CommodityActivity's category tree and sort tabs,
 * CommodityDetailActivity's quantity, cart button and share, ShoppingCarActivity's quantity
 * buttons and submit, and OrderListActivity. shopIntent builds the column's module list without a
 * component, so each test sets the class it starts. call reads server endpoints such as
 * getShopCar, add2ShopCar and submitOrder directly, to fill the cart before a screen loads or to
 * check what a screen sent. Lists fill only after loading, so tests wait on the adapter count
 * before reading rows.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.beans.CommodityBean;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopTest extends AppTestCase {

	/** The shop column's modules, as the home screen hands them on. */
	static Intent shopIntent() {
		ArrayList<CustomerNavigationBean> data = new ArrayList<CustomerNavigationBean>();
		// Each module is (id, tid, title), and the shop screen gets all three.
		String[][] modules = { { "21", "3", "特惠商城" }, { "22", "5", "优惠券" }, { "23", "4", "在线报名" } };
		for (String[] m : modules) {
			CustomerNavigationBean bean = new CustomerNavigationBean();
			bean.setId_N(m[0]);
			bean.setTid_N(m[1]);
			bean.setTitle(m[2]);
			data.add(bean);
		}
		// No component set; callers add one with setClass.
		Intent intent = new Intent();
		intent.putExtra("data", data);
		intent.putExtra("name", "购物商城");
		return intent;
	}

	static String row(ListView list, int position, int id) {
		// Binds a fresh row with a null convertView on every call, so two calls never share a
		// view.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Reads a call of the backend stand-in (to fill the cart and place orders as another screen would). */
	String call(String query) throws Exception {
		InputStream in = new URL(server.baseUrl() + query).openStream();
		// The \A delimiter makes the whole body one token; on an empty body next throws
		// NoSuchElementException.
		String text = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return text;
	}

	@Test
	public void goodsLoadTreeThenFirstCategoryAndReloadByTabAndCategory() throws Exception {
		final CommodityActivity activity = start(CommodityActivity.class, shopIntent().setClass(RuntimeEnvironment.getApplication(), CommodityActivity.class));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		final ExpandableListView tree = (ExpandableListView) activity.findViewById(R.id.expandlist);
		// first category 特产, its first sub-category 茶叶, cheapest first
		waitUntil(() -> list.getAdapter().getCount() == 2);
		// The group view is bound fresh from the tree's adapter; group 0 is 特产.
		assertEquals("特产", ((TextView) tree.getExpandableListAdapter().getGroupView(0, false, null, tree).findViewById(R.id.name)).getText().toString());
		assertEquals("安溪铁观音", row(list, 0, R.id.name));
		assertEquals("￥98.00", row(list, 0, R.id.price));
		// visits tab: all goods, most visited first
		activity.findViewById(R.id.num).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("景泰蓝花瓶", row(list, 0, R.id.name));
		// price tab
		activity.findViewById(R.id.price).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("风景明信片", row(list, 0, R.id.name));
		assertEquals("景泰蓝花瓶", row(list, 4, R.id.name));
		// sales tab
		activity.findViewById(R.id.style).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 5);
		assertEquals("销量：200", row(list, 0, R.id.number));
		// group 纪念品, then its sub-category 明信片
		ExpandableListAdapter tree_ = tree.getExpandableListAdapter();
		// Group 1 (纪念品) reloads with its two goods, and its child 1 narrows them to one.
		tree_.getGroupView(1, false, null, tree).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 2);
		tree_.getChildView(1, 1, false, null, tree).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("风景明信片", row(list, 0, R.id.name));
		// a category without goods
		tree_.getGroupView(2, false, null, tree).performClick();
		waitForToast("暂无数据~");
		// The empty category both toasts and clears the list to zero rows instead of keeping the
		// previous ones.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void goodsTapOpensDetailWhichCountsAddsToCartAndShares() throws Exception {
		final CommodityActivity shop = start(CommodityActivity.class, shopIntent().setClass(RuntimeEnvironment.getApplication(), CommodityActivity.class));
		final ListView list = (ListView) shop.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		list.getAdapter().getView(0, null, list).performClick();
		Intent intent = nextStarted(shop);
		assertEquals(CommodityDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The list tap passes "1" as the starting quantity.
		assertEquals("1", intent.getStringExtra("num"));
		final CommodityDetailActivity activity = start(CommodityDetailActivity.class, intent);
		final TextView price = (TextView) activity.findViewById(R.id.price);
		final ImageView img = (ImageView) activity.findViewById(R.id.img);
		// Captured before loading, so the wait can prove the image's drawable never changes while
		// the background is set.
		final Drawable placeholder = img.getDrawable();
		// the picture shows as the background, cached (the goods row loaded it) or not; the image keeps its placeholder
		waitUntil(() -> price.getText().toString().equals("￥98.00") && img.getBackground() != null && img.getDrawable() == placeholder);
		assertEquals("购物商城", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
		assertEquals("200克罐装", ((TextView) activity.findViewById(R.id.spec)).getText().toString());
		assertEquals("(库存80)", ((TextView) activity.findViewById(R.id.total_num)).getText().toString());
		assertEquals("清香型铁观音。", ((TextView) activity.findViewById(R.id.content)).getText().toString().trim());
		TextView num = (TextView) activity.findViewById(R.id.num);
		// Two adds from 1 give 3 and one sub gives 2. Two more subs give 1 and then stay at 1, so
		// the quantity never drops below 1.
		activity.findViewById(R.id.addicon).performClick();
		activity.findViewById(R.id.addicon).performClick();
		activity.findViewById(R.id.subicon).performClick();
		assertEquals("2", num.getText().toString());
		activity.findViewById(R.id.subicon).performClick();
		activity.findViewById(R.id.subicon).performClick();
		assertEquals("1", num.getText().toString());
		// Back to 2 before the cart tap; the cart line must show that 2.
		activity.findViewById(R.id.addicon).performClick();
		View cartBtn = activity.findViewById(R.id.shopcar_btn);
		cartBtn.performClick();
		waitForToast("已加入购物车");
		// After a successful add the button is disabled and the progress dialog has closed.
		assertFalse(cartBtn.isEnabled());
		assertFalse(activity.progressDialog.isShowing());
		// Reads the server cart to confirm that item 302 was added with quantity 2.
		JSONObject line = new JSONArray(call("getShopCar")).getJSONObject(0);
		assertEquals("302", line.getString("id_N"));
		assertEquals("2", line.getString("num"));
		activity.findViewById(R.id.share_lay).performClick();
		assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).getAction());
	}

	@Test
	public void cartLoadsLinesCountsAndSubmitClosesProgress() throws Exception {
		// Fills the server cart before the screen loads; pname is URL-encoded because it holds
		// Chinese text.
		call("add2ShopCar?id=302&pname=" + URLEncoder.encode("安溪铁观音", "UTF-8") + "&price=98.00&num=2");
		final ShoppingCarActivity activity = start(ShoppingCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCarActivity.class));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		TextView num = (TextView) row.findViewById(R.id.number);
		assertEquals("安溪铁观音", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("2", num.getText().toString());
		// One up gives 2 to 3; three downs give 3 to 2 to 1 to 1, stopping at 1.
		row.findViewById(R.id.up).performClick();
		assertEquals("3", num.getText().toString());
		for (int i = 0; i < 3; i++) {
			row.findViewById(R.id.down).performClick();
		}
		assertEquals("1", num.getText().toString());
		activity.findViewById(R.id.submit_lay).performClick();
		waitUntil(() -> !activity.progressDialog.isShowing());
		// Submitting empties the server cart, which then reads "[]".
		assertEquals("[]", call("getShopCar"));
	}

	@Test
	public void orderListShowsSubmittedOrder() throws Exception {
		call("add2ShopCar?id=305&pname=x&price=15.00&num=2");
		// Two items at 15.00 are submitted straight through the server, so the listed order must
		// show ￥30.00 and the returned orderid.
		String orderid = new JSONObject(call("submitOrder")).getString("orderid");
		OrderListActivity activity = start(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("订单号：" + orderid, row(list, 0, R.id.number));
		assertEquals("金额：￥30.00", row(list, 0, R.id.price));
	}

	@Test
	public void cartTapWithoutDetailOrServerAddsNothing() throws Exception {
		CommodityBean bean = new CommodityBean();
		// A bare bean holding only the id; the detail screen loads the rest itself, and the
		// arriving price shows it has.
		bean.setId_N("302");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
				.putExtra("bean", bean).putExtra("titleName", "购物商城").putExtra("num", "1");
		CommodityDetailActivity activity = start(CommodityDetailActivity.class, intent);
		final TextView price = (TextView) activity.findViewById(R.id.price);
		waitUntil(() -> price.getText().toString().equals("￥98.00"));
		// With the server stopped, the add fails with the network toast and leaves the button
		// enabled for another try.
		server.stop();
		View cartBtn = activity.findViewById(R.id.shopcar_btn);
		cartBtn.performClick();
		waitForToast("网络连接失败，请检查网络设置");
		assertTrue(cartBtn.isEnabled());
		// noNetwork comes before the second start, so that instance never gets its detail and the
		// tap toasts 暂无数据~ without trying to add.
		noNetwork();
		activity = start(CommodityDetailActivity.class, intent);
		// no detail came (no network), so the tap has nothing to add
		activity.findViewById(R.id.shopcar_btn).performClick();
		waitForToast("暂无数据~");
	}

	@Test
	public void cartQuantityKeptWhenRowShownAgain() throws Exception {
		call("add2ShopCar?id=302&pname=x&price=98.00&num=2");
		final ShoppingCarActivity activity = start(ShoppingCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingCarActivity.class));
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.up).performClick();
		// scrolled off and back: the list hands the row's view in again
		View again = list.getAdapter().getView(0, row, list);
		// The adapter must reuse the handed view and show the raised quantity 3, not the loaded 2.
		assertEquals(row, again);
		assertEquals("3", ((TextView) again.findViewById(R.id.number)).getText().toString());
	}
}
