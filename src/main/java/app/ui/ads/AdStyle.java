/*
 * Holds the look of an ad layout: a main background plus four text slots, primary, secondary,
 * tertiary and call to action, each with its own typeface, size, text color and background.
 * AdStyleBuilder fills one AdStyle through chained with calls and build hands that object out; the
 * getters only read the fields back. Unset typefaces and backgrounds stay null, unset sizes stay
 * 0, and unset text colors stay null because they are boxed Integers.
 */
package app.ui.ads;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public class AdStyle {

    public Typeface primaryTextTypeface;

    /**
     * Stays 0 until set; build does not check that any size was given.
     */
    public float primaryTextSize;

    /**
     * Boxed so that null can mean no color was chosen, which a plain int of 0 could not express.
     */
    @Nullable
    public Integer primaryTextTypefaceColor;

    public Typeface secondaryTextTypeface;

    public float secondaryTextSize;

    /**
     * Same null rule as the primary color: null until its builder method is called.
     */
    @Nullable
    public Integer secondaryTextTypefaceColor;

    public Typeface tertiaryTextTypeface;

    public float tertiaryTextSize;

    /**
     * Same null rule as the other text colors.
     */
    @Nullable
    public Integer tertiaryTextTypefaceColor;

    /**
     * Read back through getCallToActionTypeface, whose name leaves out the Text part.
     */
    public Typeface callToActionTextTypeface;

    public float callToActionTextSize;

    @Nullable
    public Integer callToActionTypefaceColor;

    /**
     * Backgrounds are drawables, while the text colors are plain color ints.
     */
    public ColorDrawable mainBackgroundColor;

    public ColorDrawable primaryTextBackgroundColor;

    public ColorDrawable secondaryTextBackgroundColor;

    public ColorDrawable tertiaryTextBackgroundColor;

    public ColorDrawable callToActionBackgroundColor;


    public ColorDrawable getMainBackgroundColor() {
        return this.mainBackgroundColor;
    }

    public ColorDrawable getPrimaryTextBackgroundColor() {
        return this.primaryTextBackgroundColor;
    }

    public Typeface getPrimaryTextTypeface() {
        return this.primaryTextTypeface;
    }

    public float getPrimaryTextSize() {
        return this.primaryTextSize;
    }

    /**
     * Null when withPrimaryTextTypefaceColor was never called.
     */
    @Nullable
    public Integer getPrimaryTextTypefaceColor() {
        return this.primaryTextTypefaceColor;
    }

    public ColorDrawable getSecondaryTextBackgroundColor() {
        return this.secondaryTextBackgroundColor;
    }

    public Typeface getSecondaryTextTypeface() {
        return this.secondaryTextTypeface;
    }

    public float getSecondaryTextSize() {
        return this.secondaryTextSize;
    }

    @Nullable
    public Integer getSecondaryTextTypefaceColor() {
        return this.secondaryTextTypefaceColor;
    }

    public ColorDrawable getTertiaryTextBackgroundColor() {
        return this.tertiaryTextBackgroundColor;
    }

    public Typeface getTertiaryTextTypeface() {
        return this.tertiaryTextTypeface;
    }

    public float getTertiaryTextSize() {
        return this.tertiaryTextSize;
    }

    @Nullable
    public Integer getTertiaryTextTypefaceColor() {
        return this.tertiaryTextTypefaceColor;
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return this.callToActionBackgroundColor;
    }

    public Typeface getCallToActionTypeface() {
        return this.callToActionTextTypeface;
    }

    public float getCallToActionTextSize() {
        return this.callToActionTextSize;
    }

    /**
     * Null when withCallToActionTypefaceColor was never called.
     */
    @Nullable
    public Integer getCallToActionTypefaceColor() {
        return this.callToActionTypefaceColor;
    }

    public static class AdStyleBuilder {

        /**
         * The single instance every with method writes to and build returns.
         */
        public AdStyle style = new AdStyle();


        /**
         * CanIgnoreReturnValue lets callers drop the returned builder without an Error Prone
         * warning, so the calls need not be chained.
         */
        @CanIgnoreReturnValue
        public AdStyleBuilder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            // Writes straight into the public field; passing null clears a value set earlier.
            this.style.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withPrimaryTextBackgroundColor(ColorDrawable primaryTextBackgroundColor) {
            this.style.primaryTextBackgroundColor = primaryTextBackgroundColor;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withPrimaryTextTypeface(Typeface primaryTextTypeface) {
            this.style.primaryTextTypeface = primaryTextTypeface;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withPrimaryTextSize(float primaryTextSize) {
            this.style.primaryTextSize = primaryTextSize;
            return this;
        }

        /**
         * The int is autoboxed into the Integer field, so after this call the getter no longer
         * returns null.
         */
        @CanIgnoreReturnValue
        public AdStyleBuilder withPrimaryTextTypefaceColor(int primaryTextTypefaceColor) {
            this.style.primaryTextTypefaceColor = primaryTextTypefaceColor;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withSecondaryTextBackgroundColor(ColorDrawable secondaryTextBackgroundColor) {
            this.style.secondaryTextBackgroundColor = secondaryTextBackgroundColor;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withSecondaryTextTypeface(Typeface secondaryTextTypeface) {
            this.style.secondaryTextTypeface = secondaryTextTypeface;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withSecondaryTextSize(float secondaryTextSize) {
            this.style.secondaryTextSize = secondaryTextSize;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withSecondaryTextTypefaceColor(int secondaryTextTypefaceColor) {
            this.style.secondaryTextTypefaceColor = secondaryTextTypefaceColor;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withTertiaryTextBackgroundColor(ColorDrawable tertiaryTextBackgroundColor) {
            this.style.tertiaryTextBackgroundColor = tertiaryTextBackgroundColor;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withTertiaryTextTypeface(Typeface tertiaryTextTypeface) {
            this.style.tertiaryTextTypeface = tertiaryTextTypeface;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withTertiaryTextSize(float tertiaryTextSize) {
            this.style.tertiaryTextSize = tertiaryTextSize;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withTertiaryTextTypefaceColor(int tertiaryTextTypefaceColor) {
            this.style.tertiaryTextTypefaceColor = tertiaryTextTypefaceColor;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withCallToActionBackgroundColor(ColorDrawable callToActionBackgroundColor) {
            this.style.callToActionBackgroundColor = callToActionBackgroundColor;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withCallToActionTypeface(Typeface callToActionTextTypeface) {
            this.style.callToActionTextTypeface = callToActionTextTypeface;
            return this;
        }

        /**
         * Any float is stored as given; no range is checked.
         */
        @CanIgnoreReturnValue
        public AdStyleBuilder withCallToActionTextSize(float callToActionTextSize) {
            this.style.callToActionTextSize = callToActionTextSize;
            return this;
        }

        @CanIgnoreReturnValue
        public AdStyleBuilder withCallToActionTypefaceColor(int callToActionTypefaceColor) {
            this.style.callToActionTypefaceColor = callToActionTypefaceColor;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so with calls made after build still
         * change the style already handed out, and calling build twice yields the same object.
         */
        public AdStyle build() {
            return this.style;
        }
    }
}
