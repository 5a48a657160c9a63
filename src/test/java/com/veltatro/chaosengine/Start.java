package com.veltatro.chaosengine;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as Android would, with Robolectric as the host: cMyActivity is created, started
 * and resumed, the GL thread's part is played on the renderer it gave its view (surface created
 * and changed, a few frames), then it is paused, stopped and destroyed. The engine stand-in prints
 * each call it gets. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		ActivityController<cMyActivity> controller = Robolectric.buildActivity(cMyActivity.class)
				.create().start().resume().visible();
		cMyActivity activity = controller.get();
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(activity.glView, "mRenderer");

		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, activity.glView.getWidth(), activity.glView.getHeight());
		for (int frame = 0; frame < 3; frame++) {
			shadowOf(Looper.getMainLooper()).idle();
			renderer.onDrawFrame(null);
		}
		shadowOf(Looper.getMainLooper()).idle();

		controller.pause().stop().destroy();
	}
}
