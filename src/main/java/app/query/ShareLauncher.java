/*
 * Starts a share from a title, content and link, any of which may be null.
 */
package app.query;

import android.app.Activity;

import org.jetbrains.annotations.Nullable;

public interface ShareLauncher {

    void launch(@Nullable Activity activity, @Nullable String title, @Nullable String content, @Nullable String link);
}
