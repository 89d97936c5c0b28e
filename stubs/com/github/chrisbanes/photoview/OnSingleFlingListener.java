// Stands in for PhotoView's (com.github.chrisbanes.photoview, not served) fling callback.
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    /** Returns true when the fling is handled. */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
