/*
 * Stand-in for the in-app billing library's logger (obfuscated name b_2): a(boolean) turns its
 * debug logging on or off.
 */
package b.b.a.b;

public class b_2 {

	public static boolean debugLogging = true;

	public static void a(boolean enabled) {
		debugLogging = enabled;
	}
}
