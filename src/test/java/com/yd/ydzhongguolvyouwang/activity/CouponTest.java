/*
 * Checks the coupon flow end to end. A coupon list built from the shop column's navigation data
 * loads two rows from the backend, and tapping a row opens a detail screen whose text and picture
 * fill in asynchronously. The column data comes from ShopTest.shopIntent, with only the target
 * class changed.
 */
package com.yd.ydzhongguolvyouwang.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydzhongguolvyouwang.beans.CustomerNavigationBean;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CouponTest extends AppTestCase {

	/**
	 * Reads a TextView's text by id under any view, so the same helper serves list rows and the
	 * detail screen's decor view.
	 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void couponListRowsOpenDetail() throws Exception {
		// as the shop column's navigation grid opens the coupon module (22, tid 5)
		Intent intent = ShopTest.shopIntent().setClass(RuntimeEnvironment.getApplication(), CouponListActivity.class);
		ArrayList<CustomerNavigationBean> data = (ArrayList<CustomerNavigationBean>) intent.getSerializableExtra("data");
		// The second navigation entry is passed under the key currentNavigaiton, with the spelling
		// used throughout these tests.
		intent.putExtra("currentNavigaiton", data.get(1));
		CouponListActivity list = start(CouponListActivity.class, intent);
		final ListView listView = (ListView) list.findViewById(R.id.listview);
		waitUntil(() -> listView.getAdapter().getCount() == 2);
		// getView with a null convertView inflates a fresh row, so the assertions do not depend on
		// what the ListView has laid out.
		View row = listView.getAdapter().getView(1, null, listView);
		assertEquals("烤鸭店满200减30", text(row, R.id.title));
		assertEquals("有效期：2024-06-10至2024-07-10", text(row, R.id.limit));
		assertEquals("数量： 50", text(row, R.id.num));
		row.performClick();
		Intent detailIntent = nextStarted(list);
		assertEquals(CouponDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		final CouponDetailActivity detail = start(CouponDetailActivity.class, detailIntent);
		final ImageView pic = (ImageView) detail.findViewById(R.id.pic);
		final View screen = detail.getWindow().getDecorView();
		// The wait covers both the text reply and the picture, which may be set either as a
		// background or as a drawable.
		waitUntil(() -> text(screen, R.id.title_sub).equals("烤鸭店满200减30") && (pic.getBackground() != null || pic.getDrawable() != null));
		assertEquals("购物商城", text(screen, R.id.head_title));
		assertEquals("2024-06-08", text(screen, R.id.time));
		assertEquals("        堂食满200元减30元，节假日通用。", text(screen, R.id.content));
		assertEquals("有效期： 2024-06-10至2024-07-10", text(screen, R.id.limit));
	}
}
