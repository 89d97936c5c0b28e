// Stands in for the Google Mobile Ads SDK's internal (not served in any matching version) ad error
// parcel: P0 gives it as the load error a listener is told of.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.LoadAdError;

public final class zze {
    private final int code;
    private final String message;
    private final String domain;

    public zze(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public LoadAdError P0() {
        return new LoadAdError(code, message, domain);
    }
}
