/*
 * Remote step behind FidoClient.registerLegacy. It sends the same zzc request as
 * RegisterIntentOperation, but the reply goes to a RegisterPendingCallback, which wraps the
 * PendingIntent in a zzi before completing the caller's task.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterLegacyOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final FidoClient client;
    public final PublicKeyCredentialCreationOptions options;

    public RegisterLegacyOperation(
            final FidoClient client, final PublicKeyCredentialCreationOptions options) {

        this.client = client;
        this.options = options;
    }

    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final FidoClient client = this.client;
        final PublicKeyCredentialCreationOptions options = this.options;
        final com.google.android.gms.common.internal.GmsClient service = (zzp)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;
        // The callback chosen here, not the service method, is what separates the legacy result
        // from the raw PendingIntent returned by registerIntent.
        final RegisterPendingCallback callback = new RegisterPendingCallback(client, completionSource);

        ((zzs)service.getService()).zzc(callback, options);
    }
}
