/*
 * Stand-in for the in-app billing library's result (obfuscated name k): a response code, 0 for
 * success, and a message.
 */
package b.b.a.a.b;

public class k {

	private final int response;
	private final String message;

	public k(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/** The response code. */
	public int a() {
		return response;
	}

	/** Whether it succeeded. */
	public boolean c() {
		return response == 0;
	}

	/** Whether it failed. */
	public boolean d() {
		return !c();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
