/*
 * Static helpers for blocking HTTP calls. The query-string builders turn a parameter map or list
 * into name=value pairs joined by '&', and getDataByUrl and postDataByUrl send a GET or a UTF-8
 * form POST with 30-second connect and read timeouts. Each request creates and shuts down its own
 * client and returns the body only on status 200. Failures are reported in-band as timeout_ERR
 * ("1") or server_ERR ("2"), with "" for other statuses. No state is kept between calls.
 */
package com.yd.ydzhongguolvyouwang.tools;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * http连接
 */
public class HttpUtil {

	/**
	 * Milliseconds; the same value is used for both the connection timeout and the socket read
	 * timeout.
	 */
	public static final int TIME_OUT_DELAY = 30000;//请求的延时时间(单位是毫秒)
	// 访问超时,服务器出错
	public static String timeout_ERR = "1";
	public static String server_ERR = "2";
	 
	/**
	 * url参数拼接
	 * @param url
	 * @param methodName
	 * @param parames
	 * @return
	 */
	public static String httpUrl(String url,String methodName,Map<String, String> parames){//get类型的httpurl拼接成字符串
		// methodName is appended directly, so url must already end with any separator; e.g. "api/"
		// + "list" with {a=1} gives "api/list?a=1".
		url=url+methodName;
		// The size check matters because getparameters throws on an empty map; a null or empty map
		// leaves the url without a '?'.
		if(parames!=null&&parames.size()>0){
			url = url + "?" + HttpUtil.getparameters(parames);
		}
		return url;
	}
	/**	
	 * url参数拼接
	 * @param url
	 * @param parames
	 * @return
	 */
	public static String processUrl(String url,ArrayList<BasicNameValuePair> parames){
		if(parames!=null&&parames.size()>0){
			url = url +"?"+HttpUtil.getparameters(parames);
		}
		return url;
	}
	
	/**
	 * 得到地址列表参数
	 * @return
	 */
	public static String getparameters(ArrayList<BasicNameValuePair> params){
		//参数名=参数值&参数名=参数值
		String parame="";
		if(params!=null){
			for (int i=0;i<params.size();i++) {
				BasicNameValuePair basic = params.get(i);
				String key = basic.getName();
				String value = basic.getValue();
				parame=parame+key+"="+value+"&";
			}
		}
		// Drops the trailing '&': [a=1, b=2] builds "a=1&b=2&" and returns "a=1&b=2". With a null
		// or empty list the string is empty and substring(0, -1) throws, so callers must pass at
		// least one pair. Names and values are not URL-encoded.
		return parame.substring(0, parame.length()-1);
	}
	
	/**
	 * 网络请求的参数通过map传进来
	 * @param parames
	 * @return
	 */
	public static String getparameters(Map<String, String> parames){
		String parame="";
		if(parames!=null){
			Iterator<String> iterator = parames.keySet().iterator();
			while (iterator.hasNext()) {
				String p = iterator.next();
				// Pairs follow the map's iteration order and values are not URL-encoded; a null
				// value becomes the text "null".
				parame=parame+p+"="+parames.get(p)+"&";
			}
		}
		// Removes the trailing '&' in the same way as the list version, with the same exception
		// for a null or empty map.
		return parame.substring(0, parame.length()-1);
	}
	
	/**
	 * 通过url请求服务器端，获取返回的json串
	 * 同步完成，所以这个方法不能在主线程里调用
	 * @param url
	 * @return
	 */
	public static String getDataByUrl(String url){
		String json="";
		//初始化HttpClient
		HttpClient http=new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		 
		Log.i("info", "请求的地址====>" + url);
		
		try {
			//设置连接超时和读取超时的参数  
			http.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT_DELAY);  
			http.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,TIME_OUT_DELAY);
			// ConnectTimeoutException and ClientProtocolException are both IOException subclasses,
			// so they must be caught first; reordering would send them all to server_ERR. A read
			// timeout is not a ConnectTimeoutException and ends up as server_ERR.
			HttpResponse httpResponse = http.execute(httpGet);
			// Any non-200 status leaves json as "", which is distinct from the two error codes.
			if (httpResponse.getStatusLine()
					.getStatusCode() == 200) {
				json = EntityUtils
						.toString(httpResponse.getEntity());
			}
		} catch (ConnectTimeoutException e) {
			//请求超时
			json = timeout_ERR;
			e.printStackTrace();
			System.out.println("超时");
		} catch (ClientProtocolException e) {
			// 协议出错
			json = timeout_ERR;
			e.printStackTrace();
		} catch (IOException ex) {
			// 服务器访问出错
			json = server_ERR;
			ex.printStackTrace();
		} finally {
			// Runs on every path and releases the per-call client's connections.
			http.getConnectionManager().shutdown();
		}
		Log.i("info", "json====>" + json);
		return json;
	}
	
	
	/**post连接服务器，返回内容字符串
	 * 同步完成，所以这个方法不能在主线程里调用
	 * @param url
	 * @param parames 参数值链表
	 * @return
	 */
	public static String postDataByUrl(String url,List<BasicNameValuePair> parames){
	String json="";
	//初始化HttpClient
	 HttpClient http=new DefaultHttpClient();
	 HttpPost httpPost = new HttpPost(url);
	 List<NameValuePair> parame = new ArrayList<NameValuePair>();
	 // Copies the pairs into a NameValuePair list for UrlEncodedFormEntity; a null parames throws
	 // NullPointerException here, before the try.
	 for (int i=0;i<parames.size();i++) {
		parame.add(parames.get(i));
	 }
	try {
		http.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT_DELAY);  
		http.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,TIME_OUT_DELAY);
	 // Parameters are form-encoded as UTF-8 and the response is decoded as UTF-8, unlike the GET
	 // path, which takes the charset from the response or the library default.
	 HttpEntity entity = new UrlEncodedFormEntity(parame, HTTP.UTF_8);
	 httpPost.setEntity(entity);
	 HttpResponse httpResponse = http.execute(httpPost);
	 if(httpResponse.getStatusLine().getStatusCode() == 200){
		 json = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
		}
	} catch (ConnectTimeoutException e) {
		//请求超时
		json = timeout_ERR;
		e.printStackTrace();
		System.out.println("超时");
	} catch (UnsupportedEncodingException e) {
		// Leaves json as "", so an encoding failure looks the same to the caller as a non-200
		// response.
		e.printStackTrace();
	} catch (ClientProtocolException e) {
		// 协议出错
		json = timeout_ERR;
		e.printStackTrace();
	} catch (IOException ex) {
		// 服务器访问出错
		json = server_ERR;
		ex.printStackTrace();
	} finally {
		http.getConnectionManager().shutdown();
	}
	System.out.println(json+"post-returnjson");
	return json;
	}
	
	
}
