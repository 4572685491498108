/*
 * Calls the remote "getYyView" method, passing the caller identity fields and an empty condition,
 * and gets back a string. A result that starts with digits, whitespace and then a token is turned
 * into a ResourceServiceException. Otherwise, any supplied parameters are appended to the trimmed
 * result as a query string.
 */
package com.garrora.caller;

import com.dragonsoft.node.adapter.comm.RbspCall;
import com.dragonsoft.node.adapter.comm.RbspService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AppCaller extends RBSPCallerBase {
	private static final String FIRST_PARA_FLAG = "?";
	private static final String OTHER_PARA_FLAG = "&";

	public AppCaller(String nodeUrl, String pkiId, String senderId, String serviceId, String zdyhGmsfhm,
			String zdyhXm, String zdyhDwbm, String zdyhDwmc, String zdyhJh, String xtmc, String zdyhIp, String zdyhMac) {
		super(nodeUrl, senderId, serviceId, zdyhGmsfhm, zdyhXm, zdyhDwbm, zdyhDwmc, zdyhJh, xtmc, zdyhIp, zdyhMac);
	}

	/**
	 * Returns the raw result when paras is null or empty; otherwise it returns the trimmed result
	 * plus the query string.
	 */
	public String call(Map<String, String> paras) throws ResourceServiceException {
		String result = callCore();
		checkException(result);

		if (paras == null || paras.size() == 0)
			return result;

		StringBuffer sb = new StringBuffer(result.trim());
		boolean isFirst = true;

		for (Map.Entry<String, String> item : paras.entrySet()) {
			if (isFirst) {
				sb.append(FIRST_PARA_FLAG);
				isFirst = false;
			} else {
				sb.append(OTHER_PARA_FLAG);
			}

			// A null key is written as the text "null", and a null value as an empty string.
			String key = item.getKey() == null ? "null" : item.getKey();
			String value = item.getValue() == null ? "" : item.getValue();

			sb.append(key).append("=").append(value);
		}

		return sb.toString();
	}

	/**
	 * For "500 Internal error", errCode is "500" and errMessage is "Internal". Text not starting
	 * with digits followed by whitespace passes silently.
	 */
	private static void checkException(String text) throws ResourceServiceException {
		try {
			Pattern regex = Pattern.compile("^(\\d+)\\s+(\\S+)");
			Matcher regexMatcher = regex.matcher(text);
			if (regexMatcher.find()) {
				String errCode = regexMatcher.group(1);
				String errMessage = regexMatcher.group(2);

				throw new ResourceServiceException(errCode, errMessage);
			}
		} catch (PatternSyntaxException ex) {
		}
	}

	/**
	 * Returns an empty string when the charset name is not supported.
	 */
	public static String EncodeURLParam(String source, String code) {
		try {
			return URLEncoder.encode(source, code);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Must run before checkException and parameter appending in call; identity values come from
	 * the caller information kept by the base class.
	 */
	private String callCore() throws ResourceServiceException {
		RbspService service = createService();
		RbspCall call = createCall(service, "getYyView");

		CallerInformation callInfo = getCallerInfomation();

		Map<String, Object> innerParams = new HashMap<>();

		innerParams.put("zdyhGmsfhm", callInfo.getZdyhGmsfhm());
		innerParams.put("zdyhXm", callInfo.getZdyhXm());
		innerParams.put("zdyhDwbm", callInfo.getZdyhDwbm());
		innerParams.put("zdyhDwmc", callInfo.getZdyhDwmc());
		innerParams.put("zdyhJh", callInfo.getZdyhJh());
		innerParams.put("xtmc", callInfo.getXtmc());
		innerParams.put("zdyhIp", callInfo.getZdyhIp());
		innerParams.put("zdyhMac", callInfo.getZdyhMac());

		innerParams.put("conditiion", "");

		return invokeCallForStringResult(call, innerParams);
	}

}
