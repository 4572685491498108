package com.garrora.caller;

import com.dragonsoft.node.adapter.comm.RbspCall;
import com.dragonsoft.node.adapter.comm.RbspService;

import java.io.IOException;
import java.util.Map;

/**
 * Base of the callers: holds the node's address, the sender and service ids and the caller's
 * identity, and makes and invokes calls on the node.
 */
public class RBSPCallerBase {
	private String nodeUrl;
	private String senderId;
	private String serviceId;
	private CallerInformation callerInfomation;

	/**
	 * IP and MAC are left empty.
	 */
	public RBSPCallerBase(String nodeUrl, String senderId, String serviceId, String zdyhGmsfhm, String zdyhXm,
			String zdyhDwbm, String zdyhDwmc, String zdyhJh, String xtmc) {
		this(nodeUrl, senderId, serviceId, zdyhGmsfhm, zdyhXm, zdyhDwbm, zdyhDwmc, zdyhJh, xtmc, "", "");
	}

	public RBSPCallerBase(String nodeUrl, String senderId, String serviceId, String zdyhGmsfhm, String zdyhXm,
			String zdyhDwbm, String zdyhDwmc, String zdyhJh, String xtmc, String zdyhIp, String zdyhMac) {
		// Nothing is checked here; an empty service id only fails once the node answers.
		this.nodeUrl = nodeUrl;
		this.senderId = senderId;
		this.serviceId = serviceId;
		this.callerInfomation = new CallerInformation(zdyhGmsfhm, zdyhXm, zdyhDwbm, zdyhDwmc, zdyhJh, xtmc, zdyhIp,
				zdyhMac);
	}

	protected CallerInformation getCallerInfomation() {
		return callerInfomation;
	}

	/**
	 * Each call builds a new RbspService from the stored ids, so no service object is shared
	 * between calls.
	 */
	protected RbspService createService() {
		return new RbspService(nodeUrl, senderId, serviceId);
	}

	protected RbspCall createCall(RbspService service, String method) {
		return service.createCall(method);
	}

	/**
	 * Returns the node's answer, null when it has none; a node that cannot be reached is thrown.
	 */
	protected String invokeCall(RbspCall call, Map<String, Object> params) throws ResourceServiceException {
		// Transport failures become code "-1" with the exception's text, so callers only need to
		// handle ResourceServiceException.
		try {
			return call.invoke(params);
		} catch (IOException | InterruptedException e) {
			throw new ResourceServiceException("-1", e.toString());
		}
	}

	/**
	 * The same answer as text, "" where there is none.
	 */
	protected String invokeCallForStringResult(RbspCall call, Map<String, Object> params)
			throws ResourceServiceException {
		String result = invokeCall(call, params);
		return result == null ? "" : result;
	}
}
