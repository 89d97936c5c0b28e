/*
 * Signs the user in through the Twitter SDK and passes the resulting access token to a
 * TransparentLoginActivity. setActivity must run before login, because login takes that activity's
 * application context and starts authorization from it. The activity must then forward its
 * onActivityResult here so the auth client can finish. Results come back only through onFailure or
 * onSuccess on the same activity.
 */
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

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterSession;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class TwitterLogin implements LoginHandler {
    public TwitterAuthClient loginHelper;

    public TransparentLoginActivity loginActivity;

    /**
     * No settings are read from the config; the keys come from manifest metadata inside login.
     */
    @Override
    public void setConfig(LoginConfig config) {
    }

    @Override
    public void login() {
        // Both values are read on each call, so the current metadata is used every time.
        final String key = ManifestMetaData.readMetaData("TWITTER_KEY");
        final String secret = ManifestMetaData.readMetaData("TWITTER_SECRET");
        // Missing credentials report the same code pair (2, -1) and message as a failed
        // authorization.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
            if (loginActivity != null) {
                loginActivity.onFailure(2, -1, "twitterInfo is null");
            }
            return;
        }
        TwitterConfig config = new TwitterConfig.Builder(loginActivity.getApplicationContext())
                .twitterAuthConfig(new TwitterAuthConfig(key,
                        secret))
                .build();
        // The SDK is initialized on every login call, ahead of creating the auth client, which
        // relies on that initialization.
        Twitter.initialize(config);
        // The client is kept in a field so logout and onActivityResult act on the same
        // authorization.
        loginHelper = new TwitterAuthClient();
        loginHelper.authorize(loginActivity, new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException e) {
                if (loginActivity != null) {
                    loginActivity.onFailure(2, -1, "twitterInfo is null");
                }
            }

            @Override
            public void success(Result<TwitterSession> result) {
                // Only the token string is passed on; the token secret stays in the session
                // object.
                TwitterAuthToken token = result.data.getAuthToken();
                LoginResult loginResult = new LoginResult();
                loginResult.setToken(token.token);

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
        // Before the first login call there is no client, so logout does nothing then.
        if (loginHelper != null) {
            loginHelper.cancelAuthorize();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying the auth client's own request code are handed to it; other results
        // pass through untouched.
        if (requestCode == loginHelper.getRequestCode()) {
            loginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
