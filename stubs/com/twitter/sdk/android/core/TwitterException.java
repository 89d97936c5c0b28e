// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) error.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
