/*
 * Describes one step of an avatar effect animation as read from JSON by Gson: target alpha, scale
 * and x/y position, a time value, an interpolator given by name, and optional spring parameters.
 * Every field is marked @Expose, which matters when the Gson instance excludes fields without that
 * annotation; the accessors only read and write the fields.
 */
package com.talvetra.biz.giftlib.bean;

import com.google.gson.annotations.Expose;

public class EffectAnim {

    @Expose
    private float alpha;

    @Expose
    private String interpolator;

    @Expose
    private float scale;

    /**
     * Null when the JSON has no spring object.
     */
    @Expose
    private Spring spring;

    @Expose
    private long time;

    @Expose
    private float x;

    @Expose
    private float y;

    public float getAlpha() {
        return alpha;
    }

    public String getInterpolator() {
        return interpolator;
    }

    public float getScale() {
        return scale;
    }

    public Spring getSpring() {
        return spring;
    }

    public long getTime() {
        return time;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setInterpolator(String interpolator) {
        this.interpolator = interpolator;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSpring(Spring spring) {
        this.spring = spring;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Spring settings for the step (damping, mass and stiffness), also read by Gson. Spring is an
     * inner class, so each instance belongs to an EffectAnim.
     */
    public class Spring{
        @Expose
        private float damping;

        @Expose
        private float mass;

        @Expose
        private float stiffness;

        public float getDamping() {
            return damping;
        }

        public float getMass() {
            return mass;
        }

        public float getStiffness() {
            return stiffness;
        }

        public void setDamping(float damping) {
            this.damping = damping;
        }

        public void setMass(float mass) {
            this.mass = mass;
        }

        public void setStiffness(float stiffness) {
            this.stiffness = stiffness;
        }
    }
}
