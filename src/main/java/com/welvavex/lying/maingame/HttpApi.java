/*
 * Sends the game's requests to its server as HTTP GETs and returns the first line of each answer.
 * The public methods only build the query. For a purchase, getMy_Order gets an order number and
 * posts the pay parameters to the game handler under PaySign. Pay_Sign signs a parameter map
 * through the server, hands it to the HMS client to pay and shows that client's answer as a toast.
 * Every call blocks until the server answers or fails, so none belongs on the UI thread.
 */
package com.welvavex.lying.maingame;

import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpApi {

	/**
	 * Paths are appended to this value as they are, so it must end with "/". The tests replace it
	 * with their local server's URL before the activity starts.
	 */
	public static String server = "http://127.0.0.1:8090/";// 游戏服务器

	/**
	 * Adds parameters in the map's iteration order and skips entries whose value is null. The
	 * first one gets '?' and the rest '&'. Only values are URL-encoded, not keys. For example,
	 * path "verify" with {a=1, b=null, c="x y"} gives ".../verify?a=1&c=x+y". Any IOException,
	 * such as an unreachable server, is printed and gives null. An empty answer body also gives
	 * null, because readLine finds no line.
	 */
	private static String request(String path, Map<String, String> params) {
		try {
			StringBuilder url = new StringBuilder(server).append(path);
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() != null) {
					url.append(url.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=')
							.append(URLEncoder.encode(e.getValue(), "UTF-8"));
				}
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(
					new URL(url.toString()).openStream(), "UTF-8"));
			String answer = in.readLine();
			in.close();
			return answer;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Arguments are read as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
	 * on the last key. LinkedHashMap keeps the given order in the query; a repeated key keeps its
	 * first position but takes the last value.
	 */
	private static String request(String path, String... keysAndValues) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return request(path, params);
	}

	public static String getFubiao() {
		return request("fubiao");
	}

	public static void RegisterCount() {
		request("register");
	}

	/**
	 * The server's answer, or null, is only printed; callers get nothing back.
	 */
	public static void hwloginsignVerify(String gameAuthSign, String playerId, String APP_ID,
			String ts, String playerlevel) {
		System.out.println("jdoe sign verify:" + request("verify", "gameAuthSign", gameAuthSign,
				"playerId", playerId, "APP_ID", APP_ID, "ts", ts, "playerlevel", playerlevel));
	}

	/**
	 * The server's answer becomes REQUEST_ID, so a failed order request puts null there. payNum is
	 * sent both in the order and as the pay AMOUNT.
	 */
	public static void getMy_Order(String username, String serverId, String loginname,
			String payNum, String data, String roleName, String productNo, String country) {
		String order = request("order", "username", username, "serverId", serverId,
				"loginname", loginname, "payNum", payNum, "data", data, "roleName", roleName,
				"productNo", productNo, "country", country);
		Map<String, String> params = new HashMap<String, String>();
		params.put(GlobalParam.PayParams.REQUEST_ID, order);
		params.put(GlobalParam.PayParams.USER_ID, GlobalParam.PAY_ID);
		params.put(GlobalParam.PayParams.APPLICATION_ID, GlobalParam.APP_ID);
		params.put(GlobalParam.PayParams.AMOUNT, payNum);
		params.put(GlobalParam.PayParams.productNo, productNo);
		params.put(GlobalParam.PayParams.USER_NAME, username);
		params.put(GlobalParam.PayParams.SCREENT_ORIENT, String.valueOf(GlobalParam.PAY_ORI_LAND));
		Wly_Uqee.sendMessage(GameHandler.PaySign, params);// 签名
	}

	public static void Pay_Sign(Map<String, String> params) {
		// The argument is evaluated before put, so SIGN itself is never part of the signed query.
		// Null values in params are dropped from that query but stay in the map that is paid.
		params.put(GlobalParam.PayParams.SIGN, request("sign", params));
		// pay runs on the calling thread. Only the toast is moved to the UI thread, because Toast
		// needs a thread with a looper.
		final String answer = Wly_Uqee.activity.client.pay(params);
		Wly_Uqee.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(Wly_Uqee.activity, answer, Toast.LENGTH_LONG).show();
			}
		});
	}
}
