package com.garrora.caller;

/**
 * Thrown when the node answers with an error or cannot be reached.
 */
public class ResourceServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public ResourceServiceException(String errCode, String errMessage) {
		// Joins code and text with one space, so "404" and "NoService:" read "404 NoService:".
		super(errCode + " " + errMessage);
	}
}
