/*
 * Drives in-app billing through the activity, using OpenIabHelper subclasses that answer as a
 * store would. Each test registers five skus by type and starts the game with billing on. A
 * purchase asked for by the engine is launched on the next frame, answered through the main
 * looper, and confirmed to the engine on the frame after; consumables are confirmed only once
 * consumed. Restores, purchase and consume failures, and failed setups with their attempt count
 * are covered as well.
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

public class BillingTest extends GameTest {

	/**
	 * A paid store, for the tests only: a purchase is answered later on the main thread (as the store's
	 * own screen answers) with the sku bought, and an inventory query with the purchases owned.
	 * Consuming succeeds, as in the stand-in, unless consumeFails.
	 */
	static class PaidHelper extends OpenIabHelper {
		/**
		 * Holds each launched purchase as sku/requestCode, in order.
		 */
		final List<String> purchases = new ArrayList<String>();
		final List<String> consumed = new ArrayList<String>();
		final Map<String, Purchase> owned = new HashMap<String, Purchase>();
		int queries;
		boolean consumeFails;

		PaidHelper(Context context) {
			super(context, new OpenIabHelper.Options.Builder().build());
		}

		void own(String... skus) {
			for (String sku : skus) {
				owned.put(sku, new Purchase(sku));
			}
		}

		@Override
		public void launchPurchaseFlow(Activity activity, final String sku, int requestCode, final IabHelper.OnIabPurchaseFinishedListener listener, String payload) {
			purchases.add(sku + "/" + requestCode);
			// The answer is posted rather than called, so it comes only once the main looper runs,
			// after launchPurchaseFlow has returned.
			new Handler(Looper.getMainLooper()).post(() -> listener.onIabPurchaseFinished(new IabResult(0, "Purchased " + sku), new Purchase(sku)));
		}

		@Override
		public void queryInventoryAsync(final IabHelper.QueryInventoryFinishedListener listener) {
			queries++;
			// The inventory copies owned at query time, so calling own() after a query does not
			// change that query's answer.
			final Inventory inventory = new Inventory(new HashMap<String, Purchase>(owned));
			new Handler(Looper.getMainLooper()).post(() -> listener.onQueryInventoryFinished(new IabResult(0, "Inventory refreshed."), inventory));
		}

		@Override
		public void consumeAsync(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
			consumed.add(purchase.getSku());
			if (consumeFails) {
				// This answers at once with response 8, which the test later expects as the error
				// event's label.
				listener.onConsumeFinished(purchase, new IabResult(8, "Not consumed"));
			} else {
				super.consumeAsync(purchase, listener);
			}
		}
	}

	/** The unpaid stand-in whose setup or inventory query fails. */
	static class FailingHelper extends OpenIabHelper {
		final boolean setupFails;

		FailingHelper(Context context, boolean setupFails) {
			super(context, new OpenIabHelper.Options.Builder().build());
			this.setupFails = setupFails;
		}

		@Override
		public void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
			if (setupFails) {
				listener.onIabSetupFinished(new IabResult(3, "Billing unavailable"));
			} else {
				super.startSetup(listener);
			}
		}

		@Override
		public void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener listener) {
			// Every inventory query fails with response 6 and no inventory.
			listener.onQueryInventoryFinished(new IabResult(6, "Query failed"), null);
		}
	}

	@Before
	public void startAGameWithBilling() {
		activity.iabEnabled = true;
		// Each sku is registered with its type before start(). GIFT is a type the purchase path
		// does not act on, as the dropping test expects.
		activity.extras.put("sword", "NON_CONSUMABLE");
		activity.extras.put("shield", "NON_CONSUMABLE");
		activity.extras.put("vip", "SUBSCRIPTION");
		activity.extras.put("coins", "CONSUMABLE");
		activity.extras.put("potion", "GIFT");
		start();
	}

	/** Gives the activity its helper and runs the setup as startIabSetup does once a real key is set. */
	private <T extends OpenIabHelper> T setUpBilling(T helper) {
		activity.iabHelper = helper;
		// The helper is assigned first, then set up with the activity's own setup listener, so its
		// answers reach the activity as a real setup's would.
		activity.iabHelper.startSetup(new SetupFinishedListener(activity));
		return helper;
	}

	private PaidHelper paidStore() {
		PaidHelper store = setUpBilling(new PaidHelper(activity));
		frame(); // the setup's own inventory query is answered: nothing owned yet
		return store;
	}

	private static void buy(String sku) {
		cJNILib.askBuyItem(sku);
	}

	private static List<String> sorted(List<String> list) {
		List<String> copy = new ArrayList<String>(list);
		Collections.sort(copy);
		return copy;
	}

	@Test
	public void askBuyItemStartsThePurchaseOnTheNextFrame() {
		PaidHelper store = paidStore();

		buy("sword");
		assertTrue(store.purchases.isEmpty());
		frame();
		// Each purchase is launched with request code 10001, and only once.
		assertEquals(Arrays.asList("sword/10001"), store.purchases);
		frame();
		assertEquals(1, store.purchases.size());
	}

	@Test
	public void paidNonConsumableAndSubscriptionAreConfirmedOnTheNextFrame() {
		PaidHelper store = paidStore();

		buy("sword");
		frame();
		frame();
		buy("vip");
		frame();
		frame();

		// Non-consumables and subscriptions are confirmed straight after purchase, with nothing
		// consumed.
		assertEquals(Arrays.asList("nativeBuyItemConfirmed(sword)", "nativeBuyItemConfirmed(vip)"), calls("nativeBuyItemConfirmed"));
		assertTrue(store.consumed.isEmpty());
	}

	@Test
	public void paidConsumableIsConfirmedOnlyOnceItsConsumeSucceeds() {
		PaidHelper store = paidStore();

		buy("coins");
		frame();
		frame();
		assertEquals(Arrays.asList("coins"), store.consumed);
		// The purchase is answered on one frame and confirmed on the next, and the consume runs
		// before the confirmation.
		assertEquals(Arrays.asList("nativeBuyItemConfirmed(coins)"), calls("nativeBuyItemConfirmed"));

		store.consumeFails = true;
		buy("coins");
		frame();
		frame();
		assertEquals(Arrays.asList("coins", "coins"), store.consumed);
		// With consume failing, the second purchase is consumed but not confirmed, and an
		// error_consuming event is sent with response code 8 as its label.
		assertEquals(1, calls("nativeBuyItemConfirmed").size());
		assertEquals(Arrays.asList("hit UA-XXXXXXXX-X {&t=event, &ec=inapp, &ea=error_consuming, &el=8, &ev=0}"), logs("GoogleAnalytics", "hit "));
	}

	@Test
	public void paidSkuThatIsNotRegisteredOrOfNoKnownTypeIsDropped() {
		PaidHelper store = paidStore();

		buy("dragon");
		frame();
		frame();
		buy("potion");
		frame();
		frame();

		// The unknown sku and the GIFT sku still launch the purchase flow, but nothing is
		// confirmed or consumed afterwards.
		assertEquals(Arrays.asList("dragon/10001", "potion/10001"), store.purchases);
		assertTrue(calls("nativeBuyItemConfirmed").isEmpty());
		assertTrue(store.consumed.isEmpty());
	}

	@Test
	public void unpaidPurchaseConfirmsNothingAndSendsAnErrorEvent() {
		setUpBilling(new OpenIabHelper(activity, new OpenIabHelper.Options.Builder().build()));

		buy("sword");
		frame();
		frame();

		assertTrue(calls("nativeBuyItemConfirmed").isEmpty());
		// The test expects the plain helper to answer the purchase with response 3, sent as the
		// error_purchase event's label, with nothing confirmed.
		assertEquals(Arrays.asList("hit UA-XXXXXXXX-X {&t=event, &ec=inapp, &ea=error_purchase, &el=3, &ev=0}"), logs("GoogleAnalytics", "hit "));
	}

	@Test
	public void restoreTransactionsRestoresOwnedItemsOnTheFollowingFrame() {
		PaidHelper store = paidStore();
		store.own("sword", "vip");

		cJNILib.restoreTransactions();
		frame();
		// There are two queries, one from setup and one from the restore; the owned items reach
		// the engine a frame later.
		assertEquals(2, store.queries);
		frame();

		// The list is sorted because the order in which restored items arrive is not fixed by the
		// inventory map.
		assertEquals(Arrays.asList("nativeRestoreInAppItem(sword)", "nativeRestoreInAppItem(vip)"), sorted(calls("nativeRestoreInAppItem")));
		assertTrue(calls("nativeBuyItemConfirmed").isEmpty());
	}

	@Test
	public void ownedConsumableIsConsumedAndConfirmedOnRestore() {
		PaidHelper store = paidStore();
		store.own("coins");

		cJNILib.restoreTransactions();
		frame();
		frame();

		assertEquals(Arrays.asList("coins"), store.consumed);
		// An owned consumable is not restored as an item; it is consumed and confirmed as a
		// purchase.
		assertTrue(calls("nativeRestoreInAppItem").isEmpty());
		assertEquals(Arrays.asList("nativeBuyItemConfirmed(coins)"), calls("nativeBuyItemConfirmed"));
	}

	private AlertDialog billingErrorAfterAFailureAtAttempt(int attempt, boolean setupFails) {
		ShadowAlertDialog.reset();
		// setupAttempts is set to the attempt being simulated, since whether the error dialog
		// shows depends on it.
		activity.setupAttempts = attempt;
		setUpBilling(new FailingHelper(activity, setupFails));
		idle();
		// Either failure drops the helper and leaves billing not ready.
		assertNull(activity.iabHelper);
		assertFalse(activity.iabReady);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void failedSetupDropsTheHelperAndShowsTheErrorFromTheFifthAttempt() {
		// A failure at attempt 4 shows no dialog, while at attempt 5 the dialog shows the result
		// text.
		assertNull(billingErrorAfterAFailureAtAttempt(4, true));

		AlertDialog dialog = billingErrorAfterAFailureAtAttempt(5, true);
		assertNotNull(dialog);
		assertEquals("Error: Problem setting up in-app billing: IabResult: Billing unavailable (response: 3)",
				shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void failedInventoryQueryDropsTheHelperAndShowsTheErrorFromTheFifthAttempt() {
		assertNull(billingErrorAfterAFailureAtAttempt(4, false));

		AlertDialog dialog = billingErrorAfterAFailureAtAttempt(5, false);
		assertNotNull(dialog);
		assertEquals("Error: Failed to query inventory: IabResult: Query failed (response: 6)",
				shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void purchaseBeforeSetupShowsTheRetryMessageAndStopsAtTheKeyCheck() {
		buy("sword");

		// Before any setup, the frame that handles the purchase throws an exception naming the
		// public key; by then a retry toast is queued and the attempt count has reached 1.
		RuntimeException stop = assertThrows(RuntimeException.class, this::frame);
		idle();

		assertTrue(stop.getMessage().contains("public key"));
		assertEquals("An error occured. Please retry in a few seconds", ShadowToast.getTextOfLatestToast());
		assertEquals(1, activity.setupAttempts);
		assertNull(activity.iabHelper);
	}
}
