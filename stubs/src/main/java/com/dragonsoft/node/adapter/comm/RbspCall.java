package com.dragonsoft.node.adapter.comm;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the RBSP node adapter's call: posts the method, the two ids and the parameters as
 * a form to the node's address and returns the answer's text.
 */
public class RbspCall {
	private String nodeUrl;
	private StringBuilder form = new StringBuilder();

	RbspCall(String nodeUrl, String senderId, String serviceId, String method) {
		this.nodeUrl = nodeUrl;
		add(form, "method", method);
		add(form, "senderId", senderId);
		add(form, "serviceId", serviceId);
	}

	private static void add(StringBuilder form, String name, Object value) {
		String text = value == null ? "" : value.toString();
		form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(name, StandardCharsets.UTF_8))
				.append("=").append(URLEncoder.encode(text, StandardCharsets.UTF_8));
	}

	/**
	 * Returns the answer's text, null when the node answers nothing.
	 */
	public String invoke(Map<String, Object> params) throws IOException, InterruptedException {
		StringBuilder body = new StringBuilder(form);
		params.forEach((name, value) -> add(body, name, value));
		HttpRequest request = HttpRequest.newBuilder(URI.create(nodeUrl))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
		String answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
		return answer.isEmpty() ? null : answer;
	}
}
