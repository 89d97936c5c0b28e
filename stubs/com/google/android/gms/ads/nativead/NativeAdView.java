// Stands in for the Google Mobile Ads SDK's (com.google.android.gms.ads, not served) native ad view:
// the frame that holds a native ad's asset views and shows the ad's media in its media view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View iconView;
    private View callToActionView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * Only the media view is filled here; the SDK also registers the ad's asset views for clicks
     * and impressions.
     */
    public void setNativeAd(NativeAd ad) {
        if (mediaView != null) mediaView.setMediaContent(ad == null ? null : ad.getMediaContent());
    }
}
