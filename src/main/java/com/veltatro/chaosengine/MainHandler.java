/*
 * Carries out requests from other code on the handler's thread. It shows and hides ads through
 * Chartboost, Vungle, Tapjoy, AdMob or Amazon and starts Facebook login, feed, profile and
 * permission requests. Views are added, removed and made visible here, so the handler must be
 * bound to the UI thread's looper. arg2 picks the ad kind, arg1 the banner position, and the
 * message's Bundle carries feed-post parameters. Results come back as flags and fields on
 * cMyActivity, set by the task and callback objects built here.
 */
package com.veltatro.chaosengine;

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
import com.tapjoy.Tapjoy;

/**
 * Runs posted requests on the handler's thread. msg.what selects the action: View.VISIBLE shows an
 * ad, View.INVISIBLE hides the banner, 20 to 25 are Facebook actions.
 */
class MainHandler extends Handler {

  /**
   * Every case reads or writes this activity's flags, views and SDK objects.
   */
  final cMyActivity activity;

  MainHandler(cMyActivity activity) {
    this.activity = activity;

  }

  @Override
  public void handleMessage(Message msg) {
    // A what value matched by no case is ignored.
    switch (msg.what) {
      case View.VISIBLE://SHOW AD
        // arg2 picks the ad: 0 banner, 1 Chartboost interstitial, 2 Vungle video, 3 Tapjoy offer;
        // any other value does nothing.
        if (msg.arg2 == 1) {//show interstitial
          if (activity.chartboostEnabled) {
            Log.d("CHAOS_ENGINE", "Have Chartboost?");
            // Nothing is shown, and no message appears, when no interstitial is cached for the
            // "Default" location.
            if (Chartboost.hasInterstitial("Default")) {
              Log.d("CHAOS_ENGINE", "show chartboost interstitiel");
              Chartboost.showInterstitial("Default");
            }
          }

        } else if (msg.arg2 == 2) {//vungle
          if (activity.vungleEnabled) {
            try {
              if (activity.vungle.isAdPlayable()) {
                activity.vungle.playAd();
              } else {
                // When the Vungle ad is not playable, the toast appears and tapjoyPlacement4 plays
                // instead, but only if Tapjoy is connected and its content is ready.
                Toast.makeText(activity.getApplicationContext(),
                        ResourceIds.adNotReady, Toast.LENGTH_LONG).show();
                //if vungle not ready, display tapjoy video
                if (activity.tapjoyEnabled) {
                  if(Tapjoy.isConnected()) {
                    if(activity.tapjoyPlacement4.isContentReady()){
                      activity.tapjoyPlacement4.showContent();
                    }
                  }
                }
              }
            } catch (NoClassDefFoundError e) {
              // A NoClassDefFoundError is caught, so a missing Vungle class shows the same
              // not-ready toast instead of stopping the handler.
              Log.e("CHAOS_ENGINE", "Error vungle: " + e.getMessage());
              Toast.makeText(activity.getApplicationContext(),
                      ResourceIds.adNotReady, Toast.LENGTH_LONG).show();
            }

          }
        } else if (msg.arg2 == 0) {//banner
          if (activity.adsEnabled) {
            activity.adLoadRequested = true;
            try {
              /* remove the view in case it was already there */
              if (activity.isAmazonStore) {
                // The banner is removed first because adding a view that already has a parent
                // throws IllegalStateException.
                activity.rootLayout.removeView(activity.amazonAdLayout);
              } else {
                activity.rootLayout.removeView(activity.admobAdView);
              }
              if (activity.adLoadRequested) {
                // adLoaded makes the ad load once; later show requests only re-add and reveal the
                // existing view.
                if (!activity.adLoaded) {

                  if (activity.isAmazonStore) {
                    activity.amazonAdLayout.loadAd();
                    activity.amazonAdLayout.setFocusable(false);

                  } else {
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .addTestDevice("B2DAE0F540CEB54B2CCFF48E54ED801B")
                            .addTestDevice("10B04081D02A34E4C017FBB5B9A17A91")
                            .build();
                    activity.admobAdView.loadAd(adRequest);
                    activity.admobAdView.setFocusable(false);
                  }
                  activity.adLoaded = true;
                }
              }

              if (activity.isAmazonStore) {
                activity.amazonAdLayout.setVisibility(View.VISIBLE);
              } else {
                activity.admobAdView.setVisibility(View.VISIBLE);
              }

              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                      RelativeLayout.LayoutParams.WRAP_CONTENT,
                      RelativeLayout.LayoutParams.WRAP_CONTENT);
              // arg1 sets the position: 0 top, 1 center, 2 bottom. Any other value adds no rule,
              // so RelativeLayout puts the banner at its top-left corner.
              if (msg.arg1 == 0)
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
              else if (msg.arg1 == 1)
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
              else if (msg.arg1 == 2)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

              if (activity.isAmazonStore) {
                activity.rootLayout.addView(activity.amazonAdLayout, params);

              } else {
                activity.rootLayout.addView(activity.admobAdView, params);
              }

              // Focus goes back to the game view; the banner was also made non-focusable when
              // loaded.
              activity.glView.requestFocus();
            } catch (NoClassDefFoundError e) {
              Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
              // A missing ad class turns ads off, so later show and hide messages skip the banner
              // entirely.
              activity.adsEnabled = false;

            }
          }
        } else if (msg.arg2 == 3) {//tapjoy
          if (activity.tapjoyEnabled) {
            Log.d("CHAOS_ENGINE", "Show Tapjoy Offer");
            if(Tapjoy.isConnected()) {
              if(activity.tapjoyPlacement1.isContentReady()){
                activity.tapjoyPlacement1.showContent();
              }else {
                Log.d("CHAOS_ENGINE", "Tapjoy content not ready");
                Toast.makeText(activity.getApplicationContext(),
                        "Tapjoy not ready", Toast.LENGTH_LONG).show();
              }
            }else{
              Log.d("CHAOS_ENGINE", "Tapjoy not connected");
              Toast.makeText(activity.getApplicationContext(),
                      "Tapjoy not connected", Toast.LENGTH_LONG).show();

            }
          }
        }
        break;
      case View.INVISIBLE: // Hide AD
        // Cleared even when ads are disabled.
        activity.adLoadRequested = false;
        if (activity.adsEnabled) {
          // Only arg2 of -1 or 0 hides the banner; other ad kinds are left alone.
          if (msg.arg2 == -1 || msg.arg2 == 0) {
            if (activity.isAmazonStore) {
              activity.amazonAdLayout.setVisibility(View.INVISIBLE);
              activity.rootLayout.removeView(activity.amazonAdLayout);
            } else {
              activity.admobAdView.setVisibility(View.INVISIBLE);
              activity.rootLayout.removeView(activity.admobAdView);
            }
          }
        }

        break;

      case 20: //FACEBOOK
        // Each Facebook case returns early when Facebook is disabled, which ends handling just as
        // break does.
        if (!activity.facebookEnabled) {
          Log.w("CHAOS_ENGINE", "Activate facebbok first");
          return;
        }
        Log.i("CHAOS_ENGINE", "Facebook login");
        // A new task is built each time because an AsyncTask instance can be executed only once.
        FacebookLoginTask loginTask = new FacebookLoginTask(activity);
        loginTask.execute();
        break;
      case 22:
        if (!activity.facebookEnabled) {
          Log.w("CHAOS_ENGINE", "Activate facebbok first");
          return;
        }
        // The message's Bundle is posted as parameters to the "me/feed" graph path, and
        // PublishCallback records the result.
        PublishCallback callback = new PublishCallback(this);
        Session activeSession = Session.getActiveSession();
        if (activeSession == null) {
          Log.d("CHAOS_ENGINE", "error session is null");
        }

        Request request = new Request(activeSession, "me/feed", msg.getData(),
                HttpMethod.POST, callback);
        RequestAsyncTask task = new RequestAsyncTask(request);

        task.execute();
        break;
      case 23:
        if (!activity.facebookEnabled) {
          Log.w("CHAOS_ENGINE", "Activate facebbok first");
          return;
        }
        Session activeSession1 = Session.getActiveSession();
        // Without an opened session nothing is requested, so fbUserInfoPending stays unset.
        if (activeSession1 != null && activeSession1.isOpened()) {
          // make request to the /me API
          Request.newMeRequest(activeSession1, new UserInfoCallback(
                  this)).executeAsync();
        }
        break;
      case 24:
        if (!activity.facebookEnabled) {
          Log.w("CHAOS_ENGINE", "Activate facebbok first");
          return;
        }
        activeSession = Session.getActiveSession();
        // Asks for PUBLISH_PERMISSIONS with request code 3, trying single sign-on first with a
        // fallback.
        activeSession.requestNewPublishPermissions(new Session.NewPermissionsRequest(
                activity, cMyActivity.PUBLISH_PERMISSIONS).setRequestCode(
                3).setLoginBehavior(
                SessionLoginBehavior.SSO_WITH_FALLBACK));
        break;
      case 25:
        // Apart from the enabled check, this case does nothing.
        if (!activity.facebookEnabled) {
          Log.w("CHAOS_ENGINE", "Activate facebbok first");
          return;
        }
        break;


    }
  }
}
