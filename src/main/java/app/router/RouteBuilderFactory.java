/*
 * Entry point that starts a RouteRequest.Builder for a route string and context.
 */
package app.router;

import android.content.Context;

import androidx.annotation.UiThread;

public class RouteBuilderFactory {
    @UiThread
    public static RouteRequest.Builder create(String route, Context context) {
        return new RouteRequest.Builder(route, context);
    }

}
