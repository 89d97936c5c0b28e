// Stands in for ShadowLayout (com.lihang, not served): a FrameLayout that draws a soft shadow
// around a rounded white card under its children.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // XML attributes are ignored, so radius, blur, offset and colours are fixed, while
        // ShadowLayout reads them from attributes such as hl_cornerRadius.
        radius = 8 * density;
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4 * density, 0, density, 0x33000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = radius / 2;
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, paint);
        super.onDraw(canvas);
    }
}
