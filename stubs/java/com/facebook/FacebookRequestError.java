/* Stand-in for the Facebook SDK's FacebookRequestError: the error of a failed request, holding a plain message. */
package com.facebook;

public class FacebookRequestError {

	private final String errorMessage;

	FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
