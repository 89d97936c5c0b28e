/*
 * Translates platform parameter codes into the integer ids the push engine expects, using three
 * static switch lookups: audio channel count, a state code, and an Android ImageFormat constant.
 * Every lookup has a default branch, so any unlisted input still yields a value rather than
 * throwing.
 */
package com.alivc.live.pusher.basic;

import android.graphics.ImageFormat;

class ParamMapper {

    public static int mapChannels(int channels) {
        // Only a count of exactly 2 passes through; 0, negative or larger counts all collapse to
        // 1.
        switch (channels) {
            case 2:
                return 2;
            default:
                return 1;
        }
    }

    public static int mapState(int state) {
        // The default returns the same 1 as case 2, so any unlisted state behaves like state 2.
        switch (state) {
            case 2:
                return 1;
            case 3:
                return 0;
            case 4:
                return 7;
            default:
                return 1;
        }
    }

    // Maps an Android image format code to the native image format id.
    public static int mapFormat(int format) {
        switch (format) {
            case ImageFormat.NV21:
                return 7;
            case ImageFormat.YUV_420_888:
                return 5;
            case ImageFormat.YUV_444_888:
                return 12;
            case ImageFormat.YV12:
                return 6;
            case ImageFormat.FLEX_RGBA_8888:
                return 4;
            case ImageFormat.FLEX_RGB_888:
                return 1;
            // YUV_422_888 deliberately shares id 5 with YUV_420_888, so the two formats cannot be
            // told apart after mapping.
            case ImageFormat.YUV_422_888:
                return 5;
            // Unknown formats fall back to 7, the same id NV21 receives.
            default:
                return 7;
        }
    }
}
