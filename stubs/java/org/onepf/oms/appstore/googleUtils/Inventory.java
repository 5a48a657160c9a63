/* Stand-in for OpenIAB's inventory: the purchases owned, by sku. */
package org.onepf.oms.appstore.googleUtils;

import java.util.Map;

public class Inventory {

	private final Map<String, Purchase> purchases;

	public Inventory(Map<String, Purchase> purchases) {
		this.purchases = purchases;
	}

	/** The purchase of that sku, or null when it isn't owned. */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
