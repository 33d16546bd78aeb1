/*
 * Contract for taking touch events, reporting gestures to one listener and exposing whether
 * scaling is in progress.
 */
package com.brasato.transportationclient.util.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
