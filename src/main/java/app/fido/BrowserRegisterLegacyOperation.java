/*
 * Remote step behind BrowserFidoClient.registerBrowserLegacy. It issues the same zzd call as
 * BrowserRegisterIntentOperation, but the reply goes to a BrowserRegisterPendingCallback, so the
 * caller's task receives the legacy wrapped result rather than a raw PendingIntent.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserRegisterLegacyOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final BrowserFidoClient client;
    public final BrowserPublicKeyCredentialCreationOptions options;

    public BrowserRegisterLegacyOperation(
            final BrowserFidoClient client,
            final BrowserPublicKeyCredentialCreationOptions options) {

        this.client = client;
        this.options = options;
    }

    /**
     * Options and client were fixed at construction. Only the connected client and the task source
     * come from the framework here.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final BrowserFidoClient client = this.client;
        final BrowserPublicKeyCredentialCreationOptions options = this.options;
        final com.google.android.gms.common.internal.GmsClient service = (zzk)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;

        ((zzn)service.getService()).zzd(
                new BrowserRegisterPendingCallback(client, completionSource), options);
    }
}
