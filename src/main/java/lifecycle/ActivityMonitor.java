/*
 * Fans platform activity events out to callbacks kept in a static list. register adds a callback
 * and tries to attach one Application listener. Attaching succeeds only once AppContextHolder has
 * an application, and until then callbacks just wait in the list. Each event runs all before-hooks
 * before any after-hook, so an after-hook can rely on every before-hook having run.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.diagnostics.AppContextHolder;

/**
 * Hands the application's activity events to the registered callbacks: each event calls every
 * callback's before-hook, then every after-hook. It attaches to the application held by
 * AppContextHolder on the first register.
 */
public class ActivityMonitor {
    /**
     * Copy-on-write, so a callback may register another during an event; the new one takes part
     * from the next event on.
     */
    private static final List<ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Read and set only inside the synchronized install, so the platform listener is added at most
     * once.
     */
    private static boolean installed;

    public static void register(ActivityLifecycleCallbacks callback) {
        // Duplicates are not checked: registering the same callback twice makes it hear every
        // event twice.
        callbacks.add(callback);
        // install is retried on each register, so if AppContextHolder had no application earlier,
        // a later register attaches the listener.
        install();
    }

    static synchronized void install() {
        Application app = AppContextHolder.getApplication();
        if (installed || app == null) return;
        installed = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Fragment events of FragmentActivity screens go to FragmentMonitor.DISPATCHER;
                // passing true also covers fragments nested inside other fragments.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(FragmentMonitor.DISPATCHER, true);
                }
                for (ActivityLifecycleCallbacks cb : callbacks) cb.beforeActivityCreate(activity, bundle);
                for (ActivityLifecycleCallbacks cb : callbacks) cb.afterActivityCreate(activity, bundle);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (ActivityLifecycleCallbacks cb : callbacks) cb.beforeActivityStart(activity);
                for (ActivityLifecycleCallbacks cb : callbacks) cb.afterActivityStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (ActivityLifecycleCallbacks cb : callbacks) cb.beforeActivityResume(activity);
                for (ActivityLifecycleCallbacks cb : callbacks) cb.afterActivityResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (ActivityLifecycleCallbacks cb : callbacks) cb.beforeActivityPause(activity);
                for (ActivityLifecycleCallbacks cb : callbacks) cb.afterActivityPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (ActivityLifecycleCallbacks cb : callbacks) cb.beforeActivityStop(activity);
                for (ActivityLifecycleCallbacks cb : callbacks) cb.afterActivityStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (ActivityLifecycleCallbacks cb : callbacks) cb.beforeActivityDestroy(activity);
                for (ActivityLifecycleCallbacks cb : callbacks) cb.afterActivityDestroy(activity);
            }
        });
    }
}
