/*
 * Native-ad callbacks: the shared events plus a load that delivers a mapped native ad, and
 * impressions.
 */
package app.ads;

import androidx.annotation.NonNull;

import app.mediation.NativeAdMapper;

@Deprecated
public interface NativeMediationListener extends MediationListener {
    void onAdLoaded(@NonNull NativeAdMapper mediatedNativeAd);

    void onAdImpression();
}
