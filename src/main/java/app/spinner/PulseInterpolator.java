/*
 * Shapes animation progress into one pulse: the output rises from 0 to 1 over the first third of
 * the input, then falls back to 0 over the rest.
 */
package app.spinner;

import android.animation.TimeInterpolator;

public class PulseInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        float x = input * 6;
        float x1 = 0;
        float percentage = 0.6666666f;
        float x2 = x1 + (1 - percentage) * 6;
        float x3 = 6;
        // width of the first (rising) segment
        float firstWidth = 6 * 0.33333334f;
        float ret = 0;
        if (x >= x1 && x < x2) {
            ret = (float) (0.5 + 0.5 * Math.sin(3.1416f / firstWidth * (x - firstWidth / 2f - x1)));
        } else if (x >= x2 && x < x3) {
            // Squared falling half-sine: at x=2 the sine term is 1, giving 1, and toward x=6 it
            // tends to 0, so the fall eases out.
            ret = (float) Math.pow(0.5 + 0.5 * Math.sin(3.1416f / (percentage * 6) * (x - 2.6666667f * 6 / 2f - x1)), 2);
        }
        return ret;
    }
}
