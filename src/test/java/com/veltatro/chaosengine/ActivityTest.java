/*
 * Runs the activity under Robolectric and checks, through the recorded engine calls, what reaches
 * the native side: touch, sensor and lifecycle events, typed text, player names and quit requests,
 * most of them queued and sent only on the next frame. It also covers the static cJNILib entry
 * points the engine calls back: the soft keyboard, file storage, toasts, web links and device
 * queries.
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class ActivityTest extends GameTest {

	@Test
	public void startsTheEngineOnTheSurfaceAndFeedsItEachFrame() {
		start();
		renderer().onSurfaceCreated(null, null);
		frame();
		frame();

		assertEquals(Arrays.asList("nativeInitEngine(false, 320, 470, " + cJNILib.getApkDir() + ", english (united states))"),
				calls("nativeInitEngine"));
		// These are the last seven calls: focus is given once, then each frame calls update,
		// render and the accelerometer in that order, with zeros while no sensor event has come
		// in.
		assertEquals(Arrays.asList("nativeSetHasFocus(true)", "nativeUpdate()", "nativeRender()", "nativeAcceleroMeter(0.0, 0.0, 0.0)",
				"nativeUpdate()", "nativeRender()", "nativeAcceleroMeter(0.0, 0.0, 0.0)"),
				EngineRecorder.calls.subList(EngineRecorder.calls.size() - 7, EngineRecorder.calls.size()));
	}

	@Test
	public void splashIsAddedAndRemoved() {
		start();
		activity.setSplashVisible(true);
		idle();
		assertSame(activity.rootLayout, activity.splashImage.getParent());

		activity.setSplashVisible(false);
		idle();
		assertNull(activity.splashImage.getParent());
	}

	@Test
	public void eachPointerOfATouchReachesTheEngine() {
		start();
		MotionEvent.PointerProperties[] pointers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		pointers[0].id = 0;
		pointers[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		coords[0].x = 10;
		coords[0].y = 20;
		coords[1].x = 30;
		coords[1].y = 40;
		// The pointer index sits in the action's index bits, so ACTION_POINTER_UP combined with 1
		// << ACTION_POINTER_INDEX_SHIFT marks pointer 1 as the one lifted.
		int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

		activity.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, secondUp, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));

		// One event yields one call per pointer, with its id and coordinates, and only the lifted
		// pointer is reported as up.
		assertEquals(Arrays.asList("nativeTouchScreen(0, 10, 20, true)", "nativeTouchScreen(1, 30, 40, false)"),
				calls("nativeTouchScreen"));
	}

	@Test
	public void typedTextAndDeletesReachTheEngineOnTheNextFrame() {
		start();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		// Nothing reaches the engine until a frame has run.
		assertTrue(calls("nativeInsertText").isEmpty());

		frame();
		// Only the down of B produced text, since its up adds nothing, and the delete is sent in
		// the same frame.
		assertEquals(Arrays.asList("nativeInsertText(b)"), calls("nativeInsertText"));
		assertEquals(1, calls("nativeDeleteBackward").size());

		// The frame that delivers the queue empties it, so the next frame sends no text again.
		frame();
		assertEquals(1, calls("nativeInsertText").size());
	}

	@Test
	public void virtualKeyboardOpensAndCloses() {
		start();
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		cJNILib.openCloseVirtualKeyboard(true);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		cJNILib.openCloseVirtualKeyboard(false);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void hidingTheHardKeyboardSendsANewLine() {
		start();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;

		// The newline is expected without a frame in between, unlike typed keys.
		activity.onConfigurationChanged(config);

		assertEquals(Arrays.asList("nativeInsertText(\n)"), calls("nativeInsertText"));
	}

	@Test
	public void accelerometerIsTurnedWithTheScreen() {
		start();
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		float[] values = { 1, 2, 3 };

		activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
		frame();
		activity.displayRotation = Surface.ROTATION_90;
		activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
		frame();
		activity.displayRotation = Surface.ROTATION_270;
		activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
		frame();

		// The values (1, 2, 3) pass as they are at ROTATION_0. At ROTATION_90 they become (-y, x,
		// z) = (-2, 1, 3), and at ROTATION_270 (y, -x, z) = (2, -1, 3).
		assertEquals(Arrays.asList("nativeAcceleroMeter(1.0, 2.0, 3.0)", "nativeAcceleroMeter(-2.0, 1.0, 3.0)",
				"nativeAcceleroMeter(2.0, -1.0, 3.0)"), calls("nativeAcceleroMeter"));
	}

	private AlertDialog quitDialogOnTheNextFrame() {
		// The reset comes first so getLatestDialog cannot return a dialog from an earlier step;
		// the dialog needs a frame and then the main looper before it appears.
		ShadowAlertDialog.reset();
		frame();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.quit_message), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backButtonAsksWhetherToQuitAndConfirmFinishes() {
		start();
		activity.onBackPressed();

		quitDialogOnTheNextFrame().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// The back press reaches the engine once, and confirming the dialog finishes the activity.
		assertEquals(1, calls("nativeBackButton").size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void askForQuitThenCancelKeepsTheGame() {
		start();
		// The engine's own quit request opens the same dialog as the back button.
		cJNILib.askForQuit();

		AlertDialog dialog = quitDialogOnTheNextFrame();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();

		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void savedFilesAreReadBackAndRemoved() {
		start();
		byte[] save = { 1, 2, 3 };

		assertTrue(cJNILib.writeFile("home/save.dat", save));
		assertArrayEquals(save, cJNILib.getFile("home/save.dat"));
		assertFalse(cJNILib.removeFile("home/save.dat"));
		// A removed file reads back as null.
		assertNull(cJNILib.getFile("home/save.dat"));
		assertTrue(cJNILib.removeFile("home/save.dat"));
	}

	@Test
	public void textureWithoutRawResourceIsReadFromTheAssets() {
		start();
		// There is no raw resource for this name, so the file comes from the assets with its
		// trailing newline kept; a file found in neither place gives null, not an exception.
		assertEquals("tile data\n", new String(cJNILib.getFile("textures/tile.txt")));
		assertNull(cJNILib.getFile("textures/none.txt"));
	}

	private void enterPlayerName(String name) {
		cJNILib.getPlayerName();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText field = (EditText) shadowOf(dialog).getView();
		// The first input filter on the name field caps it at 8 characters.
		assertEquals(8, ((android.text.InputFilter.LengthFilter) field.getFilters()[0]).getMax());
		field.setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private String storedPlayerName() {
		return activity.getSharedPreferences("player", 0).getString("player_name", null);
	}

	@Test
	public void playerNameIsCleanedStoredAndPassedOnTheNextFrame() {
		start();
		enterPlayerName("Éva-2");

		// Trace: Éva-2 loses its accent to become Eva-2, then its hyphen to become Eva2. The name
		// is stored at once but passed to the engine only on the next frame.
		assertEquals("Eva2", storedPlayerName());
		frame();
		assertEquals(Arrays.asList("nativeSetPlayerName(Eva2)"), calls("nativeSetPlayerName"));
	}

	@Test
	public void emptyPlayerNameIsStoredEmpty() {
		start();
		enterPlayerName("  ");

		// A blank name is stored as the empty string rather than left unset, so storedPlayerName
		// gives "" and not its null default.
		assertEquals("", storedPlayerName());
	}

	@Test
	public void toastWebAndDeviceQueries() {
		start();
		cJNILib.showToastMsg("Saved", 1);
		idle();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());

		cJNILib.openWeb("http://example.com/news");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://example.com/news", web.getDataString());

		// The locale comes back as the same text that nativeInitEngine received in the first test.
		assertEquals("english (united states)", cJNILib.getLocale());
		assertEquals(activity.getApplicationInfo().sourceDir, cJNILib.getApkDir());
		cJNILib.setNeedDisplay(true);
		assertTrue(cJNILib.getNeedDisplay());
	}

	@Test
	public void lifecycleIsToldToTheEngine() {
		start();
		// Each lifecycle step is checked right after it: pause takes focus away, and stop and
		// destroy each reach the engine once.
		controller.pause();
		assertEquals(Arrays.asList("nativeSetHasFocus(false)"), calls("nativeSetHasFocus"));
		controller.stop();
		assertEquals(1, calls("nativeOnStop").size());
		controller.destroy();
		assertEquals(1, calls("nativeDone").size());
	}
}
