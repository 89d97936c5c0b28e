/*
 * Holds one reusable clip path and wraps a draw callback in save, clip and restore, optionally on
 * an offscreen layer; clip and draw are other names for drawClipped, setPath for setClipPath, and
 * isClipNeeded for getClipFlags.
 */
package clip;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Draws a view's content clipped to a path (rounded corners): the callback draws the content inside
 * the clip. With a layer, the content is drawn into an offscreen layer first, for views that are not
 * hardware accelerated.
 */
public class ClipHelper {

    /** Draws the content that is to be clipped; implement either method. */
    public interface ClipCallback {
        default void drawContent(Canvas canvas) {
            clip(canvas);
        }

        default void clip(Canvas canvas) {
            drawContent(canvas);
        }
    }

    private final Path path = new Path();

    public void setClipPath(Path clipPath) {
        // Copies the given path, so later changes to the caller's path do not affect the clip.
        path.set(clipPath);
    }

    public void setPath(Path clipPath) {
        setClipPath(clipPath);
    }

    /** Whether the view needs an offscreen layer to clip. */
    public static boolean getClipFlags(View view) {
        return !view.isHardwareAccelerated();
    }

    public static boolean isClipNeeded(View view) {
        return getClipFlags(view);
    }

    public void drawClipped(Canvas canvas, ClipCallback callback, boolean useLayer) {
        int count = useLayer ? canvas.saveLayer(null, null) : canvas.save();
        // With an empty path nothing is clipped and the content draws in full.
        if (!path.isEmpty()) {
            canvas.clipPath(path);
        }
        callback.drawContent(canvas);
        // Restores to the saved count, which undoes the clip and any saves the callback left open.
        canvas.restoreToCount(count);
    }

    public void clip(Canvas canvas, ClipCallback callback, boolean useLayer) {
        drawClipped(canvas, callback, useLayer);
    }

    public void draw(Canvas canvas, ClipCallback callback, boolean useLayer) {
        drawClipped(canvas, callback, useLayer);
    }
}
