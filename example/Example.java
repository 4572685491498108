/*
 * Runs the library's calls against a local RbspNode server and prints what each returns. It starts
 * the server on a port the OS picks, then asks an AppCaller for a view address. Next it shows the
 * exception raised for an empty service id, and then sends a "find" call with arguments through an
 * ExternalServiceCaller. The server is stopped in a finally block, whether or not a call throws.
 */
import com.garrora.caller.AppCaller;
import com.garrora.caller.ExternalServiceCaller;
import com.garrora.caller.ResourceServiceException;
import com.sun.net.httpserver.HttpServer;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.RbspNode;

/**
 * Shows the library's calls against the stand-in RBSP node from stubs/, started on a free local
 * port.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// Port 0 asks the OS for any free port, so the address is built from the port actually
		// bound.
		HttpServer node = RbspNode.start(0);
		String nodeUrl = "http://localhost:" + node.getAddress().getPort() + "/";
		try {
			Map<String, String> paras = new LinkedHashMap<>();
			paras.put("page", "1");
			// The value is encoded before it goes into the map; CallerTest shows "a b&c" becoming
			// "a+b%26c", so this gives "river+%26+lake".
			paras.put("q", AppCaller.EncodeURLParam("river & lake", "UTF-8"));
			System.out.println("View address: " + appCaller(nodeUrl, "S9").call(paras));

			try {
				// RbspNode answers an error line for an empty serviceId, which CallerTest expects
				// AppCaller to throw as a ResourceServiceException.
				appCaller(nodeUrl, "").call(paras);
			} catch (ResourceServiceException e) {
				System.out.println("Empty service id: " + e);
			}

			Map<String, Object> arguments = new LinkedHashMap<>();
			arguments.put("keyword", "river");
			arguments.put("limit", 10);
			ExternalServiceCaller caller = new ExternalServiceCaller(nodeUrl, "pki", "sender", "S9", "110", "Zhang San",
					"D1", "Unit One", "J7", "demo", "127.0.0.1", "00-00-00-00-00-01");
			System.out.println("Result of find: " + caller.call("find", arguments));
		} finally {
			// Delay 0 stops the server at once.
			node.stop(0);
		}
	}

	private static AppCaller appCaller(String nodeUrl, String serviceId) {
		return new AppCaller(nodeUrl, "pki", "sender", serviceId, "110", "Zhang San", "D1", "Unit One", "J7", "demo",
				"127.0.0.1", "00-00-00-00-00-01");
	}
}
