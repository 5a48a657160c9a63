/*
 * Records the outcome of an asynchronous Facebook feed post on the activity. Any non-null response
 * sets facebookPublishPending, and facebookPublishState is true only when the response carries no
 * error. A NullPointerException while reading the response also counts as failure. A null response
 * is only logged and leaves both flags unchanged.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

class PublishRequestCallback implements Request.Callback
{
	final ServiceMessageHandler handler;

	PublishRequestCallback(ServiceMessageHandler serviceMessageHandler)
	{
		this.handler = serviceMessageHandler;
	}

	@Override
	public void onCompleted(Response response)
	{
		if (response == null)
			Log.e("CHAOS_ENGINE", "Error: Facebook response is null");
		else
		{
			try
			{
				FacebookRequestError requestError = response
						.getError();
				if (requestError != null)
				{
					Log.e("CHAOS_ENGINE", "Facebook publish error:"
							+ requestError.getErrorMessage());
					handler.activity.facebookPublishPending = true;
					handler.activity.facebookPublishState = false;
				}
				else
				{
					handler.activity.facebookPublishPending = true;
					handler.activity.facebookPublishState = true;
				}
			}
			catch (NullPointerException e)
			{
				Log.e("CHAOS_ENGINE",
						"Facebook publish Error: " + e.getMessage());
				handler.activity.facebookPublishPending = true;
				handler.activity.facebookPublishState = false;
			}
		}
	}

}
