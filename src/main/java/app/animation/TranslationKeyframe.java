package app.animation;

import android.view.animation.Interpolator;

/**
 * Track whose interpolated value is applied as the target's translation.
 */
public class TranslationKeyframe extends InterpolatedKeyframeTrack {
    public TranslationKeyframe(AnimationTarget target, Interpolator defaultInterpolator) {
        super(target, defaultInterpolator);
    }

    @Override
    public void apply(float value) {
        this.target.setTranslation(value);
    }
}
