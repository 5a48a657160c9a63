/* Stand-in for OpenIAB's purchase. */
package org.onepf.oms.appstore.googleUtils;

/**
 * Holds only the SKU, unlike OpenIAB's Purchase, which also carries order and token data.
 */
public class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
