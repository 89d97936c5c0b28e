package app.login3;

import android.content.Intent;
import android.text.TextUtils;

import com.talvetra.biz.loginlib.LoginConfig;
import com.talvetra.biz.loginlib.TransparentLoginActivity;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;

import app.metadata.ManifestMetaData;

import dm.LoginHandler;

import fm.LoginResult;

import k20.d_2;
import k20.l_2;
import k20.o_2;
import k20.r_2;
import k20.w_2;

import l20.f;

public class TwitterLogin implements LoginHandler {
    public f loginHelper;

    public TransparentLoginActivity loginActivity;

    @Override
    public void setConfig(LoginConfig config) {
    }

    @Override
    public void login() {
        final String key = ManifestMetaData.readMetaData("TWITTER_KEY");
        final String secret = ManifestMetaData.readMetaData("TWITTER_SECRET");
        // Both values come from manifest meta-data, and both are required. If either is missing or
        // empty, the activity gets the same failure code and message as a failed authorization,
        // and no configuration is built.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
            if (loginActivity != null) {
                loginActivity.onFailure(2, -1, "twitterInfo is null");
            }
            return;
        }
        r_2 config = new r_2.b_2(loginActivity.getApplicationContext())
                .e(new TwitterAuthConfig(key,
                        secret))
                .a();
        o_2.j(config);
        loginHelper = new f();
        loginHelper.a(loginActivity, new d_2<w_2>() {
            @Override
            public void c(TwitterException e) {
                // Every authorization error, whatever its cause, reaches the activity as code 2 /
                // -1 with the same message used for missing keys.
                if (loginActivity != null) {
                    loginActivity.onFailure(2, -1, "twitterInfo is null");
                }
            }

            @Override
            public void d(l_2<w_2> result) {
                TwitterAuthToken token = result.a.a();
                LoginResult loginResult = new LoginResult();
                loginResult.setToken(token.b);

                if (loginActivity != null) {
                    loginActivity.onSuccess(loginResult);
                }
            }
        });
    }

    @Override
    public void setActivity(TransparentLoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void logout() {
        loginHelper.d();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying the helper's own request code are forwarded. Results for other
        // requests are ignored here.
        if (requestCode == loginHelper.e()) {
            loginHelper.g(requestCode, resultCode, data);
        }
    }
}
