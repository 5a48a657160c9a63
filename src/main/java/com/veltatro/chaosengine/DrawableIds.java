/*
 * Exposes the icon drawable's resource id as a static constant, set once when the class loads.
 */
package com.veltatro.chaosengine;

public final class DrawableIds {
    public static final int iconResource;

    static {
        iconResource = R.drawable.icon;
    }

}
