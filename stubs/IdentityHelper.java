/*
 * Plain stand-in for the identity (sign-in) helper, which is not rebuilt here: it only registers
 * users in memory so that IdmTestUtilImpl can run. No sign-in, tokens or realms.
 * Start: java stubs/IdentityHelper.java <port>   (listens on localhost)
 *   POST admin/realms/zalvotor/users/register   registers the posted user under a new id and answers it
 *                                               without the password; a username already registered gets 409
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdentityHelper {

	private static final Map<String, String> USERS = new ConcurrentHashMap<>();
	private static final Pattern USERNAME = Pattern.compile("\"username\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private static final String ID_AND_PASSWORD = "\"(id|password)\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|null)\\s*,?";

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/admin/realms/zalvotor/users/register", IdentityHelper::register);
		server.start();
		System.out.println("Identity helper stand-in listening on port " + args[0]);
	}

	private static void register(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		Matcher username = USERNAME.matcher(body);
		if (!"POST".equals(exchange.getRequestMethod()) || !username.find()) {
			answer(exchange, 400, "{\"error\":\"a user with a username is expected\"}");
			return;
		}
		String id = UUID.randomUUID().toString();
		if (USERS.putIfAbsent(username.group(1), id) != null) {
			answer(exchange, 409, "{\"error\":\"username " + username.group(1) + " is taken\"}");
			return;
		}
		String user = body.replaceAll(ID_AND_PASSWORD, "").replaceFirst(",\\s*}$", "}");
		answer(exchange, 201, "{\"id\":\"" + id + "\"," + user.substring(1));
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
