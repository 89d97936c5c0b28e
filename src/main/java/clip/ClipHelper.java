package clip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

/**
 * Draws a view's content inside a path. With a smooth edge, the content is drawn on an offscreen
 * layer and everything outside the path is cleared (anti-aliased); otherwise the canvas is clipped.
 * An empty path draws the content unclipped.
 */
public class ClipHelper {

    public interface ClipCallback {
        void drawContent(Canvas canvas);
    }

    private final Path path = new Path();
    private final Path outside = new Path();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipHelper() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setClipPath(Path clipPath) {
        path.set(clipPath);
        outside.set(clipPath);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    public void clip(Canvas canvas, ClipCallback callback, boolean smoothEdge) {
        if (callback == null) {
            return;
        }
        if (path.isEmpty()) {
            callback.drawContent(canvas);
            return;
        }
        if (smoothEdge) {
            int count = canvas.saveLayer(null, null);
            callback.drawContent(canvas);
            canvas.drawPath(outside, clearPaint);
            canvas.restoreToCount(count);
        } else {
            int count = canvas.save();
            canvas.clipPath(path);
            callback.drawContent(canvas);
            canvas.restoreToCount(count);
        }
    }

    /** A hardware-drawn view gets the layer mask, whose edge is smooth. */
    public static boolean isClipNeeded(View view) {
        return view.isHardwareAccelerated();
    }
}
