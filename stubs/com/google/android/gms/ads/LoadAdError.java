// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, not served) load failure.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
