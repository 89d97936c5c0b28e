/*
 * Receives the service's reply to a FidoClient.authenticateIntent request and completes the
 * caller's task with the raw PendingIntent. AuthenticateIntentOperation creates one per call and
 * sends it along with the request options.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthenticateIntentCallback extends zzq {

    public final TaskCompletionSource completionSource;

    public AuthenticateIntentCallback(
            final FidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final Status status, final PendingIntent result)
            throws RemoteException {
        // TaskUtil sets the PendingIntent as the task result when status is successful; otherwise
        // it fails the task with an ApiException built from status.
        TaskUtil.setResultOrApiException(status, result, completionSource);
    }
}
