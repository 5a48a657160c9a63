/*
 * Stand-in for OpenIAB's helper. There is no store here, so it answers unpaid: setup succeeds, the
 * inventory owns nothing, and a purchase ends in a failure result with no purchase. Consuming a
 * purchase that the caller holds succeeds.
 */
package org.onepf.oms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.util.Logger;

public class OpenIabHelper {

	static final String TAG = "IabHelper";

	/** Response codes of the results this helper gives. */
	public static final int RESULT_OK = 0;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;

	/**
	 * The options: it collects the stores' public keys that cMyActivity.startIabSetup sets (its
	 * search strategy and verify mode change nothing here). No store is contacted.
	 */
	public static final class Options {
		final Map<String, String> storeKeys;

		Options(Map<String, String> storeKeys) {
			this.storeKeys = storeKeys;
		}

		public static final class Builder {
			private final Map<String, String> storeKeys = new HashMap<String, String>();

			/** Registers the public key of a store. */
			public Builder addStoreKey(String storeName, String publicKey) {
				storeKeys.put(storeName, publicKey);
				return this;
			}

			/** Sets how the store is searched for: with no store here, it changes nothing. */
			public Builder setStoreSearchStrategy(int strategy) {
				return this;
			}

			/** Sets the verify mode: with no store to verify against, it changes nothing here. */
			public Builder setVerifyMode(int mode) {
				return this;
			}

			public Options build() {
				return new Options(new HashMap<String, String>(storeKeys));
			}
		}
	}

	private final Options options;
	private boolean setupDone;
	private boolean disposed;

	public OpenIabHelper(Context context, Options options) {
		this.options = options;
	}

	/** Starts the setup; the listener hears the result. */
	public void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
		checkNotDisposed();
		setupDone = true;
		debug("setup with the keys of " + options.storeKeys.keySet());
		listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful."));
	}

	/** Queries the items owned: none, as nothing can be paid here. */
	public void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refreshed."), new Inventory(new HashMap<String, Purchase>()));
	}

	/** Starts a purchase flow: it ends unpaid, with no purchase. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener, String payload) {
		checkSetupDone("launchPurchaseFlow");
		debug("purchase of " + sku + " not paid: no store here");
		listener.onIabPurchaseFinished(new IabResult(RESULT_BILLING_UNAVAILABLE, "Purchase of " + sku + " not paid."), null);
	}

	/** Consumes a purchase. */
	public void consumeAsync(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		debug("consumed " + purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(RESULT_OK, "Successful consume of sku " + purchase.getSku()));
	}

	/** Handles an activity result: no purchase flow waits for one here. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Disposes of the helper. */
	public void dispose() {
		disposed = true;
		setupDone = false;
	}

	private static void debug(String message) {
		if (Logger.loggable) {
			Log.d(TAG, message);
		}
	}

	private void checkNotDisposed() {
		if (disposed) {
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
	}

	private void checkSetupDone(String operation) {
		checkNotDisposed();
		if (!setupDone) {
			throw new IllegalStateException("IabHelper is not set up. Can't perform operation: " + operation);
		}
	}
}
