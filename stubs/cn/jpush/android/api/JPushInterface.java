// Stand-in for cn.jpush.android.api.JPushInterface (push service SDK): does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}
}
