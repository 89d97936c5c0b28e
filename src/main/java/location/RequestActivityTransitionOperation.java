/*
 * Remote call that sends an ActivityTransitionRequest and a PendingIntent to the zzaz client's
 * zzr. Completing the task is left to the TaskCompletionCallback passed along, which finishes it
 * when a result or failure is delivered.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestActivityTransitionOperation implements RemoteCall {
    public final PendingIntent pendingIntent;
    public final ActivityTransitionRequest request;

    /**
     * The constructor takes the request first and the PendingIntent second, the reverse of the
     * field order.
     */
    public RequestActivityTransitionOperation(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent) {
        this.request = activityTransitionRequest;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ActivityTransitionRequest activityTransitionRequest = this.request;
        PendingIntent pendingIntent = this.pendingIntent;
        zzaz gmsClient = (zzaz) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        gmsClient.zzr(activityTransitionRequest, pendingIntent, new TaskCompletionCallback(completionSource));
    }
}
