/*
 * A concrete listener whose four callbacks do nothing, usable directly where a listener must be
 * passed but no reaction is wanted.
 */
package animation2;

public class NoOpAnimatorListener implements Animator2.AnimatorListener {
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
