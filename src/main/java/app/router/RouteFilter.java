/*
 * Predicate deciding whether a route request matches some condition.
 */
package app.router;

public interface RouteFilter {
    boolean matches(RouteRequest request);
}
