/*
 * Chain step that adds a linear rotation about the x axis to the x rotation given by the next
 * transform.
 */
package ui.transform;

/**
 * 绕x轴旋转的动画
 */
public class RotateXTransform extends ChainedTransform {

    public float from;
    public float to;

    public RotateXTransform(float from, float to) {
        this(from, to, null);
    }

    public RotateXTransform(float from, float to, Transform next) {
        super(next);
        this.from = from;
        this.to = to;
    }

    @Override
    public float getRotateX(float interpolation) {
        // With from 0, to 90 and progress 0.25, this gives 22.5 degrees plus the next step's
        // value; the other axes fall through to the base class.
        return from + (to - from) * interpolation + (next != null ? next.getRotateX(interpolation) : 0);
    }

}
