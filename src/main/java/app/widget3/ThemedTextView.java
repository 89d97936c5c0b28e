package app.widget3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.skin.Refreshable;
import app.skin.helper.DrawTouchHelper;
import app.skin.helper.SkinTextHelper;

/**
 * Text view with skin support and a DrawTouchHelper. The skin helper loads attributes at
 * construction and reapplies them on refresh. The draw-touch helper draws over the text and sees
 * each touch before the view handles it.
 */
public class ThemedTextView extends AppCompatTextView implements Refreshable {
    public SkinTextHelper mSkinHelper;
    public DrawTouchHelper mDrawTouchHelper;

    public ThemedTextView(Context context) {
        this(context, null);
    }

    public ThemedTextView(Context context, AttributeSet attrs) {
        // A default style of 0 means no theme attribute supplies default values.
        this(context, attrs, 0);
    }

    public ThemedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSkinHelper = new SkinTextHelper(this);
        mSkinHelper.loadAttributes(attrs, defStyle);
        mDrawTouchHelper = new DrawTouchHelper(this, attrs, defStyle);
    }

    @Override
    public void refresh() {
        mSkinHelper.refresh();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The text is drawn first, so anything the helper draws lands on top of it.
        super.onDraw(canvas);
        mDrawTouchHelper.draw(canvas);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The helper only observes the event; the return value still comes from the text view.
        mDrawTouchHelper.handleTouch(event);
        return super.onTouchEvent(event);
    }
}
