/*
 * Eases progress along a cubic Bézier curve from (0,0) to (1,1) with two control points. It scans
 * 4096 evenly spaced parameter samples for the first one whose x reaches the input, then returns
 * that sample's y.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    public final PointF firstControl;
    public final PointF secondControl;

    public static final int SAMPLE_COUNT = 4096;
    /**
     * Search start, kept per instance. Inputs should not fall between calls until the output snaps
     * to 1, which resets it to 0. Tracks that share one instance move each other's start.
     */
    public int cachedIndex = 0;

    public CubicBezierInterpolator(float firstX, float firstY, float secondX, float secondY) {
        firstControl = new PointF();
        secondControl = new PointF();
        firstControl.x = firstX;
        firstControl.y = firstY;
        secondControl.x = secondX;
        secondControl.y = secondY;
    }

    /**
     * Bernstein form with endpoints a and d. For example, x 0.5 with controls 0.25 and 0.75 gives
     * 0.5.
     */
    public static double cubicBezier(double x, double a, double b, double c, double d) {
        return (1 - x) * (1 - x) * (1 - x) * a + 3 * x * (1 - x) * (1 - x) * b + 3 * x * x * (1 - x) * c + x * x * x * d;
    }

    @Override
    public float getInterpolation(float input) {
        float x = input;
        // Search resumes from the last matched sample
        for (int i = this.cachedIndex; i < SAMPLE_COUNT; i++) {
            x = 1.0f * i / SAMPLE_COUNT;
            double j = cubicBezier(x, 0.0, firstControl.x, secondControl.x, 1.0);
            if (j >= input) {
                this.cachedIndex = i;
                break;
            }
        }

        // If no sample reached the input, x is left at the last sample, 4095/4096.
        double r = cubicBezier(x, 0.0, firstControl.y, secondControl.y, 1.0);

        if (r > 0.999) {
            this.cachedIndex = 0;
            r = 1.0;
        }

        return (float) r;
    }
}
