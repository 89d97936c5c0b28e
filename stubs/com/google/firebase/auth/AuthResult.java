// Stands in for Firebase Auth's (com.google.firebase.auth, not served) sign-in result.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AuthCredential getCredential();
}
