/*
 * A keyframe track whose interpolated value is written to the target's scale on each interpolate
 * call.
 */
package app.animation;

import android.view.animation.Interpolator;

public class ScaleKeyframe extends InterpolatedKeyframeTrack {
    public ScaleKeyframe(AnimationTarget target, Interpolator defaultInterpolator) {
        super(target, defaultInterpolator);
    }
    @Override
    public void apply(float value) {
        this.target.setScale(value);
    }
}
