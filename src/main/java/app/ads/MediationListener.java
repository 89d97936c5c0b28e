/*
 * Base ad events extended by the banner, interstitial and native listeners. A failure arrives
 * either as an int code or as an error object.
 */
package app.ads;

import androidx.annotation.NonNull;

import app.adcore.AdErrorInfo;

@Deprecated
public interface MediationListener {
    @Deprecated
    void onAdFailedToLoad(int i);

    void onAdFailedToLoadError(@NonNull AdErrorInfo adError);

    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
