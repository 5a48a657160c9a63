/* Stand-in for the in-app billing library's purchase (obfuscated name m). */
package b.b.a.a.b;

public class m {

	private final String sku;

	public m(String sku) {
		this.sku = sku;
	}

	/** The sku bought. */
	public String c() {
		return sku;
	}
}
