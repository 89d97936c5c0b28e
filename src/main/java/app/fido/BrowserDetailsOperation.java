/*
 * Remote step behind BrowserFidoClient.getCredentialDetails. It casts the connected zzk client and
 * the task source, then calls the service's zzc with a BrowserDetailsCallback and the
 * relying-party id. The callback completes the caller's task with the credential details list.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.internal.fido.zzk;
import com.google.android.gms.internal.fido.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BrowserDetailsOperation implements com.google.android.gms.common.api.internal.RemoteCall {

    public final BrowserFidoClient client;
    public final String rpId;

    public BrowserDetailsOperation(final BrowserFidoClient client, final String rpId) {
        this.client = client;
        this.rpId = rpId;
    }

    /**
     * rpId is forwarded to zzc exactly as passed to getCredentialDetails; nothing here checks it
     * for null or emptiness.
     */
    @Override public final void accept(final Object clientObject, final Object sourceObject) throws RemoteException {
        final BrowserFidoClient client = this.client;
        final String rpId = this.rpId;
        final com.google.android.gms.common.internal.GmsClient service = (zzk)clientObject;
        final TaskCompletionSource completionSource = (TaskCompletionSource)sourceObject;

        ((zzn)service.getService()).zzc(
                new BrowserDetailsCallback(client, completionSource), rpId);
    }
}
