/*
 * Banner callbacks: the shared mediation events plus delivery of the loaded view.
 */
package app.ads;

import android.view.View;

import androidx.annotation.NonNull;

@Deprecated
public interface BannerAdListener extends MediationListener {
    void onAdLoaded(@NonNull View view);
}
