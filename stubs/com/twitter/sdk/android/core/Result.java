// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) successful answer.
package com.twitter.sdk.android.core;

public final class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
