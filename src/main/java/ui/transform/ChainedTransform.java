/*
 * Base of a linked chain of Transform steps: each getter forwards to the next transform and
 * returns 0 when there is none, so an unset pivot, rotation or translation has no effect.
 * Subclasses override only the values they change, and may add the next step's value to their own.
 */
package ui.transform;

public abstract class ChainedTransform implements Transform {

    public Transform next;

    @Override
    public float getPivotY(float interpolation) {
        return next != null ? next.getPivotY(interpolation) : 0;
    }

    @Override
    public float getTranslateY(float interpolation) {
        return next != null ? next.getTranslateY(interpolation) : 0;
    }

    @Override
    public float getPivotX(float interpolation) {
        return next != null ? next.getPivotX(interpolation) : 0;
    }

    @Override
    public float getTranslateX(float interpolation) {
        return next != null ? next.getTranslateX(interpolation) : 0;
    }

    @Override
    public float getRotateZ(float interpolation) {
        return next != null ? next.getRotateZ(interpolation) : 0;
    }

    @Override
    public float getTranslateZ(float interpolation) {
        return next != null ? next.getTranslateZ(interpolation) : 0;
    }

    @Override
    public float getRotateX(float interpolation) {
        return next != null ? next.getRotateX(interpolation) : 0;
    }

    @Override
    public float getRotateY(float interpolation) {
        return next != null ? next.getRotateY(interpolation) : 0;
    }

    public ChainedTransform() {

    }

    public ChainedTransform(Transform next) {
        this.next = next;
    }

}
