/*
 * Carries one overlay's placement and timing: size, translation, scale, pivot, rotation, alpha,
 * start and end time, a content path, a label and a list of keyframes. Most setters return the
 * instance for chaining. setScaleY, setHeight, setContentPath and setKeyframes return void, so a
 * chain has to end before them.
 */
package model.data;

import java.util.List;

public class OverlayInfo {

    /**
     * Chaining lets placement be built in one expression, for example new
     * OverlayInfo().setWidth(100).setPivotX(50).
     */
    public OverlayInfo setPivotX(float pivotX) {
        this.pivotX = pivotX;
        return this;
    }

    public OverlayInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public OverlayInfo setTranslateX(float translateX) {
        this.translateX = translateX;
        return this;
    }

    public OverlayInfo setTranslateY(float translateY) {
        this.translateY = translateY;
        return this;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * All fields default to 0 or null, so scale and alpha start at 0, not 1, unless a caller or a
     * parser sets them.
     */
    public float scaleX, scaleY, pivotX, pivotY;
    public float translateX, translateY;

    public long getEndTime() {
        return endTime;
    }

    public String getContentPath() {
        return contentPath;
    }

    public List<Keyframe> getKeyframes() {
        return keyframes;
    }

    public float getAlpha() {
        return alpha;
    }

    public long getStartTime() {
        return startTime;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getPivotX() {
        return pivotX;
    }

    public String getLabel() {
        return label;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public OverlayInfo setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public OverlayInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setKeyframes(List<Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    public OverlayInfo setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public OverlayInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public OverlayInfo setWidth(float width) {
        this.width = width;
        return this;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public OverlayInfo setPivotY(float pivotY) {
        this.pivotY = pivotY;
        return this;
    }

    public OverlayInfo setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * The times are longs, unlike the float geometry. They are stored as given, and nothing orders
     * start before end.
     */
    public long endTime;
    public String contentPath;
    /**
     * The keyframe list is stored by reference, so the caller's later changes to it show through
     * getKeyframes.
     */
    public List<Keyframe> keyframes;
    public float alpha;
    public long startTime;
    public float width;
    public float height;
    public float rotation;
    public String label;
}
