/*
 * Handles the end of in-app billing setup. On failure it clears iabReady, reports the response
 * code, and shows a billing error once setupAttempts reaches 5. It then disposes of iabHelper and
 * sets it to null. On success it marks billing ready and starts an inventory query delivered to
 * inventoryListener.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;

class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

  final cMyActivity activity;
  SetupFinishedListener(cMyActivity activity){
    this.activity=activity;
  }


  @Override
  public void onIabSetupFinished(IabResult result) {
    Log.d("CHAOS_ENGINE", "Setup finished.");
    if (!result.isSuccess()) {
      activity.iabReady = false;
      cJNILib.sendEventData("inapp", "error_startup", result.getResponse() + "", 0);

      Log.e("CHAOS_ENGINE", "error setup openiab");
      // With fewer than 5 attempts the failure is only logged and reported, not shown.
      if (activity.setupAttempts >= 5) {
        activity.showBillingError("Problem setting up in-app billing: " + result);
      }
      activity.iabHelper.dispose();
      activity.iabHelper = null;
      return;
    }

    // Returns without marking billing ready when the helper has already been cleared.
    if (activity.iabHelper == null) return;

    activity.iabReady = true;

    Log.d("CHAOS_ENGINE", "Setup successful. Querying inventory.");
    activity.iabHelper.queryInventoryAsync(activity.inventoryListener);
  }
}
