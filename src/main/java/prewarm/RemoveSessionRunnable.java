/*
 * Runnable that removes key from the collection d_2.c returns for client.b; both values are
 * captured at construction and used only when run.
 */
package prewarm;

import com.google.android.play.core.hsdp.service.c_2;
import com.google.android.play.core.hsdp.service.d_2;

public final class RemoveSessionRunnable implements Runnable {
    public final c_2 client;
    public final String key;

    public RemoveSessionRunnable(c_2 client, String key) {
        this.client = client;
        this.key = key;
    }

    @Override
    public final void run() {
        String id = this.key;
        d_2.c(this.client.b).remove(id);
    }
}
