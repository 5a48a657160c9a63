/*
 * Handles the result of an inventory query. On failure it reports an "error_startup" event, marks
 * billing unavailable and disposes and drops the billing helper. On success it walks every product
 * key in activity.metaData and acts on each owned purchase that the activity allows, according to
 * the type string stored as that key's value. Non-consumables and subscriptions are queued in
 * pendingItems with restoreInAppPending raised, and consumables are consumed asynchronously
 * through consumeListener.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener
{
	final cMyActivity activity;

	InventoryQueryListener(cMyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inv)
	{
		Log.d("CHAOS_ENGINE", "Query inventory finished.");

		// Have we been disposed of in the meantime? If so, quit.
		if (activity.iabHelper == null)
			return;

		// Is it a failure?
		if (result.isFailure())
		{
			// handle error
			cJNILib.sendEventData("inapp", "error_startup", "" + result.getResponse());
			// onBillingError is called only once restartCount has reached 5; below that the
			// failure is only reported as an event, and the helper is still torn down.
			if (activity.restartCount >= 5)
				activity.onBillingError(
						"Failed to query inventory: " + result);
			activity.billingReady = false;
			activity.iabHelper.dispose();
			// A null helper makes the disposed-helper checks here and in the setup listener return
			// early on any later callback.
			activity.iabHelper = null;
		}
		else
		{
			Log.d("CHAOS_ENGINE", "Query inventory was successful.");
			Purchase premiumPurchase;
			String SKU;
			for (String productNames : activity.metaData.keySet())
			{
				SKU = activity.metaData.get(productNames);
				// Check for purchases and update accordingly.
				premiumPurchase = inv.getPurchase(productNames);
				if (premiumPurchase == null)
					continue;
				if (activity.isPurchaseAllowed(premiumPurchase))
				{
					if (SKU.equals("NON_CONSUMABLE"))
					{
						activity.pendingItems.push(productNames);
						activity.restoreInAppPending = true;
					}
					else if (SKU.equals("CONSUMABLE"))
					{
						activity.iabHelper.consumeAsync(premiumPurchase,
								activity.consumeListener);
					}
					else if (SKU.equals("SUBSCRIPTION"))
					{
						// Subscriptions queue the SKU that the purchase reports, whereas
						// non-consumables queue the metaData key itself.
						activity.pendingItems
								.push(premiumPurchase.getSku());
						activity.restoreInAppPending = true;
					}
					else
					{
						Log.d("CHAOS_ENGINE", "UNKNOW ITEM TYPE");
					}

				}
			}
			Log.d("CHAOS_ENGINE",
					"Initial inventory query finished; enabling main UI.");
		}
	}
}
