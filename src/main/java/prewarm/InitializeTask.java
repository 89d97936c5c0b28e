/*
 * Runnable that, when run, calls i() on the f field of the f instance passed in.
 */
package prewarm;

import com.google.android.play.core.hsdp.service.f;

public final class InitializeTask implements Runnable {
    public final f client;

    public InitializeTask(f client) {
        this.client = client;
    }

    @Override
    public final void run() {
        f client = this.client;
        client.f.i();
    }
}
