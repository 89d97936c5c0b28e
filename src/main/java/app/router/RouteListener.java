/*
 * Callback contract for the navigation layer; AbstractRouter.startWithIntent calls onRouteStart
 * with the request's context, its extra parameters and a non-null options bundle, just before the
 * extras are copied into the intent and the activity starts.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RouteListener {

    void onRouteStart(@Nullable Context context, @NotNull Map<String, String> params, @NotNull Bundle options);

    void onPageChanged(@Nullable String page);

    boolean isSchemeAllowed(@NotNull String stringArg);

    boolean shouldIntercept(@NotNull RouteRequest request);

    @NotNull
    List<AbstractRouter> getInterceptors();

    @NotNull
    List<RouteFilter> getRouteFilters(@NotNull RouteRequest request);

    boolean handleIntent(@NotNull Context context, @NotNull Intent intent, @NotNull Bundle options);

    boolean isDebugMode();
}
