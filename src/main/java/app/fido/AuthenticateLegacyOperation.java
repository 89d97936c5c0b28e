/*
 * Remote step behind FidoClient.authenticateLegacy. It matches AuthenticateIntentOperation step
 * for step, including the service method zzd. The one difference is that the reply goes to an
 * AuthenticatePendingCallback, which wraps the PendingIntent in a zzi before completing the task.
 * The framework supplies the connected zzp client and the call's TaskCompletionSource as untyped
 * arguments.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthenticateLegacyOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final FidoClient client;
    public final PublicKeyCredentialRequestOptions options;

    public AuthenticateLegacyOperation(
            final FidoClient client, final PublicKeyCredentialRequestOptions options) {

        this.client = client;
        this.options = options;
    }

    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final FidoClient client = this.client;
        final PublicKeyCredentialRequestOptions options = this.options;
        final com.google.android.gms.common.internal.GmsClient service = (zzp)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;
        // The callback chosen here is the only thing that decides whether the caller receives a
        // raw PendingIntent or the wrapped result, since both paths call zzd.
        final AuthenticatePendingCallback callback
                = new AuthenticatePendingCallback(client, completionSource);

        ((zzs)service.getService()).zzd(callback, options);
    }
}
