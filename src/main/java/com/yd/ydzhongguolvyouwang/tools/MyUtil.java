/*
 * Static helpers with no shared state: PNG encoding of a bitmap, decimal rounding, the distance
 * between two coordinates, and corner rounding of a bitmap.
 */
package com.yd.ydzhongguolvyouwang.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class MyUtil
{
	/**
	 * Bitmap转成PNG字节数组
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored; the whole bitmap, alpha included,
		// goes into the array.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Rounds half up to the given number of decimals, e.g. (2.3456, 1) gives 2.3 and (2.35, 1)
	 * gives 2.4.
	 */
	public static double formatToNumberDouble(double number, int digits)
	{
		// valueOf works from the double's shortest decimal text, so 2.35 is rounded as exactly
		// 2.35 rather than as the binary value just below it. Negative digits round left of the
		// point, e.g. (1234, -1) gives 1230.0.
		return BigDecimal.valueOf(number).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Great-circle distance in metres between (lat1, lng1) and (lat2, lng2), in degrees.
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2)
	{
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double dLat = radLat2 - radLat1;
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// Haversine on a sphere of radius 6378137 m. Two points one degree of latitude apart on
		// one meridian give dLat = π/180, a = sin²(π/360) and about 111319 m.
		return 2 * 6378137.0 * Math.asin(Math.sqrt(a));
	}

	/**
	 * 圆角图片: a copy of bitmap with its corners rounded by roundPx pixels.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx)
	{
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps the source bitmap only where the rounded rectangle already painted opaque
		// pixels, so the corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
