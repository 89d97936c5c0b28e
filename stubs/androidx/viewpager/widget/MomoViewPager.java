// Stands in for a customised ViewPager that the code imports from androidx's viewpager package and
// that no androidx version holds: a ViewPager whose horizontal swiping can be switched off.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MomoViewPager extends ViewPager {
    private boolean scrollHorizontalEnabled = true;

    public MomoViewPager(Context context) {
        super(context);
    }

    public MomoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollHorizontalEnabled(boolean enabled) {
        scrollHorizontalEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollHorizontalEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollHorizontalEnabled && super.onTouchEvent(ev);
    }
}
