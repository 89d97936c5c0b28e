/*
 * Describes a route handler: its name, matching check, filters, intercept flag and parameter map.
 */
package app.router;

import java.util.HashMap;
import java.util.List;

public interface RouteProvider {
    String getRouteName();

    boolean canHandle(RouteRequest request);

    List<RouteFilter> getFilters();

    boolean isInterceptEnabled();

    HashMap<String, String> getParams();
}
