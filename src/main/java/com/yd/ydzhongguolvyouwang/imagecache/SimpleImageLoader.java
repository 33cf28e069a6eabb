/*
 * Shows images fetched by URL through the shared YidongApplication.lazyImageLoader, either as
 * ImageView content or as a view background. Each public method first tags the view with the URL
 * and then calls lazyImageLoader.get with a callback. A bitmap returned at once is applied
 * directly. A bitmap delivered later through refresh is applied only if the view's tag still
 * equals that URL, so a view reused for another URL is not overwritten with a stale image. The
 * variants differ in where the bitmap lands: plain image, background, rounded corners, a dialog
 * with a progress bar and button, or an extra ImageCallback_ex hook.
 */
package com.yd.ydzhongguolvyouwang.imagecache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.yd.ydzhongguolvyouwang.model.YidongApplication;
import com.yd.ydzhongguolvyouwang.tools.MyUtil;

public class SimpleImageLoader
{
	/**
	 * 
	 * 显示图片,直接显示到imageView上
	 * 
	 * @param imageView
	 * @param imageUrl
	 */
	public static Bitmap showImg(final ImageView imageView,
			final String imageUrl)
	{
		// The tag must be set before get, because the callback compares the loaded URL against
		// this tag.
		imageView.setTag(imageUrl);
		Bitmap bitmap = YidongApplication.lazyImageLoader.get(imageUrl,
				getCallback(imageUrl, imageView));
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		return bitmap;
	}
	
	/**
	 * 
	 * 用bitmap设置背景，直接在imageview上显示
	 * 
	 * @param imageView
	 * @param imageUrl
	 */
	public static Bitmap showBackground(final ImageView imageView,
			final String imageUrl)
	{
		imageView.setTag(imageUrl);
		Bitmap bitmap = YidongApplication.lazyImageLoader.get(imageUrl,
				getViewCallback(imageUrl, imageView));
		// The drawable is built even when bitmap is null but is only applied when it is not, so a
		// miss leaves the current background in place until the callback fires.
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		if (bitmap != null)
			imageView.setBackgroundDrawable(bd);
		return bitmap;
	}
	
	/**
	 * 
	 * 给view设置背景
	 * 
	 * @param view
	 * @param imageUrl
	 */
	public static Bitmap showViewBackground(final View view,
			final String imageUrl)
	{
		view.setTag(imageUrl);
		Bitmap bitmap = YidongApplication.lazyImageLoader.get(imageUrl,
				getViewCallback(imageUrl, view));
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		if (bitmap != null)
			view.setBackgroundDrawable(bd);
		return bitmap;
	}
	
	/**
	 * 
	 * 带圆角显示图片
	 * 
	 * @param imageView
	 * @param imageUrl
	 */
	public static Bitmap showCornerImg(final ImageView imageView,
			final String imageUrl)
	{
		imageView.setTag(imageUrl);
		Bitmap bitmap = YidongApplication.lazyImageLoader.get(imageUrl,
				new ImageLoaderCallback()
				{
					public void refresh(String url, Bitmap loaded)
					{
						// The late-arriving bitmap is rounded only while this view still shows
						// this URL. For example, a list row re-tagged with another URL ignores the
						// old image.
						if (url.equals(imageView.getTag().toString()))
							imageView.setImageBitmap(MyUtil.getRoundedCornerBitmap(loaded, 45.0F));
					}
				});
		if (bitmap != null)
		{
			// Both this immediate path and the callback above round the corners (radius 45).
			bitmap = MyUtil.getRoundedCornerBitmap(bitmap, 45.0F);
			imageView.setImageBitmap(bitmap);
		}
		return bitmap;
	}
	
	/**
	 * 
	 * 获取回调
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	private static ImageLoaderCallback getCallback(final String imageUrl,
			final ImageView imageView)
	{
		ImageLoaderCallback nImageLoaderCallback = new ImageLoaderCallback()
		{
			public void refresh(String url, Bitmap bitmap)
			{
				// refresh receives the loader's URL; a mismatch means showImg has since tagged
				// this view with a different image.
				if (url.equals(imageView.getTag().toString()))
				{
					imageView.setImageBitmap(bitmap);
				}
			}
		};
		return nImageLoaderCallback;
	}
	
	/**
	 * 
	 * 同上过程，用来显示v的背景
	 * 
	 * @param imageUrl
	 * @param view
	 */
	private static ImageLoaderCallback getViewCallback(final String imageUrl,
			final View view)
	{
		ImageLoaderCallback nImageLoaderCallback = new ImageLoaderCallback()
		{
			public void refresh(String url, Bitmap bitmap)
			{
				if (url.equals(view.getTag().toString()))//view仍对应这个url时才设置
				{
					Drawable drawable = new BitmapDrawable(bitmap);
					view.setBackgroundDrawable(drawable);
				}
			}
		};
		return nImageLoaderCallback;
	}
	
	/**
	 * 给dlg的imageView设置imageBitmap
	 * @param imageView
	 * @param imageUrl
	 */
	public static void displayForDlg(final ImageView imageView,
			final String imageUrl, final ProgressBar pb, final Button btnBig)
	{
		imageView.setTag(imageUrl);
		Bitmap bmp = YidongApplication.lazyImageLoader.get(imageUrl,
				createCallback(imageUrl, imageView, pb, btnBig));
		// Unlike the other methods, the result is set even when it is null, which clears the image
		// until the callback delivers one.
		imageView.setImageBitmap(bmp);
	}

	/**
	 * 包装回调
	 * 
	 * @param imageUrl
	 * @param imageView
	 * @param pb
	 * @param btnBig
	 */
	private static ImageLoaderCallback createCallback(final String imageUrl,
			final ImageView imageView, final ProgressBar pb, final Button btnBig)
	{
		ImageLoaderCallback nImageLoaderCallback = new ImageLoaderCallback()
		{
			public void refresh(String url, Bitmap bitmap)
			{
				// The visibility changes run before the tag check, so the progress bar is hidden
				// and the image and button are shown even when the loaded URL no longer matches.
				pb.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				btnBig.setVisibility(View.VISIBLE);
				// This compares against the tag object directly; it matches because displayForDlg
				// stored the URL String itself as the tag.
				if (url.equals(imageView.getTag()))
				{
					System.out.println(url);
					imageView.setImageBitmap(bitmap);
				}
			}
		};
		return nImageLoaderCallback;
	}
	
	/**
	 * 
	 * ex
	 * 
	 * 获取回调
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	private static ImageLoaderCallback getCallbackEx(final String imageUrl,
			final ImageView imageView,
			final ImageCallback_ex nImageCallback_ex)
	{
		ImageLoaderCallback nImageLoaderCallback = new ImageLoaderCallback()
		{
			public void refresh(String url, Bitmap bitmap)
			{
				if (url.equals(imageView.getTag().toString()))
				{
					Drawable drawable = new BitmapDrawable(bitmap);
					// The caller's hook receives a drawable of the bitmap and runs before the
					// bitmap is set on the view.
					nImageCallback_ex.imageLoaded(drawable, imageView, url);
					imageView.setImageBitmap(bitmap);
				}
			}
		};
		return nImageLoaderCallback;
	}
	
	/**
	 * 
	 * 
	 * 显示图片,直接显示到imageView上(ex)
	 * 
	 * @param imageView
	 * @param imageUrl
	 */
	public static Bitmap showImgex(final ImageView imageView,
			final String imageUrl, final ImageCallback_ex nImageCallback_ex)
	{
		imageView.setTag(imageUrl);
		Bitmap bitmap = YidongApplication.lazyImageLoader.get(imageUrl,
				getCallbackEx(imageUrl, imageView, nImageCallback_ex));
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		return bitmap;
	}
	/**
	 * Extra hook for callers of showImgex, invoked with the loaded image, the view and its URL,
	 * but only while the view's tag still matches that URL.
	 */
	public interface ImageCallback_ex
	{
		public void imageLoaded(Drawable imageDrawable, ImageView imageView,
				String imageUrl);
	}
}
