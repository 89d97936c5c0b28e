/*
 * Chain step that fixes the pivot at constant coordinates for every progress value, while other
 * queries still pass on down the chain.
 */
package ui.transform;

/**
 * 固定轴点
 */
public class FixedPivot extends ChainedTransform {

    public float pivotX;
    public float pivotY;

    public FixedPivot(float x, float y) {
        this(x, y, null);
    }

    public FixedPivot(float x, float y, Transform next) {
        super(next);
        this.pivotX = x;
        this.pivotY = y;
    }

    @Override
    public float getPivotY(float interpolation) {
        // The pivot is returned outright, so any pivot set further down the chain is ignored.
        return pivotY;
    }

    @Override
    public float getPivotX(float interpolation) {
        return pivotX;
    }
}
