/*
 * Gathers a package name, a minimum stamped version, and ordered test and production certificate
 * lists, then validates them in build before creating PackageCerts. Both lists start as the empty
 * zzah returned by zzj.
 */
package app.play;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.common.zzah;

import java.util.List;

public final class PackageCertsBuilder {
    @Nullable
    public String packageName = null;
    /**
     * The value -1 marks an unset version. Because build rejects any negative value,
     * setMinimumStampedVersion must be called with 0 or more.
     */
    public long minimumStampedVersion = -1L;
    public zzah orderedTestCerts = zzah.zzj();
    public zzah orderedProdCerts = zzah.zzj();

    public final PackageCertsBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public final PackageCertsBuilder setMinimumStampedVersion(long minimumStampedVersion) {
        this.minimumStampedVersion = minimumStampedVersion;
        return this;
    }

    
    public final PackageCertsBuilder setOrderedTestCerts(List orderedTestCerts) {
        com.google.android.gms.common.internal.w_2.v(orderedTestCerts);
        // Each call replaces the earlier list rather than adding to it; the same holds for
        // setOrderedProdCerts.
        this.orderedTestCerts = zzah.zzp(orderedTestCerts);
        return this;
    }

    
    public final PackageCertsBuilder setOrderedProdCerts(List orderedProdCerts) {
        com.google.android.gms.common.internal.w_2.v(orderedProdCerts);
        this.orderedProdCerts = zzah.zzp(orderedProdCerts);
        return this;
    }

    
    public final PackageCerts build() {
        // Checks run in order (name, version, then lists), and the first failing check throws.
        String str = this.packageName;
        if (str == null) {
            throw new IllegalStateException("packageName must be defined");
        } else if (this.minimumStampedVersion < 0) {
            throw new IllegalStateException("minimumStampedVersionNumber must be greater than or equal to 0");
        } else if (this.orderedTestCerts.isEmpty() && this.orderedProdCerts.isEmpty()) {
            throw new IllegalStateException("Either orderedTestCerts or orderedProdCerts must have at least one cert");
        } else {
            return new PackageCerts(str, this.minimumStampedVersion, this.orderedTestCerts, this.orderedProdCerts, null);
        }
    }
}
