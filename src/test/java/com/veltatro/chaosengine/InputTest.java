/*
 * Tests gamepad input sent to cMyActivity: button keys and joystick axes are held by the
 * activity's input controller and passed to the engine as one nativeButtonPressed per pad when a
 * frame is drawn. Android device ids are mapped to engine pads 0 upward in order of first
 * appearance, each announced with nativeOnDeviceConnected, and removing a device frees its pad.
 * The pressed helper builds the exact string EngineRecorder records, so expectations compare as
 * plain lists.
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InputTest extends GameTest {

	/**
	 * An Android device id, not an engine pad number; the first device seen becomes pad 0.
	 */
	private static final int PAD = 5;
	private static final List<String> BUTTONS = Arrays.asList(
			"a", "b", "x", "y", "left", "right", "up", "down", "l1", "r1", "l2", "r2", "start", "select");

	/** What nativeButtonPressed is called with for that pad and those buttons held. */
	private static String pressed(int pad, String... buttons) {
		// pressed(0, "a", "left") gives "nativeButtonPressed(0, true, false, false, false, true,
		// false, …)" with fourteen flags in BUTTONS order.
		StringBuilder line = new StringBuilder("nativeButtonPressed(").append(pad);
		for (String button : BUTTONS) {
			line.append(", ").append(Arrays.asList(buttons).contains(button));
		}
		return line.append(')').toString();
	}

	private static KeyEvent keyEvent(int action, int keyCode, int source, int deviceId) {
		// Arguments are down time, event time, action, key code, repeat count, meta state, device
		// id, scan code, flags and source.
		return new KeyEvent(0, 0, action, keyCode, 0, 0, deviceId, 0, 0, source);
	}

	private boolean key(int action, int keyCode, int deviceId) {
		return activity.dispatchKeyEvent(keyEvent(action, keyCode, InputDevice.SOURCE_GAMEPAD, deviceId));
	}

	private void tap(int keyCode) {
		key(KeyEvent.ACTION_DOWN, keyCode, PAD);
		key(KeyEvent.ACTION_UP, keyCode, PAD);
	}

	private static MotionEvent motionEvent(int action, int source, int axis, float value) {
		MotionEvent.PointerProperties[] pointer = { new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords() };
		coords[0].setAxisValue(axis, value);
		// One pointer, device id PAD and the given source; the only axis set is the one passed in,
		// so every other axis of the event reads 0.
		return MotionEvent.obtain(0, 0, action, 1, pointer, coords, 0, 0, 1, 1, PAD, 0, source, 0);
	}

	private boolean stick(int axis, float value) {
		return activity.dispatchGenericMotionEvent(motionEvent(MotionEvent.ACTION_MOVE, InputDevice.SOURCE_JOYSTICK, axis, value));
	}

	@Test
	public void gamepadAButtonAndLeftStickReachTheEngineForPadZeroOnTheNextFrame() {
		start();
		assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, PAD));
		assertTrue(stick(MotionEvent.AXIS_X, -1f));
		// Events are only stored until the frame, so nothing has reached the engine yet.
		assertTrue(calls("nativeButtonPressed").isEmpty());

		frame();

		assertEquals(Arrays.asList("nativeOnDeviceConnected(0, true)"), calls("nativeOnDeviceConnected"));
		assertEquals(Arrays.asList(pressed(0, "a", "left")), calls("nativeButtonPressed"));
	}

	@Test
	public void quickPressIsSeenForOneFrameAndAHeldButtonUntilReleased() {
		start();
		tap(KeyEvent.KEYCODE_BUTTON_B);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X, PAD);
		frame();
		frame();
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_X, PAD);
		frame();

		// Pressed and released before a frame, B is still seen for that one frame; X stays set for
		// each frame until its release, and the frame after reports nothing held.
		assertEquals(Arrays.asList(pressed(0, "b", "x"), pressed(0, "x"), pressed(0)), calls("nativeButtonPressed"));
	}

	@Test
	public void eachButtonAndStickDirectionHasItsPlace() {
		start();
		int[] keys = { KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y,
				KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP,
				KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1,
				KeyEvent.KEYCODE_BUTTON_L2, KeyEvent.KEYCODE_BUTTON_R2, KeyEvent.KEYCODE_BUTTON_START,
				KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_DPAD_CENTER };
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < keys.length; i++) {
			tap(keys[i]);
			frame();
			// the centre of the d-pad counts as A
			expected.add(pressed(0, i < keys.length - 1 ? BUTTONS.get(i + 1) : "a"));
		}
		// the left stick past 0.2 acts as the d-pad; the hat, as updateFrame maps it, as L2 and R2
		int[] axes = { MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Y, MotionEvent.AXIS_HAT_X,
				MotionEvent.AXIS_HAT_Y, MotionEvent.AXIS_X };
		// X = 1 is right, Y = -1 up, Y = 1 down, hat X = 1 is L2 and hat Y = 1 is R2, while X =
		// -0.1 is inside the 0.2 dead zone and gives nothing; because each event carries one axis,
		// it also clears the previous direction.
		float[] values = { 1f, -1f, 1f, 1f, 1f, -0.1f };
		expected.addAll(Arrays.asList(pressed(0, "right"), pressed(0, "up"), pressed(0, "down"), pressed(0, "l2"),
				pressed(0, "r2"), pressed(0)));
		for (int i = 0; i < axes.length; i++) {
			stick(axes[i], values[i]);
			frame();
		}

		assertEquals(expected, calls("nativeButtonPressed"));
	}

	@Test
	public void eachPadReportsItsOwnButtons() {
		start();
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 5);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B, 8);

		frame();

		// Device 5 is seen first and becomes pad 0, device 8 becomes pad 1.
		assertEquals(Arrays.asList(pressed(0, "a"), pressed(1, "b")), calls("nativeButtonPressed"));
	}

	@Test
	public void keyboardAndMouseEventsAreNotTaken() {
		start();
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BUTTON_A,
				keyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, InputDevice.SOURCE_KEYBOARD, PAD)));
		assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_BUTTON_A,
				keyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, InputDevice.SOURCE_KEYBOARD, PAD)));
		assertFalse(activity.onGenericMotionEvent(
				motionEvent(MotionEvent.ACTION_HOVER_MOVE, InputDevice.SOURCE_MOUSE, MotionEvent.AXIS_X, -1f)));
		frame();

		assertTrue(calls("nativeOnDeviceConnected").isEmpty());
		assertTrue(calls("nativeButtonPressed").isEmpty());
	}

	@Test
	public void padsGoInOrderOfAppearanceAndAreFreedWhenTheDeviceIsRemoved() {
		start();
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 5);
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 8);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, 5);
		// Removing device 5 frees pad 0 at once; connection changes are recorded at dispatch, not
		// at the frame.
		activity.inputController.onInputDeviceRemoved(5);
		frame();
		for (int device = 9; device <= 12; device++) {
			key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, device);
		}

		// device 9 takes the freed pad 0, 10 and 11 pads 2 and 3, and 12 finds none left
		assertEquals(Arrays.asList("nativeOnDeviceConnected(0, true)", "nativeOnDeviceConnected(1, true)",
				"nativeOnDeviceConnected(0, false)", "nativeOnDeviceConnected(0, true)",
				"nativeOnDeviceConnected(2, true)", "nativeOnDeviceConnected(3, true)"), calls("nativeOnDeviceConnected"));
		// At the frame only device 8 on pad 1 still holds A; the key-ups of devices 9 to 12 come
		// after the last frame.
		assertEquals(Arrays.asList(pressed(1, "a")), calls("nativeButtonPressed"));
	}
}
