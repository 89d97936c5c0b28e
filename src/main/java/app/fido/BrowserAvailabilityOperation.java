/*
 * Remote step behind BrowserFidoClient.isBrowserAvailable. It casts the connected zzk client and
 * the task source, then calls the service's zzf with a BrowserAvailabilityCallback. That callback
 * completes the Boolean task, and no request options are sent.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserAvailabilityOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final BrowserFidoClient client;

    public BrowserAvailabilityOperation(final BrowserFidoClient client) {
        this.client = client;
    }

    /**
     * A client of the wrong type fails the cast with ClassCastException before zzf is reached.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final BrowserFidoClient client = this.client;
        final com.google.android.gms.common.internal.GmsClient service = (zzk)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;

        ((zzn)service.getService()).zzf(
                new BrowserAvailabilityCallback(client, completionSource));
    }
}
