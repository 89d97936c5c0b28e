/*
 * Listener for an activity's request code, result code and optional result intent, with the same
 * parameters as the platform's activity result callback.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface ActivityResultListener {
    void onActivityResult(@Nullable Activity activity, int requestCode, int resultCode, @Nullable Intent data);
}
