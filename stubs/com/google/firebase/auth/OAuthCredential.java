// Stands in for Firebase Auth's (com.google.firebase.auth, not served) credential of a federated
// sign-in, holding the provider's id token.
package com.google.firebase.auth;

public interface OAuthCredential extends AuthCredential {
    String getIdToken();
}
