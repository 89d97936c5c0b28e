// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) answer callback.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
