/*
 * Loads remote images for list rows without blocking the caller. get answers from an in-memory map
 * or queues a download, and refresh later delivers the bitmap. download runs on three worker
 * threads and hands each result to a main-thread Handler. The map has no size limit and nothing
 * here clears it.
 */
package com.yd.ydzhongguolvyouwang.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yd.ydzhongguolvyouwang.tools.HttpUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片异步加载. Downloads run on a small thread pool; the cache is filled and the callback called on
 * the main thread, so the cache is only touched there.
 */
public class LazyImageLoader
{
	/**
	 * Keyed by the exact url string, so two spellings of one address load twice.
	 */
	private HashMap<String, Bitmap> mCache = new HashMap<String, Bitmap>();
	private ExecutorService mPool = Executors.newFixedThreadPool(3);
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Returns the cached bitmap for url, or null after starting a download. A failed download is
	 * only logged, and the callback is not called.
	 */
	public Bitmap get(final String url, final ImageLoaderCallback callback)
	{
		// Call get on the main thread, since it reads mCache, which only the main thread writes.
		// Two calls for one url before the first download finishes start two downloads.
		Bitmap bitmap = mCache.get(url);
		if (bitmap != null)
			return bitmap;
		mPool.execute(new Runnable()
		{
			public void run()
			{
				final Bitmap loaded = download(url);
				if (loaded == null)
					return;
				mHandler.post(new Runnable()
				{
					public void run()
					{
						mCache.put(url, loaded);
						callback.refresh(url, loaded);
					}
				});
			}
		});
		return null;
	}

	private Bitmap download(String url)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(HttpUtil.TIME_OUT_DELAY);
			conn.setReadTimeout(HttpUtil.TIME_OUT_DELAY);
			InputStream in = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, and get treats that like a
			// failed download.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e)
		{
			Log.i("info", "image load failed: " + url + " " + e);
			return null;
		}
	}
}
