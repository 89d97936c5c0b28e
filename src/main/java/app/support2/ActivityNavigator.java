/*
 * Contract for opening a screen from a possibly null Activity with a request code.
 */
package app.support2;

import android.app.Activity;

import org.jetbrains.annotations.Nullable;

public interface ActivityNavigator {
    void open(@Nullable Activity activity, int requestCode);
}
