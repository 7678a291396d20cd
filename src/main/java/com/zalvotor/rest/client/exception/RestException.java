/*
 * Checked wrapper that the REST client throws when a call fails or is interrupted.
 */
package com.zalvotor.rest.client.exception;

public class RestException extends Exception {

	private static final long serialVersionUID = 1L;

	public RestException(String message, Throwable cause) {
		super(message, cause);
	}
}
