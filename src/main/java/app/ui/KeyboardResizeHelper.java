/*
 * Detects changes in how much of the window is visible, such as when a soft keyboard covers part
 * of it, by listening to every global layout pass of the activity's first content child. On each
 * pass it either reports the old and new visible heights to a listener set through create, or,
 * when there is no listener, resizes that child's layout params itself. The first pass records the
 * child's full height, which is used to restore it once the covered area shrinks again. After
 * release clears the view reference, the layout callback does nothing.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import app.ui.res.StatusBarUtils;

public class KeyboardResizeHelper {
    public View contentView;
    public Window window;

    // Last measured visible height
    public int lastVisibleHeight;
    public HeightChangeListener heightListener;
    public FrameLayout.LayoutParams contentParams;
    public int fullHeight;
    /**
     * Cleared by the first layout pass, so fullHeight holds the child's height from before any
     * resize made here.
     */
    public boolean updatePending = true;

    public interface HeightChangeListener {
        void onHeightChanged(int beforeHeight, int afterHeight);
    }

    /**
     * Expects android.R.id.content to be a FrameLayout. If it has no child, no listener is
     * registered and window and contentParams stay null.
     */
    public KeyboardResizeHelper(Activity act) {
        FrameLayout contentContainer = (FrameLayout) act.findViewById(android.R.id.content);
        contentView = contentContainer.getChildAt(0);

        if (contentView != null && contentView.getViewTreeObserver() != null) {
            window = act.getWindow();
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (contentView != null) {
                        if (updatePending) {
                            fullHeight = contentView.getHeight();
                            updatePending = false;
                        }
                        if (heightListener != null) {
                            notifyHeightChanged();
                        } else {
                            shrinkContent();
                        }
                    }
                }
            });
            contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }
    }

    /**
     * Returns null if construction throws, for example when the content container is not a
     * FrameLayout, so callers must check the result.
     */
    public static KeyboardResizeHelper create(Activity act, final HeightChangeListener listener) {
        KeyboardResizeHelper helper = null;
        try {
            helper = new KeyboardResizeHelper(act);
            helper.heightListener = listener;
        } catch (Throwable e) {
            // ignored
        }
        return helper;
    }

    /**
     * True only when the status bar colour is fully transparent and the layout-fullscreen flag is
     * set, meaning content draws beneath the status bar. Any exception yields false.
     */
    public static boolean isLightStatusBar(Window window) {
        boolean visible = false;
        try {
            if (window != null && window.getDecorView() != null) {
                boolean transparent = window.getStatusBarColor() == Color.TRANSPARENT;
                visible = ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
                return transparent && visible;
            }
        } catch (Exception e) {
            // ignored
        }
        return visible;
    }

    /**
     * The visible display frame excludes the status bar, so its height is added back when content
     * draws beneath it. For example, a frame from 60 to 1200 with a 60px status bar gives 1200.
     */
    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        if (isLightStatusBar(window)) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(contentView.getContext());
            return r.bottom - r.top + statusBarHeight;
        }
        return r.bottom - r.top;
    }

    public final void notifyHeightChanged() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            contentView.requestLayout();
            // On the first change the previous height reported is 0, the field's initial value.
            heightListener.onHeightChanged(lastVisibleHeight, visibleHeight);
            lastVisibleHeight = visibleHeight;
        }
    }

    /**
     * A hidden area larger than a quarter of the root height counts as a keyboard. With root 2000
     * and visible 1100, 900 > 500, so the height becomes 1100. With visible 1900, 100 <= 500, so
     * the full height is restored.
     */
    public final void shrinkContent() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int heightOffScreen = rootHeight - visibleHeight;
            if (heightOffScreen > rootHeight / 4) {
                contentParams.height = rootHeight - heightOffScreen;
            } else {
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public void release() {
        heightListener = null;
        contentView = null;
        contentParams = null;
    }
}
