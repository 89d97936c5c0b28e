/*
 * Captures a c_2 and a key, and on run removes that key from the collection that d_2.c returns for
 * client.b.
 */
package prewarm;

import com.google.android.play.core.hsdp.service.c_2;
import com.google.android.play.core.hsdp.service.d_2;

public final class RemoveSessionTask implements Runnable {
    public final c_2 client;
    public final String key;

    public RemoveSessionTask(c_2 client, String key) {
        this.client = client;
        this.key = key;
    }

    @Override
    public final void run() {
        String id = this.key;
        d_2.c(this.client.b).remove(id);
    }
}
