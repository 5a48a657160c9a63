/*
 * Checks the game's HTTP post, store links, installed-app check and scheduled notifications
 * against Robolectric shadows, with a real HttpServer on the loopback address standing in for the
 * score server. A post starts with cJNILib.RequestHTTPData. The task's answer first lands on the
 * activity as httpResultPending and httpResult. The engine only hears nativeHTTPPostResult on a
 * later frame(). Each test calls start() before touching the engine, and stopServer shuts down any
 * server a test opened.
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkTest extends GameTest {

	/** The address the test's server listens on. */
	private static final String LOOPBACK = "127.0.0.1";

	private HttpServer server;
	/**
	 * Synchronized because the server's handler runs on the HttpServer dispatcher thread while the
	 * test thread reads the list.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** Starts a server that answers every request with that status and body; returns its /score address. */
	private String serve(int status, String body) throws IOException {
		// Port 0 lets the system choose a free port, so the real port is read back from
		// getAddress() after start; backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
		// The context is "/", so every path is answered the same way, not just /score.
		server.createContext("/", exchange -> {
			// Kept as method plus URI, so a test can see whether the post data travelled in the
			// query string.
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The exact body length is announced before the body is written; closing the stream
			// ends the exchange.
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return "http://" + LOOPBACK + ":" + server.getAddress().getPort() + "/score";
	}

	@After
	public void stopServer() {
		// Null when a test never called serve.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Runs the main looper until the post task has handed its answer to the activity. */
	private void awaitAnswer() throws InterruptedException {
		// Polls at most 500 times at 10 ms each, about five seconds. idle() runs the main looper
		// between sleeps so an answer posted to it can reach the activity.
		for (int i = 0; i < 500 && !activity.httpResultPending; i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue("no answer from the post task", activity.httpResultPending);
	}

	/**
	 * Sends fixed data, waits, runs one frame and returns the newest nativeHTTPPostResult call.
	 * For example, the second post in serverErrorAndRefusedConnectionAnswerKo returns the second
	 * recorded call, not the first.
	 */
	private String postAndAnswer(String url) throws InterruptedException {
		cJNILib.RequestHTTPData(url, "player=Eva&score=120");
		awaitAnswer();
		frame();
		List<String> results = calls("nativeHTTPPostResult");
		return results.get(results.size() - 1);
	}

	private void setActiveNetwork(NetworkInfo info) {
		ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Passing null leaves the shadow with no active network, which the no-internet test relies
		// on.
		shadowOf(manager).setActiveNetworkInfo(info);
	}

	@Test
	public void postedAnswerReachesTheEngineOnTheNextFrame() throws Exception {
		start();
		String url = serve(200, "{\"status\":\"OK\",\"rank\":3}");

		cJNILib.RequestHTTPData(url, "player=Eva&score=120");
		awaitAnswer();

		// The post data arrives appended to the URL as a query on a POST, and exactly one request
		// is made.
		assertEquals(Arrays.asList("POST /score?player=Eva&score=120"), requests);
		assertEquals("{\"status\":\"OK\",\"rank\":3}", activity.httpResult);
		// The answer is stored but not yet given to the engine before a frame runs.
		assertTrue(calls("nativeHTTPPostResult").isEmpty());
		frame();
		// Two frames still yield a single call, so the answer is delivered once, not on every
		// frame.
		frame();
		assertEquals(Arrays.asList("nativeHTTPPostResult({\"status\":\"OK\",\"rank\":3})"), calls("nativeHTTPPostResult"));
	}

	@Test
	public void serverErrorAndRefusedConnectionAnswerKo() throws Exception {
		start();
		String url = serve(500, "boom");
		// A non-200 status becomes a KO answer that carries the status code.
		assertEquals("nativeHTTPPostResult({\"status\":\"KO\",\"error\":\"status code not 200 : 500\"})", postAndAnswer(url));

		server.stop(0);
		// With the server stopped the connection fails, and that failure gives the "Unknow Error"
		// text as the code spells it.
		assertEquals("nativeHTTPPostResult({\"status\":\"KO\",\"error\":\"Unknow Error\"})", postAndAnswer(url));
		// Only the first post reached the server.
		assertEquals(1, requests.size());
	}

	@Test
	public void withoutAConnectedHomeNetworkThePostAnswersNoInternetWithoutARequest() throws Exception {
		start();
		String url = serve(200, "{}");
		NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		NetworkInfo roaming = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		roaming.setRoaming(true);

		// Three cases answer no_internet: no active network, a disconnected one, and a connected
		// one that is roaming.
		for (NetworkInfo network : Arrays.asList(null, disconnected, roaming)) {
			setActiveNetwork(network);
			cJNILib.RequestHTTPData(url, "player=Eva");
			// Nothing is left queued on the main looper right after the call, yet the following
			// frame() still delivers a KO answer.
			assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
			frame();
		}

		assertEquals(Collections.nCopies(3, "nativeHTTPPostResult({\"status\":\"KO\",\"error\":\"no_internet\"})"),
				calls("nativeHTTPPostResult"));
		assertTrue(requests.isEmpty());
	}

	@Test
	public void storeLinksNameTheAppAndInstalledAppsAreFound() {
		start();
		String self = activity.getPackageName();
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		// Registers the package with the shadow package manager so appIsInstalled can find it.
		shadowOf(activity.getPackageManager()).installPackage(other);

		// The two flags choose the link: true,true gives the Amazon URL, false,true the market:
		// scheme and false,false the https Play URL, each ending in this app's package name.
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=" + self, cJNILib.getStoreLink(true, true));
		assertEquals("market://details?id=" + self, cJNILib.getStoreLink(false, true));
		assertEquals("https://play.google.com/store/apps/details?id=" + self, cJNILib.getStoreLink(false, false));
		assertTrue(cJNILib.appIsInstalled("com.example.other"));
		assertFalse(cJNILib.appIsInstalled("com.example.missing"));
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getApplicationContext().getSystemService(Context.ALARM_SERVICE));
	}

	private Notification posted(int id) {
		return shadowOf((NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(id);
	}

	@Test
	public void scheduledNotificationIsPostedWhenTheAlarmFires() {
		// Set before start(); notificationsOffScheduleNothing leaves it at its default and gets no
		// alarm.
		activity.notificationsEnabled = true;
		start();

		// The trigger time is taken from the clock inside the call, so it is bounded by readings
		// taken just before and after.
		long before = System.currentTimeMillis();
		// The 60000 is the delay in ms, 7 the notification id and 2 its number, as the assertions
		// below confirm.
		cJNILib.addNotification("Come back", "Your crops are ready", "icon", 60000, 7, 2);
		long after = System.currentTimeMillis();

		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= after + 60000);
		alarms().fireAlarm(alarm);
		// Firing the alarm sends its pending intent; idle() lets the receiver run and post the
		// notification.
		idle();
		Notification notification = posted(7);
		assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Your crops are ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(2, notification.number);
		// Tapping the notification opens cMyActivity.
		assertEquals(cMyActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void notificationsOffScheduleNothing() {
		start();

		cJNILib.addNotification("Come back", "Your crops are ready", "icon", 60000, 7, 2);

		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}
}
