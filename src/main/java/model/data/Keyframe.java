/*
 * Pairs an interpolation name with a list of curve values. The list is stored and returned as
 * given, so later changes by the caller show through getCurve.
 */
package model.data;

import java.util.List;

public class Keyframe {
    public String interpolation;
    public List<Float> curve;

    public String getInterpolation() {
        return interpolation;
    }

    public List<Float> getCurve() {
        return curve;
    }

    public void setInterpolation(String interpolation) {
        this.interpolation = interpolation;
    }

    public void setCurve(List<Float> curve) {
        this.curve = curve;
    }
}
