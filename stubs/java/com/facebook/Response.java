/* Stand-in for the Facebook SDK's Response: the outcome of a request, with an error or none (no server data). */
package com.facebook;

public class Response {

	private final FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
