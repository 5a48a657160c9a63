package com.veltatro.chaosengine;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs cMyActivity as Android would, with the engine's calls written down by EngineRecorder.
 * A test sets the game's flags on {@link #activity} before {@link #start()}, as a game does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineRecorder.class, EngineRecorder.View.class, EngineRecorder.Renderer.class, EngineRecorder.Sound.class})
public abstract class GameTest {

	protected ActivityController<cMyActivity> controller;
	protected cMyActivity activity;

	@Before
	public void buildActivity() {
		EngineRecorder.calls.clear();
		controller = Robolectric.buildActivity(cMyActivity.class);
		activity = controller.get();
	}

	/** Creates, starts and resumes the activity and gives it the window's focus. */
	protected void start() {
		controller.create().start().resume().visible().windowFocusChanged(true);
		idle();
	}

	/** Runs what the main thread has queued. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected GLSurfaceView.Renderer renderer() {
		return ReflectionHelpers.getField(activity.glView, "mRenderer");
	}

	/** Draws one frame, as the GL thread does, after the main thread's queue has run. */
	protected void frame() {
		idle();
		renderer().onDrawFrame(null);
	}

	/** What was logged under that tag, starting with that prefix. */
	protected static List<String> logs(String tag, String prefix) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg);
			}
		}
		return found;
	}

	/** The engine calls of that name, in order. */
	protected static List<String> calls(String name) {
		List<String> found = new ArrayList<String>();
		for (String call : EngineRecorder.calls) {
			if (call.startsWith(name + "(")) {
				found.add(call);
			}
		}
		return found;
	}
}
