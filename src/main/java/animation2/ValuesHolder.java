/*
 * Holds keyframe values and an evaluator and turns a fraction into a current value: one value is
 * returned as is, two are evaluated directly, and more split 0..1 into equal segments, one per
 * adjacent pair. setFloats and setInts wrap a primitive array so setValues boxes it into a Float
 * or Integer array. calculateValue's result is cached in currentValue, from which getValue and
 * setAnimatedValue read.
 */
package animation2;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.TypeEvaluator;
import android.util.Property;

/**
 * 提供了一些get/set方法他们被用在计算/赋值或返回值之中.
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public class ValuesHolder implements Cloneable {
    // Shared, stateless evaluator instances reused by every holder.
    public static final TypeEvaluator INT_EVALUATOR = new IntEvaluator();
    public static final TypeEvaluator FLOAT_EVALUATOR = new FloatEvaluator();
    // Optional; setAnimatedValue writes to a target only when this is set.
    public Property property;
    public float fraction;
    public TypeEvaluator evaluator;
    // Null until setValues receives non-null input; calculateValue reads its length.
    public Object[] values;
    public Object currentValue;

    public ValuesHolder() {
    }

    public ValuesHolder(TypeEvaluator evaluator, Object... values) {
        setEvaluator(evaluator);
        setValues(values);
    }

    public static ValuesHolder ofFloat(float... values) {
        // Wrapping the array in a one-element Object[] keeps varargs from treating it as the
        // argument list, so setValues sees a single primitive array to box.
        return new ValuesHolder(ValuesHolder.FLOAT_EVALUATOR, new Object[]{values});
    }

    public static ValuesHolder ofInt(int... values) {
        return new ValuesHolder(ValuesHolder.INT_EVALUATOR, new Object[]{values});
    }

    /**
     * Internal function to compute the appropriate value based on the given fraction
     * only set the {@link #currentValue}
     *
     * @param fraction The elapsed, interpolated fraction of the animation.
     */
    public void setCurrentFraction(float fraction) {
        currentValue = calculateValue(fraction);
    }

    @Override
    public ValuesHolder clone() {
        try {
            ValuesHolder newObj = (ValuesHolder) super.clone();
            newObj.fraction = 0f;
            newObj.evaluator = this.evaluator;
            newObj.values = this.values;
            newObj.property = this.property;
            return newObj;

        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public Object getValue() {
        return currentValue;
    }

    /**
     * @return -1 if not found.
     */
    public final int findSegment(int segments, float fraction) {
        float segmentLength = 1.0f / (float) segments;
        int segment = -1;
        for (int i = 0; i < segments; ++i) {
            if (fraction >= i * segmentLength && fraction <= (i + 1) * segmentLength) {
                segment = i;
                break;
            }
        }
        return segment;
    }

    /**
     * Calculate the value for the given fraction. With more than two values, the
     * segment is chosen by the given fraction.
     *
     * @return result of the evaluate, or null if no segment matches
     */
    public final Object calculateValue(float fraction) {
        int length = values.length;
        if (length == 0) {
            return null;
        }
        if (length == 1) {
            // A single value is returned whatever the fraction.
            return values[0];
        }
        if (length == 2) {
            return evaluate(fraction, values[0], values[1]);
        }

        final int segments = length - 1;
        int segment = findSegment(segments, fraction);

        // Reached when the fraction lies outside 0..1, as some interpolators produce, so three or
        // more values then yield null.
        if (segment < 0 || segment >= segments) {
            return null;
        }

        float segmentFraction = (fraction * segments) - segment;
        return evaluate(segmentFraction, values[segment], values[segment + 1]);
    }

    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        return evaluator.evaluate(fraction, startValue, endValue);
    }

    public void setAnimatedValue(Object target) {
        // Without a property this does nothing.
        if (property != null) {
            property.set(target, getValue());
        }
    }

    public void setFloats(float... values) {
        // The evaluator is replaced too, so earlier object values and their evaluator are both
        // overwritten.
        setEvaluator(FLOAT_EVALUATOR);
        setValues(new Object[]{values});
    }

    public void setInts(int... values) {
        setEvaluator(INT_EVALUATOR);
        setValues(new Object[]{values});
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public void setEvaluator(TypeEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    // A lone array argument is unpacked: int[] becomes Integer[], float[] becomes Float[], any
    // other array is cast to Object[]. Otherwise the arguments are used as the values; null keeps
    // the previous values.
    public void setValues(Object... values) {
        if (values == null) {
            return;
        }

        if (values.length == 1 && PrimitiveArrays.isArray2(values[0])) {
            if (PrimitiveArrays.isIntArray(values[0])) {
                this.values = PrimitiveArrays.toIntObjects((int[]) values[0]);
            } else if (PrimitiveArrays.isFloatArray(values[0])) {
                this.values = PrimitiveArrays.toFloatObjects((float[]) values[0]);
            } else {
                this.values = (Object[]) values[0];
            }
        } else {
            this.values = values;
        }
    }

    // Helpers that detect primitive arrays and box them element by element.
    public static final class PrimitiveArrays {

        public static Integer[] toIntObjects(int[] data) {
            final int len = data.length;
            Integer[] longs = new Integer[len];
            for (int i = 0; i < len; i++) {
                longs[i] = data[i];
            }
            return longs;
        }

        public static Float[] toFloatObjects(float[] data) {
            final int len = data.length;
            Float[] longs = new Float[len];
            for (int i = 0; i < len; i++) {
                longs[i] = data[i];
            }
            return longs;
        }

        public static boolean isArray2(Object obj) {
            // The argument must be non-null.
            return obj.getClass().isArray();
        }

        public static boolean isFloatArray(Object obj) {
            // getComponentType returns null for non-array objects, which the check treats as
            // false.
            Class<?> clazz = obj.getClass().getComponentType();
            return clazz != null && clazz == float.class;
        }

        public static boolean isIntArray(Object obj) {
            Class<?> clazz = obj.getClass().getComponentType();
            return clazz != null && clazz == int.class;
        }
    }
}
