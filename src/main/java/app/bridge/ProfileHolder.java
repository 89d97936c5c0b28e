/*
 * Holds one RouteListener; per the annotations setProfile rejects null while getProfile may return
 * it.
 */
package app.bridge;

import app.router.RouteListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileHolder {
    void setProfile(@NotNull RouteListener listener);
    @Nullable RouteListener getProfile();
}
