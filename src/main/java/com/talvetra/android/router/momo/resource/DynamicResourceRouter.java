/*
 * Declares the contract for checking, finding and requesting named resource files, with shared
 * flag constants, business type keys and a callback for request progress. Lookups return a
 * nullable File, so callers must handle the case where nothing is found. Requests report back
 * through ResourceCallback, and ResourceCallbackAdapter lets a caller handle only the events it
 * needs.
 */
package com.talvetra.android.router.momo.resource;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DynamicResourceRouter {

    /**
     * Single-bit values are powers of two, so they can be OR-ed together; each composite below
     * equals the OR of its named bits.
     */
    final class Flags {
        /**
         * All members are static, so this shared instance carries no state of its own.
         */
        public static final Flags INSTANCE = new Flags();

        public static final int FLAG_1 = 1;
        public static final int FLAG_2 = 2;
        public static final int FLAG_4 = 4;
        public static final int FLAG_8 = 8;
        public static final int FLAG_16 = 16;

        /**
         * Worked sums: 3 = 1+2, 7 = 1+2+4, 11 = 1+2+8, 27 = 1+2+8+16.
         */
        public static final int FLAGS_1_2 = 3;
        public static final int FLAGS_1_2_4 = 7;
        public static final int FLAGS_1_2_8 = 11;
        public static final int FLAGS_1_2_8_16 = 27;
        /**
         * These names list the bits out of numeric order: 18 = 16+2 and 19 = 16+2+1.
         */
        public static final int FLAG_16_2 = 18;
        public static final int FLAG_16_2_1 = 19;

    }

    /**
     * Each constant carries the string key returned by getValue, which can differ from the
     * constant name, as PINCH_FACE gives pinchface.
     */
    enum BusinessType {
        PHOTO("photo"),
        LIVE("live"),
        KLIAO("kliao"),
        GVIDEO("gvideo"),
        GAME("game"),
        VCHAT("vchat"),
        ANIMOJI("animoji"),
        ATTRACT_GUIDE("attract_guide"),
        PINCH_FACE("pinchface"),
        QR_CODE("qr_code"),
        ALI_YUN("ali_yun");

        @NotNull
        private final String value;

        BusinessType(String value) {
            this.value = value;
        }

        @NotNull
        public final String getValue() {
            return value;
        }
    }

    boolean areResourcesReady(@NotNull String... resourceNames);

    @Nullable File getResourceByType(@NotNull String type, @NotNull String name);

    @Nullable File getResource(@NotNull String name);

    @Nullable File findResource(@NotNull String name);

    /**
     * The names come last as varargs, so the nullable callback must be passed before them.
     */
    void requestResources(boolean firstOption, boolean secondOption, @Nullable com.talvetra.android.router.momo.resource.DynamicResourceRouter.ResourceCallback callback, @NotNull String... resourceNames);

    public interface ResourceCallback {

        void onStart();

        /**
         * The progress value is a double, reported together with an int state code.
         */
        void onProgress(int state, double progress);

        void onFailed(@Nullable String message);

        void onSuccess();
    }


    /**
     * Every method is a no-op here, so a subclass overrides only the events it cares about.
     */
    class ResourceCallbackAdapter implements ResourceCallback {



        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int state, double progress) {

        }

        @Override
        public void onFailed(@Nullable String message) {

        }

        @Override
        public void onSuccess() {

        }
    }



}
