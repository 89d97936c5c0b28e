/*
 * Callback for legacy registration. It completes the caller's task with the returned PendingIntent
 * wrapped in a zzi, or fails the task with an ApiException when the status is unsuccessful.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterPendingCallback extends zzq {

    public final TaskCompletionSource completionSource;

    public RegisterPendingCallback(
            final FidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final Status status, final PendingIntent result)
            throws RemoteException {
        // The wrapper is built before TaskUtil inspects status, and it is discarded when status
        // reports failure.
        TaskUtil.setResultOrApiException(status, new zzi(result), completionSource);
    }
}
