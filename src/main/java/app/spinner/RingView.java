/*
 * Draws a filled, outlined circle fitted to the view's shorter side, and starts hidden.
 */
package app.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class RingView extends View {
    public float inset = 2f;

    public Paint fillPaint;
    public Paint strokePaint;

    public RingView(Context context, Paint fillPaint, Paint strokePaint) {
        super(context);
        this.fillPaint = fillPaint;
        this.strokePaint = strokePaint;
        //현재 이 View 를 숨김
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer division: a width of 101 gives radius 50, and centering at (radius, radius)
        // keeps a non-square view's circle in its top-left square.
        float radius = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(radius, radius, radius - inset, fillPaint);
        // Drawn after the fill so the outline stays on top.
        canvas.drawCircle(radius, radius, radius - inset, strokePaint);
    }
}
