/*
 * Plain data holder for four values, an alpha, a color string, a duration and a time, each with a
 * getter and setter. Every field is marked @Expose, so a Gson instance that skips unannotated
 * fields still reads and writes all four.
 */
package com.talvetra.biz.giftlib.bean;

import com.google.gson.annotations.Expose;

public class VideoEffectCoverAnim {
    @Expose
    private float alpha;
    @Expose
    private String color;
    @Expose
    private long duration;
    @Expose
    private long time;

    public float getAlpha() {
        return alpha;
    }

    public String getColor() {
        return color;
    }

    public long getDuration() {
        return duration;
    }

    public long getTime() {
        return time;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
