package com.veltatro.chaosengine;

import android.util.Log;

import b.b.a.a.b.f;
import b.b.a.a.b.k;
import b.b.a.a.b.m;

class ConsumeFinishedListener implements f {

  final cMyActivity activity;

  ConsumeFinishedListener(cMyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(m purchase, k result) {
    // The SKU is queued only when result.c() is true. Otherwise the failure is logged and
    // reported, and nothing is queued.
    if (result.c()) {
      activity.pendingPurchases.push(purchase.c());
      activity.buyItemPending = true;
    } else {
      Log.d("CHAOS_ENGINE", "Error consuming item");
      cJNILib.sendEventData("inapp", "error_consuming", result.a() + "", 0);

    }
  }

}
