package com.alivc.live.pusher.basic;

class ParamMapper {

    /**
     * Only 2 is kept as stereo; 0, negative or any other count becomes 1.
     */
    public static int mapChannels(int channels) {
        switch (channels) {
            case 2:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * An unlisted state gives 1, the same result as state 2.
     */
    public static int mapState(int state) {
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
        // Several codes share a result: 35 and 39 both give 5, and 17 and any unlisted code both
        // give 7.
        switch (format) {
            case 17:
                return 7;
            case 35:
                return 5;
            case 40:
                return 12;
            case 842094169:
                return 6;
            case 42:
                return 4;
            case 41:
                return 1;
            case 39:
                return 5;
            default:
                return 7;
        }
    }
}
