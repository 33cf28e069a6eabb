/*
 * Holds the JPush message permission name as a string constant.
 */
package com.yd.ydzhongguolvyouwang.activity;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String JPUSH_MESSAGE = "com.yd.ydzhongguolvyouwang.activity.permission.JPUSH_MESSAGE";
	}
}
