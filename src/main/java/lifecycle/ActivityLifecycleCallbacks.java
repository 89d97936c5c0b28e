/*
 * Abstract base with twelve empty hooks, a before and after pair each for create, start, resume,
 * pause, stop and destroy. Subclasses override only the hooks they need, and save-state events
 * have no hook at all.
 */
package lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity events that {@link ActivityMonitor} hands to its callbacks; each hook does nothing
 * unless overridden.
 */
public abstract class ActivityLifecycleCallbacks {
    /**
     * savedInstanceState is null on a fresh create and non-null when the activity is being
     * recreated.
     */
    public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) { }

    public void afterActivityCreate(Activity activity, Bundle savedInstanceState) { }

    public void beforeActivityStart(Activity activity) { }

    public void afterActivityStart(Activity activity) { }

    public void beforeActivityResume(Activity activity) { }

    public void afterActivityResume(Activity activity) { }

    public void beforeActivityPause(Activity activity) { }

    public void afterActivityPause(Activity activity) { }

    public void beforeActivityStop(Activity activity) { }

    public void afterActivityStop(Activity activity) { }

    public void beforeActivityDestroy(Activity activity) { }

    public void afterActivityDestroy(Activity activity) { }
}
