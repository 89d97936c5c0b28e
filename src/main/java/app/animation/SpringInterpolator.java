/*
 * Rescales the three given parameters by fixed factors and fixes the pivot.
 */
package app.animation;

public class SpringInterpolator extends DampedSpringInterpolator {
    public SpringInterpolator(float from, float freq, float y0) { super(from * 0.02962F, freq / 20.0F, y0 / 20.0F, 0.16666F); }

    public SpringInterpolator() {
    }
}
