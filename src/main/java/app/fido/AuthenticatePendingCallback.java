/*
 * Callback for the legacy authenticate path. It completes the caller's task with the returned
 * PendingIntent wrapped in a zzi, or fails the task when the service reports an error status.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthenticatePendingCallback extends zzq {

    public final TaskCompletionSource completionSource;

    public AuthenticatePendingCallback(
            final FidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final Status status, final PendingIntent result)
            throws RemoteException {
            // The PendingIntent is wrapped before TaskUtil checks status. On failure the wrapper
            // is discarded and the task gets an ApiException instead.
            TaskUtil.setResultOrApiException(status, new zzi(result), completionSource);
    }
}
