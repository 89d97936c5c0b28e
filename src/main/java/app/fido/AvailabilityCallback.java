/*
 * Receives the service's answer to the availability query and completes the Boolean task that
 * FidoClient.isPlatformAuthenticatorAvailable returned, either with the flag or with an
 * ApiException.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityCallback extends zzd {

    public final TaskCompletionSource completionSource;

    public AvailabilityCallback(final FidoClient client, final TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override public final void zzb(final boolean isAvailable) throws RemoteException {
        // setResult throws IllegalStateException if the task is already complete.
        completionSource.setResult(isAvailable);
    }

    @Override public final void zzc(final Status status) throws RemoteException {
        // trySetException does nothing if the task has already completed, so a late failure after
        // a result is ignored.
        completionSource.trySetException(new ApiException(status));
    }
}
