/*
 * Turns Facebook session changes into flags on the activity. fbConnectPending is set on every
 * call, and fbConnectSuccess follows session.isOpened(). A token update while pendingPublishReauth
 * is set re-runs facebookPublish.
 */
package com.veltatro.chaosengine;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {

  final cMyActivity activity;

  FacebookSessionCallback(cMyActivity activity) {
    this.activity = activity;
  }
  @Override
  public void call(Session session, SessionState state, Exception exception) {


    activity.fbConnectPending = true;
    if (session.isOpened()) {
      activity.fbConnectSuccess = true;
    } else {
      activity.fbConnectSuccess = false;
    }

    // Check to see if the session is opened
    if (state.isOpened()) {

      if (activity.pendingPublishReauth
              && state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
        // The flag is cleared before publishing, so a later token update does not publish again.
        activity.pendingPublishReauth = false;
        activity.facebookPublish();

      }
    } else if (state.isClosed()) {

    }
  }
}
