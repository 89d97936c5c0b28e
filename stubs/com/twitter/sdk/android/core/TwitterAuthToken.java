// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) user token.
package com.twitter.sdk.android.core;

public final class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
