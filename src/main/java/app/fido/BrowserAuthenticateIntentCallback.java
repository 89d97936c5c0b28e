/*
 * Completes a task when a FIDO callback delivers a status and an intent.
 * TaskUtil.setResultOrApiException sets the intent as the result on a successful status, and
 * otherwise fails the task with an ApiException.
 */
package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a browser authentication task with the intent itself.
 */
public final class BrowserAuthenticateIntentCallback extends zzl {

    /**
     * This is the task's source. The callback completes it.
     */
    public final TaskCompletionSource completionSource;

    public BrowserAuthenticateIntentCallback(
            final BrowserFidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final Status status, final PendingIntent result) {
        // The PendingIntent goes into the task unwrapped.
        TaskUtil.setResultOrApiException(status, result, completionSource);
    }
}
