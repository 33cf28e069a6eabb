package com.yd.ydzhongguolvyouwang.imagecache;

import android.graphics.Bitmap;

/**
 * Callback used by {@link SimpleImageLoader} when an image has been loaded
 */
public interface ImageLoaderCallback 
{
	/**
	 * url names the request that finished, so callers can check it against the view's tag before
	 * updating.
	 */
	public void refresh(String url, Bitmap bitmap);
}
