/*
 * Fluent setters for the optional fields of a route request; each returns the RouteRequest.Builder
 * so calls can be chained before the request is dispatched.
 */
package app.router;

import app.callback3.ResultListener;

import java.util.Map;

public interface RequestBuilder {
    RouteRequest.Builder setFinishAfter(boolean finishAfter);

    RouteRequest.Builder setTarget(ResultListener target);

    RouteRequest.Builder setSourceName(String sourceName);

    RouteRequest.Builder setCallbackKey(String callbackKey);

    RouteRequest.Builder setRequestCode(int requestCode);

    RouteRequest.Builder setExtras(Map<String, String> extras);

    RouteRequest.Builder setOrigin(String origin);

    RouteRequest.Builder setEnabled(boolean enabled);
}
