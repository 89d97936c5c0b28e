/*
 * Log output that takes one EventTracker per write call, intended for a worker thread, and
 * inherits flush and close.
 */
package app.log3;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public interface LogSink extends LogFlusher {
    @WorkerThread
    void write(@NonNull EventTracker item);
}
