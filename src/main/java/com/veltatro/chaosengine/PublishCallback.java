package com.veltatro.chaosengine;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

class PublishCallback implements Request.Callback {

  final MainHandler activity;

  PublishCallback(MainHandler activity) {
    this.activity = activity;
  }

  /**
   * Every completed response sets fbPublishStatePending. fbPublishSuccess is true only when
   * getError() is null. A null response returns without raising the flag.
   */
  @Override
  public void onCompleted(Response response) {
    if (response == null) {
      Log.e("CHAOS_ENGINE", "Error: Facebook response is null");
      return;
    }
    try {
      FacebookRequestError error = response.getError();
      if (error != null) {
        Log.e("CHAOS_ENGINE", "Facebook publish error:"
                + error.getErrorMessage());

        activity.activity.fbPublishStatePending = true;
        activity.activity.fbPublishSuccess = false;

      } else {
        activity.activity.fbPublishStatePending = true;
        activity.activity.fbPublishSuccess = true;
      }
    } catch (NullPointerException e) {
      Log.e("CHAOS_ENGINE", "Facebook publish Error: " + e.getMessage());
      activity.activity.fbPublishStatePending = true;
      activity.activity.fbPublishSuccess = false;
    }
  }
}
