// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) signed-in session.
package com.twitter.sdk.android.core;

public final class TwitterSession {
    private final TwitterAuthToken authToken;

    public TwitterSession(TwitterAuthToken authToken) {
        this.authToken = authToken;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
