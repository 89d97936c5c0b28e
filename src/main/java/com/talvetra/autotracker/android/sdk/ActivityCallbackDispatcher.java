/*
 * Fans each Activity lifecycle event out to every registered ExtendedActivityCallbacks listener,
 * so one object can be handed to the Application while many listeners receive its events. Every
 * forwarding method loops over the shared set and wraps each listener call in its own try/catch,
 * so an exception from one listener is logged and the remaining listeners still run. Listeners are
 * added only through registerCallback, and nothing here removes them.
 */
package com.talvetra.autotracker.android.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.track.util.TrackLog;

import java.util.HashSet;
import java.util.Set;

// 全埋点实现
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityCallbackDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Backed by a HashSet, so the order in which listeners are called is not defined, and adding a
     * listener that is equal to one already present leaves only one copy.
     */
    public final Set<ExtendedActivityCallbacks> callbacks = new HashSet<>();

    /**
     * A duplicate add is ignored by the set, so the listener is still called once per event.
     */
    public void registerCallback(ExtendedActivityCallbacks callback) {
        callbacks.add(callback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Each listener gets its own try block; without it, the first listener to throw would stop
        // delivery to the rest of the set.
        for (final Application.ActivityLifecycleCallbacks callback : callbacks) {
            try {
                callback.onActivityCreated(activity, bundle);
            } catch (Exception e) {
                TrackLog.i(e);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (final Application.ActivityLifecycleCallbacks callback : callbacks) {
            try {
                callback.onActivityDestroyed(activity);
            } catch (Exception e) {
                TrackLog.i(e);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (final Application.ActivityLifecycleCallbacks callback : callbacks) {
            try {
                callback.onActivityPaused(activity);
            } catch (Exception e) {
                TrackLog.i(e);
            }
        }
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        for (final Application.ActivityLifecycleCallbacks callback : callbacks) {
            try {
                callback.onActivityResumed(activity);
            } catch (Exception e) {
                TrackLog.i(e);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (final Application.ActivityLifecycleCallbacks callback : callbacks) {
            try {
                callback.onActivitySaveInstanceState(activity, bundle);
            } catch (Exception e) {
                TrackLog.i(e);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (final Application.ActivityLifecycleCallbacks callback : callbacks) {
            try {
                callback.onActivityStarted(activity);
            } catch (Exception e) {
                TrackLog.i(e);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (final Application.ActivityLifecycleCallbacks callback : callbacks) {
            try {
                callback.onActivityStopped(activity);
            } catch (Exception e) {
                TrackLog.i(e);
            }
        }
    }

    /**
     * Lifecycle callbacks that can also receive an Intent.
     */
    public interface ExtendedActivityCallbacks extends Application.ActivityLifecycleCallbacks {
        /**
         * The dispatcher never calls this method; whoever holds the Intent has to call it on each
         * listener.
         */
        void onIntentReceived(Intent intent);
    }
}
