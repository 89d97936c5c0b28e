/*
 * Fans androidx fragment lifecycle events out to every subscribed FragmentLifecycleCallbacks. A
 * subscriber joins through register, which also calls ActivityMonitor.install. DISPATCHER then
 * walks the one shared static list for each created, resumed, paused and destroyed event,
 * forwarding the same arguments to each subscriber.
 */
package lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the fragment events of every FragmentActivity (registered by {@link ActivityMonitor} when
 * the activity is created) to the registered callbacks.
 */
public class FragmentMonitor {
    /**
     * A copy-on-write list lets register add a subscriber while a dispatch loop is iterating: each
     * loop walks the snapshot taken when it began, so a callback added mid-event sees only later
     * events. Duplicates are kept, so registering the same callback twice delivers each event
     * twice.
     */
    private static final List<FragmentLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Package-private, so only code in this package can hand it to a fragment manager. Every
     * override forwards its arguments unchanged, in registration order.
     */
    static final FragmentManager.FragmentLifecycleCallbacks DISPATCHER = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            for (FragmentLifecycleCallbacks cb : callbacks) cb.onFragmentCreated(fm, f, savedInstanceState);
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            for (FragmentLifecycleCallbacks cb : callbacks) cb.onFragmentResumed(fm, f);
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            for (FragmentLifecycleCallbacks cb : callbacks) cb.onFragmentPaused(fm, f);
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            for (FragmentLifecycleCallbacks cb : callbacks) cb.onFragmentDestroyed(fm, f);
        }
    };

    public static void register(FragmentLifecycleCallbacks callback) {
        callbacks.add(callback);
        // Runs on every register call, not only the first, so install is called once per
        // subscriber.
        ActivityMonitor.install();
    }
}
