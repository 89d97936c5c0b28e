/*
 * Contract for opening a scheme string within a Context.
 */
package app.support2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface SchemeOpener {
    void openScheme(@NotNull Context context, @NotNull String scheme);
}
