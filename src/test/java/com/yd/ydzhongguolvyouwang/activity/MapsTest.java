/*
 * Tests the Baidu map screens. MyMapActivity and BranchActivity mark a module's places from the
 * backend, JZMapActivity centres on the GPS fix, and JZShengHuoMapActivity shows a single shop.
 * column3 and moduleIntent rebuild the navigation data the home grid would pass. fix pushes a
 * position through Robolectric's LocationManager shadow, and markers waits until the marker
 * overlay is the map's second overlay. checkPlacesMap holds the checks shared by the places map
 * and the branch map. The other tests cover the bottom tabs, unusable coordinates, and screens
 * keeping their own places.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;
import com.yd.ydzhongguolvyouwang.beans.IndexBean;
import com.yd.ydzhongguolvyouwang.beans.MapBean;
import com.yd.ydzhongguolvyouwang.beans.ShengHuoDetailBean;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MapsTest extends AppTestCase {

	/** The seed's third column (地图导航) as the home grid hands it on. */
	static ArrayList<CustomerNavigationBean> column3() {
		ArrayList<CustomerNavigationBean> data = new ArrayList<CustomerNavigationBean>();
		// Each row is an id, a tid and a title. The order matters, because tests pick entry 1 or 2
		// by index as currentNavigaiton.
		String[][] modules = { { "31", "6", "景点地图" }, { "32", "8", "关于我们" }, { "33", "102", "周边定位" } };
		for (String[] m : modules) {
			CustomerNavigationBean bean = new CustomerNavigationBean();
			bean.setId_N(m[0]);
			bean.setTid_N(m[1]);
			bean.setTitle(m[2]);
			data.add(bean);
		}
		return data;
	}

	static Intent moduleIntent(Class<?> type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Both extras match what the home grid passes: the module list as data and the column
		// title as name.
		intent.putExtra("data", column3());
		intent.putExtra("name", "地图导航");
		return intent;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void fix(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// simulateLocation delivers the fix to the registered listeners, and idling then runs
		// whatever callbacks they posted to the main looper.
		shadowOf(manager).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The markers' overlay once it is on the map. */
	static ItemizedOverlay<?> markers(final MapView map) throws Exception {
		// An overlay count of two means the markers sit on top of the first overlay. The cast
		// relies on index 1 being the ItemizedOverlay.
		waitUntil(() -> map.getOverlays().size() == 2);
		return (ItemizedOverlay<?>) map.getOverlays().get(1);
	}

	static void assertAt(double lat, double lng, GeoPoint point) {
		// GeoPoint stores microdegrees as int; 39.903179 becomes 39903179 after the (int) cast.
		// tap uses the same conversion, so equal inputs compare exactly.
		assertEquals((int) (lat * 1e6), point.getLatitudeE6());
		assertEquals((int) (lng * 1e6), point.getLongitudeE6());
	}

	/** Taps the marker at the point, as a finger on the map would. */
	static void tap(ItemizedOverlay<?> overlay, MapView map, double lat, double lng) {
		// onTap returns true only when a marker at that point handled the tap, so tapping where no
		// marker is fails the test.
		assertTrue(overlay.onTap(new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6)), map));
	}

	/** Checks the shared behaviour of the places map and the branch map on the seed's three places. */
	static void checkPlacesMap(Activity activity) throws Exception {
		MapView map = (MapView) activity.findViewById(R.id.mapview);
		ItemizedOverlay<?> overlay = markers(map);
		assertEquals(3, overlay.size());
		// Before any tap, the map centres on the first place, and the popup, the map's child 0, is
		// already visible and anchored there.
		assertAt(39.903179, 116.397755, map.getMapCenter());
		View popup = map.getChildAt(0);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("天安门广场", text(popup, R.id.gym_name));
		assertAt(39.903179, 116.397755, ((MapView.LayoutParams) popup.getLayoutParams()).point);

		// Tapping another marker moves the same popup view and fills it with that place's text.
		tap(overlay, map, 39.999617, 116.275179);
		assertEquals("颐和园", text(popup, R.id.gym_name));
		assertEquals("北京市海淀区新建宫门路19号", text(popup, R.id.gym_address));
		assertAt(39.999617, 116.275179, ((MapView.LayoutParams) popup.getLayoutParams()).point);
		popup.performClick();
		Intent merchant = nextStarted(activity);
		assertEquals(MerchantsActivity.class.getName(), merchant.getComponent().getClassName());
		assertEquals("颐和园", ((MapBean) merchant.getSerializableExtra("clickedBean")).getTitle());
		popup.findViewById(R.id.tel).performClick();
		assertEquals("tel:010-62881144", nextStarted(activity).getDataString());

		// A fix at the first place's coordinates makes the list distances relative to it: 0.0 km
		// for the first place, 15.0 km and 60.0 km for the other two.
		fix(39.903179, 116.397755);
		// top_right switches between the map and the list, so a second press brings the map back.
		activity.findViewById(R.id.top_right).performClick();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, map.getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("0.0公里", text(list.getAdapter().getView(0, null, list), R.id.distance));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("颐和园", text(row, R.id.name));
		assertEquals("15.0公里", text(row, R.id.distance));
		assertEquals("60.0公里", text(list.getAdapter().getView(2, null, list), R.id.distance));
		activity.findViewById(R.id.top_right).performClick();
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void placesMapShowsMarkersPopupListAndDials() throws Exception {
		// The third place loses its phone, and a fourth place without coordinates is added. The
		// screen shows the missing-coordinates toast but still marks the other three places.
		server.data().getJSONArray("places").getJSONObject(2).remove("phone");
		server.data().getJSONArray("places").put(new JSONObject().put("eventid", "31").put("title", "无坐标"));
		// Opened once before, as when the user goes back and opens the map again.
		markers((MapView) start(MyMapActivity.class, moduleIntent(MyMapActivity.class)).findViewById(R.id.mapview));
		// This second screen is the one checked. It must still mark the places and show the toast
		// after an earlier screen of the same class has loaded them.
		MyMapActivity activity = start(MyMapActivity.class, moduleIntent(MyMapActivity.class));
		MapView map = (MapView) activity.findViewById(R.id.mapview);
		markers(map);
		assertEquals("数据中没有包含经纬度信息...", ShadowToast.getTextOfLatestToast());
		checkPlacesMap(activity);
		// These coordinates belong to the third place, whose phone was removed, so the popup's
		// dial button only shows a toast.
		tap(markers(map), map, 40.356188, 116.016033);
		map.getChildAt(0).findViewById(R.id.tel).performClick();
		assertEquals("对不起,电话为空!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void merchantPageShowsPlaceAndDials() throws Exception {
		MapBean bean = new MapBean();
		bean.setTitle("颐和园");
		bean.setAddress("北京市海淀区新建宫门路19号");
		bean.setPhone("010-62881144");
		// The merchant page is built from the clickedBean extra alone, as the places map passes
		// it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantsActivity.class);
		intent.putExtra("clickedBean", bean);
		MerchantsActivity activity = start(MerchantsActivity.class, intent);
		View root = activity.getWindow().getDecorView();
		assertEquals("颐和园", text(root, R.id.name));
		assertEquals("北京市海淀区新建宫门路19号", text(root, R.id.address));
		assertEquals("010-62881144", text(root, R.id.tel_txt));
		activity.findViewById(R.id.tel).performClick();
		Intent dial = nextStarted(activity);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-62881144", dial.getDataString());
	}

	@Test
	public void businessCardOpensBranchMap() throws Exception {
		Intent intent = moduleIntent(BusinessCardActivity.class);
		// Entry 1 of column3 is the current navigation. right_txt then opens BranchActivity with
		// the full three-entry module list.
		intent.putExtra("currentNavigaiton", column3().get(1));
		BusinessCardActivity card = start(BusinessCardActivity.class, intent);
		card.findViewById(R.id.right_txt).performClick();
		Intent branch = nextStarted(card);
		assertEquals(BranchActivity.class.getName(), branch.getComponent().getClassName());
		assertEquals(3, ((ArrayList<?>) branch.getSerializableExtra("data")).size());
		checkPlacesMap(start(BranchActivity.class, branch));
	}

	@Test
	public void myLocationCentresOnFirstFixOnly() throws Exception {
		Intent intent = moduleIntent(JZMapActivity.class);
		intent.putExtra("currentNavigaiton", column3().get(2));
		JZMapActivity activity = start(JZMapActivity.class, intent);
		MapView map = (MapView) activity.findViewById(R.id.mapview);
		// The progress dialog stays up until the first fix, and only that fix moves the map
		// centre. The later fix only updates YidongApplication's static coordinates.
		assertTrue(activity.progressDialog.isShowing());
		fix(39.913423, 116.410886);
		assertAt(39.913423, 116.410886, map.getMapCenter());
		assertFalse(activity.progressDialog.isShowing());
		fix(39.999617, 116.275179);
		assertAt(39.913423, 116.410886, map.getMapCenter());
		assertEquals(39.999617, YidongApplication.currentLatitude, 1e-9);
	}

	@Test
	public void shopDetailOpensShopMap() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JZShengHuoDetailActivity.class);
		intent.putExtra("title", "全聚德烤鸭店");
		intent.putExtra("id", "601");
		intent.putExtra("score", "9");
		final JZShengHuoDetailActivity detail = start(JZShengHuoDetailActivity.class, intent);
		waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.shop_name).equals("全聚德烤鸭店"));
		detail.findViewById(R.id.location_lay).performClick();
		Intent shop = nextStarted(detail);
		assertEquals(JZShengHuoMapActivity.class.getName(), shop.getComponent().getClassName());
		JZShengHuoMapActivity activity = start(JZShengHuoMapActivity.class, shop);
		MapView map = (MapView) activity.findViewById(R.id.mapview);
		assertEquals(1, markers(map).size());
		assertAt(39.894722, 116.398056, map.getMapCenter());
		View popup = map.getChildAt(0);
		assertEquals("全聚德烤鸭店", text(popup, R.id.gym_name));
		assertEquals("北京市东城区前门大街30号", text(popup, R.id.gym_address));
		assertAt(39.894722, 116.398056, ((MapView.LayoutParams) popup.getLayoutParams()).point);
		popup.findViewById(R.id.tel).performClick();
		assertEquals("tel:010-67011379", nextStarted(activity).getDataString());
	}

	static IndexBean column(String name, String id, String tid) {
		// Builds a home column with a single module, which is all a bottom tab reads here.
		CustomerNavigationBean module = new CustomerNavigationBean();
		module.setId_N(id);
		module.setTid_N(tid);
		IndexBean bean = new IndexBean();
		bean.setName(name);
		bean.getCustomerData().add(module);
		return bean;
	}

	/** The four map screens, each with its own bottom bar. */
	static Activity[] mapScreens() {
		Intent shopIntent = new Intent(RuntimeEnvironment.getApplication(), JZShengHuoMapActivity.class);
		// An empty ShengHuoDetailBean is enough, because only the bottom bar is used.
		shopIntent.putExtra("currentBean", new ShengHuoDetailBean());
		return new Activity[] { start(MyMapActivity.class, moduleIntent(MyMapActivity.class)),
				start(BranchActivity.class, moduleIntent(BranchActivity.class)),
				start(JZMapActivity.class, moduleIntent(JZMapActivity.class)),
				start(JZShengHuoMapActivity.class, shopIntent) };
	}

	@Test
	public void mapScreensBottomTabsOpenModulesAndMore() throws Exception {
		// The four stored columns feed tabs 1 to 4. Tab 5 opens MoreActivity without a name extra,
		// hence the null in names.
		YidongApplication.App.setIndexOneBean(column("新闻资讯", "11", "1"));
		YidongApplication.App.setIndexTwoBean(column("购物商城", "21", "3"));
		YidongApplication.App.setIndexThreeBean(column("地图导航", "31", "6"));
		YidongApplication.App.setIndexFourBean(column("互动交流", "41", "11"));
		Activity[] screens = mapScreens();
		int[] menus = { R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5 };
		Class<?>[] targets = { NewsActivity.class, CommodityActivity.class, MyMapActivity.class, OnlineServiceActivity.class,
				MoreActivity.class };
		String[] names = { "新闻资讯", "购物商城", "地图导航", "互动交流", null };
		for (Activity screen : screens) {
			for (int i = 0; i < menus.length; i++) {
				screen.findViewById(menus[i]).performClick();
				Intent next = nextStarted(screen);
				assertEquals(screen + " tab " + (i + 1), targets[i].getName(), next.getComponent().getClassName());
				assertEquals(names[i], next.getStringExtra("name"));
			}
			// By the time all five tabs have been tried, each screen is finishing.
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void mapScreensBottomTabsWithoutColumnsShowNoData() throws Exception {
		// With no stored columns, tabs 1 to 4 only toast and start nothing; tab 5 is not checked
		// here.
		YidongApplication.App.setIndexOneBean(null);
		YidongApplication.App.setIndexTwoBean(null);
		YidongApplication.App.setIndexThreeBean(null);
		YidongApplication.App.setIndexFourBean(null);
		Activity[] screens = mapScreens();
		for (Activity screen : screens) {
			for (int menu : new int[] { R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4 }) {
				// Resetting before each click means the assertion sees only the toast from that
				// click.
				ShadowToast.reset();
				screen.findViewById(menu).performClick();
				assertEquals("该模块没有数据", ShadowToast.getTextOfLatestToast());
				assertNull(nextStarted(screen));
			}
		}
	}

	@Test
	public void placesWithoutUsableCoordinatesKeepMapsOpen() throws Exception {
		JSONArray places = server.data().getJSONArray("places");
		for (int i = 0; i < places.length(); i++) {
			// With every longitude removed, no place has usable coordinates, yet both map screens
			// stay open and show the missing-coordinates toast.
			places.getJSONObject(i).remove("map_lng");
		}
		Class<?>[] types = { MyMapActivity.class, BranchActivity.class };
		for (Class<?> type : types) {
			ShadowToast.reset();
			start(type.asSubclass(Activity.class), moduleIntent(type));
			waitForToast("数据中没有包含经纬度信息...");
		}
		// A longitude that is not a number leads to the 出错了 toast on both screens.
		places.getJSONObject(0).put("map_lng", "东经116度").put("map_lat", "39.9");
		for (Class<?> type : types) {
			ShadowToast.reset();
			start(type.asSubclass(Activity.class), moduleIntent(type));
			waitForToast("出错了");
		}
	}

	@Test
	public void earlierMapsKeepTheirOwnPlaces() throws Exception {
		// A place under module 39 lets a second map of the same class load places different from
		// the first.
		server.data().getJSONArray("places").put(new JSONObject().put("eventid", "39").put("title", "鸟巢")
				.put("map_lng", "116.396").put("map_lat", "39.993"));
		CustomerNavigationBean other = new CustomerNavigationBean();
		other.setId_N("39");
		for (Class<?> type : new Class<?>[] { MyMapActivity.class, BranchActivity.class }) {
			MapView map = (MapView) start(type.asSubclass(Activity.class), moduleIntent(type)).findViewById(R.id.mapview);
			ItemizedOverlay<?> overlay = markers(map);
			Intent intent = moduleIntent(type);
			intent.putExtra("currentNavigaiton", other);
			markers((MapView) start(type.asSubclass(Activity.class), intent).findViewById(R.id.mapview));
			// After the second map has loaded module 39, the first map's overlay still holds its
			// own markers, and tapping 八达岭长城's coordinates fills the first map's popup.
			tap(overlay, map, 40.356188, 116.016033);
			assertEquals("八达岭长城", text(map.getChildAt(0), R.id.gym_name));
		}
		MapView[] maps = new MapView[2];
		Activity[] shops = new Activity[2];
		for (int i = 0; i < 2; i++) {
			// Each shop map gets its own name and phone, so dialling from the first map must use
			// 010-00000000 even though the second shop was opened later.
			ShengHuoDetailBean shop = new ShengHuoDetailBean();
			shop.setCname("店" + i);
			shop.setTelno("010-0000000" + i);
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), JZShengHuoMapActivity.class);
			intent.putExtra("currentBean", shop);
			shops[i] = start(JZShengHuoMapActivity.class, intent);
			maps[i] = (MapView) shops[i].findViewById(R.id.mapview);
		}
		tap(markers(maps[0]), maps[0], 0, 0);
		maps[0].getChildAt(0).findViewById(R.id.tel).performClick();
		assertEquals("tel:010-00000000", nextStarted(shops[0]).getDataString());
	}
}
