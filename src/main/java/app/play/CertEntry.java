/*
 * Immutable pairing of a name with a PackageVerifier, both set once in the constructor and exposed
 * through public final fields and matching getters.
 */
package app.play;

import androidx.annotation.NonNull;

public final class CertEntry {
    
    public final String name;
    
    public final PackageVerifier cert;

    public CertEntry(@NonNull String name, @NonNull PackageVerifier cert) {
        this.name = name;
        this.cert = cert;
    }

    
    public final String getName() {
        return this.name;
    }

    
    public final PackageVerifier getCert() {
        return this.cert;
    }
}
