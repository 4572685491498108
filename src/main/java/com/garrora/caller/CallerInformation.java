/*
 * Holds the eight strings identifying the person a call is made for. They are set once in the
 * constructor and only read back through getters, since there are no setters. RBSPCallerBase
 * builds one from its own constructor arguments, and its shorter constructor passes "" for the
 * last two.
 */
package com.garrora.caller;

/**
 * Identity of the person on whose behalf a call is made.
 */
public class CallerInformation {
	private String zdyhGmsfhm;
	private String zdyhXm;
	private String zdyhDwbm;
	private String zdyhDwmc;
	private String zdyhJh;
	private String xtmc;
	/**
	 * CallerTest expects this value in the sent form as zdyhIp.
	 */
	private String zdyhIp;
	private String zdyhMac;

	/**
	 * Stores each argument as given, with no null or format checks; the argument order matches the
	 * field order.
	 */
	public CallerInformation(String zdyhGmsfhm, String zdyhXm, String zdyhDwbm, String zdyhDwmc, String zdyhJh,
			String xtmc, String zdyhIp, String zdyhMac) {
		this.zdyhGmsfhm = zdyhGmsfhm;
		this.zdyhXm = zdyhXm;
		this.zdyhDwbm = zdyhDwbm;
		this.zdyhDwmc = zdyhDwmc;
		this.zdyhJh = zdyhJh;
		this.xtmc = xtmc;
		this.zdyhIp = zdyhIp;
		this.zdyhMac = zdyhMac;
	}

	public String getZdyhGmsfhm() {
		return zdyhGmsfhm;
	}

	public String getZdyhXm() {
		return zdyhXm;
	}

	public String getZdyhDwbm() {
		return zdyhDwbm;
	}

	public String getZdyhDwmc() {
		return zdyhDwmc;
	}

	public String getZdyhJh() {
		return zdyhJh;
	}

	public String getXtmc() {
		return xtmc;
	}

	public String getZdyhIp() {
		return zdyhIp;
	}

	public String getZdyhMac() {
		return zdyhMac;
	}
}
