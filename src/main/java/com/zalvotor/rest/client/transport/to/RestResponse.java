/*
 * Holds values fixed at construction; callers test the status only through isSuccess.
 */
package com.zalvotor.rest.client.transport.to;

/**
 * Status and body of one REST call.
 */
public class RestResponse {

	private final int status;
	private final String response;

	public RestResponse(int status, String response) {
		this.status = status;
		this.response = response;
	}

	public String getResponse() {
		return response;
	}

	public boolean isSuccess() {
		// Any 2xx code counts: 204 passes, while 199 and 301 fail.
		return status >= 200 && status < 300;
	}
}
