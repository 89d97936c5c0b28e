/*
 * Base for routers that launch an Android activity for a RouteRequest: subclasses name the route,
 * decide whether they can handle a request and supply filters. startActivity and startWithIntent
 * share one launch path that notifies GotoDispatcher's RouteListener before starting.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.navigation.GotoDispatcher;

import java.util.List;

public abstract class AbstractRouter {

    public abstract String getRouteName();

    public boolean isNewTaskAllowed() {
        return false;
    }

    public abstract boolean canHandle(RouteRequest request);

    /**
     * Targets cls explicitly through the application context, then hands off to startWithIntent.
     */
    public void startActivity(RouteRequest request, @Nullable Bundle options, Class<? extends Activity> cls) {
        Context context = request.getContext();
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), cls);
        startWithIntent(request, options, intent);
    }

    public void startWithIntent(RouteRequest request, @Nullable Bundle options, Intent intent) {
        Context context = request.getContext();
        // A non-Activity context cannot start an activity without a new task; setFlags also
        // replaces any flags already on the intent.
        if(!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (options == null) {
            options = new Bundle();
        }
        // Runs before putExtras, so anything the listener adds to options reaches the intent.
        RouteListener listener = GotoDispatcher.getInstance().getListener();
        if (listener != null) {
            listener.onRouteStart(request.getContext(), request.getExtraParams(), options);
        }
        intent.putExtras(options);
        context.startActivity(intent);
    }

    public abstract List<RouteFilter> getFilters();
}
