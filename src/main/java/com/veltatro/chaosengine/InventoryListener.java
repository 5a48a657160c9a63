package com.veltatro.chaosengine;

import android.util.Log;

import b.b.a.a.b.j;
import b.b.a.a.b.k;
import b.b.a.a.b.l;
import b.b.a.a.b.m;

/**
 * Handles the inventory query result and restores owned items according to their type in
 * activity.extras.
 */
class InventoryListener implements j {
    final cMyActivity activity;

    InventoryListener(cMyActivity activity) {
        this.activity=activity;

    }

    @Override
    public void a(k result, l inventory) {
        Log.d("CHAOS_ENGINE", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null) return;

        // Is it a failure?
        if (result.d()) {
            // Every failure sends an analytics event whose label is the response code.
            cJNILib.sendEventData("inapp", "error_startup", "" + result.a(), 0);
            // The error is shown only after 5 or more setup attempts; earlier failures pass
            // silently.
            if (activity.setupAttempts >=5) {
                activity.showBillingError("Failed to query inventory: " + result);
            }
            // Disposing and clearing the helper makes the null check above return early for any
            // later callback.
            activity.iabReady = false;
            activity.iabHelper.b();
            activity.iabHelper = null;


            return;
        }
        Log.d("CHAOS_ENGINE", "Query inventory was successful.");

        for(String sku : activity.extras.keySet()){
            String type = activity.extras.get(sku);
            m purchase = inventory.a(sku);
            // Missing purchases and those rejected by isPurchaseValid are skipped.
            if(purchase == null || !activity.isPurchaseValid(purchase))
                continue;

            // Non-consumables and subscriptions are queued for restore and flagged as pending;
            // consumables are consumed instead.
            if(type.equals("NON_CONSUMABLE")){
                activity.pendingPurchases.push(sku);
                activity.restoreInAppPending = true;

            } else if(type.equals("CONSUMABLE")) {
                activity.iabHelper.a(purchase, activity.consumeListener);
            }else if(type.equals("SUBSCRIPTION")){
                activity.pendingPurchases.push(purchase.c());
                activity.restoreInAppPending = true;
            } else {
                Log.d("CHAOS_ENGINE","UNKNOW ITEM TYPE");
            }
        }


        Log.d("CHAOS_ENGINE", "Initial inventory query finished; enabling main UI.");
    }
}
