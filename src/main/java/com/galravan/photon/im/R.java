package com.galravan.photon.im;

public final class R {
    private R() {
        // 禁止New
    }

    public static final class string {
        private string() {
            // 禁止New
        }

        public static int app_name = 0x7f12016e;
    }
}
