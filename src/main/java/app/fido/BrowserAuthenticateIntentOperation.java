/*
 * Remote step behind BrowserFidoClient.authenticateBrowserIntent. It casts the connected zzk
 * client and the call's task source, then calls the service's zze with a
 * BrowserAuthenticateIntentCallback around that source and the stored browser request options. The
 * caller's Task<PendingIntent> completes when that callback is invoked.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserAuthenticateIntentOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final BrowserFidoClient client;
    public final BrowserPublicKeyCredentialRequestOptions options;

    public BrowserAuthenticateIntentOperation(
            final BrowserFidoClient client,
            final BrowserPublicKeyCredentialRequestOptions options) {

        this.client = client;
        this.options = options;
    }

    /**
     * Both arguments come untyped from the GoogleApi framework. A client that is not the zzk type
     * built for BROWSER_API fails the cast with ClassCastException.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final BrowserFidoClient client = this.client;
        final BrowserPublicKeyCredentialRequestOptions options = this.options;
        final com.google.android.gms.common.internal.GmsClient service = (zzk)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;

        ((zzn)service.getService()).zze(
                new BrowserAuthenticateIntentCallback(client, completionSource), options);
    }
}
