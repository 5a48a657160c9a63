/*
 * Drives the Facebook bridge through the static cJNILib calls on a started cMyActivity and checks
 * the active Session, the "Facebook" log tag and the recorded engine calls. Before each test the
 * active session and the logs are cleared and facebookEnabled is turned on, so state left by an
 * earlier test cannot leak in. Login runs as an AsyncTask, so logIn waits for it before anything
 * is asserted. Results reach the engine only when a frame is drawn, which is why each check of the
 * recorded calls follows frame().
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class FacebookTest extends GameTest {

	@Before
	public void facebookOn() {
		Session.setActiveSession(null);
		ShadowLog.clear();
		activity.facebookEnabled = true;
	}

	/** Logs in and waits for the login task: AsyncTask runs its tasks one after another, so the next one ends after it. */
	private void logIn() throws Exception {
		// The first idle runs the main-thread work that starts the login task; the empty
		// FutureTask on SERIAL_EXECUTOR can only run once that task has finished, and get fails
		// with a timeout after five seconds if it never does; the last idle runs what the task
		// queued back onto the main looper.
		cJNILib.facebookLogin();
		idle();
		FutureTask<Void> afterLogin = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(afterLogin);
		afterLogin.get(5, TimeUnit.SECONDS);
		idle();
	}

	@Test
	public void loginOpensTheSessionAndTellsTheEngineOnTheNextFrame() throws Exception {
		start();
		logIn();

		assertTrue(cJNILib.facebookIsOpen());
		// Login requests exactly these read permissions, in this order.
		assertEquals(Arrays.asList("email", "user_friends", "public_profile"), Session.getActiveSession().getPermissions());
		frame();
		// Nothing is recorded until the frame, when the open session is reported as true.
		assertEquals(Arrays.asList("nativeFacebookConnectSuccess(true)"), calls("nativeFacebookConnectSuccess"));
	}

	@Test
	public void logoutClosesTheSession() throws Exception {
		start();
		logIn();
		frame();

		cJNILib.facebookLogout();

		assertFalse(cJNILib.facebookIsOpen());
		frame();
		// The first frame reported the login and the second reports the logout, so the list shows
		// true followed by false.
		assertEquals(Arrays.asList("nativeFacebookConnectSuccess(true)", "nativeFacebookConnectSuccess(false)"),
				calls("nativeFacebookConnectSuccess"));
	}

	@Test
	public void loginAfterLogoutOpensANewSession() throws Exception {
		start();
		logIn();
		cJNILib.facebookLogout();

		logIn();

		assertTrue(cJNILib.facebookIsOpen());
		frame();
		// With no frame between logout and the second login, only one true is reported, so the
		// engine hears the state at the frame rather than each change.
		assertEquals(Arrays.asList("nativeFacebookConnectSuccess(true)"), calls("nativeFacebookConnectSuccess"));
	}

	@Test
	public void publishAsksForPublishPermissionThenPostsEachFieldInItsPlace() throws Exception {
		start();
		logIn();

		// Arguments go as name, caption, description, link, picture; the log line below checks
		// that each lands in its own field.
		cJNILib.facebookPublishStory("Level 3", "My caption", "My description", "http://example.com/game", "http://example.com/icon.png");
		frame();

		// Publishing first adds publish_actions to the session's permissions.
		assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
		assertEquals(Arrays.asList("Posted to me/feed: caption=My caption description=My description link=http://example.com/game"
				+ " name=Level 3 picture=http://example.com/icon.png"), logs("Facebook", "Posted to me/feed"));
		assertEquals(Arrays.asList("nativeNotifyFacebookPublishState(true)"), calls("nativeNotifyFacebookPublishState"));
	}

	@Test
	public void refusedPostTellsTheEngineFalse() throws Exception {
		start();
		logIn();
		cJNILib.facebookPublishStory("Level 3", "caption", "description", "http://example.com/game", "http://example.com/icon.png");
		frame();

		// the second post is queued with publish_actions held, but the session closes before it is sent
		cJNILib.facebookPublishStory("Level 4", "caption", "description", "http://example.com/game", "http://example.com/icon.png");
		cJNILib.facebookLogout();
		frame();

		// The closed session stops the second post, so only the first is logged, and the engine is
		// told false for it.
		assertEquals(1, logs("Facebook", "Posted to me/feed").size());
		assertEquals(Arrays.asList("nativeNotifyFacebookPublishState(true)", "nativeNotifyFacebookPublishState(false)"),
				calls("nativeNotifyFacebookPublishState"));
	}

	@Test
	public void userDetailsAreFilledReturnedAsJsonAndToldOnTheNextFrame() throws Exception {
		start();
		logIn();

		cJNILib.facebookRetrieveUserDetails();
		frame();

		// the stand-in's signed-in test user
		assertEquals("{\"username\":\"test.player\", \"firstname\":\"Test\", \"lastname\":\"Player\",\"email\":\"test.player@example.com\"}",
				cJNILib.facebookGetUserDetails());
		// The exact JSON string, spacing included, is compared, and the success call comes on the
		// next frame.
		assertEquals(Arrays.asList("nativeFacebookRetrieveUserInfosSuccess(true)"), calls("nativeFacebookRetrieveUserInfosSuccess"));
	}

	@Test
	public void aUserWithoutEmailIsStillFilledAndTold() {
		start();
		GraphUser withoutEmail = new GraphUser() {
			@Override public String getUsername() { return "jo"; }
			@Override public String getFirstName() { return "Jo"; }
			@Override public String getLastName() { return "Doe"; }
			@Override public Map<String, Object> asMap() { return new HashMap<String, Object>(); }
		};

		// Calls the callback directly with the activity's private facebookHandler and a null
		// response, skipping the network request.
		new UserInfoCallback(ReflectionHelpers.getField(activity, "facebookHandler")).onCompleted(withoutEmail, null);
		frame();

		// A missing email shows up as the text null inside the JSON.
		assertEquals("{\"username\":\"jo\", \"firstname\":\"Jo\", \"lastname\":\"Doe\",\"email\":\"null\"}",
				cJNILib.facebookGetUserDetails());
		assertEquals(Arrays.asList("nativeFacebookRetrieveUserInfosSuccess(true)"), calls("nativeFacebookRetrieveUserInfosSuccess"));
	}

	@Test
	public void aNeverOpenedOrClosedSessionGetsNoUser() throws Exception {
		start();
		cJNILib.facebookRetrieveUserDetails();
		frame();
		logIn();
		cJNILib.facebookLogout();

		cJNILib.facebookRetrieveUserDetails();
		frame();

		// Neither the unopened nor the closed session sends a GET me request, every field reads
		// null and the engine is never told of success.
		assertTrue(logs("Facebook", "Request GET me").isEmpty());
		assertEquals("{\"username\":\"null\", \"firstname\":\"null\", \"lastname\":\"null\",\"email\":\"null\"}",
				cJNILib.facebookGetUserDetails());
		assertTrue(calls("nativeFacebookRetrieveUserInfosSuccess").isEmpty());
	}

	@Test
	public void withFacebookOffEachCallOnlyWarns() {
		activity.facebookEnabled = false;
		start();

		cJNILib.facebookLogin();
		cJNILib.facebookPublishStory("Level 3", "caption", "description", "http://example.com/game", "http://example.com/icon.png");
		cJNILib.facebookRetrieveUserDetails();
		cJNILib.facebookLogout();
		assertFalse(cJNILib.facebookIsOpen());
		frame();

		assertNull(Session.getActiveSession());
		assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("Facebook"));
		// Five Facebook calls were made, so five warnings are expected, one for each, and nothing
		// is logged under "Facebook".
		int warnings = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CHAOS_ENGINE")) {
			if (item.type == Log.WARN && item.msg.equals("Activate facebook first")) {
				warnings++;
			}
		}
		assertEquals(5, warnings);
	}

	@Test
	public void withoutNetworkTheErrorToastShows() {
		start();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the activity sees the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		cJNILib.facebookLogin();
		idle();
		// Login shows a different toast text from publishing and fetching user details.
		assertEquals("Network required", ShadowToast.getTextOfLatestToast());
		cJNILib.facebookPublishStory("Level 3", "caption", "description", "http://example.com/game", "http://example.com/icon.png");
		idle();
		assertEquals("Une connexion internet est requise", ShadowToast.getTextOfLatestToast());
		// Reset so the last check sees a toast shown by the details request and not the one left
		// from publishing.
		ShadowToast.reset();
		cJNILib.facebookRetrieveUserDetails();
		idle();
		assertEquals("Une connexion internet est requise", ShadowToast.getTextOfLatestToast());

		assertFalse(cJNILib.facebookIsOpen());
	}
}
