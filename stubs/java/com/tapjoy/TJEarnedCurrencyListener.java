/* Stand-in for the Tapjoy SDK's TJEarnedCurrencyListener: told when currency was earned (no server). */
package com.tapjoy;

public interface TJEarnedCurrencyListener {
	void onEarnedCurrency(String currencyName, int amount);
}
