/*
 * Sends a named method call through the remote "proxInvoke" operation. The method name, the caller
 * identity as base arguments and the given arguments are packed into one argument XML by
 * WebServiceMethod. The reply is then unpacked with parseJLZXResult.
 */
package com.garrora.caller;

import com.dragonsoft.node.adapter.comm.RbspCall;
import com.dragonsoft.node.adapter.comm.RbspService;
import com.sjq.proxy.util.WebServiceMethod;

import java.util.HashMap;
import java.util.Map;

public class ExternalServiceCaller extends RBSPCallerBase {

	public ExternalServiceCaller(String nodeUrl, String pkiId, String senderId, String serviceId, String zdyhGmsfhm,
			String zdyhXm, String zdyhDwbm, String zdyhDwmc, String zdyhJh, String xtmc, String zdyhIp,
			String zdyhMac) {
		super(nodeUrl, senderId, serviceId, zdyhGmsfhm, zdyhXm, zdyhDwbm, zdyhDwmc, zdyhJh, xtmc, zdyhIp, zdyhMac);
	}

	/**
	 * paras must not be null, since createRequestXml iterates it directly.
	 */
	public String call(String methodName, Map<String, Object> paras) throws ResourceServiceException {
		return callCore(methodName, paras);
	}

	private String callCore(String methodName, Map<String, Object> paras) throws ResourceServiceException {
		RbspService service = createService();

		RbspCall call = createCall(service, "proxInvoke");

		CallerInformation callInfo = getCallerInfomation();

		Map<String, Object> innerParams = new HashMap<>();

		innerParams.put("ArgumentsXml", createRequestXml(methodName, paras, callInfo));

		String orgResult = invokeCall(call, innerParams);

		// Any failure while unpacking, including a non-String result failing the cast, falls back
		// to returning the raw reply text.
		try {
			return (String) WebServiceMethod.parseJLZXResult(orgResult);
		} catch (Exception e) {
			return orgResult;
		}
	}

	private String createRequestXml(String methodName, Map<String, Object> paras, CallerInformation callInfo) {
		WebServiceMethod realMethod = new WebServiceMethod(methodName);

		realMethod.addBaseArg("zdyhGmsfhm", callInfo.getZdyhGmsfhm());
		realMethod.addBaseArg("zdyhXm", callInfo.getZdyhXm());
		realMethod.addBaseArg("zdyhDwbm", callInfo.getZdyhDwbm());
		realMethod.addBaseArg("zdyhDwmc", callInfo.getZdyhDwmc());
		realMethod.addBaseArg("zdyhJh", callInfo.getZdyhJh());
		realMethod.addBaseArg("xtmc", callInfo.getXtmc());
		realMethod.addBaseArg("zdyhIp", callInfo.getZdyhIp());
		realMethod.addBaseArg("zdyhMac", callInfo.getZdyhMac());

		// Arguments are added after the base identity arguments, in the map's iteration order.
		for (Map.Entry<String, Object> item : paras.entrySet()) {
			realMethod.addArg(item.getKey(), item.getValue());
		}

		return realMethod.convertToArgumentXml();
	}
}
