// Stand-in for the app's backend server: answers every call of the contract from seed.json and keeps what the app posts in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves base address + call name (GET query or POST form, UTF-8) with the contract's JSON, and
 * /img/NAME.png as a plain coloured square. Each start reads the seed afresh; "{base}" in the seed
 * becomes this server's own address.
 */
public class BackendServer implements HttpHandler
{
	static final String[] USER = { "uid", "ukey", "truename", "email", "phone" };
	static final String[] ORDER = { "orderid", "price", "username", "telno", "phone", "message", "createdate_D", "goods" };
	static final String[] COMPANY = { "companyid", "cname", "added1", "address", "score", "imgurl", "map_lng", "map_lat" };

	private HttpServer mServer;
	private String mBaseUrl;
	private JSONObject mData;
	private Map<String, String> mParams;

	public static BackendServer start(int port) throws IOException
	{
		BackendServer server = new BackendServer();
		server.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.mBaseUrl = "http://127.0.0.1:" + server.port() + "/";
		try
		{
			String seed = new String(readAll(BackendServer.class.getResourceAsStream("/backend/seed.json")), "UTF-8");
			server.mData = new JSONObject(seed.replace("{base}", server.mBaseUrl));
		} catch (JSONException e)
		{
			throw new IOException(e);
		}
		server.mServer.createContext("/", server);
		server.mServer.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend listening at " + server.baseUrl());
	}

	public int port()
	{
		return mServer.getAddress().getPort();
	}

	public String baseUrl()
	{
		return mBaseUrl;
	}

	/** The data this server answers from; a test may change it (e.g. the "style" object). */
	public JSONObject data()
	{
		return mData;
	}

	public void stop()
	{
		mServer.stop(0);
	}

	public synchronized void handle(HttpExchange exchange) throws IOException
	{
		String name = exchange.getRequestURI().getPath().substring(1);
		int code = 200;
		String type = "application/json; charset=UTF-8";
		byte[] body;
		if (name.startsWith("img/"))
		{
			type = "image/png";
			body = image(name);
		} else
		{
			mParams = new HashMap<String, String>();
			String query = exchange.getRequestURI().getRawQuery();
			String form = new String(readAll(exchange.getRequestBody()), "UTF-8");
			for (String pair : ((query == null ? "" : query) + "&" + form).split("&"))
			{
				if (pair.length() > 0)
				{
					int i = pair.indexOf('=');
					mParams.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
							i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
			Object reply;
			try
			{
				reply = answer(name);
				if (reply == null)
				{
					code = 404;
					reply = state("404", "没有这个接口: " + name);
				}
			} catch (JSONException e)
			{
				throw new IOException(e);
			}
			body = reply.toString().getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private Object answer(String name) throws JSONException
	{
		if (name.equals("getToken"))
		{
			JSONObject access = mData.getJSONObject("access");
			boolean known = access.getString("accessid").equals(p("accessid")) && access.getString("accesskey").equals(p("accesskey"));
			JSONObject reply = new JSONObject();
			reply.put("appid", known ? access.getString("appid") : "");
			reply.put("token", known ? UUID.randomUUID().toString().replace("-", "") : "");
			return reply;
		} else if (name.equals("app_get"))
		{
			return mData.getJSONObject("style");
		} else if (name.equals("getIndexList"))
		{
			return page(mData.getJSONArray("columns"));
		} else if (name.equals("getRegion"))
		{
			return mData.getJSONArray("regions");
		} else if (name.equals("getNewsList"))
		{
			JSONArray news = list("news");
			JSONObject reply = new JSONObject();
			reply.put("newslist", pick(page(news), "id_N", "title", "summary", "ispic", "imgurl"));
			reply.put("hotnews", pick(filter(news, "hot", "Y"), "title", "imgurl"));
			return reply;
		} else if (name.equals("getNewsDetail"))
		{
			return pick(find("news", "id_N", p("id")), "id_N", "title", "content", "ispic", "imgurl", "createdate_D");
		} else if (name.equals("addFav"))
		{
			JSONObject fav = new JSONObject();
			fav.put("title", p("title"));
			fav.put("url", p("url"));
			mData.getJSONArray("favs").put(fav);
			return state("0", "OK");
		} else if (name.equals("getCommentList") || name.equals("postComment"))
		{
			String infoid = p("infoid").length() > 0 ? p("infoid") : p("eventid");
			JSONArray comments = mData.getJSONArray("comments");
			if (name.equals("postComment"))
			{
				JSONObject comment = new JSONObject();
				comment.put("infoid", infoid);
				comment.put("bid", p("bid"));
				comment.put("tid", p("tid"));
				comment.put("userid", p("username"));
				comment.put("content", p("content"));
				comment.put("createdate_D", now("yyyy-MM-dd HH:mm"));
				comments.put(comment);
			}
			JSONArray found = new JSONArray();
			for (int i = comments.length() - 1; i >= 0; i--)
			{
				JSONObject comment = comments.getJSONObject(i);
				if (comment.getString("infoid").equals(infoid) && (p("id").length() == 0 || comment.getString("bid").equals(p("id"))))
					found.put(comment);
			}
			return pick(page(found), "userid", "content", "createdate_D");
		} else if (name.equals("login"))
		{
			JSONObject user = find("users", "account", p("account"));
			if (user == null || !user.getString("password").equals(p("password")))
				return state("106", "用户名或密码错误");
			return pick(user, USER);
		} else if (name.equals("register"))
		{
			if (p("account").length() == 0 || p("password").length() == 0)
				return state("108", "账号或密码为空");
			if (find("users", "account", p("account")) != null)
				return state("107", "该账号已存在");
			JSONArray users = mData.getJSONArray("users");
			JSONObject user = new JSONObject();
			user.put("uid", String.valueOf(users.length() + 1));
			user.put("ukey", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
			user.put("account", p("account"));
			user.put("password", p("password"));
			user.put("truename", p("account"));
			user.put("email", "");
			user.put("phone", "");
			users.put(user);
			return pick(user, USER);
		} else if (name.equals("bindTel") || name.equals("updateUserNickNameOrPassword"))
		{
			JSONObject user = find("users", "uid", p("uid"));
			if (user == null || !user.getString("ukey").equals(p("ukey")))
				return state("106", "用户验证失败");
			if (name.equals("bindTel"))
			{
				if (p("phone").length() > 0)
					user.put("phone", p("phone"));
				return pick(user, USER);
			}
			if (p("password").length() > 0)
			{
				if (!user.getString("password").equals(p("oldpassword")))
					return state("105", "原密码错误");
				user.put("password", p("password"));
			}
			if (p("truename").length() > 0)
				user.put("truename", p("truename"));
			JSONObject reply = pick(user, USER);
			reply.put("State", "0");
			reply.put("Message", "OK");
			return reply;
		} else if (name.equals("getShopCategoryList"))
		{
			return pick(list("categories"), "id_N", "title", "catalog");
		} else if (name.equals("getCommdityList"))
		{
			if (p("id").length() > 0)
				return pick(find("goods", "id_N", p("id")), "id_N", "pname", "price", "imgurl", "sales_N", "content", "spec");
			List<JSONObject> goods = new ArrayList<JSONObject>();
			JSONArray all = list("goods");
			for (int i = 0; i < all.length(); i++)
			{
				JSONObject item = all.getJSONObject(i);
				if (inCategory(item, p("sortid")) && inCategory(item, p("classid")))
					goods.add(item);
			}
			final String px = p("px");
			if (px.equals("price") || px.equals("sales") || px.equals("visits"))
			{
				Collections.sort(goods, new Comparator<JSONObject>()
				{
					public int compare(JSONObject a, JSONObject b)
					{
						if (px.equals("price"))
							return Double.compare(Double.parseDouble(a.optString("price")), Double.parseDouble(b.optString("price")));
						String key = px + "_N";
						return Integer.parseInt(b.optString(key)) - Integer.parseInt(a.optString(key));
					}
				});
			}
			return pick(page(new JSONArray(goods)), "id_N", "pname", "price", "imgurl", "sales_N", "spec");
		} else if (name.equals("add2ShopCar"))
		{
			JSONArray cart = cart();
			String num = p("num").length() > 0 ? p("num") : "1";
			JSONObject line = first(filter(cart, "id_N", p("id")));
			if (line == null)
			{
				line = new JSONObject();
				line.put("id_N", p("id"));
				line.put("pname", p("pname"));
				line.put("price", p("price"));
				line.put("num", num);
				cart.put(line);
			} else
			{
				line.put("num", String.valueOf(Integer.parseInt(line.getString("num")) + Integer.parseInt(num)));
			}
			return cart;
		} else if (name.equals("getShopCar"))
		{
			return page(cart());
		} else if (name.equals("submitOrder"))
		{
			JSONArray cart = cart();
			JSONArray orders = mData.getJSONArray("orders");
			double total = 0;
			for (int i = 0; i < cart.length(); i++)
				total += Double.parseDouble(cart.getJSONObject(i).getString("price")) * Integer.parseInt(cart.getJSONObject(i).getString("num"));
			JSONObject order = new JSONObject();
			order.put("orderid", now("yyyyMMdd") + String.format(Locale.US, "%04d", orders.length() + 1));
			order.put("price", p("price").length() > 0 ? p("price") : String.format(Locale.US, "%.2f", total));
			order.put("username", p("username"));
			order.put("telno", p("telno"));
			order.put("phone", p("phone"));
			order.put("message", p("message"));
			order.put("createdate_D", now("yyyy-MM-dd HH:mm"));
			order.put("goods", cart);
			order.put("cartkey", p("cartkey"));
			orders.put(order);
			mData.getJSONObject("carts").put(p("cartkey"), new JSONArray());
			return pick(order, ORDER);
		} else if (name.equals("getOrderList"))
		{
			return pick(filter(mData.getJSONArray("orders"), "cartkey", p("cartkey")), ORDER);
		} else if (name.equals("getCouponList"))
		{
			return pick(page(list("coupons")), "id_N", "title", "starttime_D", "endtime_D", "num_N", "imgurl");
		} else if (name.equals("getCouponDetail"))
		{
			return pick(find("coupons", "id_N", p("id")), "title", "createdate_D", "content", "imgurl", "starttime_D", "endtime_D");
		} else if (name.equals("getMap"))
		{
			return pick(list("places"), "title", "address", "phone", "createdate_D", "map");
		} else if (name.equals("getBusinessCard"))
		{
			return pick(first(list("cards")), "cname", "content", "address", "telno", "img", "map");
		} else if (name.equals("getActivity"))
		{
			return pick(page(list("activities")), "title", "begintime_D", "endtime_D", "request3", "content");
		} else if (name.equals("getSMSList"))
		{
			return pick(page(list("sms")), "sign", "createdate_D", "message");
		} else if (name.equals("getOnLineServiceList"))
		{
			return pick(page(list("services")), "sign", "createdate_D", "message");
		} else if (name.equals("getAlbumList"))
		{
			return pick(page(list("albums")), "id_N", "title", "imgurl");
		} else if (name.equals("getQAList"))
		{
			return pick(page(list("qa")), "id_N", "title", "content", "createdate_D");
		} else if (name.equals("getShengHuoList"))
		{
			if (p("id").length() > 0)
			{
				JSONObject reply = new JSONObject();
				JSONObject company = find("shenghuo", "companyid", p("id"));
				if (company != null)
					reply.put("company", pick(company, "companyid", "cname", "added1", "address", "score", "imgurl", "map_lng", "map_lat", "telno", "content", "map"));
				return reply;
			}
			JSONArray all = mData.getJSONArray("shenghuo");
			JSONArray found = new JSONArray();
			for (int i = 0; i < all.length(); i++)
			{
				if (all.getJSONObject(i).getString("cname").contains(p("keyword")))
					found.put(all.getJSONObject(i));
			}
			return pick(page(found), COMPANY);
		} else if (name.equals("ydzgcyjwxw_YISHEBAO_SEARCH"))
		{
			return pick(filter(filter(mData.getJSONArray("shebao"), "identity", p("identity")), "account", p("account")),
					"yi_name", "yi_sfz", "yi_money", "yi_nianmoney");
		} else if (name.equals("ydzgcyjwxw_GONGJIJIN_SEARCH"))
		{
			return pick(filter(filter(mData.getJSONArray("gongjijin"), "identity", p("identity")), "account", p("account")),
					"gong_username", "gong_sfz", "gong_yue", "gong_shangnian", "gong_bennian", "gong_zong", "gong_time");
		}
		return null;
	}

	/** A request parameter; a missing one is empty. */
	private String p(String name)
	{
		String value = mParams.get(name);
		return value == null ? "" : value;
	}

	/** The seed list, narrowed to the module given as eventid when there is one. */
	private JSONArray list(String key) throws JSONException
	{
		JSONArray all = mData.getJSONArray(key);
		return p("eventid").length() > 0 ? filter(all, "eventid", p("eventid")) : all;
	}

	private JSONArray filter(JSONArray list, String field, String value) throws JSONException
	{
		JSONArray found = new JSONArray();
		for (int i = 0; i < list.length(); i++)
		{
			if (list.getJSONObject(i).optString(field).equals(value))
				found.put(list.getJSONObject(i));
		}
		return found;
	}

	private JSONObject first(JSONArray list) throws JSONException
	{
		return list.length() > 0 ? list.getJSONObject(0) : null;
	}

	private JSONObject find(String key, String field, String value) throws JSONException
	{
		return first(filter(mData.getJSONArray(key), field, value));
	}

	/** pageindex counts from 1; without a pagesize the whole list is one page. */
	private JSONArray page(JSONArray list) throws JSONException
	{
		int size = p("pagesize").length() > 0 ? Integer.parseInt(p("pagesize")) : 0;
		if (size <= 0)
			return list;
		int index = p("pageindex").length() > 0 ? Math.max(1, Integer.parseInt(p("pageindex"))) : 1;
		JSONArray part = new JSONArray();
		for (int i = (index - 1) * size; i < list.length() && i < index * size; i++)
			part.put(list.get(i));
		return part;
	}

	/** A top category id also matches the goods of its sub-catalogs. */
	private boolean inCategory(JSONObject item, String id) throws JSONException
	{
		if (id.length() == 0 || item.getString("classid").equals(id))
			return true;
		JSONObject category = find("categories", "id_N", id);
		return category != null && filter(category.getJSONArray("catalog"), "id_N", item.getString("classid")).length() > 0;
	}

	private JSONArray cart() throws JSONException
	{
		JSONObject carts = mData.getJSONObject("carts");
		if (!carts.has(p("cartkey")))
			carts.put(p("cartkey"), new JSONArray());
		return carts.getJSONArray(p("cartkey"));
	}

	private JSONArray pick(JSONArray list, String... keys) throws JSONException
	{
		JSONArray picked = new JSONArray();
		for (int i = 0; i < list.length(); i++)
			picked.put(pick(list.getJSONObject(i), keys));
		return picked;
	}

	/** The given keys of an item; "map" is built from its map_lng and map_lat, when it has them. */
	private JSONObject pick(JSONObject item, String... keys) throws JSONException
	{
		JSONObject picked = new JSONObject();
		if (item == null)
			return picked;
		for (String key : keys)
		{
			if (key.equals("map") && item.has("map_lng"))
			{
				JSONArray map = new JSONArray();
				map.put(new JSONObject().put("item_id", "0").put("item_name", item.getString("map_lng")));
				map.put(new JSONObject().put("item_id", "1").put("item_name", item.getString("map_lat")));
				picked.put("map", map);
			} else if (item.has(key))
			{
				picked.put(key, item.get(key));
			}
		}
		return picked;
	}

	private JSONObject state(String state, String message) throws JSONException
	{
		return new JSONObject().put("State", state).put("Message", message);
	}

	private static String now(String format)
	{
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
	}

	/** A 64x64 PNG square in a colour taken from the name. */
	private static byte[] image(String name) throws IOException
	{
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 64; y++)
				img.setRGB(x, y, name.hashCode() & 0xFFFFFF);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}
}
