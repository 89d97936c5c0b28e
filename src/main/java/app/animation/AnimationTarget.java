/*
 * Receives the values that keyframe tracks compute, with one setter per animated property.
 */
package app.animation;

public interface AnimationTarget<T> {
    abstract void setAlpha(float alpha);

    abstract void setScale(float scale);

    abstract void setTranslation(float translation);

    abstract void setRotation(float rotation);
}
