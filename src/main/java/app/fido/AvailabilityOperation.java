/*
 * Remote step behind FidoClient.isPlatformAuthenticatorAvailable. It casts the connected client
 * and the task source, creates an AvailabilityCallback around that source and calls the service's
 * zze. The Boolean task then completes from the callback. Unlike the register and authenticate
 * steps, it sends no request options.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final FidoClient client;

    public AvailabilityOperation(final FidoClient client) {
        this.client = client;
    }

    /**
     * A mismatched clientObject or sourceObject type throws ClassCastException before any remote
     * call is made.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final FidoClient client = this.client;
        final com.google.android.gms.common.internal.GmsClient service = (zzp)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;
        final AvailabilityCallback callback = new AvailabilityCallback(client, completionSource);

        ((zzs)service.getService()).zze(callback);
    }
}
