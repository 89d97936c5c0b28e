/*
 * Interstitial callbacks: the shared mediation events plus an impression event.
 */
package app.ads;

@Deprecated
public interface InterstitialListener extends MediationListener {
    void onAdImpression();
}
