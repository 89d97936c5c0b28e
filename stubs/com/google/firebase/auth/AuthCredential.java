// Stands in for Firebase Auth's (com.google.firebase.auth, not served) credential of a sign-in.
package com.google.firebase.auth;

public interface AuthCredential {
}
