// Stands in for StfalconImageViewer's (com.stfalcon.imageviewer, not served) pager: a ViewPager
// that lets a zoomed page keep a two-finger gesture instead of paging.
package com.stfalcon.imageviewer.common.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {
    public MultiTouchViewPager(Context context) {
        this(context, null);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getPointerCount() == 1 && super.onInterceptTouchEvent(ev);
    }
}
