/* Stand-in for Amazon GameCircle's RequestResponse: the result of a request. */
package com.amazon.ags.api;

public interface RequestResponse {

	boolean isError();
}
