/*
 * Copies the profile from a Facebook /me response onto the handler's activity and raises
 * fbUserInfoPending. A null user leaves every field unchanged and the flag unset.
 */
package com.veltatro.chaosengine;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class UserInfoCallback implements Request.GraphUserCallback {

  final MainHandler handler;

  UserInfoCallback(MainHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onCompleted(GraphUser user, Response response) {

    if (user != null) {
      handler.activity.username = user.getUsername();
      handler.activity.lastName = user.getLastName();
      handler.activity.firstName = user.getFirstName();

      // no email when the user has none or did not grant it
      Object email = user.asMap().get("email");
      handler.activity.email = email != null ? email.toString() : null;
      // The flag is raised only after all the fields are written.
      handler.activity.fbUserInfoPending = true;
    }
  }
}
