/*
 * Continuation that copies a finished Task's outcome into its own TaskCompletionSource and returns
 * that source's task, so a chained call sees the same result.
 */
package location;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationTaskContinuation implements Continuation {
    public final TaskCompletionSource source;

    public LocationTaskContinuation(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = this.source;
        if (task.isSuccessful()) {
            // trySetResult leaves an already completed source unchanged instead of throwing.
            taskCompletionSource.trySetResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task that has no exception leaves the source incomplete.
            if (exception != null) {
                taskCompletionSource.setException(exception);
            }
        }
        return taskCompletionSource.getTask();
    }
}
