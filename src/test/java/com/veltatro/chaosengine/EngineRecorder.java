package com.veltatro.chaosengine;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Stands between the Java layer and the engine in the tests: each native call the tests look at is
 * written down, as the engine stand-in prints it, in {@link #calls}.
 */
@Implements(cJNILib.class)
public class EngineRecorder {

	/**
	 * Static and shared by every shadow class here, so one list holds the order across the
	 * library, renderer, sound and view bridges; entries look like "nativeResize(800, 480)".
	 */
	public static final List<String> calls = new ArrayList<String>();

	/**
	 * Builds "name(arg1, arg2)" from each argument's string form; with no arguments it gives
	 * "nativeDone()", and call("nativeAcceleroMeter", 1f, 0.5f, 0f) gives
	 * "nativeAcceleroMeter(1.0, 0.5, 0.0)".
	 */
	static void call(String name, Object... args) {
		StringBuilder line = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			// The separator goes only before the second and later arguments, so no comma trails or
			// leads.
			line.append(i > 0 ? ", " : "").append(args[i]);
		}
		calls.add(line.append(')').toString());
	}

	@Implementation protected static void nativeInsertText(String text) { call("nativeInsertText", text); }
	@Implementation protected static void nativeDeleteBackward() { call("nativeDeleteBackward"); }
	/**
	 * Always reports the back button as not handled by the engine.
	 */
	@Implementation protected static boolean nativeBackButton() { call("nativeBackButton"); return false; }
	@Implementation protected static void nativeInitEngine(boolean callback, int width, int height, String apkDir, String locale) { call("nativeInitEngine", callback, width, height, apkDir, locale); }
	@Implementation protected static void nativeFacebookConnectSuccess(boolean result) { call("nativeFacebookConnectSuccess", result); }
	@Implementation protected static void nativeFacebookRetrieveUserInfosSuccess(boolean result) { call("nativeFacebookRetrieveUserInfosSuccess", result); }
	@Implementation protected static void nativeNotifyFacebookPublishState(boolean result) { call("nativeNotifyFacebookPublishState", result); }
	@Implementation protected static void nativeRestoreInAppItem(String sku) { call("nativeRestoreInAppItem", sku); }
	@Implementation protected static void nativeBuyItemConfirmed(String sku) { call("nativeBuyItemConfirmed", sku); }
	@Implementation protected static void nativeSetHasFocus(boolean focus) { call("nativeSetHasFocus", focus); }
	@Implementation protected static void nativeDone() { call("nativeDone"); }
	@Implementation protected static boolean nativeClickOnAds() { call("nativeClickOnAds"); return false; }
	@Implementation protected static void nativeOnStop() { call("nativeOnStop"); }
	@Implementation protected static void nativeAcceleroMeter(float x, float y, float z) { call("nativeAcceleroMeter", x, y, z); }
	@Implementation protected static void nativeButtonPressed(int pad, boolean a, boolean b, boolean x, boolean y,
			boolean left, boolean right, boolean up, boolean down, boolean l1, boolean r1, boolean l2, boolean r2,
			boolean start, boolean select, boolean unused1, boolean unused2, boolean unused3, boolean unused4) {
		// Records the pad and the fourteen named buttons but leaves out the four unused flags, the
		// same layout InputTest's pressed helper builds from its BUTTONS list.
		call("nativeButtonPressed", pad, a, b, x, y, left, right, up, down, l1, r1, l2, r2, start, select);
	}
	@Implementation protected static void nativeOnDeviceConnected(int pad, boolean connected) { call("nativeOnDeviceConnected", pad, connected); }
	@Implementation protected static void nativeAddCurrency(int amount) { call("nativeAddCurrency", amount); }
	@Implementation protected static void nativeSetPlayerName(String name) { call("nativeSetPlayerName", name); }
	@Implementation protected static void nativeHTTPPostResult(String body) { call("nativeHTTPPostResult", body); }

	/** The renderer's bridge. */
	@Implements(cRenderer.class)
	public static class Renderer {
		/**
		 * Always true, so the renderer sees every update as successful.
		 */
		@Implementation protected static boolean nativeUpdate() { call("nativeUpdate"); return true; }
		@Implementation protected static void nativeRender() { call("nativeRender"); }
		@Implementation protected static void nativeResize(int width, int height) { call("nativeResize", width, height); }
		@Implementation protected static boolean nativeRestoreContext() { call("nativeRestoreContext"); return true; }
	}

	/** The sound bridge. */
	@Implements(cSoundInterface.class)
	public static class Sound {
		@Implementation protected static void nativeInitSoundLibrary() { call("nativeInitSoundLibrary"); }
	}

	/** The touch bridge of the game's view. */
	@Implements(cGLSurfaceView.class)
	public static class View extends ShadowGLSurfaceView {
		/**
		 * The class extends ShadowGLSurfaceView so the usual GLSurfaceView shadowing stays in
		 * place while this touch call is recorded.
		 */
		@Implementation protected static void nativeTouchScreen(int id, int x, int y, boolean down) { call("nativeTouchScreen", id, x, y, down); }
	}
}
