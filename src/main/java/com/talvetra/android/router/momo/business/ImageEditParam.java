/*
 * Holds optional limits for an image edit: upper and lower bounds on width and height, a quality
 * value and an output format taken from the nested two-value enum. Every field starts as null,
 * meaning no limit was set, and the getters and setters only read or assign the public fields with
 * no range checks, so a minimum larger than its maximum is accepted as is.
 */
package com.talvetra.android.router.momo.business;

import org.jetbrains.annotations.Nullable;

public final class ImageEditParam {
    @Nullable
    public Integer maxHeight = null;

    @Nullable
    public Integer maxWidth = null;

    /**
     * Boxed so that null can mean unset; unboxing it straight into an int throws
     * NullPointerException when it was never assigned.
     */
    @Nullable
    public Integer quality = null;

    @Nullable
    public Integer minWidth = null;

    @Nullable
    public Integer minHeight = null;

    @Nullable
    public ExtraCompressFormat format = null;

    @Nullable
    public final Integer getMaxHeight() {
        return maxHeight;
    }

    public final void setMaxHeight(@Nullable Integer maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Nullable
    public final Integer getMaxWidth() {
        return maxWidth;
    }

    public final void setMaxWidth(@Nullable Integer maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Nullable
    public final Integer getQuality() {
        return quality;
    }

    public final void setQuality(@Nullable Integer quality) {
        this.quality = quality;
    }

    @Nullable
    public final Integer getMinWidth() {
        return minWidth;
    }

    public final void setMinWidth(@Nullable Integer minWidth) {
        this.minWidth = minWidth;
    }

    @Nullable
    public final Integer getMinHeight() {
        return minHeight;
    }

    public final void setMinHeight(@Nullable Integer minHeight) {
        this.minHeight = minHeight;
    }

    @Nullable
    public final ExtraCompressFormat getFormat() {
        return format;
    }

    public final void setFormat(@Nullable ExtraCompressFormat format) {
        this.format = format;
    }

    public static enum ExtraCompressFormat {
        Jpeg,
        Png
    }
}
