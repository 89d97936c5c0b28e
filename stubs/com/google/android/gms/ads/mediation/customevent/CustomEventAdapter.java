// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, not served) custom event
// adapter: holds the banner view a custom event loaded.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public final class CustomEventAdapter {
    private View bannerView;

    public void setBannerView(View view) {
        bannerView = view;
    }

    public View getBannerView() {
        return bannerView;
    }
}
