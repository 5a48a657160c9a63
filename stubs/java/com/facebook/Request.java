/* Stand-in for the Facebook SDK's Request: a Graph request answered locally (no Facebook server). A POST to
   "me/feed" is accepted when the session is open and holds "publish_actions". A GET of "me" on an open session
   answers the stand-in's one signed-in test user (the TEST_USER_* fields below, as a sign-in service's test
   account); on no session or a closed one it answers an error and no user. Every other request answers an
   error. The completion is posted to the main Looper. */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.model.GraphUser;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class Request {

	private static final String TAG = "Facebook";
	private static final String TEST_USER_NAME = "test.player";
	private static final String TEST_USER_FIRST_NAME = "Test";
	private static final String TEST_USER_LAST_NAME = "Player";
	private static final String TEST_USER_EMAIL = "test.player@example.com";

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				if (callback != null) {
					callback.onCompleted(response.getError() == null ? testUser() : null, response);
				}
			}
		});
	}

	private static GraphUser testUser() {
		final Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("email", TEST_USER_EMAIL);
		return new GraphUser() {
			@Override
			public String getUsername() {
				return TEST_USER_NAME;
			}

			@Override
			public String getFirstName() {
				return TEST_USER_FIRST_NAME;
			}

			@Override
			public String getLastName() {
				return TEST_USER_LAST_NAME;
			}

			@Override
			public Map<String, Object> asMap() {
				return fields;
			}
		};
	}

	public void executeAsync() {
		final Response response = run();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "Request " + httpMethod + " " + graphPath + " completed, error: "
						+ (response.getError() == null ? "none" : response.getError().getErrorMessage()));
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}

	private Response run() {
		Log.d(TAG, "Request " + httpMethod + " " + graphPath);
		if (session == null || !session.isOpened()) {
			return error("the session is not open");
		}
		if (httpMethod == HttpMethod.POST && "me/feed".equals(graphPath)) {
			if (!session.getPermissions().contains("publish_actions")) {
				return error("Cannot post to me/feed: the session lacks the publish_actions permission");
			}
			StringBuilder sb = new StringBuilder("Posted to me/feed:");
			for (String key : new TreeSet<String>(parameters.keySet())) {
				sb.append(' ').append(key).append('=').append(parameters.get(key));
			}
			Log.d(TAG, sb.toString());
			return new Response(null);
		}
		if (httpMethod == HttpMethod.GET && "me".equals(graphPath)) {
			Log.d(TAG, "Signed-in user: " + TEST_USER_NAME);
			return new Response(null);
		}
		return error("No Facebook server to answer " + httpMethod + " " + graphPath);
	}

	private Response error(String message) {
		Log.d(TAG, "Request " + httpMethod + " " + graphPath + " failed: " + message);
		return new Response(new FacebookRequestError(message));
	}
}
