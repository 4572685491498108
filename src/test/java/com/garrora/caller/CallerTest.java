/*
 * Tests the callers against one RbspNode server shared by all tests. The server is started on a
 * free port before the first test and stopped after the last. Because node and nodeUrl are static,
 * a context added by one test stays on the server for the others.
 */
package com.garrora.caller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.RbspNode;

public class CallerTest {
	private static HttpServer node;
	private static String nodeUrl;

	@BeforeClass
	public static void startNode() throws Exception {
		node = RbspNode.start(0);
		nodeUrl = "http://localhost:" + node.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopNode() {
		node.stop(0);
	}

	/**
	 * Takes the URL as a parameter so a test can point the caller at another context or an
	 * unreachable port.
	 */
	private static AppCaller appCaller(String url, String serviceId) {
		return new AppCaller(url, "pki", "S1", serviceId, "110", "Zhang", "D1", "Unit", "J7", "sys", "ip-1", "mac-1");
	}

	private static ExternalServiceCaller externalCaller(String serviceId) {
		return new ExternalServiceCaller(nodeUrl, "pki", "S1", serviceId, "110", "Zhang", "D1", "Unit", "J7", "sys",
				"ip-1", "mac-1");
	}

	@Test
	public void appCallAppendsParametersToTheViewAddress() throws Exception {
		Map<String, String> paras = new LinkedHashMap<>();
		paras.put("a", "1");
		// A null value is expected to appear as an empty "b=" rather than being dropped.
		paras.put("b", null);
		assertEquals(nodeUrl + "view/S9?a=1&b=", appCaller(nodeUrl, "S9").call(paras));
	}

	@Test
	public void appCallSendsTheTerminalIpAndMac() throws Exception {
		StringBuffer sent = new StringBuffer();
		// Registers a context that records the raw request body and replies with no body (length
		// -1), so the node's answer is empty.
		node.createContext("/capture", exchange -> {
			sent.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		// A null map is passed, so only the identity fields end up in the captured body.
		appCaller(nodeUrl + "capture", "S9").call(null);
		assertTrue(sent.toString().contains("&zdyhIp=ip-1"));
		assertTrue(sent.toString().contains("&zdyhMac=mac-1"));
	}

	@Test
	public void appCallThrowsErrorLinesAndUnreachableNodes() {
		// The node sends "404 NoService: no service id given"; the expected message holds only its
		// first two words.
		assertEquals("404 NoService:",
				assertThrows(ResourceServiceException.class, () -> appCaller(nodeUrl, "").call(null)).getMessage());
		// Nothing listens on port 1, so the IOException is expected to surface as a
		// ResourceServiceException; RBSPCallerBase.invokeCall wraps it with code "-1".
		assertThrows(ResourceServiceException.class, () -> appCaller("http://localhost:1/", "S9").call(null));
	}

	@Test
	public void encodesUrlParametersAndGivesEmptyForAnUnknownCharset() {
		assertEquals("a+b%26c", AppCaller.EncodeURLParam("a b&c", "UTF-8"));
		// An unknown charset is expected to give "" instead of throwing.
		assertEquals("", AppCaller.EncodeURLParam("a", "no-such-charset"));
	}

	@Test
	public void externalCallSendsIdentityAndArgumentsAndPassesOtherAnswersOn() throws Exception {
		Map<String, Object> paras = new LinkedHashMap<>();
		// WebServiceMethod escapes "<" as "&lt;", which the later assertion checks.
		paras.put("q", "x<y");
		String xml = externalCaller("S9").call("find", paras);
		assertTrue(xml.contains("<method name=\"find\">"));
		assertTrue(xml.contains("<arg name=\"zdyhXm\">Zhang</arg>"));
		assertTrue(xml.contains("<arg name=\"zdyhIp\">ip-1</arg><arg name=\"zdyhMac\">mac-1</arg>"));
		assertTrue(xml.contains("<args><arg name=\"q\">x&lt;y</arg></args>"));
		// Unlike AppCaller, the external caller is expected to return the error line unchanged
		// rather than throw.
		assertEquals("404 NoService: no service id given", externalCaller("").call("find", paras));
	}

	@Test
	public void notifyIntervalIsRaisedTo100() {
		RBSPNotifyCallerBase caller = new RBSPNotifyCallerBase(nodeUrl, "S1", "S9", "110", "Zhang", "D1", "Unit",
				"J7", "sys");
		// Any value below 100, zero included, is expected to be raised to 100.
		caller.setWaitCallNotifyIntervalTime(0);
		assertEquals(100, caller.getWaitCallNotifyIntervalTime());
	}

	@Test
	public void stopsOnlyFiveMinutesAfterTheTime() {
		assertFalse(new SurveillanceStopTrigger(new Date()).stop());
		// 301000 ms is five minutes and one second, just past the 300000 ms limit; the current
		// time is expected not to stop.
		assertTrue(new SurveillanceStopTrigger(new Date(System.currentTimeMillis() - 301000)).stop());
	}
}
