/*
 * Collects the inputs for a CertificateQuery through chained setters, then checks in build that
 * both boolean flags were set before creating the query.
 */
package app.play;

import androidx.annotation.Nullable;

public final class CertQueryBuilder {
    public String packageName = null;
    @Nullable
    public Boolean allowTestKeys = null;
    @Nullable
    public Boolean googleOrPlatformOnly = null;

    
    public CertQueryBuilder() {
    }

    
    public final CertQueryBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    
    public final CertQueryBuilder setAllowTestKeys(boolean allowTestKeys) {
        this.allowTestKeys = allowTestKeys;
        return this;
    }

    
    public final CertQueryBuilder setGoogleOrPlatformOnly(boolean googleOrPlatformOnly) {
        this.googleOrPlatformOnly = googleOrPlatformOnly;
        return this;
    }

    
    /**
     * Both flags are boxed Booleans that start as null, so build can tell an unset flag from
     * false; packageName is not checked and may stay null.
     */
    public final CertificateQuery build() {
        if (this.allowTestKeys == null) {
            throw new IllegalStateException("allowTestKeys must be set");
        }
        if (this.googleOrPlatformOnly == null) {
            throw new IllegalStateException("isGoogleOrPlatformOnly must be set");
        }
        // The other three boolean arguments are always false and the trailing array is null.
        return new CertificateQuery(this.packageName, this.allowTestKeys.booleanValue(), false, false,
                this.googleOrPlatformOnly.booleanValue(), false, null);
    }

    public CertQueryBuilder(byte[] unused) {
    }
}
