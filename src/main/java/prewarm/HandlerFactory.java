package prewarm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.google.android.gms.internal.playcore_hsdp.zzg;

public final class HandlerFactory implements zzg {
    public final String threadName;

    public HandlerFactory(String name) {
        this.threadName = name;
    }

    /** Starts a background handler thread and returns a handler bound to it. */
    @Override
    public final Object zza() {
        // Each call starts a new thread.
        HandlerThread t = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
        // Must start first: getLooper returns null on an unstarted thread, and otherwise waits
        // until the looper exists.
        t.start();
        return new Handler(t.getLooper());
    }
}
