/*
 * Remote step behind FidoClient.authenticateIntent. When the GoogleApi framework runs it, the step
 * casts the connected client and the task source, wraps the source in an
 * AuthenticateIntentCallback and passes that callback to the service's zzd along with the stored
 * request options. The Task the caller holds completes only when that callback is invoked. The
 * step keeps no state beyond the client and options captured at construction.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthenticateIntentOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final FidoClient client;
    public final PublicKeyCredentialRequestOptions options;

    public AuthenticateIntentOperation(
            final FidoClient client, final PublicKeyCredentialRequestOptions options) {

        this.client = client;
        this.options = options;
    }

    /**
     * clientObject must be the zzp client built for FidoClient.API and sourceObject the task
     * source of this same call. Any other type throws ClassCastException before the service is
     * contacted.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final FidoClient client = this.client;
        final PublicKeyCredentialRequestOptions options = this.options;
        final com.google.android.gms.common.internal.GmsClient service = (zzp)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;
        final AuthenticateIntentCallback callback
                = new AuthenticateIntentCallback(client, completionSource);

        ((zzs)service.getService()).zzd(callback, options);
    }
}
