package com.veltatro.chaosengine.input;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.veltatro.chaosengine.cJNILib;

import java.util.Arrays;

/**
 * The state of each gamepad that each frame reads, kept by pad. Axes: 0/1 left stick X/Y, 2/3
 * right stick X/Y, 14/15 hat X/Y. Buttons: 5 right, 6 left, 7 up, 8 down, 9 centre, 10 A, 11 B,
 * 12 X, 13 Y, 16 L1, 17 R1, 18 L2, 19 R2, 20 start, 21 select. Up to four devices count as pads 0
 * to 3, in order of their first gamepad or joystick event, until the input manager reports them
 * removed; a further device's input is dropped.
 */
public class InputController implements InputManager.InputDeviceListener {

	private static final int MAX_PADS = 4;

	// MotionEvent axis read into each axis index; -1 marks an index with no axis
	private static final int[] AXES = {
			MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y };

	// key code of each button index; 0 marks an index with no button
	private static final int[] BUTTONS = {
			0, 0, 0, 0, 0,
			KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP,
			KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER,
			KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_X,
			KeyEvent.KEYCODE_BUTTON_Y, 0, 0,
			KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_BUTTON_L2,
			KeyEvent.KEYCODE_BUTTON_R2, KeyEvent.KEYCODE_BUTTON_START, KeyEvent.KEYCODE_BUTTON_SELECT };

	private final float[][] axes = new float[MAX_PADS][AXES.length];
	private final boolean[][] held = new boolean[MAX_PADS][BUTTONS.length];
	// pressed since the last frame, so a quick press and release is still seen once
	private final boolean[][] pressedThisFrame = new boolean[MAX_PADS][BUTTONS.length];
	// input device id of each pad, null when the pad is free
	private final Integer[] pads = new Integer[MAX_PADS];

	private InputManager inputManager;

	public void initialize(Context context) {
		inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
	}

	public void onResume() {
		inputManager.registerInputDeviceListener(this, null);
	}

	public void onPause() {
		inputManager.unregisterInputDeviceListener(this);
	}

	public boolean isConnected(int pad) {
		return pads[pad] != null;
	}

	public float getAxis(int pad, int index) {
		return axes[pad][index];
	}

	public boolean isButtonPressed(int pad, int index) {
		return held[pad][index] || pressedThisFrame[pad][index];
	}

	// ends the frame
	public void update() {
		for (boolean[] pressed : pressedThisFrame) {
			Arrays.fill(pressed, false);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return onKey(keyCode, event, true);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return onKey(keyCode, event, false);
	}

	private boolean onKey(int keyCode, KeyEvent event, boolean down) {
		if (!isGamepad(event.getSource())) {
			return false;
		}
		int pad = connect(event.getDeviceId());
		for (int i = 0; pad >= 0 && i < BUTTONS.length; i++) {
			if (BUTTONS[i] != 0 && BUTTONS[i] == keyCode) {
				held[pad][i] = down;
				if (down) {
					pressedThisFrame[pad][i] = true;
				}
			}
		}
		return true;
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		if (!isGamepad(event.getSource())) {
			return false;
		}
		int pad = connect(event.getDeviceId());
		for (int i = 0; pad >= 0 && i < AXES.length; i++) {
			if (AXES[i] >= 0) {
				axes[pad][i] = event.getAxisValue(AXES[i]);
			}
		}
		return true;
	}

	private static boolean isGamepad(int source) {
		return (source & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
				|| (source & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
	}

	// gives a device seen for the first time the first free pad; returns the device's pad, -1 when
	// none is free
	private int connect(int deviceId) {
		int free = -1;
		for (int pad = MAX_PADS - 1; pad >= 0; pad--) {
			if (pads[pad] == null) {
				free = pad;
			} else if (pads[pad] == deviceId) {
				return pad;
			}
		}
		if (free >= 0) {
			pads[free] = deviceId;
			cJNILib.nativeOnDeviceConnected(free, true);
		}
		return free;
	}

	@Override
	public void onInputDeviceAdded(int deviceId) {
	}

	@Override
	public void onInputDeviceRemoved(int deviceId) {
		for (int pad = 0; pad < MAX_PADS; pad++) {
			if (pads[pad] != null && pads[pad] == deviceId) {
				pads[pad] = null;
				cJNILib.nativeOnDeviceConnected(pad, false);
			}
		}
	}

	@Override
	public void onInputDeviceChanged(int deviceId) {
	}
}
