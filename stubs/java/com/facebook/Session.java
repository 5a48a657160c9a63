/* Stand-in for the Facebook SDK's Session: a login session kept in memory (no Facebook app, no server). Opening
   for read and asking for publish permissions succeed at once; callbacks hear each state change. An open
   session belongs to the stand-in's one signed-in test user, whom Request's "me" answers. */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {

	private static final String TAG = "Facebook";
	private static final String KEY_STATE = "com.facebook.Session.state";
	private static final String KEY_PERMISSIONS = "com.facebook.Session.permissions";

	private static volatile Session activeSession;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private List<String> permissions = new ArrayList<String>();
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = new ArrayList<String>(permissions);
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		private final List<String> permissions;
		private int requestCode;
		private SessionLoginBehavior loginBehavior = SessionLoginBehavior.SSO_WITH_FALLBACK;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = new ArrayList<String>(permissions);
		}

		public NewPermissionsRequest setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		public NewPermissionsRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
			this.loginBehavior = loginBehavior;
			return this;
		}
	}

	private volatile SessionState state = SessionState.CREATED;
	private final List<String> permissions = new CopyOnWriteArrayList<String>();
	private final CopyOnWriteArrayList<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();

	public Session(Context context) {
		Log.d(TAG, "Session created");
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
		Log.d(TAG, "Active session set: " + (session == null ? "none" : session.state));
	}

	/**
	 * This stub stores only the state name and the permission list under its own keys, while the
	 * Facebook SDK saves the whole serialized session.
	 */
	public static void saveSession(Session session, Bundle bundle) {
		if (session == null || bundle == null) {
			return;
		}
		bundle.putString(KEY_STATE, session.state.name());
		bundle.putStringArrayList(KEY_PERMISSIONS, new ArrayList<String>(session.permissions));
		Log.d(TAG, "Session saved: " + session.state + " " + session.permissions);
	}

	public static Session restoreSession(Context context, Object cachingStrategy, StatusCallback callback, Bundle bundle) {
		if (bundle == null || !bundle.containsKey(KEY_STATE)) {
			Log.d(TAG, "No saved session to restore");
			return null;
		}
		Session session = new Session(context);
		session.state = SessionState.valueOf(bundle.getString(KEY_STATE));
		List<String> saved = bundle.getStringArrayList(KEY_PERMISSIONS);
		if (saved != null) {
			session.permissions.addAll(saved);
		}
		if (callback != null) {
			session.callbacks.addIfAbsent(callback);
		}
		Log.d(TAG, "Session restored: " + session.state + " " + session.permissions);
		return session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Log.d(TAG, "openActiveSession, allowLoginUI: " + allowLoginUI);
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public List<String> getPermissions() {
		return Collections.unmodifiableList(new ArrayList<String>(permissions));
	}

	public void openForRead(OpenRequest request) {
		if (request.callback != null) {
			callbacks.addIfAbsent(request.callback);
		}
		permissions.clear();
		permissions.addAll(request.permissions);
		Log.d(TAG, "Opened for read with permissions " + permissions);
		setState(SessionState.OPENED);
	}

	/**
	 * This stub grants every requested permission at once and ignores the session's state, while
	 * the Facebook SDK starts an authorization flow and throws UnsupportedOperationException when
	 * the session is not open.
	 */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		for (String permission : request.permissions) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		Log.d(TAG, "Publish permissions granted " + request.permissions + " (request code " + request.requestCode
				+ ", " + request.loginBehavior + "), permissions now " + permissions);
		setState(SessionState.OPENED_TOKEN_UPDATED);
	}

	public void closeAndClearTokenInformation() {
		permissions.clear();
		Log.d(TAG, "Token information cleared");
		setState(SessionState.CLOSED);
	}

	public void addCallback(StatusCallback callback) {
		callbacks.addIfAbsent(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/**
	 * This stub always gives false without reading the result, while the Facebook SDK uses the
	 * login activity's result to finish a pending open or permission request.
	 */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + "/" + resultCode + ": nothing pending");
		return false;
	}

	private void setState(SessionState newState) {
		state = newState;
		Log.d(TAG, "Session state " + newState + ", telling " + callbacks.size() + " callback(s)");
		for (StatusCallback callback : callbacks) {
			callback.call(this, newState, null);
		}
	}
}
