/*
 * A keyframe track whose interpolated value becomes the target's rotation on every interpolate
 * call.
 */
package app.animation;

import android.view.animation.Interpolator;

public class RotationKeyframe extends InterpolatedKeyframeTrack {
    public RotationKeyframe(AnimationTarget target, Interpolator defaultInterpolator) {
        super(target, defaultInterpolator);
    }
    @Override
    public void apply(float value) {
        this.target.setRotation(value);
    }
}
