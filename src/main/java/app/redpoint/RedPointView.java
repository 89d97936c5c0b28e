/*
 * Full-size overlay view that paints a list of BadgeDrawables on top of the views beneath it.
 * RedPointManager adds and removes badges here and sets their bounds in this view's coordinates.
 * Each added badge gets this view as its drawable callback, so a badge's invalidateSelf redraws
 * the whole overlay. Drawing follows insertion order, so later badges paint over earlier ones.
 */
package app.redpoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;

public class RedPointView extends View {

    /**
     * Created on the first addBadge; it is not deduplicated, so adding the same badge twice draws
     * it twice.
     */
    public ArrayList<BadgeDrawable> drawables;

    public RedPointView(Context context) {
        super(context);
    }

    public RedPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addBadge(BadgeDrawable drawable) {
        if (drawables == null) {
            drawables = new ArrayList<>();
        }
        drawables.add(drawable);
        // View does not track these drawables itself, so this callback is what routes their
        // invalidations to invalidateDrawable below.
        drawable.setCallback(this);
        invalidate();
    }

    public void clearBadges() {
        if (drawables != null) {
            drawables.clear();
        }
    }

    public void removeBadge(BadgeDrawable drawable) {
        if (drawables != null && drawables.contains(drawable)) {
            drawables.remove(drawable);
        }
        // The callback is cleared even when the badge was not in the list, so a stale badge can no
        // longer trigger redraws here.
        drawable.setCallback(null);
        invalidate();
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        // Badge invalidations redraw the whole view, since a badge's bounds may lie anywhere in
        // the overlay.
        if (drawable instanceof BadgeDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawables != null) {
            int len = drawables.size();
            // Null entries are skipped rather than failing the draw pass.
            for (int i = 0; i < len; i++) {
                BadgeDrawable drawable = drawables.get(i);
                if (drawable != null) {
                    drawable.draw(canvas);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
