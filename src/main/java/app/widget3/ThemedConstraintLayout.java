package app.widget3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.skin.Refreshable;
import app.skin.helper.DrawTouchHelper;
import app.skin.helper.SkinConstraintLayoutHelper;

/**
 * ConstraintLayout with skin support and a DrawTouchHelper. The skin helper loads attributes at
 * construction and reapplies them on refresh. The draw-touch helper draws after the children and
 * sees each touch event before the layout handles it.
 */
public class ThemedConstraintLayout extends ConstraintLayout implements Refreshable {
    public SkinConstraintLayoutHelper mSkinHelper;
    public DrawTouchHelper mDrawTouchHelper;

    public ThemedConstraintLayout(Context context) {
        this(context, null);
    }

    public ThemedConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        // A default style of 0 means no theme attribute supplies default values.
        this(context, attrs, 0);
    }

    public ThemedConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinHelper = new SkinConstraintLayoutHelper(this);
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
        // The helper only observes the event; the return value still comes from ConstraintLayout.
        mDrawTouchHelper.handleTouch(event);
        return super.onTouchEvent(event);
    }
}
