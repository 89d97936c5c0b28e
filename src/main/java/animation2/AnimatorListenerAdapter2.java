/*
 * Gives every AnimatorListener callback an empty body, so a subclass overrides only the events it
 * needs.
 */
package animation2;

public abstract class AnimatorListenerAdapter2 implements Animator2.AnimatorListener {
    @Override
    public void onAnimationStart(Animator2 animation) {

    }

    @Override
    public void onAnimationEnd(Animator2 animation) {

    }

    @Override
    public void onAnimationCancel(Animator2 animation) {

    }

    @Override
    public void onAnimationRepeat(Animator2 animation) {

    }
}
