package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server, on this machine: it hands out the buoy key it was given, counts
 * registrations, checks logins, keeps orders and signs with a key of its own. It prints each call.
 */
public class GameServer implements HttpHandler {

	public final List<Map<String, String>> orders = new CopyOnWriteArrayList<Map<String, String>>();
	public final List<String> answers = new CopyOnWriteArrayList<String>();
	private final String buoyKey;
	private final String signKey = UUID.randomUUID().toString();
	private final HttpServer server;
	private int registrations;

	public GameServer(String buoyKey, int port) throws IOException {
		this.buoyKey = buoyKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private String sign(Map<String, String> params) throws IOException {
		try {
			return new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(
					(new TreeMap<String, String>(params) + signKey).getBytes("UTF-8"))).toString(16);
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> params = new TreeMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
		}
		String answer = "no such call";
		if (path.equals("/fubiao")) {
			answer = buoyKey;
		} else if (path.equals("/register")) {
			answer = String.valueOf(++registrations);
		} else if (path.equals("/verify")) {
			answer = params.keySet().containsAll(Arrays.asList("gameAuthSign", "playerId", "APP_ID",
					"ts", "playerlevel")) ? "ok" : "no";
		} else if (path.equals("/order")) {
			orders.add(params);
			answer = String.valueOf(orders.size());
		} else if (path.equals("/sign")) {
			answer = sign(params);
		}
		System.out.println("game server: " + path + " " + params + " -> " + answer);
		answers.add(path + " " + answer);
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
