/*
 * Sends a report call with the given bundle and callback to the service obtained through client.a,
 * doing nothing when no service is available.
 */
package prewarm;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.hsdp.service.n_2;

import remote.HsdpCallback;
import remote.HsdpService;

public final class ReportCallbackTask implements Runnable {
    public final n_2 client;
    public final Bundle bundle;
    public final HsdpCallback callback;

    public ReportCallbackTask(n_2 client, Bundle bundle, HsdpCallback callback) {
        this.client = client;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bundle bundle = this.bundle;
        n_2 client = this.client;
        HsdpCallback callback = this.callback;
        try {
            // The service is fetched at run time, not at construction, so the task uses whatever
            // connection exists when it finally runs.
            HsdpService service = (HsdpService) client.a.getService();
            if (service == null) {
                return;
            }
            service.report(bundle, callback);
        } catch (RemoteException e) {}
    }
}
