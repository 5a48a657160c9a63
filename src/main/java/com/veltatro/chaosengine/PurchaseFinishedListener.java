package com.veltatro.chaosengine;

import android.util.Log;

import b.b.a.a.b.h;
import b.b.a.a.b.k;
import b.b.a.a.b.m;

/**
 * Routes each purchase that passes the authenticity check by the item type stored in
 * activity.extras under purchase.c().
 */
class PurchaseFinishedListener implements h {

  final cMyActivity activity;

  PurchaseFinishedListener(cMyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(k result, m purchase) {
    if (result.d()) {
      Log.d("CHAOS_ENGINE", "Error purchasing: " + result);
      cJNILib.sendEventData("inapp", "error_purchase", result.a() + "", 0);

      return;

    }

    if (!activity.isPurchaseValid(purchase)) {
      activity.showBillingError("Error purchasing. Authenticity verification failed.");
      return;
    }

    // check that the SKU is registered with an item type
    if (!activity.extras.containsKey(purchase.c())) {
      Log.d("CHAOS_ENGINE", "SKU not recorded");
      return;
    }

    final String type = activity.extras.get(purchase.c());

    // Non-consumables and subscriptions are queued at once. Consumables are queued only after the
    // consume callback reports success.
    if (type.equals("NON_CONSUMABLE")) {
      activity.pendingPurchases.push(purchase.c());
      activity.buyItemPending = true;
    } else if (type.equals("CONSUMABLE")) {
      activity.iabHelper.a(purchase, activity.consumeListener);
    } else if (type.equals("SUBSCRIPTION")) {
      activity.pendingPurchases.push(purchase.c());
      activity.buyItemPending = true;
    } else {
      Log.d("CHAOS_ENGINE", "UNKNOW ITEM TYPE");

    }

  }

}
