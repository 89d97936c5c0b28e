// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, not served) native ad
// options.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
