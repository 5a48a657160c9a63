/* Stand-in for the Tapjoy SDK's TJError: a plain holder of an error message (no server). */
package com.tapjoy;

public class TJError {
	public final String message;

	public TJError(String message) {
		this.message = message;
	}
}
