/*
 * Stand-in for the in-app billing library's helper (obfuscated name j). There is no store here, so
 * it answers unpaid: setup succeeds, the inventory owns nothing, and a purchase ends in a failure
 * result with no purchase. Consuming a purchase that the caller holds succeeds.
 */
package b.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import b.b.a.a.b.f;
import b.b.a.a.b.h;
import b.b.a.a.b.i;
import b.b.a.a.b.k;
import b.b.a.a.b.l;
import b.b.a.a.b.m;

public class j {

	static final String TAG = "IabHelper";

	/** Response codes of the results this helper gives. */
	public static final int RESULT_OK = 0;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;

	private final ap.Options options;
	private boolean setupDone;
	private boolean disposed;

	public j(Context context, ap.Options options) {
		this.options = options;
	}

	/** Starts the setup; the listener hears the result. */
	public void a(i listener) {
		checkNotDisposed();
		setupDone = true;
		debug("setup with the keys of " + options.storeKeys.keySet());
		listener.a(new k(RESULT_OK, "Setup successful."));
	}

	/** Queries the items owned: none, as nothing can be paid here. */
	public void a(b.b.a.a.b.j listener) {
		checkSetupDone("queryInventory");
		listener.a(new k(RESULT_OK, "Inventory refreshed."), new l(new HashMap<String, m>()));
	}

	/** Starts a purchase flow: it ends unpaid, with no purchase. */
	public void a(Activity activity, String sku, int requestCode, h listener, String payload) {
		checkSetupDone("launchPurchaseFlow");
		debug("purchase of " + sku + " not paid: no store here");
		listener.a(new k(RESULT_BILLING_UNAVAILABLE, "Purchase of " + sku + " not paid."), null);
	}

	/** Consumes a purchase. */
	public void a(m purchase, f listener) {
		checkSetupDone("consume");
		debug("consumed " + purchase.c());
		listener.a(purchase, new k(RESULT_OK, "Successful consume of sku " + purchase.c()));
	}

	/** Handles an activity result: no purchase flow waits for one here. */
	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Disposes of the helper. */
	public void b() {
		disposed = true;
		setupDone = false;
	}

	private static void debug(String message) {
		if (b.b.a.b.b_2.debugLogging) {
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
