/*
 * Carries out game-service, Facebook and advertising requests posted as Messages. msg.what selects
 * the action; arg1, arg2, obj and the data Bundle carry its inputs; and the shared cMyActivity
 * supplies the API client, views and per-service enabled flags. Most actions check the matching
 * flag first and only log a warning when it is off. Facebook profile and publish requests finish
 * asynchronously, and their callbacks report back by setting pending fields on the activity.
 */
package com.veltatro.chaosengine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.games.Games;
import com.tapjoy.TapjoyConnect;

class ServiceMessageHandler extends Handler
{
	final cMyActivity activity;

	/**
	 * Recognized msg.what codes; any other code falls through the switch with no effect.
	 */
	private static final int HIDE_AD = 4;
	private static final int SHOW_AD = 0;
	private static final int FACEBOOK_LOGIN = 20;
	private static final int CALL_FACEBOOK_ME = 23;
	private static final int PUBLISH_ON_FACEBOOK = 22;
	private static final int REQUEST_PUBLISH_PERMISSIONS = 24;
	private static final int GET_TWITTER_LOGIN = 25;
	private static final int OPEN_LEADERBOARD = 50;
	private static final int SUBMIT_SCORE = 51;
	private static final int UNLOCK_ACHIEVEMENT = 60;
	private static final int INCREMENT_ACHIEVEMENT = 61;
	private static final int SHOW_ACHIEVEMENT = 62;

	ServiceMessageHandler(cMyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case SUBMIT_SCORE:
		{
			if (activity.gamesEnabled)
			{
				Log.d("CHAOS_ENGINE", "submit score");
				try
				{
					// arg1 carries the score and pendingText the leaderboard id, so pendingText
					// must be set before posting. The int widens to long, so a negative arg1 stays
					// negative.
					long score = Long.valueOf(msg.arg1);
					Games.Leaderboards.submitScore(activity.getGoogleApiClient(),
							activity.pendingText, score);
				}
				catch (IllegalStateException e)
				{
					Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
				}
			}
			else
				Log.w("CHAOS_ENGINE",
						"Calling a leaderboard method without activate it");
			break;
		}
		case OPEN_LEADERBOARD:
		{

			if (activity.gamesEnabled)
			{
				Log.d("CHAOS_ENGINE", "open leaderboard");
				try
				{
					Intent intent = Games.Leaderboards.getLeaderboardIntent(
							activity.getGoogleApiClient(),
							activity.pendingText);
					// Request code 55 tags this screen's result when it returns to the activity.
					activity.startActivityForResult(intent, 55);
				}
				catch (IllegalStateException e)
				{
					Log.d("CHAOS_ENGINE", "Error " + e.getMessage());
				}
			}
			else
				Log.w("CHAOS_ENGINE",
						"Calling a leaderboard method without activate it");

			break;
		}
		case UNLOCK_ACHIEVEMENT:
		{
			if (activity.gamesEnabled)
			{
				try
				{
					// A null msg.obj throws here and is caught below, so nothing is unlocked.
					String achievement = msg.obj.toString();
					Games.Achievements.unlock(activity.getGoogleApiClient(),
							achievement);
				}
				catch (Exception e)
				{
					Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
				}
			}
			else
				Log.w("CHAOS_ENGINE",
						"Calling a leaderboard method without activate it");
			break;
		}
		case INCREMENT_ACHIEVEMENT:
		{
			// Unlike unlock, this runs without a gamesEnabled check, and any exception is caught
			// and logged. Each message adds one step.
			try
			{
				String achievement = msg.obj.toString();
				Games.Achievements.increment(activity.getGoogleApiClient(), achievement, 1);
			}
			catch (Exception e)
			{
				Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
			}
			break;
		}
		case SHOW_ACHIEVEMENT:
		{
			try
			{
				Intent i = Games.Achievements.getAchievementsIntent(activity.getGoogleApiClient());
				// Request code 63 tags the achievements screen's result.
				activity.startActivityForResult(i, 63);
			}
			catch (Exception e)
			{
				Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
			}

			break;
		}
		case GET_TWITTER_LOGIN:
		{
			// This case only warns when Facebook is disabled; when Facebook is enabled the message
			// has no effect.
			if (!activity.facebookEnabled)
			{
				Log.w("CHAOS_ENGINE", "Activate facebbok first");
			}
			break;
		}
		case REQUEST_PUBLISH_PERMISSIONS:
		{
			if (!activity.facebookEnabled)
			{
				Log.w("CHAOS_ENGINE", "Activate facebbok first");
			}
			else
			{
				// Asks the active session for publishPermissions with request code 3, trying
				// single sign-on first and falling back to dialog login.
				Session.getActiveSession().requestNewPublishPermissions(
						new Session.NewPermissionsRequest(activity,
								cMyActivity.publishPermissions)
								.setRequestCode(3)
								.setLoginBehavior(
										SessionLoginBehavior.SSO_WITH_FALLBACK));
			}
			break;
		}
		case CALL_FACEBOOK_ME:
		{
			if (!activity.facebookEnabled)
			{
				Log.w("CHAOS_ENGINE", "Activate facebbok first");
			}
			else
			{
				Session session = Session.getActiveSession();
				// Without an opened session nothing is sent and nothing is logged.
				if (session != null && session.isOpened())
				{ // Do we have a valid active
					// Facebook session?
					Request request = Request.newMeRequest(session,
							new MeRequestCallback(this));
					request.executeAsync();
				}
			}
			break;
		}
		case FACEBOOK_LOGIN:
		{
			if (!activity.facebookEnabled)
			{
				Log.w("CHAOS_ENGINE", "Activate facebbok first");
			}
			else
			{
				Log.i("CHAOS_ENGINE","Facebook login");
				new FacebookLoginTask(activity).execute();
			}
			break;
		}
		case PUBLISH_ON_FACEBOOK:
		{
			if (!activity.facebookEnabled)
			{
				Log.w("CHAOS_ENGINE", "Activate facebbok first");
			}
			else
			{
				PublishRequestCallback callback = new PublishRequestCallback(
						this);
				Session session = Session.getActiveSession();
				if (session == null)
					Log.d("CHAOS_ENGINE", "error session is null");
				// The message's Bundle becomes the POST parameters for the feed request.
				Request request = new Request(session, "me/feed",
						msg.getData(), HttpMethod.POST, callback);
				RequestAsyncTask task = new RequestAsyncTask(request);
				task.execute();
			}
			break;
		}
		case SHOW_AD:
		{

			// arg2 picks the ad network: 1 is Chartboost, 2 is Vungle, 0 is the banner and 3 is
			// Tapjoy. Each network also needs its enabled flag, so a disabled or unknown choice
			// does nothing.
			if (msg.arg2 == 1 && activity.chartboostEnabled)
			{
				Log.d("CHAOS_ENGINE", "Have Chartboost?");
				// An interstitial is shown at the "Default" location only if one is already
				// cached.
				if (Chartboost.hasInterstitial("Default"))
				{
					Log.d("CHAOS_ENGINE", "show chartboost interstitiel");
					Chartboost.showInterstitial("Default");
				}
			}
			else if (msg.arg2 == 2 && activity.vungleEnabled)
			{
				try
				{
					if (activity.vunglePub.isCachedAdAvailable())
					{
						activity.vunglePub.playAd();
					}
					else
					{
						Toast.makeText(activity.getApplicationContext(),
								StringResources.adUnavailableText, Toast.LENGTH_LONG)
								.show();
					}
				}
				catch (NoClassDefFoundError err)
				{
					Log.e("CHAOS_ENGINE", "Error vungle: " + err.getMessage());
					Toast.makeText(activity.getApplicationContext(),
							StringResources.adUnavailableText, Toast.LENGTH_LONG)
							.show();
				}
			}
			else if (msg.arg2 == 0 && activity.adsEnabled)
			{
				activity.adLoadRequested = true;
				try
				{
					// adLoaded makes loadAd run only on the first show; later shows reattach the
					// same AdView.
					if (activity.adLoadRequested && !activity.adLoaded)
					{
						AdRequest adRequest = new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
								.addTestDevice("B27EC2CAB6FC946EB23FD6F65268AAC8")
								.build();
						activity.adView.loadAd(adRequest);
						activity.adLoaded = true;
					}
					// Detaching first keeps addView from throwing when the banner is still
					// attached from an earlier show.
					activity.rootLayout.removeView(activity.adView);
					// Show the AdView
					final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// arg1 sets placement: 0 is top, 1 is centre and 2 is bottom. Any other value
					// adds no rule and leaves the banner at the top-left.
					if (msg.arg1 == 0)
						params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					else if (msg.arg1 == 1)
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
					else if (msg.arg1 == 2)
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					activity.adView.setVisibility(View.VISIBLE);
					activity.rootLayout.addView(activity.adView, params);
				}
				catch (NoClassDefFoundError err)
				{
					Log.e("CHAOS_ENGINE", "Error: " + err.getMessage());
					// Clearing adsEnabled makes later banner and hide requests skip the missing ad
					// classes.
					activity.adsEnabled = false;
				}
			}
			else if (msg.arg2 == 3 && activity.tapjoyEnabled)
			{
				Log.d("CHAOS_ENGINE", "Show Tapjoy Offer");
				TapjoyConnect.getTapjoyConnectInstance().showOffers();
			}
			break;
		}
		case HIDE_AD:
		{
			// Every hide message clears adLoadRequested. The banner is hidden and detached only
			// when ads are enabled and arg2 is -1 or 0, so for example arg2 = 1 leaves it in
			// place.
			activity.adLoadRequested = false;
			if (activity.adsEnabled && (msg.arg2 == -1 || msg.arg2 == 0))
			{
				activity.adView.setVisibility(View.INVISIBLE);
				activity.rootLayout.removeView(activity.adView);
			}
			break;
		}
		}
	}
}
