// Stands in for a customised TabLayout that the code imports from material's tabs package and that
// no material version holds: a TabLayout that also draws a pluggable sliding indicator under the
// selected tab, stretched by the scroll offset between two tabs.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MomoTabLayout extends TabLayout {
    /** Draws the indicator between the selected tab's edges; positionOffset is the swipe's progress. */
    public interface ISlidingIndicator {
        void onDraw(Canvas canvas, int left, int top, int right, int bottom, float positionOffset);
    }

    private ISlidingIndicator slidingIndicator;
    private int scrollPosition;
    private float scrollOffset;

    public MomoTabLayout(Context context) {
        this(context, null);
    }

    public MomoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setSelectedTabSlidingIndicator(ISlidingIndicator indicator) {
        slidingIndicator = indicator;
        invalidate();
    }

    @Override
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        super.setScrollPosition(position, positionOffset, updateSelectedText);
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (slidingIndicator == null || getChildCount() == 0) return;
        ViewGroup strip = (ViewGroup) getChildAt(0);
        int position = scrollOffset > 0 ? scrollPosition : getSelectedTabPosition();
        View tab = position >= 0 ? strip.getChildAt(position) : null;
        if (tab == null) return;
        int left = tab.getLeft();
        int right = tab.getRight();
        View next = strip.getChildAt(position + 1);
        if (scrollOffset > 0 && next != null) {
            left += (int) ((next.getLeft() - left) * scrollOffset);
            right += (int) ((next.getRight() - right) * scrollOffset);
        }
        slidingIndicator.onDraw(canvas, left, tab.getTop(), right, tab.getBottom(), scrollOffset);
    }
}
