/*
 * Listens for Vungle ad events, and only video views have any effect. A view counts as completed
 * once at least 80% of the video was watched, and it then sets adClickPending on the activity.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import com.vungle.publisher.EventListener;

class VungleEventHandler implements EventListener {

  final cMyActivity activity;

  VungleEventHandler(cMyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdEnd(boolean wasCallToActionClicked) {

  }

  @Override
  public void onAdStart() {
  }

  @Override
  public void onAdUnavailable(String reason) {
  }

  @Override
  public void onAdPlayableChanged(boolean isAdPlayable) {
  }

  /**
   * For example, 24 of 30 gives 0.8 and counts, while 23 of 30 gives about 0.77 and does not.
   * isCompletedView is not read. If videoLength is 0, a positive watched value divides to Infinity
   * and counts, and a zero watched value divides to NaN and does not.
   */
  @Override
  public void onVideoView(boolean isCompletedView, int watched, int videoLength) {
    // counts as a completed view once at least 80% of the video was watched
    if ((double) watched / videoLength >= 0.8) {
      Log.i("CHAOS_ENGINE", "completed view");
      activity.adClickPending = true;
    }
  }

}
