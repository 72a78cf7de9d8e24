// Stand-in for the servers the app calls, in this process: WeChat's open API
// (https://api.weixin.qq.com, on 127.0.0.1:443 through the hosts file and keystore the build
// makes) and the game's config server (http://127.0.0.1:18080/config). Each answer is computed from
// the request and the tables below; WeChat's errors come as its errcode JSON. The game's pay-order
// server (http://127.0.0.1:18080/wxpay/order) prepares a WeChat pay order for an app and price.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class Servers {
	/** The game's apps: package name to WeChat app id and secret. */
	public static final Map<String, String[]> APPS = new HashMap<String, String[]>();
	/** WeChat's users by open id: nickname, sex, province, city, country. */
	public static final Map<String, String[]> USERS = new HashMap<String, String[]>();
	static {
		APPS.put("com.lanreLio.CMGame", new String[] { "wx8f01a89e3c007678", "tower-secret-7d5048" });
		USERS.put("o_alice", new String[] { "Alice", "2", "Guangdong", "Shenzhen", "CN" });
		USERS.put("o_bob", new String[] { "Bob", "1", "Zhejiang", "Hangzhou", "CN" });
	}

	private static HttpServer http = null;
	private static HttpsServer https = null;
	private static final Set<String> usedCodes = new HashSet<String>();
	private static final Map<String, String> accessTokens = new HashMap<String, String>();
	private static final Map<String, String> refreshTokens = new HashMap<String, String>();
	private static int issued = 0;

	public static synchronized void start() throws Exception {
		if (http == null) {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
			http.createContext("/config", handler("config"));
			http.createContext("/wxpay/order", handler("order"));
			http.start();
		}
		if (https == null) {
			startWeChat();
		}
	}

	public static synchronized void startWeChat() throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		store.load(new FileInputStream(System.getProperty("javax.net.ssl.trustStore")), password);
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/sns/oauth2/access_token", handler("access_token"));
		https.createContext("/sns/oauth2/refresh_token", handler("refresh_token"));
		https.createContext("/sns/userinfo", handler("userinfo"));
		https.start();
	}

	/** WeChat's open API goes away, as when the network fails. */
	public static synchronized void stopWeChat() {
		https.stop(0);
		https = null;
	}

	private static HttpHandler handler(final String name) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					String[] kv = pair.split("=", 2);
					query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
				byte[] body;
				try {
					body = answer(name, query).toString().getBytes("UTF-8");
				} catch (Exception e) {
					throw new IOException(e);
				}
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		};
	}

	private static JSONObject error(int code, String message) throws Exception {
		return new JSONObject().put("errcode", code).put("errmsg", message);
	}

	private static String secretOf(String appId) {
		for (String[] app : APPS.values()) {
			if (app[0].equals(appId)) {
				return app[1];
			}
		}
		return null;
	}

	static synchronized JSONObject answer(String name, Map<String, String> q) throws Exception {
		if (name.equals("config")) {
			String[] app = APPS.get(q.get("package"));
			return app == null ? error(40013, "unknown package") : new JSONObject().put("appid", app[0]).put("appsecret", app[1]);
		}
		if (name.equals("order")) {
			String secret = secretOf(q.get("appid"));
			int price = Integer.parseInt(q.get("price"));
			if (secret == null || price <= 0 || q.get("desc").isEmpty()) {
				return error(40001, "invalid order");
			}
			String prepay = "wx" + (++issued) + price;
			String nonce = Integer.toHexString((prepay + q.get("desc")).hashCode());
			String time = String.valueOf(System.currentTimeMillis() / 1000);
			return new JSONObject().put("partnerid", "1900000109").put("prepayid", prepay).put("noncestr", nonce)
					.put("timestamp", time).put("package", "Sign=WXPay")
					.put("sign", Integer.toHexString((prepay + nonce + time + secret).hashCode()));
		}
		String user;
		if (name.equals("access_token")) {
			String secret = secretOf(q.get("appid"));
			if (secret == null || !secret.equals(q.get("secret"))) {
				return error(40125, "invalid appsecret");
			}
			String code = String.valueOf(q.get("code"));
			String[] parts = code.split("_");
			if (parts.length < 4 || !USERS.containsKey("o_" + parts[2]) || !parts[3].equals(q.get("appid"))
					|| !usedCodes.add(code)) {
				return error(40029, "invalid code");
			}
			user = "o_" + parts[2];
		} else if (name.equals("refresh_token")) {
			user = refreshTokens.get(q.get("refresh_token"));
			if (user == null || secretOf(q.get("appid")) == null) {
				return error(40030, "invalid refresh_token");
			}
		} else {
			user = accessTokens.get(q.get("access_token"));
			if (user == null || !user.equals(q.get("openid"))) {
				return error(40001, "invalid access_token");
			}
			String[] u = USERS.get(user);
			// This stub's userinfo answer has no privilege array, unlike WeChat's, which includes
			// one.
			return new JSONObject().put("openid", user).put("nickname", u[0]).put("sex", Integer.parseInt(u[1]))
					.put("province", u[2]).put("city", u[3]).put("country", u[4])
					.put("headimgurl", "https://wx.qlogo.cn/" + user).put("unionid", "u" + user);
		}
		String access = "at" + (++issued) + user.hashCode();
		String refresh = "rt" + issued + user.hashCode();
		accessTokens.put(access, user);
		refreshTokens.put(refresh, user);
		// Access and refresh tokens issued here are kept for the life of the process and never
		// expire in this stub; expires_in is only reported. WeChat instead stops accepting an
		// access_token once expires_in seconds have passed.
		return new JSONObject().put("access_token", access).put("expires_in", 7200).put("refresh_token", refresh)
				.put("openid", user).put("scope", "snsapi_userinfo").put("unionid", "u" + user);
	}
}
