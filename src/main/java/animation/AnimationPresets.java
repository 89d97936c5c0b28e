/*
 * Builds ready-made Animator2 instances for a view: single PropertyAnimator2 tweens for alpha,
 * translation and scale, and AnimatorGroup compositions that play them in sequence or together.
 * Each preset passes its long parameter to setStartDelay, not to a duration setter, so that value
 * sets how long the animation waits before running. SimpleAnimatorListener supplies empty end,
 * cancel and repeat callbacks.
 */
package animation;

import android.view.View;

import animation2.Animator2;
import animation2.AnimatorGroup;
import animation2.FrameAnimator;
import animation2.PropertyAnimator2;

public class AnimationPresets {
    public static class PresetFactory {
        public static Animator2 fadeIn(View target, long duration) {
            return PropertyAnimator2.ofProperty(target, View.ALPHA, 0f, 1f)
                    .setStartDelay(duration);
        }

        public static Animator2 fadeOut(View target, long duration) {
            return PropertyAnimator2.ofProperty(target, View.ALPHA, 1f, 0f)
                    .setStartDelay(duration);
        }

        /**
         * The two long arguments become the start delays of the fade-in and the fade-out, and the
         * AnimatorGroup plays the two one after the other.
         */
        public static Animator2 fadeInThenOut(View target, long fiInDuration, long outDuration) {
            Animator2 fi = fadeIn(target, fiInDuration);
            Animator2 fo = fadeOut(target, outDuration);
            AnimatorGroup animator = new AnimatorGroup();
            animator.playSequentially(fi, fo);
            return animator;
        }

        /**
         * Width is read when the preset is built; before the view is laid out getWidth returns 0,
         * so the tween would run from 0 to 0.
         */
        public static Animator2 slideInFromRight(View target, long duration) {
            return PropertyAnimator2.ofProperty(target, View.TRANSLATION_X, target.getWidth(), 0f)
                    .setStartDelay(duration);
        }

        public static Animator2 slideOutToRight(View target, long duration) {
            return PropertyAnimator2.ofProperty(target, View.TRANSLATION_X, 0f, target.getWidth())
                    .setStartDelay(duration);
        }

        /**
         * Builds two separate scale tweens with the same start, end and delay and groups them so X
         * and Y change together; scaleIn and scaleOut are its 0-to-1 and 1-to-0 cases.
         */
        public static Animator2 scaleXY(View target, float start, float end, long duration) {
            Animator2 sx = PropertyAnimator2.ofProperty(target, View.SCALE_X, start, end)
                    .setStartDelay(duration);
            Animator2 sy = PropertyAnimator2.ofProperty(target, View.SCALE_Y, start, end)
                    .setStartDelay(duration);
            AnimatorGroup animator = playTogether(sx, sy);
            return animator;
        }

        public static Animator2 scaleIn(View target, long duration) {
            return scaleXY(target, 0f, 1f, duration);
        }

        public static Animator2 scaleOut(View target, long duration) {
            return scaleXY(target, 1f, 0f, duration);
        }

        /**
         * Scale keyframes overshoot to 1.05, dip to 0.9 and settle at 1, while alpha reaches 1 in
         * the first step; the delay is set on the group, not on each tween.
         */
        public static Animator2 popIn(View target, long duration) {
            Animator2 fade = PropertyAnimator2.ofProperty(target, View.ALPHA, 0f, 1f, 1f, 1f);
            Animator2 sx = PropertyAnimator2.ofProperty(target, View.SCALE_X, 0.3f, 1.05f, 0.9f, 1f);
            Animator2 sy = PropertyAnimator2.ofProperty(target, View.SCALE_Y, 0.3f, 1.05f, 0.9f, 1f);
            return playTogether(fade, sx, sy).setStartDelay(duration);
        }

        /**
         * Starts above rest size at 1.08, returns to 1, dips to 0.9 and ends at 1 on both axes.
         */
        public static Animator2 pulse(View target, long duration) {
            Animator2 sx = PropertyAnimator2.ofProperty(target, View.SCALE_X, 1.08f, 1f, .9f, 1f);
            Animator2 sy = PropertyAnimator2.ofProperty(target, View.SCALE_Y, 1.08f, 1f, .9f, 1f);
            return playTogether(sx, sy).setStartDelay(duration);
        }

        public static AnimatorGroup playTogether(Animator2... animators) {
            AnimatorGroup group = new AnimatorGroup();
            group.playTogether(animators);
            return group;
        }

        public static Animator2 repeatAndStart(Animator2 animator2, int repeatCount) {
            // onStart is what starts an Animator2 (start pauses it); only a FrameAnimator repeats.
            if (animator2 instanceof FrameAnimator) {
                ((FrameAnimator) animator2).setRepeatCount(repeatCount);
            }
            animator2.onStart();
            // Returns the same instance it was given, so calls can be chained.
            return animator2;
        }
    }

    /**
     * Being abstract, it leaves any Animator2.AnimatorListener method not given an empty body here
     * to subclasses.
     */
    public abstract static class SimpleAnimatorListener implements Animator2.AnimatorListener {

        @Override
        public void onAnimationEnd(Animator2 animator2) {

        }

        @Override
        public void onAnimationCancel(Animator2 animator2) {

        }

        @Override
        public void onAnimationRepeat(Animator2 animator2) {

        }
    }
}
