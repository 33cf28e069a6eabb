// Stand-in for cn.jpush.android.api.JPushInterface (push service SDK): the name of a
// notification's text extra; init and setDebugMode do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * The SDK's init starts its push service for the app; here nothing is started, so no
	 * notification ever arrives.
	 */
	public static void init(Context context) {
	}
}
