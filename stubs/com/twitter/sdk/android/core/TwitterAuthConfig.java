// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) app key and secret.
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {
    public final String consumerKey;
    public final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
