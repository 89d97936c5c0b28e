// Stands in for Firebase Auth's (com.google.firebase.auth, not served) provider of a federated
// sign-in, named by its provider id.
package com.google.firebase.auth;

public final class OAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static final class Builder {
        private final String providerId;

        Builder(String providerId) {
            this.providerId = providerId;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
