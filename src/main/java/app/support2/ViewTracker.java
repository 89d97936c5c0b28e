/*
 * Contract for tracking a View under an id and a class.
 */
package app.support2;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewTracker {
    void track(@NotNull View view, @NotNull String id, @NotNull Class<?> clazz);
}
