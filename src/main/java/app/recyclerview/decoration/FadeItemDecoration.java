/*
 * Fades the top of a RecyclerView's content. onDraw, which runs before the items are drawn, opens
 * an offscreen layer over the whole view. onDrawOver, which runs after them, paints a vertical
 * gradient over the first fadeHeight pixels with DST_IN, so the items keep only the gradient's
 * alpha, then restores the layer onto the canvas. The two callbacks share paint and
 * savedLayerCount.
 */
package app.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.mdlog.MDLog;

import app.util7.ResourceUtils;

public class FadeItemDecoration extends RecyclerView.ItemDecoration {
    public Paint paint = new Paint();
    public int savedLayerCount = 0;
    public int fadeHeight = ResourceUtils.dpToPx(270f);
    /**
     * Four evenly spaced stops: transparent until two thirds of fadeHeight, then ramping to opaque
     * at fadeHeight. For example, the default 270dp hides the top 180dp and fades over the last
     * 90dp; content below fadeHeight is never masked.
     */
    public int[] gradientColors = {0, 0, 0, 0XFFFFFFFF};
    public LinearGradient gradient = null;
    public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public FadeItemDecoration() {
    }

    public FadeItemDecoration(int fadeHeight) {
        this.fadeHeight = fadeHeight;
    }

    public FadeItemDecoration(int fadeHeight, int[] gradientColors) {
        this.fadeHeight = fadeHeight;
        this.gradientColors = gradientColors;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        savedLayerCount = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (gradient == null) {
            // The gradient is built once on the first draw, so later changes to fadeHeight or
            // gradientColors don't reach it.
            gradient = new LinearGradient(0, 0, 0, fadeHeight, gradientColors, null, Shader.TileMode.CLAMP);
        }
        paint.setXfermode(xfermode);
        paint.setShader(gradient);
        c.drawRect(0, 0, parent.getRight(), fadeHeight, paint);
        // Clearing the mode keeps later uses of paint, including the next saveLayer, from
        // compositing with DST_IN.
        paint.setXfermode(null);
        if (savedLayerCount > 0) {
            try {
                // Restoring to the saved count composites the masked layer back onto the canvas;
                // failures are logged, not thrown.
                c.restoreToCount(savedLayerCount);
            } catch (Exception e) {
                MDLog.printErrStackTrace("FadeItemDecoration", e);
            }
        }
    }
}
