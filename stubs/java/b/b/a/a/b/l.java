/* Stand-in for the in-app billing library's inventory (obfuscated name l): the purchases owned, by sku. */
package b.b.a.a.b;

import java.util.Map;

public class l {

	private final Map<String, m> purchases;

	public l(Map<String, m> purchases) {
		this.purchases = purchases;
	}

	/** The purchase of that sku, or null when it isn't owned. */
	public m a(String sku) {
		return purchases.get(sku);
	}
}
