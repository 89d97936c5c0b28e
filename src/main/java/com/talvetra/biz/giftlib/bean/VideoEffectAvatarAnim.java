/*
 * Gson model of an avatar effect: the image url, width and height, a border value with start and
 * end colors, a duration, and the list of EffectAnim steps. The accessors only read and write the
 * fields.
 */
package com.talvetra.biz.giftlib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoEffectAvatarAnim {

    /**
     * Null when the JSON omits anim; this class never creates a step list itself.
     */
    @Expose
    private List<EffectAnim> anim;

    @Expose
    private float border;

    @Expose
    private long duration;

    /**
     * Read from the JSON key borderEndcolor; startcolor likewise comes from borderStartcolor.
     */
    @Expose
    @SerializedName("borderEndcolor")
    private String endcolor;

    @Expose
    private float height;

    @Expose
    @SerializedName("borderStartcolor")
    private String startcolor;

    @Expose
    private String url;

    @Expose
    private float width;

    public List<EffectAnim> getAnim() {
        return anim;
    }

    public float getBorder() {
        return border;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndcolor() {
        return endcolor;
    }

    public float getHeight() {
        return height;
    }

    public String getStartcolor() {
        return startcolor;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth() {
        return width;
    }

    public void setAnim(List<EffectAnim> anim) {
        this.anim = anim;
    }

    public void setBorder(float border) {
        this.border = border;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndcolor(String endcolor) {
        this.endcolor = endcolor;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setStartcolor(String startcolor) {
        this.startcolor = startcolor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
