/*
 * Runs one HTTP request on whatever thread executes it and hands the response text to a Handler.
 * The constructor fixes the handler, message code, URL and parameter list. setFlag picks POST (0,
 * the default) or GET (1), and it must be called before run to have any effect. A non-null
 * response is wrapped in a Message and sent; a null one is only logged.
 */
package com.yd.ydzhongguolvyouwang.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.yd.ydzhongguolvyouwang.tools.HttpUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class HttpRunable implements Runnable
{
	// 接收结果消息的Handler
	private Handler mHandler;
	// 发送信息采用的标志
	private int mMessageWhat;
	// 访问的url
	private String mUrl;
	// 请求参数
	private ArrayList<BasicNameValuePair> mValuePair = null;
	// 连接方式的选择：0为POST，1为GET
	private int flag = 0;

	public HttpRunable(Handler handler, int messageWhat, String url,
			ArrayList<BasicNameValuePair> valuePair)
	{
		this.mHandler = handler;
		this.mMessageWhat = messageWhat;
		this.mUrl = url;
		this.mValuePair = valuePair;
	}

	public void run()
	{
		Log.i("info", "flag = " + flag);
		// POST
		if (flag == 0)
		{
			// Both POST branches make the same postDataByUrl call, passing the parameter list even
			// when it is null; they differ only in what they log.
			if (mValuePair != null)
			{
				Log.i("info", "mUrl = " + mUrl);
				Log.i("info", "mValuePair = " + mValuePair);
				String str = HttpUtil.postDataByUrl(mUrl, mValuePair);
				Log.i("info", "content = " + str);
				if (str != null)
				{
					Log.i("info", "服务器返回的数据： ==== " + str);
					sendMessage(str);
				} else
				{
					Log.i("info", "The content that get from Http is null");
				}
			} else
			{
				Log.i("info", "mUrl = " + mUrl);
				String str = HttpUtil.postDataByUrl(mUrl, mValuePair);
				if (str != null)
				{
					Log.i("info", "服务器返回的数据： ==== " + str);
					sendMessage(str);
				} else
				{
					Log.i("info", "The content that get from Http is null");
				}
			}
		}
		// GET
		if (flag == 1)
		{
			if (mValuePair != null)
			{
				Log.i("info", "mUrl = " + mUrl);
				Log.i("info", "mValuePair = " + mValuePair);
				// 把参数拼接到url上
				mUrl = HttpUtil.processUrl(mUrl, mValuePair);
				String str = HttpUtil.getDataByUrl(mUrl);
				Log.i("info", "content = " + str);
				// A null result sends no message, so the receiving Handler hears nothing when a
				// request fails.
				if (str != null)
				sendMessage(str);
				else
				Log.i("info", "The content that get from Http is null");
			} else
			{
				Log.i("info", "mUrl = " + mUrl);
				String str = HttpUtil.getDataByUrl(mUrl);
				if (str != null)
				sendMessage(str);
				else
				Log.i("info", "The content that get from Http is null");
			}
		}
	}

	private void sendMessage(String str)
	{
		// The receiver tells requests apart by message.what and reads the body from
		// getData().getString("msg").
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("msg", str);
		message.what = mMessageWhat;
		message.setData(bundle);
		// With no Handler, the response is dropped after the request has already been made.
		if (mHandler != null)
			mHandler.sendMessage(message);
	}

	public void setFlag(int i)
	{
		this.flag = i;
	}
}
