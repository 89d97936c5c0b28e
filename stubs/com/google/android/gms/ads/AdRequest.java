// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, no served version holds the
// API the code calls) ad request.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
