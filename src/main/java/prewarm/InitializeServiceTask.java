/*
 * Wraps one call to i() on client's f field as a Runnable, so it can be posted or queued.
 */
package prewarm;

import com.google.android.play.core.hsdp.service.f;

public final class InitializeServiceTask implements Runnable {
    public final f client;

    public InitializeServiceTask(f client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.f.i();
    }
}
