/*
 * Delivers one bundle through sendBundle on the service reached via client.a, skipping the call
 * when that service is null.
 */
package prewarm;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.hsdp.service.n_2;

import remote.HsdpService;

public final class SendBundleTask implements Runnable {
    public final n_2 client;
    public final Bundle bundle;

    public SendBundleTask(n_2 client, Bundle bundle) {
        this.client = client;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        n_2 client = this.client;
        Bundle bundle = this.bundle;
        // A RemoteException from the call ends the task quietly, so the caller sees no failure.
        try {
            HsdpService service = (HsdpService) client.a.getService();
            if (service == null) {
                return;
            }
            service.sendBundle(bundle);
        } catch (RemoteException e) {}
    }
}
