// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) sign-in client.
// Twitter sign-in is not available here, so authorize fails at once and no result ever arrives.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static final int REQUEST_CODE = 140;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    public void cancelAuthorize() {
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /**
     * Twitter Kit completes sign-in here; this stub starts none and ignores the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
