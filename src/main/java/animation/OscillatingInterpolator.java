package animation;

import android.view.animation.Interpolator;

public class OscillatingInterpolator implements Interpolator {
    public int count;
    public int cycleLength;
    public boolean amplitudeChanged;
    public float value;
    public float amplitude;

    public OscillatingInterpolator() {
        this(10);
    }

    public OscillatingInterpolator(int cycleLength) {
        this(cycleLength, 1);
    }

    public OscillatingInterpolator(int cycleLength, float amplitude) {
        this.value = 1;
        this.amplitude = 1;
        this.amplitudeChanged = false;
        this.cycleLength = 10;
        setCycleLength(cycleLength);
        setAmplitude(amplitude);
    }

    public void incrementCycle() {
        this.cycleLength++;
    }

    public void decrementCycle() {
        this.cycleLength--;
        if (this.cycleLength <= 0) {
            this.cycleLength = 0;
        }
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public void setAmplitude(float amplitude) {
        this.amplitudeChanged = this.amplitude != amplitude;
        this.amplitude = amplitude;
    }

    @Override
    public float getInterpolation(float input) {
        if (this.count >= this.cycleLength) {
            if (this.amplitudeChanged) {
                float ampl = this.amplitude;
                if (this.value < 0) ampl = -ampl;
                this.value = ampl;
            }
            this.value = -this.value;
            this.count = 0;
            return this.value;
        } else {
            this.count++;
        }
        return this.value;
    }
}
