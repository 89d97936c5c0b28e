/*
 * Remote call that passes its PendingIntent and a TaskCompletionCallback to the zzaz client's zzu,
 * leaving the task pending until that callback receives a result or failure.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestActivityUpdatesOperation implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RequestActivityUpdatesOperation(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        zzaz gmsClient = (zzaz) client;
        // accept returns as soon as zzu does; completion comes later through the callback.
        gmsClient.zzu(pendingIntent, new TaskCompletionCallback((TaskCompletionSource) taskSource));
    }
}
