/*
 * Lets each keyframe carry its own interpolator, which shapes the segment starting at that
 * keyframe. Keyframes without one fall back to the track's default, which the shorter constructors
 * set to linear.
 */
package app.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.LinkedHashMap;

public abstract class InterpolatedKeyframeTrack extends KeyframeTrack {
    public LinkedHashMap<Integer, Interpolator> interpolators = new LinkedHashMap<>();

    public InterpolatedKeyframeTrack() {
        this(null, new LinearInterpolator());
    }

    public InterpolatedKeyframeTrack(AnimationTarget target) {
        this(target, new LinearInterpolator());
    }

    public InterpolatedKeyframeTrack(AnimationTarget target, Interpolator defaultInterpolator) {
        super(target, defaultInterpolator);
    }

    @Override
    public Interpolator getInterpolator(int time) {
        if (interpolators.containsKey(time)) return interpolators.get(time);
        return super.getInterpolator(time);
    }

    public void addKeyframe(int time, float value, Interpolator interpolator) {
        putKeyframe(time, value);
        // A null interpolator leaves any interpolator already stored for that time in place.
        if (interpolator != null) interpolators.put(time, interpolator);
    }
}
