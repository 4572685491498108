package com.dragonsoft.node.adapter.comm;

/**
 * Stand-in for the RBSP node adapter's service: knows the node's address, the sender id and the
 * service id, and makes a call for a method name.
 */
public class RbspService {
	private String nodeUrl;
	private String senderId;
	private String serviceId;

	public RbspService(String nodeUrl, String senderId, String serviceId) {
		this.nodeUrl = nodeUrl;
		this.senderId = senderId;
		this.serviceId = serviceId;
	}

	public RbspCall createCall(String method) {
		return new RbspCall(nodeUrl, senderId, serviceId, method);
	}
}
