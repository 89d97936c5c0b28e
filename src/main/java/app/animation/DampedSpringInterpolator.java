/*
 * Ramps linearly from 0 to 1 over [0, pivot). After that it settles around 1 with a decaying sine
 * wobble, whose size, speed and decay come from amplitude, frequency and damping.
 */
package app.animation;

import android.view.animation.Interpolator;

public class DampedSpringInterpolator implements Interpolator {
    public float amplitude;
    public float frequency;
    public float damping;
    public float pivot;

    public DampedSpringInterpolator() {
        this.amplitude = 0.3F;
        this.frequency = 2.0F;
        this.damping = 5.0F;
        this.pivot = 0.16666F;
    }

    public DampedSpringInterpolator(float amplitude, float frequency, float damping, float pivot) {
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.damping = damping;
        this.pivot = pivot;
    }

    public float oscillate(double t) {
        return (float) ((amplitude * Math.sin(frequency * t * 2 * Math.PI) * Math.exp(-t * damping)) + 1);
    }

    public float getInterpolation(float input) {
        // With the defaults, input 0.08333 gives 0.5. At input equal to pivot, t is 0, so the
        // result is exactly 1.
        return input < pivot ? input / pivot : oscillate((double) (input - pivot) / (1f - pivot));
    }
}
