/*
 * stop() becomes true once the current time is more than 300000 ms past the given time. With
 * stopTime at 12:00:00, it returns false at 12:05:00 and true from 12:05:00.001.
 */
package com.garrora.caller;

import java.util.Date;

class SurveillanceStopTrigger implements StopTrigger {
	Date stopTime = new Date();
	long serverResponseInterval = 5 * 60 * 1000;

	public SurveillanceStopTrigger(Date time) {
		this.stopTime = time;
	}

	@Override
	public boolean stop() {
		long stopTimeValue = stopTime.getTime();
		long curTimeValue = new Date().getTime();

		if (curTimeValue - serverResponseInterval > stopTimeValue)
			return true;
		return false;
	}

}
