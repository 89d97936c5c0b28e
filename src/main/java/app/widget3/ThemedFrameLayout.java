package app.widget3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.skin.Refreshable;
import app.skin.helper.DrawTouchHelper;
import app.skin.helper.SkinFrameLayoutHelper;

/**
 * FrameLayout with skin support and a DrawTouchHelper. The skin helper loads attributes at
 * construction and reapplies them on refresh. The draw-touch helper draws over the children and
 * sees each touch before the frame handles it.
 */
public class ThemedFrameLayout extends FrameLayout implements Refreshable {
    public SkinFrameLayoutHelper mSkinHelper;
    public DrawTouchHelper mDrawTouchHelper;

    public ThemedFrameLayout(Context context) {
        this(context, null);
    }

    public ThemedFrameLayout(Context context, @Nullable AttributeSet attrs) {
        // A default style of 0 means no theme attribute supplies default values.
        this(context, attrs, 0);
    }

    public ThemedFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinHelper = new SkinFrameLayoutHelper(this);
        mSkinHelper.loadAttributes(attrs, defStyleAttr);
        mDrawTouchHelper = new DrawTouchHelper(this, attrs, defStyleAttr);
    }

    @Override
    public void refresh() {
        mSkinHelper.refresh();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so anything the helper draws lands on top of them.
        super.dispatchDraw(canvas);
        mDrawTouchHelper.draw(canvas);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The helper only observes the event; the return value still comes from FrameLayout.
        mDrawTouchHelper.handleTouch(event);
        return super.onTouchEvent(event);
    }
}
