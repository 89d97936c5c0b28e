/*
 * Chain step that adds a linear translation along the z axis to the z translation given by the
 * next transform.
 */
package ui.transform;

/**
 * Z轴移动
 */
public class ZTranslation extends ChainedTransform {

    public float from;
    public float to;

    public ZTranslation(float from, float to) {
        this(from, to, null);
    }

    public ZTranslation(float from, float to, Transform next) {
        super(next);
        this.from = from;
        this.to = to;
    }

    @Override
    public float getTranslateZ(float interpolation) {
        // With from 0, to 400 and progress 0.5, this gives 200 plus the next step's value; x and y
        // still fall through to the base class.
        return from + (to - from) * interpolation + (next != null ? next.getTranslateZ(interpolation) : 0);
    }
}
