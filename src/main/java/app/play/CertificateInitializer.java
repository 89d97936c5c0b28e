/*
 * Constructing an instance passes the given Context to SecurityInitializer.initialize, and the
 * object keeps no state.
 */
package app.play;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class CertificateInitializer {
    public CertificateInitializer(Context context) {
        SecurityInitializer.initialize(context);
    }
}
