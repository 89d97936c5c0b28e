/*
 * Shapes animation progress into an elastic curve: a sine wave scaled by amplitude and by the
 * envelope 2^(decay·input), shifted up by 1 so it swings around 1. With a negative decay the
 * swings shrink toward 1 as input grows. Inputs of exactly 0 and 1 are returned unchanged.
 */
package com.talvetra.momo.android.view;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    public double amplitude;

    public double period;

    public float decay;

    public static ElasticInterpolator createDefault() {
        return new ElasticInterpolator(1, 0.8, -8);
    }

    public ElasticInterpolator() {
        this(1, 0.5, -6);
    }

    public ElasticInterpolator(double amplitude, double period) {
        this(amplitude, period, -6);
    }

    public ElasticInterpolator(double amplitude, double period, float decay) {
        this.amplitude = amplitude;
        this.period = period;
        this.decay = decay;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public void setDecay(float decay) {
        this.decay = decay;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolation;

        // Phase shift that lines the wave up with the start. With amplitude 1 and period 0.5, s =
        // 0.5/(2π)·π/2 = 0.125, so just after input 0 the sine is sin(-π/2) = -1 and the output is
        // near 0. Amplitude must be at least 1 in magnitude, or asin gets a value outside [-1, 1]
        // and s becomes NaN.
        double s = (period / (2.0 * Math.PI)) * Math.asin(1 / amplitude);
        if (input == 0 || input == 1) {
            interpolation = input;
        } else {
            interpolation = (float) (amplitude * Math.pow(2.0, decay * input)
                    * Math.sin((input - s) * (2.0 * Math.PI) / period) + 1.0);
        }

        return interpolation;
    }

}
