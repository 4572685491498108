package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an RBSP service node, on localhost: getYyView answers the address of the service's
 * view, proxInvoke a result document whose value is the ArgumentsXml sent; an empty serviceId or
 * any other method gets an error line.
 */
public class RbspNode {
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", RbspNode::answer);
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] parts = pair.split("=", 2);
			form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
		}
		String serviceId = form.getOrDefault("serviceId", "");
		String method = form.getOrDefault("method", "");
		String text;
		if (serviceId.isEmpty())
			text = "404 NoService: no service id given";
		else if ("getYyView".equals(method))
			text = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/view/" + serviceId;
		else if ("proxInvoke".equals(method))
			text = "<result><value><![CDATA[" + form.get("ArgumentsXml") + "]]></value></result>";
		else
			text = "400 UnknownMethod: " + method;

		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
