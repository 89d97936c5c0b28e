/*
 * A ConstraintLayout that forwards layout events to optional collaborators. When its context is an
 * Activity, it creates an ActivityTouchHelper and feeds it the spec sizes on every measure. An
 * intercept listener, when set, fully replaces the default touch interception, and a resize
 * listener receives size changes. Every constructor calls initTouchHelper, so the helper either
 * exists from construction or never does; refresh delegates to LayoutHelper.
 */
package ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import touch.ActivityTouchHelper;
import layout.LayoutHelper;

public class RefreshableConstraintLayout extends ConstraintLayout {
    /**
     * Null when the context is not itself an Activity, so every use must check for null first.
     */
    @Nullable public ActivityTouchHelper touchHelper;

    public OnResizeListener resizeListener;

    public OnInterceptTouchListener interceptListener;

    public RefreshableConstraintLayout(Context context) {
        super(context);
        initTouchHelper();
    }

    public RefreshableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchHelper();
    }

    public RefreshableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchHelper();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public RefreshableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTouchHelper();
    }

    private void initTouchHelper() {
        if (getContext() instanceof Activity) {
            touchHelper = new ActivityTouchHelper(this);
        }
    }

    public void refresh() {
        LayoutHelper.refreshLayout(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Copied to a local so the null check and the call use the same reference; when set, its
        // answer replaces the ConstraintLayout default entirely.
        OnInterceptTouchListener listener = interceptListener;
        if (listener != null) {
            return listener.onInterceptTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ActivityTouchHelper helper = touchHelper;
        if (helper != null) {
            // Sizes come straight from the measure specs before super runs, so the helper sees the
            // size the parent offers, not the final measured size.
            helper.updateSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Super runs first; the listener then receives both the new size and the previous size.
        super.onSizeChanged(w, h, oldw, oldh);
        OnResizeListener listener = resizeListener;
        if (listener != null) {
            listener.onResize(w, h, oldw, oldh);
        }
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        this.interceptListener = onInterceptTouchListener;
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.resizeListener = listener;
    }

    public interface OnResizeListener {
        void onResize(int width, int height, int oldWidth, int oldHeight);
    }

    public interface OnInterceptTouchListener {
        boolean onInterceptTouch(MotionEvent event);
    }

}
