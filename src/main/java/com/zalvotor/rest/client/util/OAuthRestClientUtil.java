/*
 * Joins a base URL, a relative path and URL-encoded query parameters into a URI, sends a GET or
 * POST through one shared java.net.http client, and returns the status and body as a RestResponse.
 * Both public calls pass through uri and then send. I/O errors and interrupts become
 * RestException, while 4xx and 5xx answers are returned, not thrown.
 */
package com.zalvotor.rest.client.util;

import com.zalvotor.rest.client.exception.RestException;
import com.zalvotor.rest.client.transport.to.RestResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Sends HTTP requests to paths under one base URL. No token exchange is made.
 */
public class OAuthRestClientUtil {

	private final HttpClient client = HttpClient.newHttpClient();
	private final String baseUrl;

	public OAuthRestClientUtil(String baseUrl) {
		this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
	}

	public RestResponse sendGetRequest(String url, Map<String, String> queryParams) throws RestException {
		return send(HttpRequest.newBuilder(uri(url, queryParams)).GET());
	}

	public RestResponse sendPostRequest(String body, String url, Map<String, String> headers,
			Map<String, String> queryParams) throws RestException {
		HttpRequest.Builder request = HttpRequest.newBuilder(uri(url, queryParams))
				.POST(HttpRequest.BodyPublishers.ofString(body));
		if (headers != null) {
			headers.forEach(request::header);
		}
		return send(request);
	}

	private URI uri(String url, Map<String, String> queryParams) {
		// The prefix is "&" when the path already holds a query, so {a=1} on "x?b=2" gives
		// "x?b=2&a=1". With no parameters, the empty value drops the prefix entirely.
		StringJoiner query = new StringJoiner("&", url.contains("?") ? "&" : "?", "");
		query.setEmptyValue("");
		if (queryParams != null) {
			queryParams.forEach((key, value) -> query.add(URLEncoder.encode(key, StandardCharsets.UTF_8) + "="
					+ URLEncoder.encode(value, StandardCharsets.UTF_8)));
		}
		return URI.create(baseUrl + url + query);
	}

	private RestResponse send(HttpRequest.Builder request) throws RestException {
		try {
			HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
			return new RestResponse(response.statusCode(), response.body());
		} catch (IOException e) {
			throw new RestException("Request to " + baseUrl + " failed", e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag before rethrowing, so callers still see it.
			Thread.currentThread().interrupt();
			throw new RestException("Request to " + baseUrl + " was interrupted", e);
		}
	}
}
