/*
 * GL renderer that drives the native engine: each frame runs native update and render and then the
 * activity's frame hook, surface size changes go to native resize, and surface creation
 * initializes the engine with the splash shown.
 */
package com.veltatro.chaosengine;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class cRenderer implements GLSurfaceView.Renderer{

    private boolean paused = false;
    private cMyActivity activity = null;
    private static native boolean	nativeUpdate();
    static private native void		nativeRender();

    static private native void		nativeResize(int w, int h);
    static public native boolean	nativeRestoreContext();

    private Boolean renderFlag;

    public cRenderer(cMyActivity c)
    {
        renderFlag = false;
        activity = c;
    }

    public void setRenderFlag(Boolean renderFlag) {
        this.renderFlag = renderFlag;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
            // The native update and render run before the activity's per-frame work, once per
            // frame.
            nativeUpdate();
            nativeRender();
            activity.updateFrame();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.v("VD","onSurfaceChanged w: " + width + " h: " + height);
        // Width and height arrive in pixels and are passed on unchanged.
        nativeResize(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.v("CHAOS_ENGINE","onSurfaceCreated");
        // The splash is shown before initEngine and hidden after it, and native focus is set only
        // once initialization has returned.
        this.activity.setSplashVisible(true);
        activity.initEngine();
        this.activity.setSplashVisible(false);
        cJNILib.nativeSetHasFocus(true);

    }

}
