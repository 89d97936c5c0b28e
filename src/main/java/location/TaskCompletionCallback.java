/*
 * Adapts the result-holder callback style onto a Task: a failure Status becomes an ApiException on
 * the source, and a delivered result is passed as a Status, together with the source, to
 * TaskUtil.b.
 */
package location;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionCallback implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource<Void> source;

    public TaskCompletionCallback(TaskCompletionSource<Void> taskCompletionSource) {
        // Fails at once on a null source, since every later completion writes to it.
        Preconditions.checkNotNull(taskCompletionSource);
        this.source = taskCompletionSource;
    }

    @Override
    public final void setFailedResult(@Nullable Status status) {
        // A null status leaves the task untouched.
        if (status != null) {
            this.source.setException(new ApiException(status));
        }
    }

    @Override
    public final void setResult(Object result) {
        TaskUtil.b((Status) result, null, this.source);
    }
}
