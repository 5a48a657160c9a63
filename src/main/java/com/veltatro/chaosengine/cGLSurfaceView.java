/*
 * GL surface view that sends every touch pointer to the native engine and reports focus loss on
 * pause; the renderer starts null, so render-flag changes are dropped until it is set.
 */
package com.veltatro.chaosengine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

/**
 *\brief Class to keep a view of the game.
 *Class to keep a view of the game.
 */
public class cGLSurfaceView extends GLSurfaceView {
    cRenderer renderer;
    Context context;
    public cGLSurfaceView(Context context) {
        super(context);
        this.context=context;
        Log.v("CHAOS_ENGINE","cGLSurfaceView constructor");
        renderer = null;

    }
    public void setRenderFlag(Boolean renderFlag){
        if(renderer!= null) {
            renderer.setRenderFlag(renderFlag);
        }
    }

    static private native void nativeTouchScreen(int id, int x, int y, boolean isDown);


    @Override
    public void onPause() {
        super.onPause();
        Log.v("VD", "onPause");
        // Focus is set back to true in cRenderer.onSurfaceCreated, not in onResume.
        cJNILib.nativeSetHasFocus(false);

    }



    @Override
    public void onResume() {
        super.onResume();
        Log.v("VD", "onResume");
    }





    @Override
    public boolean onTouchEvent(final MotionEvent me){
        int action = me.getActionMasked();
        int indexPointer = me.getActionIndex();
        int pointerCount = me.getPointerCount();

        for(int i = 0; i < pointerCount; i++) {
            int pointerId = me.getPointerId(i);
            int x=(int) me.getX(i);
            int y=(int) me.getY(i);

        // Only the pointer the action refers to can be sent as released: when the second of two
        // fingers lifts, ACTION_POINTER_UP has action index 1, so that pointer goes with false and
        // pointer 0 with true.
        if(indexPointer == i){
            //only MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE and MotionEvent.ACTION_POINTER_DOWN count as pressed
            boolean isDown = (action==MotionEvent.ACTION_DOWN || action==MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_DOWN);
            nativeTouchScreen(pointerId, x, y, isDown);
        }else{
            //we always send true at the other touches
            nativeTouchScreen(pointerId, x, y, true);
        }
        }
        // Returning true consumes the event, so later move and up events keep arriving.
        return true;
    }


}
