/*
 * Stand-in for the platform's operator account service, which cannot be had here: a working
 * replacement of the calls AccountTestUtilImpl makes, holding accounts in memory.
 * Start: java stubs/OperatorAccountService.java <port>   (listens on localhost)
 *   GET  service/id/types/MASTER_ID           a new unique id, as a JSON string
 *   POST service/accounts                     stores the posted account under its accountId
 *   POST service/accounts/{id}/properties     stores the properties of a held account; 404 for any other
 *   GET  service/accounts?productId={id}      the held accounts of that product, with their properties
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
import java.util.stream.Collectors;

public class OperatorAccountService {

	private static final Map<String, String> ACCOUNTS = new ConcurrentHashMap<>();
	private static final Map<String, String> PROPERTIES = new ConcurrentHashMap<>();
	private static final Pattern PROPERTIES_PATH = Pattern.compile("/service/accounts/([^/]+)/properties");

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/service/", OperatorAccountService::handle);
		server.start();
		System.out.println("Operator account service stand-in listening on port " + args[0]);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		boolean post = "POST".equals(exchange.getRequestMethod());
		Matcher properties = PROPERTIES_PATH.matcher(path);
		if (!post && path.equals("/service/id/types/MASTER_ID")) {
			answer(exchange, 200, "\"" + UUID.randomUUID() + "\"");
		} else if (post && path.equals("/service/accounts")) {
			String accountId = field(body, "accountId");
			if (accountId == null) {
				answer(exchange, 400, "{\"error\":\"accountId is missing\"}");
				return;
			}
			ACCOUNTS.put(accountId, body);
			System.out.println("Stored account " + accountId + ": " + body);
			answer(exchange, 201, body);
		} else if (post && properties.matches()) {
			String accountId = properties.group(1);
			if (!ACCOUNTS.containsKey(accountId)) {
				answer(exchange, 404, "{\"error\":\"no account " + accountId + "\"}");
				return;
			}
			PROPERTIES.put(accountId, body);
			answer(exchange, 200, body);
		} else if (!post && path.equals("/service/accounts")) {
			String query = exchange.getRequestURI().getQuery();
			String productId = query != null && query.startsWith("productId=") ? query.substring("productId=".length()) : null;
			answer(exchange, 200, ACCOUNTS.entrySet().stream()
					.filter(account -> productId == null || productId.equals(field(account.getValue(), "productId")))
					.map(account -> "{\"account\":" + account.getValue() + ",\"properties\":"
							+ PROPERTIES.getOrDefault(account.getKey(), "null") + "}")
					.collect(Collectors.joining(",", "[", "]")));
		} else {
			answer(exchange, 404, "{\"error\":\"unknown path " + path + "\"}");
		}
	}

	private static String field(String json, String name) {
		Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return matcher.find() ? matcher.group(1) : null;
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
