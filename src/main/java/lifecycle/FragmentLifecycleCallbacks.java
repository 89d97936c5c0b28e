/*
 * Defines the hooks that a FragmentMonitor subscriber overrides. The monitor passes
 * FragmentManager and Fragment instances through these plain Object parameters, so a subscriber
 * must cast them before using their fragment API.
 */
package lifecycle;

import android.os.Bundle;

/**
 * Fragment events that {@link FragmentMonitor} hands to its callbacks, with the fragment manager
 * and the fragment as plain objects; each hook does nothing unless overridden.
 */
public abstract class FragmentLifecycleCallbacks {
    public void onFragmentCreated(Object fragmentManager, Object fragment, Bundle savedInstanceState) { }

    public void onFragmentResumed(Object fragmentManager, Object fragment) { }

    public void onFragmentPaused(Object fragmentManager, Object fragment) { }

    public void onFragmentDestroyed(Object fragmentManager, Object fragment) { }
}
