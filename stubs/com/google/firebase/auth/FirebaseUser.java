// Stands in for Firebase Auth's (com.google.firebase.auth, not served) signed-in user.
package com.google.firebase.auth;

public interface FirebaseUser {
    String getUid();
}
