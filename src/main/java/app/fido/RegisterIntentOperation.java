/*
 * Remote step behind FidoClient.registerIntent. It casts the connected zzp client and the task
 * source, then calls the service's zzc with a RegisterIntentCallback around that source and the
 * creation options. The caller's Task<PendingIntent> completes when the callback is invoked.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterIntentOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final FidoClient client;
    public final PublicKeyCredentialCreationOptions options;

    public RegisterIntentOperation(
            final FidoClient client, final PublicKeyCredentialCreationOptions options) {

        this.client = client;
        this.options = options;
    }

    /**
     * A clientObject that is not the zzp client built for API fails the cast with
     * ClassCastException.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final FidoClient client = this.client;
        final PublicKeyCredentialCreationOptions options = this.options;
        final com.google.android.gms.common.internal.GmsClient service = (zzp)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource) sourceObject;

        ((zzs)service.getService()).zzc(
                new RegisterIntentCallback(client, completionSource), options);
    }
}
