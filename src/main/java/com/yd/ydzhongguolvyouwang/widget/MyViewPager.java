/*
 * Adds nothing to the support ViewPager; the AttributeSet constructor is the one layout inflation
 * calls.
 */
package com.yd.ydzhongguolvyouwang.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager the start and news screens declare in their layouts.
 */
public class MyViewPager extends ViewPager
{
	public MyViewPager(Context context)
	{
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
