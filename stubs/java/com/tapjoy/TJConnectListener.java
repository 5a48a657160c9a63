/* Stand-in for the Tapjoy SDK's TJConnectListener: result of Tapjoy.connect (no server). */
package com.tapjoy;

public interface TJConnectListener {
	void onConnectSuccess();

	void onConnectFailure();
}
