/*
 * Chain step that adds a linear rotation about the y axis to the y rotation given by the next
 * transform.
 */
package ui.transform;

/**
 * 绕y轴旋转的动画
 */
public class RotateYTransform extends ChainedTransform {

    public float from;
    public float to;

    public RotateYTransform(float from, float to) {
        this(from, to, null);
    }

    public RotateYTransform(float from, float to, Transform next) {
        super(next);
        this.from = from;
        this.to = to;
    }

    @Override
    public float getRotateY(float interpolation) {
        // With from 0, to 180 and progress 0.5, this gives 90 degrees plus the next step's value;
        // the other axes fall through to the base class.
        return from + (to - from) * interpolation + (next != null ? next.getRotateY(interpolation) : 0);
    }

}
