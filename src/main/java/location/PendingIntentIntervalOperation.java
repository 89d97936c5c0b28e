/*
 * Remote call that hands an interval and a PendingIntent to the zzaz client's zzq and then
 * completes the task with a null result.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentIntervalOperation implements RemoteCall {
    public final long interval;
    public final PendingIntent pendingIntent;

    public PendingIntentIntervalOperation(long interval, PendingIntent pendingIntent) {
        this.interval = interval;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        long interval = this.interval;
        PendingIntent pendingIntent = this.pendingIntent;
        zzaz gmsClient = (zzaz) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        // The result is set only after zzq returns; if zzq throws RemoteException, the next line
        // never runs and the exception propagates out of accept.
        gmsClient.zzq(interval, pendingIntent);
        completionSource.setResult(null);
    }
}
