/*
 * Maps a progress fraction to a property value. Progress is scaled by duration to a time, the
 * keyframes on either side of that time are found, and the fraction between them is shaped by the
 * start keyframe's interpolator. The blended value then goes to the subclass's apply. Keyframes
 * are stored as time to value in insertion order, and a null target makes interpolate do nothing.
 */
package app.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class KeyframeTrack {
    public AnimationTarget target;
    public Interpolator defaultInterpolator;
    public LinkedHashMap<Integer, Float> keyframes = new LinkedHashMap<>();

    /**
     * Same units as keyframe times. Left at 0, every progress maps to time 0.
     */
    public int duration;

    public KeyframeTrack() {
        this(null, new LinearInterpolator());
    }

    public KeyframeTrack(AnimationTarget target) {
        this(target, new LinearInterpolator());
    }

    public KeyframeTrack(AnimationTarget target, Interpolator defaultInterpolator) {
        this.target = target;
        this.defaultInterpolator = defaultInterpolator;
    }

    public void putKeyframe(int time, float value) {
        keyframes.put(time, value);
    }

    public Interpolator getInterpolator(int time) {
        return defaultInterpolator;
    }

    public void setTarget(AnimationTarget target) {
        this.target = target;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    abstract public void apply(float progress);

    public void interpolate(float progress) {
        if (this.target == null) return;

        // Times are scanned in insertion order, so keyframes must be added in ascending time for
        // the first later key to be the segment end.
        ArrayList<Integer> times = new ArrayList<>(keyframes.keySet());

        int startTime = -1;
        int endTime = -1;

        float startValue = -1;
        float endValue = -1;

        // Find the keyframes surrounding the current time
        for (int i = 0; i < keyframes.size(); i++) {
            if (times.get(i) <= duration * progress) {
                startTime = times.get(i);
                startValue = keyframes.get(startTime);
            }
            if (times.get(i) > duration * progress) {
                endTime = times.get(i);
                endValue = keyframes.get(endTime);
                break;
            }
        }

        // Keys 0→0 and 500→1 with duration 1000 and progress 0.25 give time 250 and t = 0.5, which
        // a linear interpolator leaves at 0.5.
        if (startTime >= 0 && endTime >= 0) {
            float t = (progress * duration - startTime) / (endTime - startTime);
            Interpolator interpolator = getInterpolator(startTime);
            if (interpolator != null) t = interpolator.getInterpolation(t);
            progress = startValue + t * (endValue - startValue);
        } else if ((startTime < 0 && endTime >= 0) || startTime < 0 || endTime >= 0) {
            progress = 0f;
        } else {
            progress = startValue;
        }

        this.apply(progress);
    }
}
