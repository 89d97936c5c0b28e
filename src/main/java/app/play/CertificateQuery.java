/*
 * Immutable description of a certificate lookup: a package name plus two flags.
 * buildCertificateData turns these into a zzp request that also carries the wrapped Context.
 */
package app.play;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.zzp;

public final class CertificateQuery {
    public final String packageName;
    public final boolean allowTestKeys;
    public final boolean googleOrPlatformOnly;

    
    /**
     * Only the first, second and fifth arguments are stored; the other booleans and the array are
     * dropped.
     */
    public CertificateQuery(
            String packageName,
            boolean allowTestKeys,
            boolean unused1,
            boolean unused2,
            boolean googleOrPlatformOnly,
            boolean unused3,
            byte[] unused4) {
        this.packageName = packageName;
        this.allowTestKeys = allowTestKeys;
        this.googleOrPlatformOnly = googleOrPlatformOnly;
    }

    
    public final boolean isGoogleOrPlatformOnly() {
        return this.googleOrPlatformOnly;
    }

    
    /**
     * googleOrPlatformOnly is not passed into the zzp; the zzp arguments other than the package
     * name, the test-key flag and the wrapped context are fixed literals.
     */
    public final zzp buildCertificateData(Context context) {
        dynamic.WrappedObject wrapper = dynamic.ViewUtils.wrap(context);
        String packageName = this.packageName;
        boolean allowTestKeys = this.allowTestKeys;
        return new zzp(packageName, allowTestKeys, false, (IBinder) wrapper, false, true, false);
    }
}
