/*
 * Receives the reply to a browser registration request and completes the caller's
 * Task<PendingIntent> with the intent, or with an ApiException when the status reports failure.
 */
package app.fido;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserRegisterIntentCallback extends zzl {

    public final TaskCompletionSource completionSource;

    public BrowserRegisterIntentCallback(
            final BrowserFidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final Status status, final @Nullable PendingIntent result) {
        // result may be null. TaskUtil uses it only when status is successful; otherwise it fails
        // the task with an ApiException built from status.
        TaskUtil.setResultOrApiException(status, result, completionSource);
    }
}
