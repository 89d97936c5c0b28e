/*
 * Runs a Google sign-in for a TransparentLoginActivity and reports the outcome back to it.
 * startSignIn resolves a client key from manifest metadata, falling back to the LoginConfig
 * password, builds sign-in options and a SignInClient from it, and launches the sign-in intent for
 * a result. The activity must then pass its result to onActivityResult, which matches
 * signInRequestCode, turns the returned account into a LoginResult and calls onSuccess, or calls
 * onFailure. setActivity and setConfig must be called before startSignIn, and logout has an effect
 * only after startSignIn has created the client.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.talvetra.biz.loginlib.LoginConfig;
import com.talvetra.biz.loginlib.TransparentLoginActivity;

import signin.SignInClient;
import loginapi.LoginHandler;
import app.metadata.ManifestMetaData;
import model.LoginResult;

public class GoogleLogin implements LoginHandler {
    public TransparentLoginActivity activity;
    public LoginConfig config;
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any result whose
     * code differs.
     */
    public static final int signInRequestCode = 0x1234;

    public SignInClient signInClient;

    @Override
    public void startSignIn() {
        String key = ManifestMetaData.readMetaData("GOOGLE_KEY");

        // Manifest metadata takes precedence; the config password is used only when the metadata
        // value is null or empty.
        if (TextUtils.isEmpty(key) && config != null) {
            key = config.password;
        }

        // With no key from either source, sign-in stops with failure code -1 before any client is
        // built.
        if (TextUtils.isEmpty(key)) {
            if (activity != null)
                activity.onFailure(0, -1, "key is null");
            return;
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.l)
                .e(key)
                .d()
                .c()
                .f()
                .b();
        signInClient = com.google.android.gms.auth.api.signin.a_2.d(activity.getApplicationContext(), gso);
        if (config.forceLogout) {
            signInClient.signOut();
        }
        Intent intent = signInClient.getSignInIntent();
        if (activity != null)
            activity.startActivityForResult(intent, signInRequestCode);
    }

    @Override
    public void setActivity(TransparentLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setConfig(LoginConfig config) {
        this.config = config;
    }

    @Override
    public void logout() {
        if (signInClient != null) {
            signInClient.signOut();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == signInRequestCode) {
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.f(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // A null account is reported with failure code 1 rather than treated as a success.
                if (account == null) {
                    if (activity != null)
                        activity.onFailure(0, 1, "account null");
                    return;
                }

                LoginResult result = new LoginResult();
                result.setUserId(account.U0());
                result.setToken(account.V0());
                if (account.y() != null) {
                    result.setAvatar(account.y().toString());
                }

                if (account.getDisplayName() != null) {
                    result.setNickname(account.getDisplayName());
                }
                result.setChannel(0);
                if (activity != null)
                    activity.onSuccess(result);

            } catch (ApiException e) {
                // The ApiException status code becomes the failure code, so the activity sees the
                // sign-in service's own error status.
                if (activity != null)
                    activity.onFailure(0, e.getStatusCode(), e.getMessage());
            }

        }
    }
}
