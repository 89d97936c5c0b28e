/*
 * Remote step behind BrowserFidoClient.registerBrowserIntent. It casts the connected zzk client
 * and the task source, then calls the service's zzd with a BrowserRegisterIntentCallback around
 * the source and the stored creation options. The caller's task completes when that callback is
 * invoked.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserRegisterIntentOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final BrowserFidoClient client;
    public final BrowserPublicKeyCredentialCreationOptions options;

    public BrowserRegisterIntentOperation(
            final BrowserFidoClient client,
            final BrowserPublicKeyCredentialCreationOptions options) {

        this.client = client;
        this.options = options;
    }

    /**
     * The framework passes the connected client and the task source untyped. A client of the wrong
     * type fails the cast with ClassCastException.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final BrowserFidoClient client = this.client;
        final BrowserPublicKeyCredentialCreationOptions options = this.options;
        final com.google.android.gms.common.internal.GmsClient service = (zzk)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;

        ((zzn)service.getService()).zzd(
                new BrowserRegisterIntentCallback(client, completionSource), options);
    }
}
