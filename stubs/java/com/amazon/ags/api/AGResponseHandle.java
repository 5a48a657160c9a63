/* Stand-in for Amazon GameCircle's AGResponseHandle: holds a request's result, which is ready at once, and hands it to the callback when it is set (plain local). */
package com.amazon.ags.api;

public class AGResponseHandle<T extends RequestResponse> {

	private final T response;

	public AGResponseHandle(T response) {
		this.response = response;
	}

	public void setCallback(AGResponseCallback<T> callback) {
		callback.onComplete(response);
	}
}
