/*
 * Adds two switches to the pager that can turn off its horizontal or vertical scrolling. While a
 * switch is on, the view reports the parent class's answer for that axis; while it is off, it
 * reports that it cannot scroll in either direction along that axis.
 */
package ui.scroll;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.Nullable;

import ui.CustomViewPager;

public final class ToggleScrollView extends CustomViewPager {
    public ToggleScrollView(@Nullable Context context) {
        this(context, null);
    }
    public ToggleScrollView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both default to true, and as public fields they can be changed directly as well as through
     * the setters.
     */
    public boolean canHorizontalScroll = true;
    public boolean canVerticalScroll = true;

    public final boolean getCanHorizontalScroll() { return canHorizontalScroll; }
    public final boolean getCanVerticalScroll() { return canVerticalScroll; }
    public final void setCanHorizontalScroll(boolean canScroll) { this.canHorizontalScroll = canScroll; }
    public final void setCanVerticalScroll(boolean canVerticalScroll) { this.canVerticalScroll = canVerticalScroll; }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // direction is only passed on while the flag is set; when it is cleared, both negative and
        // positive directions report false.
        return canHorizontalScroll ? super.canScrollHorizontally(direction) : false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return canVerticalScroll ? super.canScrollVertically(direction) : false;
    }
}
