package com.veltatro.chaosengine;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Purchase;

class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {

  final cMyActivity activity;

  ConsumeFinishedListener(cMyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConsumeFinished(Purchase purchase, IabResult result) {
    // The SKU is queued only when result.isSuccess() is true. Otherwise the failure is logged and
    // reported, and nothing is queued.
    if (result.isSuccess()) {
      activity.pendingPurchases.push(purchase.getSku());
      activity.buyItemPending = true;
    } else {
      Log.d("CHAOS_ENGINE", "Error consuming item");
      cJNILib.sendEventData("inapp", "error_consuming", result.getResponse() + "", 0);

    }
  }

}
