package app.widget3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.skin.Refreshable;
import app.skin.helper.DrawTouchHelper;
import app.skin.helper.SkinImageHelper;

/**
 * Image view with skin support, a skin step on the canvas before drawing, and a DrawTouchHelper
 * for drawing and touch. Skin attributes load at construction and reload on refresh.
 */
public class ThemedImageView extends AppCompatImageView implements Refreshable {
    public SkinImageHelper mSkinHelper;
    public DrawTouchHelper mDrawTouchHelper;

    public ThemedImageView(Context context) {
        this(context, null);
    }

    public ThemedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSkinHelper = new SkinImageHelper(this);
        // Skin attributes are read with a default style of 0, while the draw-touch helper receives
        // defStyle.
        mSkinHelper.loadAttributes(attrs, 0);
        mDrawTouchHelper = new DrawTouchHelper(this, attrs, defStyle);
    }

    @Override
    public void refresh() {
        mSkinHelper.refresh();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The skin helper gets the canvas before the image is drawn, so any change it makes covers
        // both the image and the overlay drawn after it.
        mSkinHelper.flipCanvas(canvas);
        super.onDraw(canvas);
        mDrawTouchHelper.draw(canvas);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The helper only observes the event; the return value comes from the image view.
        mDrawTouchHelper.handleTouch(event);
        return super.onTouchEvent(event);
    }
}
