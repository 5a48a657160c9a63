/* Stand-in for Amazon GameCircle's AGResponseCallback: gets the result of a request. */
package com.amazon.ags.api;

public interface AGResponseCallback<T extends RequestResponse> {

	void onComplete(T response);
}
