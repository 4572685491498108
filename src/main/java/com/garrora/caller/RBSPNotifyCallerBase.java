/*
 * Adds a configurable wait interval, default 500, to the base caller. The setter clamps it to at
 * least 100, so setting 50 stores 100. One constructor forwards without IP and MAC values.
 */
package com.garrora.caller;

public class RBSPNotifyCallerBase extends RBSPCallerBase {
	private long waitCallNotifyIntervalTime = 500;

	public long getWaitCallNotifyIntervalTime() {
		return waitCallNotifyIntervalTime;
	}

	public void setWaitCallNotifyIntervalTime(long waitCallNotifyIntervalTime) {
		this.waitCallNotifyIntervalTime = Math.max(waitCallNotifyIntervalTime, 100);
	}

	public RBSPNotifyCallerBase(String nodeUrl, String senderId, String serviceId, String zdyhGmsfhm, String zdyhXm,
			String zdyhDwbm, String zdyhDwmc, String zdyhJh, String xtmc) {
		super(nodeUrl, senderId, serviceId, zdyhGmsfhm, zdyhXm, zdyhDwbm, zdyhDwmc, zdyhJh, xtmc);
	}

	public RBSPNotifyCallerBase(String nodeUrl, String senderId, String serviceId, String zdyhGmsfhm, String zdyhXm,
			String zdyhDwbm, String zdyhDwmc, String zdyhJh, String xtmc, String zdyhIp, String zdyhMac) {
		super(nodeUrl, senderId, serviceId, zdyhGmsfhm, zdyhXm, zdyhDwbm, zdyhDwmc, zdyhJh, xtmc, zdyhIp, zdyhMac);
	}

}
