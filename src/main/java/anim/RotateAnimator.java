/*
 * Spins a view a full turn every 600 ms with no end, building one animator lazily on the first
 * start and reusing it for every later start and stop.
 */
package anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**旋转动画**/
public class RotateAnimator {


    /**
     * 每个UI动画标识相关的Animator，用于保持多次调用过程中animator的唯一性
     */
     public ObjectAnimator animator;

    /**
     * 开始旋转动画
     *
     * @param view 执行动画的View
     */
    public void startRotation(View view) {
        // The animator is bound to the view passed on the first call, so later calls with another
        // view still rotate that first view.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        animator.start();
    }

    /**
     * 停止旋转
     */
    public void stopRotation() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
