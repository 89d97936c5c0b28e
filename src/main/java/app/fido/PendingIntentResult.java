/*
 * Legacy register or authenticate result: tells whether an intent exists and launches it.
 */
package app.fido;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

@Deprecated
public interface PendingIntentResult
{
    boolean hasPendingIntent();

    /**
     * Launches the intent from activity with requestCode and may throw SendIntentException.
     */
    void launchPendingIntent(@NonNull Activity activity, int requestCode)
            throws IntentSender.SendIntentException;
}
