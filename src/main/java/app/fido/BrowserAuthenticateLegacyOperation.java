/*
 * Remote step behind BrowserFidoClient.authenticateBrowserLegacy. It sends the same zze request as
 * BrowserAuthenticateIntentOperation but hands the reply to a BrowserAuthenticatePendingCallback,
 * so the caller's task receives the legacy result type instead of a raw PendingIntent.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserAuthenticateLegacyOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final BrowserFidoClient client;
    public final BrowserPublicKeyCredentialRequestOptions options;

    public BrowserAuthenticateLegacyOperation(
            final BrowserFidoClient client,
            final BrowserPublicKeyCredentialRequestOptions options) {

        this.client = client;
        this.options = options;
    }

    /**
     * Client and options are copied from fields captured at construction. The cast client and task
     * source are supplied by the framework when the call is executed.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final BrowserFidoClient client = this.client;
        final BrowserPublicKeyCredentialRequestOptions options = this.options;
        final com.google.android.gms.common.internal.GmsClient service = (zzk)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;

        ((zzn)service.getService()).zze(
                new BrowserAuthenticatePendingCallback(client, completionSource), options);
    }
}
