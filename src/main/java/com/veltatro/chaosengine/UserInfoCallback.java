package com.veltatro.chaosengine;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

/**
 * Copies the user's name fields and email into the activity. fbUserInfoPending is set last, after
 * every field is stored.
 */
class UserInfoCallback implements Request.GraphUserCallback {

  final MainHandler activity;

  UserInfoCallback(MainHandler activity) {
    this.activity = activity;
  }

  @Override
  public void onCompleted(GraphUser user, Response response) {

    if (user != null) {
      activity.activity.username = user.getUsername();
      activity.activity.lastName = user.getLastName();
      activity.activity.firstName = user.getFirstName();

      // no email when the user has none or did not grant it
      Object email = user.asMap().get("email");
      activity.activity.email = email != null ? email.toString() : null;
      activity.activity.fbUserInfoPending = true;
    }
  }
}
