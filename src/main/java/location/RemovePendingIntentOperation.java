/*
 * Remote call that gives its PendingIntent to the zzaz client's zzt and then completes the task
 * with null at once, without waiting for a status callback.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemovePendingIntentOperation implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RemovePendingIntentOperation(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        zzaz gmsClient = (zzaz) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        gmsClient.zzt(pendingIntent);
        // A RemoteException from zzt skips this step.
        completionSource.setResult(null);
    }
}
