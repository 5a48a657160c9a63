/*
 * Handles the result of the in-app billing inventory query for the activity. On failure it reports
 * the response code as an analytics event, disposes the billing helper and clears it. On success
 * it walks every SKU in the activity's extras map and, for each owned purchase that passes
 * validation, queues it for restoring or consumes it depending on its declared type.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

class InventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final cMyActivity activity;

    InventoryListener(cMyActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d("CHAOS_ENGINE", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            cJNILib.sendEventData("inapp", "error_startup", "" + result.getResponse(), 0);
            // Below five attempts the failure reaches only analytics; the user sees the billing
            // error from the fifth attempt on.
            if (activity.setupAttempts >=5) {
                activity.showBillingError("Failed to query inventory: " + result);
            }
            activity.iabReady = false;
            activity.iabHelper.dispose();
            // Nulling the helper is what the disposal check at the top of this method looks for in
            // later callbacks.
            activity.iabHelper = null;


            return;
        }
        Log.d("CHAOS_ENGINE", "Query inventory was successful.");

        for(String sku : activity.extras.keySet()){
            String type = activity.extras.get(sku);
            Purchase purchase = inventory.getPurchase(sku);
            if(purchase == null || !activity.isPurchaseValid(purchase))
                continue;

            if(type.equals("NON_CONSUMABLE")){
                activity.pendingPurchases.push(sku);
                activity.restoreInAppPending = true;

            } else if(type.equals("CONSUMABLE")) {
                activity.iabHelper.consumeAsync(purchase, activity.consumeListener);
            }else if(type.equals("SUBSCRIPTION")){
                activity.pendingPurchases.push(purchase.getSku());
                activity.restoreInAppPending = true;
            } else {
                Log.d("CHAOS_ENGINE","UNKNOW ITEM TYPE");
            }
        }


        Log.d("CHAOS_ENGINE", "Initial inventory query finished; enabling main UI.");
    }
}
