/*
 * Data holder that Gson fills from a JSON object describing a text label: its background, start
 * and end colors, size, corner, duration, text settings and a list of EffectAnim entries. All
 * twelve fields are marked @Expose and are only stored and returned, with no checks or
 * conversions.
 */
package com.talvetra.biz.giftlib.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoEffectNameAnim {

    /**
     * getAnim returns the stored list object itself and setAnim keeps the caller's list, so a
     * change made through either side shows up here.
     */
    @Expose
    private List<EffectAnim> anim;
    @Expose
    private String background;
    /**
     * When a key is missing from the JSON, the float, int and long fields keep their default of
     * zero and the strings and the list stay null.
     */
    @Expose
    private float corner;
    @Expose
    private long duration;
    /**
     * Read from and written to the JSON key bgEndcolor, not endcolor. Renaming the field leaves
     * the mapping intact, but changing this annotation changes the key.
     */
    @Expose
    @SerializedName("bgEndcolor")
    private String endcolor;
    /**
     * The serialized name equals the field name, so this annotation only pins the key fontSize
     * against a later field rename; the same holds for maxLen and textColor.
     */
    @Expose
    @SerializedName("fontSize")
    private int fontSize;
    @Expose
    private float height;
    @Expose
    @SerializedName("maxLen")
    private int maxLen;
    /**
     * Mapped to the JSON key bgStartcolor, the counterpart of endcolor above.
     */
    @Expose
    @SerializedName("bgStartcolor")
    private String startcolor;
    @Expose
    private String text;
    @Expose
    @SerializedName("textColor")
    private String textColor;
    @Expose
    private float width;

    public List<EffectAnim> getAnim() {
        return anim;
    }

    public String getBackground() {
        return background;
    }

    public float getCorner() {
        return corner;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndcolor() {
        return endcolor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public float getHeight() {
        return height;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public String getStartcolor() {
        return startcolor;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getWidth() {
        return width;
    }

    public void setAnim(List<EffectAnim> anim) {
        this.anim = anim;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCorner(float corner) {
        this.corner = corner;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndcolor(String endcolor) {
        this.endcolor = endcolor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public void setStartcolor(String startcolor) {
        this.startcolor = startcolor;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
