/*
 * Copies the Facebook profile returned by a me request into the activity's user fields and raises
 * facebookUserInfoPending. A null user leaves all of these fields unchanged.
 */
package com.veltatro.chaosengine;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class MeRequestCallback implements Request.GraphUserCallback
{
	final ServiceMessageHandler handler;

	MeRequestCallback(ServiceMessageHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void onCompleted(GraphUser user, Response response)
	{
		if (user != null)
		{
			handler.activity.userName = user.getUsername();
			handler.activity.userLastName = user.getLastName();
			handler.activity.userFirstName = user.getFirstName();
			// no email when the user has none or did not grant it
			Object email = user.asMap().get("email");
			// The raw map is read so that an absent email stores null instead of throwing.
			handler.activity.userEmail = email != null ? email.toString() : null;
			handler.activity.facebookUserInfoPending = true;
		}
	}

}
