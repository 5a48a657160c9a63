/* Stand-in for OpenIAB's logger: setLoggable(boolean) turns its debug logging on or off. */
package org.onepf.oms.util;

public class Logger {

	public static boolean loggable = true;

	public static void setLoggable(boolean enabled) {
		loggable = enabled;
	}
}
