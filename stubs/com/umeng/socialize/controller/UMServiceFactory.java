// Stand-in for com.umeng.socialize.controller.UMServiceFactory (share SDK): hands the text on to Android's share chooser.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

public class UMServiceFactory {

	/**
	 * Drops the image, which the real SDK also shares.
	 */
	public static void shareTo(Activity activity, String text, byte[] image) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
