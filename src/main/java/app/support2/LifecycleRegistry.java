/*
 * Contract for registering and unregistering Activity lifecycle callbacks, either of which may be
 * null.
 */
package app.support2;

import android.app.Application;

import org.jetbrains.annotations.Nullable;

public interface LifecycleRegistry {
    void registerCallbacks(@Nullable Application.ActivityLifecycleCallbacks callbacks);

    void unregisterCallbacks(@Nullable Application.ActivityLifecycleCallbacks callbacks);
}
