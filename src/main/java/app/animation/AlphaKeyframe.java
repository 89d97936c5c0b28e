/*
 * A keyframe track whose interpolated value is written to the target's alpha on each interpolate
 * call.
 */
package app.animation;

import android.view.animation.Interpolator;

public class AlphaKeyframe extends InterpolatedKeyframeTrack {
    public AlphaKeyframe(AnimationTarget target, Interpolator defaultInterpolator) {
        super(target, defaultInterpolator);
    }

    @Override
    public void apply(float value) {
        this.target.setAlpha(value);
    }
}
