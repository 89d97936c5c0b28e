/*
 * Remote call for sleep segment requests. accept takes the zzaz client's service, casts it to zzo
 * and calls zzt with the PendingIntent, the SleepSegmentRequest and a TaskResultCallback. That
 * callback completes the task from the Status it receives.
 */
package location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzo;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestSleepSegmentsOperation implements RemoteCall {
    public final LocationClient client;
    public final PendingIntent pendingIntent;
    public final SleepSegmentRequest request;

    public RequestSleepSegmentsOperation(LocationClient locationClient, PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest) {
        this.client = locationClient;
        this.pendingIntent = pendingIntent;
        this.request = sleepSegmentRequest;
    }

    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        LocationClient locationClient = this.client;
        PendingIntent pendingIntent = this.pendingIntent;
        SleepSegmentRequest sleepSegmentRequest = this.request;
        zzaz gmsClient = (zzaz) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        // The callback is an IStatusCallback stub, so the service reports back over binder with a
        // Status.
        TaskResultCallback taskResultCallback = new TaskResultCallback(locationClient, completionSource);
        ((zzo) gmsClient.getService()).zzt(pendingIntent, sleepSegmentRequest, taskResultCallback);
    }
}
