/*
 * Renders a View into a new ARGB_8888 bitmap by drawing it onto a canvas backed by that bitmap.
 */
package com.galravan.photon.push.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtil {

    public static Bitmap createBitmapByView(View view) {
        // Captures the whole view at its current laid-out size. A view not yet laid out has width
        // 0, and Bitmap.createBitmap throws for a size of 0.
        return createBitmapByView(view, view.getWidth(), view.getHeight(), 0, 0);
    }

    /** Draws the view into a width by height bitmap whose corner is the view's point (left, top). */
    public static Bitmap createBitmapByView(View view, int width, int height, int left, int top) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting the canvas by (-left, -top) puts view point (left, top) at the bitmap's origin.
        // With left 10 and top 20, view pixel (10, 20) becomes bitmap pixel (0, 0).
        canvas.translate(-left, -top);
        view.draw(canvas);
        return bitmap;
    }
}
