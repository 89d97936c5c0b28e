/*
 * Counts activities through application lifecycle callbacks and tells listeners when the app
 * enters the foreground, goes to the background, or loses its last created activity. Callers reach
 * the shared instance through getInstance, call init once with a context, and then add listeners.
 * Before init the listener list is null, so any additions are ignored. Each callback updates a
 * count and then calls a dispatch method, which checks the count against the foreground flag to
 * decide whether to notify.
 */
package app.cysator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleMonitor {

    public static LifecycleMonitor getInstance() {
        return LifecycleHolder.getInstance();
    }


    public List<Listener> listeners;
    public boolean initialized;

    /**
     * Counts only activities whose callbacks arrive after init. startedCount rises on onStart and
     * falls on onStop; createdCount rises on onCreate and falls on onDestroy.
     */
    public int startedCount = 0;
    public int createdCount = 0;
    /**
     * Last state reported to listeners, so each transition is sent only once.
     */
    public boolean foreground = false;


    /**
     * Repeated calls return early, so callbacks are registered only once. The context's
     * application context must be an Application for the cast.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }
        // The copy-on-write list lets a listener add or remove listeners during dispatch, because
        // each loop iterates over a snapshot.
        listeners = new CopyOnWriteArrayList<>();
        registerLifecycleCallbacks(context);
        initialized = true;
    }

    public boolean hasCreatedActivities() {
        return createdCount > 0;
    }

    public boolean isStopped() {
        return startedCount <= 0;
    }

    public boolean isStarted() {
        return startedCount > 0;
    }

    public final void dispatchDestroyed() {
        // Fires only when the count reaches zero. With two activities, the first destroy leaves 1
        // and sends nothing; the second leaves 0 and notifies.
        if (createdCount == 0) {
            for (Listener listener : listeners) {
                listener.onDestroyed();
            }
        }
    }

    public final void dispatchForeground() {
        // When switching from activity A to B, B starts before A stops, so startedCount goes 1, 2,
        // 1 and no background event fires. Only the last stop sends one.
        if (startedCount > 0 && !foreground) {
            for (Listener listener : listeners) {
                listener.onForeground();
                // The flag is set inside the loop, so it changes only when at least one listener
                // is registered.
                foreground = true;
            }

        } else if (startedCount <= 0 && foreground) {
            for (Listener listener : listeners) {
                listener.onBackground();
                foreground = false;
            }
        }
    }

    public void addListener(Listener listener) {
        if (null == listeners) {
            return;
        }
        // Duplicates, compared by equals, are skipped so that each listener is notified once per
        // event.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public final void registerLifecycleCallbacks(Context context) {
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                createdCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                dispatchForeground();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                dispatchForeground();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                createdCount--;
                dispatchDestroyed();
            }
        });
    }

    public void clearListeners() {
        if (null == listeners || listeners.isEmpty()) {
            return;
        }
        listeners.clear();
    }

    public void removeListener(Listener listener) {
        if (null == listeners || listeners.isEmpty()) {
            return;
        }
        if (!listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    public interface Listener {
        void onForeground();
        void onBackground();
        void onDestroyed();
    }

    /**
     * Does nothing, so a subclass overrides only the callbacks it needs.
     */
    public static class EmptyListener implements Listener {
        @Override
        public void onForeground() {

        }

        @Override
        public void onBackground() {

        }

        @Override
        public void onDestroyed() {

        }
    }

    public static final class LifecycleHolder {
        public static final LifecycleMonitor instance = new LifecycleMonitor();

        public static LifecycleMonitor getInstance() {
            return instance;
        }
    }
}
