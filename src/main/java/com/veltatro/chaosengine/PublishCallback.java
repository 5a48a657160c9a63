/*
 * Records the outcome of a Facebook feed post on the handler's activity. fbPublishStatePending is
 * set on every non-null response. fbPublishSuccess is true only when the response carries no
 * error. A null response is only logged, and neither flag changes.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

class PublishCallback implements Request.Callback {

  /**
   * Used only to reach its activity.
   */
  final MainHandler handler;

  PublishCallback(MainHandler handler) {
    this.handler = handler;
  }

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

        handler.activity.fbPublishStatePending = true;
        handler.activity.fbPublishSuccess = false;

      } else {
        handler.activity.fbPublishStatePending = true;
        handler.activity.fbPublishSuccess = true;
      }
    } catch (NullPointerException e) {
      Log.e("CHAOS_ENGINE", "Facebook publish Error: " + e.getMessage());
      handler.activity.fbPublishStatePending = true;
      handler.activity.fbPublishSuccess = false;
    }
  }
}
