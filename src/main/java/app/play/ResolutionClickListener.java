/*
 * Dialog button handler that, when clicked, closes the dialog and starts the resolution flow for a
 * stored Play services error code through an ActivityResultLauncher.
 */
package app.play;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.GoogleApiAvailability;

public final class ResolutionClickListener implements DialogInterface.OnClickListener {
    public final int errorCode;
    public final Activity activity;
    public final ActivityResultLauncher launcher;
    public final GoogleApiAvailability availability;

    public ResolutionClickListener(GoogleApiAvailability playServicesAvailability, Activity activity, int i,
            ActivityResultLauncher activityResultLauncher) {
        this.availability = playServicesAvailability;
        this.activity = activity;
        this.errorCode = i;
        this.launcher = activityResultLauncher;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Dismissal comes first, so the dialog closes even when no resolution exists.
        dialogInterface.dismiss();
        PendingIntent intent = this.availability.getErrorResolutionPendingIntent(this.activity, this.errorCode, 0);
        // A null PendingIntent leaves nothing to launch, so the click only closes the dialog.
        if (intent == null) {
            return;
        }
        ActivityResultLauncher activityResultLauncher = this.launcher;
        // The IntentSender is wrapped in an IntentSenderRequest so the launcher can start it and
        // deliver the result to its registered callback.
        IntentSenderRequest request = new IntentSenderRequest.Builder(intent.getIntentSender()).build();
        activityResultLauncher.launch(request);
    }
}
