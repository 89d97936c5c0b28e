// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) start: keeps the
// settings it is given.
package com.twitter.sdk.android.core;

public final class Twitter {
    private static TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig config) {
        Twitter.config = config;
    }

    public static TwitterConfig getConfig() {
        return config;
    }
}
