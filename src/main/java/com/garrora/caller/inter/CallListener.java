/*
 * Callbacks given the caller at start, for each data item, on a boolean cancel query, and at
 * finish.
 */
package com.garrora.caller.inter;

import com.garrora.caller.RBSPCallerBase;

public interface CallListener<T> {
	public void start(RBSPCallerBase caller);

	public void notify(RBSPCallerBase caller, T data);

	boolean cancel(RBSPCallerBase caller);

	public void finished(RBSPCallerBase caller, Exception e, boolean isSuccess);


}
