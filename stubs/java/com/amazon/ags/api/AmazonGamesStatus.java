/* Stand-in for Amazon GameCircle's AmazonGamesStatus: why the games client is not ready (plain values). */
package com.amazon.ags.api;

public enum AmazonGamesStatus {
	INITIALIZING,
	SERVICE_NOT_AVAILABLE,
	NOT_AUTHENTICATED
}
