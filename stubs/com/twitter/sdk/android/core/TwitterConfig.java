// Stands in for the Twitter SDK's (com.twitter.sdk.android.core, not served) start settings.
package com.twitter.sdk.android.core;

import android.content.Context;

public final class TwitterConfig {
    public final Context context;
    public final TwitterAuthConfig authConfig;

    TwitterConfig(Context context, TwitterAuthConfig authConfig) {
        this.context = context;
        this.authConfig = authConfig;
    }

    public static final class Builder {
        private final Context context;
        private TwitterAuthConfig authConfig;

        public Builder(Context context) {
            // Kept as given, with no null check; Twitter Kit's builder rejects a null context and
            // keeps the application context.
            this.context = context;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(context, authConfig);
        }
    }
}
