/*
 * Checks how showAds requests from the engine are carried out, by network number. Network 0 places
 * the banner, or the Amazon layout when the app was installed from that store; 1 shows a
 * Chartboost interstitial, 2 a video and 3 a Tapjoy offer. Each test enables its networks on the
 * activity before start(). Results are read from the view tree, toasts, the libraries' logs and
 * the engine calls.
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.tapjoy.Tapjoy;

import java.util.Arrays;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends GameTest {

	/**
	 * The network classes keep their state in static fields that outlive one test, so each test
	 * starts disconnected, with zero balances and no cached interstitials.
	 */
	@Before
	public void resetTheNetworks() {
		ReflectionHelpers.setStaticField(Tapjoy.class, "connected", false);
		ReflectionHelpers.setStaticField(Tapjoy.class, "balance", 0);
		ReflectionHelpers.setStaticField(Tapjoy.class, "reportedBalance", 0);
		((Set<?>) ReflectionHelpers.getStaticField(Chartboost.class, "cachedInterstitials")).clear();
	}

	/** The engine asks for an ad, and the main thread runs the request. */
	private static void showAds(boolean show, int network, int position) {
		cJNILib.showAds(show, network, position, 320, 50);
		idle();
	}

	/**
	 * Shown means attached to the root layout, visible, and holding the given RelativeLayout rule.
	 */
	private void assertShownWith(View banner, int rule) {
		assertSame(activity.rootLayout, banner.getParent());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(rule));
	}

	@Test
	public void bannerIsPlacedAtTopCentreOrBottomAndLoadedOnce() {
		activity.adsEnabled = true;
		start();

		// Position 0 is top, 1 is centre and 2 is bottom.
		showAds(true, 0, 0);
		assertShownWith(activity.admobAdView, RelativeLayout.ALIGN_PARENT_TOP);
		showAds(true, 0, 1);
		assertShownWith(activity.admobAdView, RelativeLayout.CENTER_IN_PARENT);
		showAds(true, 0, 2);
		assertShownWith(activity.admobAdView, RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Moving the banner keeps the root at two children, and the ad is requested only once.
		assertEquals(2, activity.rootLayout.getChildCount());
		assertEquals(1, logs("AdMob", "loadAd").size());
	}

	@Test
	public void hiddenBannerIsRemovedAndShowsAgainWithoutReloading() {
		activity.adsEnabled = true;
		start();
		showAds(true, 0, 2);

		// Hiding makes the banner invisible and detaches it; showing it again re-attaches it with
		// no new load.
		showAds(false, 0, 2);
		assertEquals(View.INVISIBLE, activity.admobAdView.getVisibility());
		assertNull(activity.admobAdView.getParent());

		showAds(true, 0, 2);
		assertShownWith(activity.admobAdView, RelativeLayout.ALIGN_PARENT_BOTTOM);
		assertEquals(1, logs("AdMob", "loadAd").size());
	}

	@Test
	public void amazonInstallShowsAndHidesTheAmazonBanner() {
		// the installer as both PackageManager APIs report it (getInstallerPackageName, getInstallSourceInfo)
		activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.amazon.venezia");
		shadowOf(activity.getPackageManager()).setInstallSourceInfo(activity.getPackageName(), "com.amazon.venezia", "com.amazon.venezia");
		activity.adsEnabled = true;
		start();

		showAds(true, 0, 0);
		// With this installer no AdMob view is made, and the Amazon layout takes the banner's
		// place.
		assertNull(activity.admobAdView);
		assertShownWith(activity.amazonAdLayout, RelativeLayout.ALIGN_PARENT_TOP);
		assertEquals(Arrays.asList("loadAd"), logs("AmazonAds", "loadAd"));

		showAds(false, 0, 0);
		assertEquals(View.INVISIBLE, activity.amazonAdLayout.getVisibility());
		assertNull(activity.amazonAdLayout.getParent());
	}

	@Test
	public void chartboostShowsTheInterstitialCachedAtStartOnce() {
		activity.chartboostEnabled = true;
		start();

		showAds(true, 1, 0);
		// The second request shows nothing more, since the first one used the interstitial cached
		// at start.
		showAds(true, 1, 0);

		assertEquals(Arrays.asList("showInterstitial Default"), logs("Chartboost", "showInterstitial"));
	}

	@Test
	public void vungleVideoViewReachesTheEngineOnTheNextFrameAndNoVideoShowsNotReady() {
		activity.vungleEnabled = true;
		start();

		// This is called without idle, yet the video is still reported to the engine as a click on
		// the next frame, and only once.
		cJNILib.showAds(true, 2, 0, 0, 0);
		frame();
		assertEquals(Arrays.asList("nativeClickOnAds()"), calls("nativeClickOnAds"));
		frame();
		assertEquals(1, calls("nativeClickOnAds").size());

		// The video has already been used, so this request only shows the not-ready toast and
		// gives no further click.
		showAds(true, 2, 0);
		assertEquals(activity.getString(R.string.ad_not_ready), ShadowToast.getTextOfLatestToast());
		frame();
		assertEquals(1, calls("nativeClickOnAds").size());
	}

	@Test
	public void vungleNotReadyFallsBackToTheTapjoyVideo() {
		activity.vungleEnabled = true;
		activity.tapjoyEnabled = true;
		start();
		showAds(true, 2, 0);

		// The first request used the video, so the second shows the not-ready toast and the Tapjoy
		// video in its place.
		showAds(true, 2, 0);

		assertEquals(activity.getString(R.string.ad_not_ready), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("showContent Stage Complete"), logs("Tapjoy", "showContent"));
	}

	@Test
	public void tapjoyOfferIsShownWhenReadyElseNotReady() {
		activity.tapjoyEnabled = true;
		start();

		showAds(true, 3, 0);
		assertEquals(Arrays.asList("showContent WatchVideoForReward"), logs("Tapjoy", "showContent"));
		assertFalse(ShadowToast.showedToast("Tapjoy not ready"));

		// The first offer's content has been used, so a second request gives the not-ready toast
		// and no second showContent.
		showAds(true, 3, 0);
		assertEquals("Tapjoy not ready", ShadowToast.getTextOfLatestToast());
		assertEquals(1, logs("Tapjoy", "showContent").size());
	}

	@Test
	public void tapjoyOfferWithoutAConnectionShowsNotConnected() {
		activity.tapjoyEnabled = true;
		start();
		// Tapjoy loses its connection (the stand-in keeps the flag in a static field)
		ReflectionHelpers.setStaticField(Tapjoy.class, "connected", false);
		ReflectionHelpers.setStaticField(Tapjoy.class, "balance", 0);
		ReflectionHelpers.setStaticField(Tapjoy.class, "reportedBalance", 0);

		showAds(true, 3, 0);

		// Without a connection, the toast says so and no content is shown.
		assertEquals("Tapjoy not connected", ShadowToast.getTextOfLatestToast());
		assertEquals(0, logs("Tapjoy", "showContent").size());
	}

	@Test
	public void currencyEarnedByTheTapjoyVideoReachesTheEngineOnceAfterResume() {
		activity.tapjoyEnabled = true;
		start();
		showAds(true, 3, 0);

		// the video's screen closes: the activity is paused and resumed
		controller.pause().resume();
		// The reward earned during the video reaches the engine on the first frame after resume.
		// The pending amount is then cleared, so the next frame adds nothing.
		frame();
		// the stand-in's reward for one showing
		assertEquals(Arrays.asList("nativeAddCurrency(10)"), calls("nativeAddCurrency"));
		frame();
		assertEquals(1, calls("nativeAddCurrency").size());
	}
}
