/*
 * Finishes a store purchase. Failures are logged and reported through cJNILib.sendEventData with
 * the response code. A successful purchase must pass isPurchaseValid and have its SKU registered
 * in extras. NON_CONSUMABLE and SUBSCRIPTION items go straight onto pendingPurchases with
 * buyItemPending raised. CONSUMABLE items are handed to iabHelper.consumeAsync with
 * activity.consumeListener and are not queued here.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Purchase;

/**
 * Routes each purchase that passes the authenticity check by the item type stored in
 * activity.extras under purchase.getSku().
 */
class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

  final cMyActivity activity;

  PurchaseFinishedListener(cMyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
    if (result.isFailure()) {
      Log.d("CHAOS_ENGINE", "Error purchasing: " + result);
      cJNILib.sendEventData("inapp", "error_purchase", result.getResponse() + "", 0);

      return;

    }

    // A purchase that fails the check is neither queued nor consumed; only the billing error is
    // shown.
    if (!activity.isPurchaseValid(purchase)) {
      activity.showBillingError("Error purchasing. Authenticity verification failed.");
      return;
    }

    // check that the SKU is registered with an item type
    if (!activity.extras.containsKey(purchase.getSku())) {
      Log.d("CHAOS_ENGINE", "SKU not recorded");
      return;
    }

    final String type = activity.extras.get(purchase.getSku());

    // Types are matched as exact, case-sensitive strings; an unknown type is only logged and the
    // purchase is dropped.
    if (type.equals("NON_CONSUMABLE")) {
      activity.pendingPurchases.push(purchase.getSku());
      activity.buyItemPending = true;
    } else if (type.equals("CONSUMABLE")) {
      activity.iabHelper.consumeAsync(purchase, activity.consumeListener);
    } else if (type.equals("SUBSCRIPTION")) {
      activity.pendingPurchases.push(purchase.getSku());
      activity.buyItemPending = true;
    } else {
      Log.d("CHAOS_ENGINE", "UNKNOW ITEM TYPE");

    }

  }

}
