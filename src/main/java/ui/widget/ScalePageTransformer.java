/*
 * Scales and fades ViewPager2 pages by their offset from the current page. The centered page at
 * position 0 is full size and opaque; pages shrink and fade linearly to minScale and minAlpha at
 * one page away and stay there beyond that. Pages on the left are scaled about their right edge
 * and pages on the right about their left edge, both at mid-height. Scaling is applied through
 * setAnimationMatrix only on Android Q and later, while alpha applies on every version.
 */
package ui.widget;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

//custom page transformer that scales and fades the previous and next pages
public class ScalePageTransformer implements ViewPager2.PageTransformer {
    public float minScale = 0.85f;

    public float minAlpha = 0.5f;

    public ScalePageTransformer(){}
    public ScalePageTransformer(float minScale,float minAlpha){
        this.minScale = minScale;
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1) {
            Matrix matrix = new Matrix();
            matrix.postScale(minScale, minScale, pageWidth, pageHeight / 2f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                page.setAnimationMatrix(matrix);
            }
            page.setAlpha(minAlpha);

        } else if (position <= 1) {
            float scaleFactor;
            float alphaFactor;
            if (position < 0) {
                // With the defaults at position -0.5, scale = 1 + 0.15 × -0.5 = 0.925 and alpha =
                // 0.5 + 0.5 × 0.5 = 0.75.
                scaleFactor = 1 + (1 - minScale) * position;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleFactor, scaleFactor, pageWidth, pageHeight / 2f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    page.setAnimationMatrix(matrix);
                }
                alphaFactor = minAlpha + (1 - minAlpha) * (1 + position);
            } else {
                // Mirrors the left case; position 1 gives exactly minScale and minAlpha, matching
                // the branch for pages further right.
                scaleFactor = 1 - (1 - minScale) * position;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleFactor, scaleFactor, 0, pageHeight / 2f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    page.setAnimationMatrix(matrix);
                }
                alphaFactor = minAlpha + (1 - minAlpha) * (1 - position);
            }
            page.setAlpha(alphaFactor);
        } else {
            Matrix matrix = new Matrix();
            matrix.postScale(minScale, minScale, 0, pageHeight / 2f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                page.setAnimationMatrix(matrix);
            }
            page.setAlpha(minAlpha);
        }
    }

}
