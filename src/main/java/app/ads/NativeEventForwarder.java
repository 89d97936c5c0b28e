/*
 * Relays native-ad events from a custom event to a mediation native callback and passes the owning
 * adapter with each one. Each handler logs one debug line and then calls the matching callback
 * method. onAdLoaded hands the mapped native ad straight to the callback and stores nothing on the
 * adapter, which differs from the banner forwarder. Both fields are set once in the constructor.
 * This forwarder also relays onAdImpression.
 */
package app.ads;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import app.adcore.AdErrorInfo;
import app.adutil.AdLogger;
import app.mediation.MediationNativeCallback;
import app.mediation.NativeAdMapper;

@VisibleForTesting
public final class NativeEventForwarder implements NativeMediationListener {
    public final CustomEventAdapter adapter;
    public final MediationNativeCallback listener;

    public NativeEventForwarder(CustomEventAdapter adapter, MediationNativeCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        AdLogger.debug("Custom event adapter called onAdFailedToLoad.");
        this.listener.onAdFailedToLoad(this.adapter, errorCode);
    }

    @Override
    public final void onAdLoaded(NativeAdMapper mediatedNativeAd) {
        AdLogger.debug("Custom event adapter called onAdLoaded.");
        // The mapper goes to the callback unchanged, together with the adapter that loaded it.
        this.listener.onAdLoaded(this.adapter, mediatedNativeAd);
    }

    @Override
    public final void onAdFailedToLoadError(AdErrorInfo adError) {
        // Logs the same text as the int-code failure, so the two variants look alike in the logs.
        AdLogger.debug("Custom event adapter called onAdFailedToLoad.");
        this.listener.onAdFailedToLoad(this.adapter, adError);
    }

    @Override
    public final void onAdImpression() {
        AdLogger.debug("Custom event adapter called onAdImpression.");
        this.listener.onAdImpression(this.adapter);
    }

    @Override
    public final void onAdClicked() {
        AdLogger.debug("Custom event adapter called onAdClicked.");
        this.listener.onAdClicked(this.adapter);
    }

    @Override
    public final void onAdClosed() {
        AdLogger.debug("Custom event adapter called onAdClosed.");
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdLeftApplication() {
        AdLogger.debug("Custom event adapter called onAdLeftApplication.");
        this.listener.onAdLeftApplication(this.adapter);
    }

    @Override
    public final void onAdOpened() {
        AdLogger.debug("Custom event adapter called onAdOpened.");
        this.listener.onAdOpened(this.adapter);
    }
}
