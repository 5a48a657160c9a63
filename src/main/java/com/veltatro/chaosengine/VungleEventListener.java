/*
 * Receives Vungle ad events and reacts only to video views. Watching at least 80% of a video sets
 * adClickPending on the activity, and the other callbacks do nothing.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import com.vungle.publisher.EventListener;

class VungleEventListener implements EventListener
{

	final cMyActivity activity;

	VungleEventListener(cMyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAdPlayableChanged(boolean isAdPlayable)
	{

	}

	@Override
	public void onVideoView(boolean isCompletedView,
			int watchedMillis,
			int videoDurationMillis)
	{
		// The double cast keeps the fraction, so 24000 of 30000 ms gives 0.8 and counts as
		// completed.
		if ((double) watchedMillis / videoDurationMillis >= 0.8)
		{
			Log.i("CHAOS_ENGINE", "completed view");
			this.activity.adClickPending = true;
		}
	}

	@Override
	public void onAdStart()
	{

	}

	@Override
	public void onAdUnavailable(String reason)
	{

	}

	@Override
	public void onAdEnd(boolean wasSuccessfulView)
	{

	}

}
