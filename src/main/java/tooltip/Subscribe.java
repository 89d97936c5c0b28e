/*
 * A plain holder. Callers fill the public fields directly, and readers go through getters that
 * return those fields unchanged, nulls included, with no checks or defaults added.
 */
package tooltip;

import android.view.View;

import ui.tooltip.OnShowListener;

/**
 * One queued tip (see tip.TipQueue): the view it points at, its text, position, margin and
 * gravity, how long it shows (0 or less: until touched), and what runs when it shows and hides.
 */
public class Subscribe {
    public View anchorView;
    public CharSequence text;
    public int position;
    /**
     * Already in pixels; no density conversion happens here.
     */
    public int marginInPx;
    public int gravity;
    public long showDuration;
    public Runnable onHideTask;
    public OnShowListener onShowListener;

    public View getAnchorView() {
        return anchorView;
    }

    public CharSequence getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }

    public int getMarginInPx() {
        return marginInPx;
    }

    public int getGravity() {
        return gravity;
    }

    public long getShowDuration() {
        return showDuration;
    }

    public Runnable getOnHideTask() {
        return onHideTask;
    }

    public OnShowListener getOnShowListener() {
        return onShowListener;
    }
}
