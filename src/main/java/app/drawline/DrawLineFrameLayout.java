/*
 * Wraps FrameLayout so that every constructor creates a DrawLineDelegate from the same attributes.
 * The delegate then paints its edge lines over the children after each dispatchDraw.
 */
package app.drawline;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawLineFrameLayout extends FrameLayout {

    public DrawLineDelegate drawLineDelegate;
    public boolean drawLineEnabled = true;

    public DrawLineFrameLayout(@NonNull Context context) {
        super(context);
        initDelegate(context, null);
    }

    public DrawLineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDelegate(context, attrs);
    }

    public DrawLineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDelegate(context, attrs);
    }

    /**
     * Runs from every constructor. Because it is final, no subclass can override it and have that
     * override run before the subclass's own fields are set.
     */
    public final void initDelegate(Context context, AttributeSet attrs) {
        drawLineDelegate = new DrawLineDelegate();
        drawLineDelegate.init(context, attrs);
    }

    /**
     * Invalidates here because the delegate's setDrawSides only changes its flags and does not
     * trigger a redraw.
     */
    public void setDrawSides(boolean drawLeft, boolean drawTop, boolean drawRight, boolean drawBottom) {
        if(null != drawLineDelegate) {
            drawLineDelegate.setDrawSides(drawLeft, drawTop, drawRight, drawBottom);
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The lines are drawn after super.dispatchDraw, so they appear on top of the children.
        if(!drawLineEnabled) return;
        if(null != drawLineDelegate) {
            drawLineDelegate.draw(this, canvas);
        }
    }

    /**
     * Does not invalidate, so the change shows on the next redraw.
     */
    public void setDrawLineEnabled(boolean enabled) {
        this.drawLineEnabled = enabled;
    }
}
