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
		// A null user leaves the stored fields unchanged and sets no flag.
		if (user != null)
		{
			handler.activity.userName = user.getUsername();
			handler.activity.userLastName = user.getLastName();
			handler.activity.userFirstName = user.getFirstName();
			handler.activity.userEmail = user.asMap().get("email").toString();
			// The pending flag is set last, after every field has been assigned.
			handler.activity.facebookUserInfoPending = true;
		}
	}

}
