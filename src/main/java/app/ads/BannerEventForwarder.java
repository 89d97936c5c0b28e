/*
 * Relays banner events from a custom event to a mediation banner callback and tags each event with
 * the owning adapter. Each handler logs one debug line and then calls the matching callback
 * method, passing the adapter as the first argument. onAdLoaded stores the view on the adapter
 * before it notifies the callback. Both fields are set once in the constructor and shared by every
 * handler.
 */
package app.ads;

import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import app.adcore.AdErrorInfo;
import app.adutil.AdLogger;
import app.mediation.MediationBannerCallback;

@VisibleForTesting
public final class BannerEventForwarder implements BannerAdListener {
    public final CustomEventAdapter adapter;
    public final MediationBannerCallback listener;

    public BannerEventForwarder(CustomEventAdapter adapter, MediationBannerCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        AdLogger.debug("Custom event adapter called onAdFailedToLoad.");
        this.listener.onAdFailedToLoad(this.adapter, errorCode);
    }

    @Override
    public final void onAdFailedToLoadError(AdErrorInfo adError) {
        // Logs the same text as the int-code variant, so only the argument type separates the two
        // failure paths.
        AdLogger.debug("Custom event adapter called onAdFailedToLoad.");
        this.listener.onAdFailedToLoad(this.adapter, adError);
    }

    @Override
    public final void onAdLoaded(View view) {
        AdLogger.debug("Custom event adapter called onAdLoaded.");
        // This runs before the callback call, so the adapter already holds the view when the
        // listener hears of the load.
        this.adapter.setBannerView(view);
        this.listener.onAdLoaded(this.adapter);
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
