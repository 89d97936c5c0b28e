/*
 * Separates a possibly-null value fetch on a worker thread from a refresh on the main thread.
 */
package task.async;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.Nullable;

public interface ThreadedStringSource {
    @WorkerThread @Nullable String fetchValue();
    @MainThread void refresh();
}
