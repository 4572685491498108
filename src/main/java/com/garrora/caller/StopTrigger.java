/*
 * Single-method check answering whether something should stop.
 */
package com.garrora.caller;

public interface StopTrigger {
	public boolean stop();

}
