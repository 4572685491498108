/*
 * Enumerates three task states: None, Hit and Finished.
 */
package com.garrora.caller;

public enum TaskStatus {
	None,
	Hit,
	Finished;
}
