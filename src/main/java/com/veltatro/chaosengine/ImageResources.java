/*
 * Holds one integer resource id, assigned once in a static initializer.
 */
package com.veltatro.chaosengine;

public final class ImageResources {
	public static final int iconResId;
	
	static {
		iconResId = 2130837577;
	}
}
