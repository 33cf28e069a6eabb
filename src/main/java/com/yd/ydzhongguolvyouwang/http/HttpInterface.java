/*
 * Turns each server call into one background request. Every public wrapper lists its own arguments
 * as name/value pairs and passes them to request. request checks connectivity, converts each pair
 * through param, adds the application's appid and token at the end, and starts an HttpRunable on a
 * fresh thread. No wrapper returns anything: the offline message and every server reply reach the
 * caller only through its Handler, under the what it chose. Parameter order follows the order
 * written in each wrapper.
 */
package com.yd.ydzhongguolvyouwang.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.yd.ydzhongguolvyouwang.activity.R;
import com.yd.ydzhongguolvyouwang.model.YidongApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 服务器接口. Every call takes method (HttpRunable's flag: 0 POST, 1 GET) and what (the message code
 * the reply is posted under, key "msg"), sends its arguments under the names given here plus appid
 * and token, and goes to BASE_URL + the call's name.
 */
public class HttpInterface
{
	// 服务器地址
	public static String BASE_URL = "http://127.0.0.1:8080/";

	/**
	 * Like every call, this also sends the appid and token the application holds when it is made;
	 * they are read on the caller's thread before the worker thread starts.
	 */
	public static void getToken(Context context, Handler handler, int method, int what, String accessid, String accesskey)
	{
		request(context, handler, method, what, "getToken", "accessid", accessid, "accesskey", accesskey);
	}

	public static void app_get(Context context, Handler handler, int method, int what)
	{
		request(context, handler, method, what, "app_get");
	}

	/**
	 * pagesize is an int, and param turns it into its decimal text, so 20 is sent as "20".
	 * URL-encoding leaves that text unchanged.
	 */
	public static void getIndexList(Context context, Handler handler, int method, int what, int pagesize)
	{
		request(context, handler, method, what, "getIndexList", "pagesize", pagesize);
	}

	public static void getRegion(Context context, Handler handler, int method, int what)
	{
		request(context, handler, method, what, "getRegion");
	}

	/**
	 * Example: getNewsList(c, h, 1, 7, "5", 1, 10) sends eventid=5, pageindex=1 and pagesize=10,
	 * then appid and token, as a GET, and the reply arrives under what 7.
	 */
	public static void getNewsList(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize)
	{
		request(context, handler, method, what, "getNewsList", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize);
	}

	public static void getNewsDetail(Context context, Handler handler, int method, int what, String id)
	{
		request(context, handler, method, what, "getNewsDetail", "id", id);
	}

	public static void addFav(Context context, Handler handler, int method, int what, String title, String url)
	{
		request(context, handler, method, what, "addFav", "title", title, "url", url);
	}

	/**
	 * All five values are always sent. A null eventid, infoid or id goes as an empty string rather
	 * than being left out.
	 */
	public static void getCommentList(Context context, Handler handler, int method, int what, String eventid, String infoid, int pageindex, int pagesize, String id)
	{
		request(context, handler, method, what, "getCommentList", "eventid", eventid, "infoid", infoid, "pageindex", pageindex, "pagesize", pagesize, "id", id);
	}

	/**
	 * The four scores arrive as strings and are sent exactly as given, and this class checks none
	 * of them. The nine values plus appid and token make eleven parameters.
	 */
	public static void postComment(Context context, Handler handler, int method, int what, String infoid, String username, String content,
			String score1, String score2, String score3, String score4, String tid, String bid)
	{
		request(context, handler, method, what, "postComment", "infoid", infoid, "username", username, "content", content,
				"score1", score1, "score2", score2, "score3", score3, "score4", score4, "tid", tid, "bid", bid);
	}

	public static void login(Context context, Handler handler, int method, int what, String account, String password)
	{
		request(context, handler, method, what, "login", "account", account, "password", password);
	}

	public static void register(Context context, Handler handler, int method, int what, String account, String password)
	{
		request(context, handler, method, what, "register", "account", account, "password", password);
	}

	/**
	 * uid and ukey come from the caller, normally the signed-in user's bean, and are sent beside
	 * the new phone number.
	 */
	public static void bindTel(Context context, Handler handler, int method, int what, String uid, String ukey, String phone)
	{
		request(context, handler, method, what, "bindTel", "uid", uid, "ukey", ukey, "phone", phone);
	}

	/**
	 * One call covers both changes. Fields the caller leaves null are still sent, as empty
	 * strings, so every name is present on each request.
	 */
	public static void updateUserNickNameOrPassword(Context context, Handler handler, int method, int what, String uid, String ukey,
			String oldpassword, String password, String truename)
	{
		request(context, handler, method, what, "updateUserNickNameOrPassword", "uid", uid, "ukey", ukey,
				"oldpassword", oldpassword, "password", password, "truename", truename);
	}

	public static void getShopCategoryList(Context context, Handler handler, int method, int what, String eventid)
	{
		request(context, handler, method, what, "getShopCategoryList", "eventid", eventid);
	}

	/**
	 * sortid, classid, px and id are passed through as text with no checks here. The two page
	 * numbers become decimal text like the other paged calls.
	 */
	public static void getCommdityList(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize,
			String sortid, String classid, String px, String id)
	{
		request(context, handler, method, what, "getCommdityList", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize,
				"sortid", sortid, "classid", classid, "px", px, "id", id);
	}

	/**
	 * price and num are strings, sent as the caller formatted them. Under GET, characters such as
	 * spaces or '&' are encoded by param, and a space becomes '+'.
	 */
	public static void add2ShopCar(Context context, Handler handler, int method, int what, String cartkey, String id, String pname,
			String price, String num)
	{
		request(context, handler, method, what, "add2ShopCar", "cartkey", cartkey, "id", id, "pname", pname, "price", price, "num", num);
	}

	public static void getShopCar(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize, String cartkey)
	{
		request(context, handler, method, what, "getShopCar", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize, "cartkey", cartkey);
	}

	/**
	 * telno and phone are two separate parameters. Under GET, a message in CJK text is UTF-8
	 * percent-encoded; under POST it is left as typed here.
	 */
	public static void submitOrder(Context context, Handler handler, int method, int what, String cartkey, String price, String username,
			String telno, String phone, String message)
	{
		request(context, handler, method, what, "submitOrder", "cartkey", cartkey, "price", price, "username", username,
				"telno", telno, "phone", phone, "message", message);
	}

	public static void getOrderList(Context context, Handler handler, int method, int what, String cartkey)
	{
		request(context, handler, method, what, "getOrderList", "cartkey", cartkey);
	}

	public static void getCouponList(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize)
	{
		request(context, handler, method, what, "getCouponList", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize);
	}

	public static void getCouponDetail(Context context, Handler handler, int method, int what, String id)
	{
		request(context, handler, method, what, "getCouponDetail", "id", id);
	}

	public static void getMap(Context context, Handler handler, int method, int what, String eventid)
	{
		request(context, handler, method, what, "getMap", "eventid", eventid);
	}

	public static void getBusinessCard(Context context, Handler handler, int method, int what, String eventid)
	{
		request(context, handler, method, what, "getBusinessCard", "eventid", eventid);
	}

	public static void getActivity(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize)
	{
		request(context, handler, method, what, "getActivity", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize);
	}

	public static void getSMSList(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize)
	{
		request(context, handler, method, what, "getSMSList", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize);
	}

	public static void getOnLineServiceList(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize)
	{
		request(context, handler, method, what, "getOnLineServiceList", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize);
	}

	public static void getAlbumList(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize)
	{
		request(context, handler, method, what, "getAlbumList", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize);
	}

	public static void getQAList(Context context, Handler handler, int method, int what, String eventid, int pageindex, int pagesize)
	{
		request(context, handler, method, what, "getQAList", "eventid", eventid, "pageindex", pageindex, "pagesize", pagesize);
	}

	public static void getShengHuoList(Context context, Handler handler, int method, int what, String keyword, int pageindex, int pagesize, String id)
	{
		request(context, handler, method, what, "getShengHuoList", "keyword", keyword, "pageindex", pageindex, "pagesize", pagesize, "id", id);
	}

	/**
	 * The call name is used as the URL path segment exactly as written, so its spelling and case
	 * must match the server's.
	 */
	public static void ydzgcyjwxw_YISHEBAO_SEARCH(Context context, Handler handler, int method, int what, String identity, String account)
	{
		request(context, handler, method, what, "ydzgcyjwxw_YISHEBAO_SEARCH", "identity", identity, "account", account);
	}

	public static void ydzgcyjwxw_GONGJIJIN_SEARCH(Context context, Handler handler, int method, int what, String identity, String account)
	{
		request(context, handler, method, what, "ydzgcyjwxw_GONGJIJIN_SEARCH", "identity", identity, "account", account);
	}

	/**
	 * Without a connected network, posts what 4 with the net_error text. Otherwise runs the call on
	 * a new thread. nameValues alternates parameter names and values; a null value is sent empty,
	 * and a GET value is URL-encoded because HttpUtil appends it to the address as it is.
	 */
	private static void request(Context context, Handler handler, int method, int what, String methodName, Object... nameValues)
	{
		// The check runs on the calling thread before any thread is created, so the offline
		// message is queued before request returns and no HttpRunable exists for that call.
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		// A missing active network and one that is present but not yet connected both count as
		// offline.
		if (info == null || !info.isConnected())
		{
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("msg", context.getString(R.string.net_error));
			msg.what = 4;
			msg.setData(bundle);
			handler.sendMessage(msg);
			return;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// nameValues must have an even length with a String at each even index. An odd count
		// throws ArrayIndexOutOfBoundsException and a non-String name throws ClassCastException,
		// both on the caller's thread.
		for (int i = 0; i < nameValues.length; i += 2)
		{
			params.add(param(method, (String) nameValues[i], nameValues[i + 1]));
		}
		// appid and token are read now, so changing them later does not affect a request that is
		// already built.
		params.add(param(method, "appid", YidongApplication.App.getAppid()));
		params.add(param(method, "token", YidongApplication.App.getToken()));
		// setFlag must come before start so the new thread runs with the chosen method.
		// Thread.start makes that earlier write visible to it.
		HttpRunable runable = new HttpRunable(handler, what, BASE_URL + methodName, params);
		runable.setFlag(method);
		// Each call gets its own unpooled thread, so concurrent calls run in parallel and their
		// replies may reach the Handler in any order.
		new Thread(runable).start();
	}

	private static BasicNameValuePair param(int method, String name, Object value)
	{
		// toString turns numbers into decimal text, e.g. Integer 10 into "10". A null becomes an
		// empty value rather than being dropped.
		String str = value == null ? "" : value.toString();
		// Only flag 1 is encoded; any other flag value leaves the text as it is.
		if (method == 1)
		{
			try
			{
				// URLEncoder writes a space as '+' and each non-ASCII character as its UTF-8 bytes
				// in %XX form, so a three-byte CJK character becomes nine characters.
				str = URLEncoder.encode(str, "UTF-8");
			} catch (UnsupportedEncodingException e)
			{
				// Every Java platform supports UTF-8, so this branch is not expected. Rethrowing
				// unchecked keeps the method free of checked exceptions.
				throw new RuntimeException(e);
			}
		}
		return new BasicNameValuePair(name, str);
	}
}
