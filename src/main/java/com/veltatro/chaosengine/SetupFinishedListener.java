package com.veltatro.chaosengine;

import android.util.Log;

import b.b.a.a.b.i;
import b.b.a.a.b.k;

class SetupFinishedListener implements i {

  final cMyActivity activity;
  SetupFinishedListener(cMyActivity activity){
    this.activity=activity;
  }


  @Override
  public void a(k result) {
    Log.d("CHAOS_ENGINE", "Setup finished.");
    // On failure the helper is released and set to null. The user sees the billing error only once
    // setupAttempts reaches 5.
    if (!result.c()) {
      activity.iabReady = false;
      cJNILib.sendEventData("inapp", "error_startup", result.a() + "", 0);

      Log.e("CHAOS_ENGINE", "error setup openiab");
      if (activity.setupAttempts >= 5) {
        activity.showBillingError("Problem setting up in-app billing: " + result);
      }
      activity.iabHelper.b();
      activity.iabHelper = null;
      return;
    }

    // If the helper was cleared before this callback ran, iabReady stays unchanged and no
    // inventory query starts.
    if (activity.iabHelper == null) return;

    activity.iabReady = true;

    Log.d("CHAOS_ENGINE", "Setup successful. Querying inventory.");
    activity.iabHelper.a(activity.inventoryListener);
  }
}
