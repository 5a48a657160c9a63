/* Stand-in for Amazon GameCircle's AmazonGamesStatus: why the games client is not ready (plain values). */
package com.amazon.ags.api;

public enum AmazonGamesStatus {
	SERVICE_NOT_AVAILABLE
}
