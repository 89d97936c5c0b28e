/*
 * Remote call that passes its PendingIntent and a TaskCompletionCallback to the zzaz client's zzs.
 * The task completes when that callback receives a result, not when accept returns.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveActivityUpdatesOperation implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RemoveActivityUpdatesOperation(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        zzaz gmsClient = (zzaz) client;
        gmsClient.zzs(pendingIntent, new TaskCompletionCallback((TaskCompletionSource) taskSource));
    }
}
