// Stands in for Firebase Auth (com.google.firebase.auth, not served). The sign-in service is absent
// here, so every provider sign-in fails at once.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments are ignored and no sign-in screen opens, while Firebase Auth opens the
     * provider's web sign-in.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new IllegalStateException("Firebase sign-in is not available"));
    }
}
