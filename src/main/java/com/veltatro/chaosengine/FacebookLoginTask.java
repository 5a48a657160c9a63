/*
 * Runs a Facebook login on an AsyncTask worker thread, reusing the active Session or creating and
 * registering a new one. A session that is neither opened nor closed is opened for reading with
 * email, friends and public-profile permissions. Any other session goes through
 * Session.openActiveSession with the login UI allowed. Both paths report through
 * activity.fbStatusCallback.
 */
package com.veltatro.chaosengine;

import android.os.AsyncTask;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.Arrays;

class FacebookLoginTask extends AsyncTask<Void, Void, String> {

  final cMyActivity activity;

  FacebookLoginTask(cMyActivity activity) {
    this.activity = activity;
  }

  @Override
  protected String doInBackground(Void... arg0) {
    return login();
  }

  protected String login() {
    Session session = Session.getActiveSession();
    if (session == null) {
      session = new Session(activity.getApplicationContext());
      Session.setActiveSession(session);
    }

    try {
      if (!session.isOpened() && !session.isClosed()) {
        try {
          session.openForRead(new Session.OpenRequest(activity).setPermissions(
                          Arrays.asList("email", "user_friends", "public_profile")
                  )
                  .setCallback(activity.fbStatusCallback));
        } catch (FacebookException e) {
          Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
        }

      } else {
        Session s = Session.openActiveSession(activity, true, activity.fbStatusCallback);

        if (s == null) {
          Log.d("CHAOS_ENGINE", "opActiveSesion return NULL and should not");
        }

      }
    } catch (UnsupportedOperationException e) {
      Log.d("CHAOS_ENGINE", "Error FB login: " + e.getMessage());
    }
    // The task always yields an empty string, so onLoginResult gets "" and the real outcome
    // arrives only through the status callback.
    return "";
  }

  @Override
  protected void onPostExecute(String result) {
    this.onLoginResult(result);
  }

  protected void onLoginResult(String result) {
  }

}
