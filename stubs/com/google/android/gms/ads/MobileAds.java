// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, not served) entry. There
// is no ad service here: the ad inspector reports at once that it cannot open.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(AdInspectorError error);
    }

    private MobileAds() {
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(new AdInspectorError(AdInspectorError.ERROR_CODE_INTERNAL_ERROR,
                "The ad service is not available", "com.google.android.gms.ads"));
    }
}
