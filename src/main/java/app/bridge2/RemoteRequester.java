/*
 * Contract for sending POST requests, either asynchronously through a Subscribe.ResultCallback or
 * synchronously returning a String that may throw, and for supplying the app token, id, secret and
 * base URL.
 */
package app.bridge2;

import app.track.util.Subscribe;

import java.util.Map;

public interface RemoteRequester {
    void postAsync(final String url, Map<String, String> params, final Subscribe.ResultCallback callback);
    String postSync(final String url, Map<String, String> params) throws Exception;
    String getAppToken();
    String getAppId();
    String getAppSecret();
    String getBaseUrl();
}
