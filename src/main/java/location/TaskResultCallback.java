/*
 * Binder status callback that ends a Task: onResult hands the incoming Status and the stored
 * source to TaskUtil.setResultOrApiException, which sets a result on success or an ApiException
 * otherwise.
 */
package location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource source;

    public TaskResultCallback(LocationClient locationClient, TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.source);
    }
}
