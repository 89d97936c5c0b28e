/*
 * Holds location settings (a context, mode, scan span and type) assembled through the nested
 * builder. newBuilder seeds a builder with all four current values, so a variant is made by
 * changing that builder and building a new config, while this one keeps its values. LocationClient
 * checks the type to decide whether it creates a delegate.
 */
package app.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LocationConfig{

    public static final int MODE_BATTERY_SAVING = 1;
    public static final int MODE_HIGH_ACCURACY = 2;
    public static final int MODE_SENSORS_ONLY = 3;

    /**
     * Shares the value 2 with MODE_HIGH_ACCURACY; the two are told apart only by which field holds
     * them, type versus mode.
     */
    public static final int MODE_DEVICE_ONLY = 2;

    public Context context;
    public int mode;
    public int scanSpan;
    public int type;

    /**
     * Copies the four builder fields, so changing the builder after build leaves this config
     * unchanged.
     */
    public LocationConfig(LocationConfigBuilder builder) {

        this.mode = builder.mode;
        this.scanSpan = builder.scanSpan;
        this.context = builder.context;
        this.type = builder.type;
    }

    public Context getContext() {
        return context;
    }

    public int getMode() {
        return mode;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public int getType() {
        return type;
    }

    public LocationConfigBuilder newBuilder() {
        return new LocationConfigBuilder(this);
    }

    public static class LocationConfigBuilder {

        public Context context;
        public int mode;
        public int scanSpan;
        public int type;

        /**
         * Sets the context; an Activity is replaced by its application context.
         *
         * @param context context
         * @return this builder
         */
        public LocationConfigBuilder setContext(Context context) {
            if (context instanceof Activity) {
                this.context = ((Activity) context).getApplicationContext();
            } else {
                this.context = context;
            }
            return this;
        }

        /**
         * @param model model
         * @return this builder
         */
        public LocationConfigBuilder setMode(int model) {
            this.mode = model;
            return this;
        }

        /**
         * @param scanSpan scanSpan
         * @return this builder
         */

        public LocationConfigBuilder setScanSpan(int scanSpan) {
            this.scanSpan = scanSpan;
            return this;
        }

        /**
         * @param type type
         * @return this builder
         */

        public LocationConfigBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * @return LocationConfig
         */
        public LocationConfig build() {
            return new LocationConfig(this);
        }

        /**
         * Fields start at zero and null; an unset type of 0 matches none of the constants, so
         * LocationClient creates no delegate from such a config.
         */
        public LocationConfigBuilder() {
        }

        public LocationConfigBuilder(LocationConfig config) {

            this.mode = config.mode;
            this.scanSpan = config.scanSpan;
            this.context = config.context;
            this.type = config.type;
        }
    }

    /**
     * Source-retained, so these only guide lint where they annotate an int; setType and setMode
     * accept any value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_DEVICE_ONLY, MODE_SENSORS_ONLY})
    public @interface TypeDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_BATTERY_SAVING, MODE_HIGH_ACCURACY, MODE_SENSORS_ONLY})
    public @interface ModeDef {
    }

}
