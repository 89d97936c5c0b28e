/*
 * Immutable holder of a package name and its test and production certificate lists; the minimum
 * stamped version and array passed to the constructor are not kept.
 */
package app.play;

import com.google.android.gms.internal.common.zzah;

public final class PackageCerts {
    public final String packageName;
    public final zzah testCerts;
    public final zzah prodCerts;

    public PackageCerts(String packageName,
                 long minimumStampedVersion,
                 zzah testCerts,
                 zzah prodCerts, byte[] unused) {
        this.packageName = packageName;
        this.testCerts = testCerts;
        this.prodCerts = prodCerts;
    }
}
