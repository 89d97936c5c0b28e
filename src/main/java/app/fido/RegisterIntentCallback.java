/*
 * Receives the reply to a FidoClient.registerIntent request and completes the caller's task with
 * the raw PendingIntent on success, or with an ApiException on failure.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterIntentCallback extends zzq {

    public final TaskCompletionSource completionSource;

    public RegisterIntentCallback(
            final FidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final Status status, final PendingIntent result)
            throws RemoteException {
        // On success the PendingIntent becomes the task result. On failure TaskUtil fails the task
        // with an ApiException from status.
        TaskUtil.setResultOrApiException(status, result, completionSource);
    }
}
