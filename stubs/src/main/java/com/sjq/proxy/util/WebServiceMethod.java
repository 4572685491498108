package com.sjq.proxy.util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * Stand-in for the proxy helper: writes a method and its arguments as one XML document, and reads
 * the value out of a result document ({@code <result><value>...</value></result>}).
 */
public class WebServiceMethod {
	private String methodName;
	private StringBuilder baseArgs = new StringBuilder();
	private StringBuilder args = new StringBuilder();

	public WebServiceMethod(String methodName) {
		this.methodName = methodName;
	}

	public void addBaseArg(String name, Object value) {
		appendArg(baseArgs, name, value);
	}

	public void addArg(String name, Object value) {
		appendArg(args, name, value);
	}

	private static void appendArg(StringBuilder sb, String name, Object value) {
		sb.append("<arg name=\"").append(escape(name)).append("\">").append(escape(value)).append("</arg>");
	}

	private static String escape(Object value) {
		String text = value == null ? "" : value.toString();
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public String convertToArgumentXml() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><method name=\"" + escape(methodName) + "\"><baseArgs>"
				+ baseArgs + "</baseArgs><args>" + args + "</args></method>";
	}

	/**
	 * Throws when the text is no result document.
	 */
	public static Object parseJLZXResult(String text) throws Exception {
		NodeList values = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("value");
		if (values.getLength() == 0)
			throw new IllegalArgumentException("no result document: " + text);
		return values.item(0).getTextContent();
	}
}
