/*
 * Completes a task with a Boolean, or fails it with an ApiException built from the status. A
 * success goes through setResult and a failure through trySetException.
 */
package app.fido;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the browser availability task with the value, or fails it with the status.
 */
public final class BrowserAvailabilityCallback extends zzd {

    public final TaskCompletionSource completionSource;

    public BrowserAvailabilityCallback(
            final BrowserFidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final boolean isAvailable) {
        // setResult throws if the task is already complete. trySetException below just does
        // nothing then.
        completionSource.setResult(isAvailable);
    }

    @Override public final void zzc(final Status status) {
        completionSource.trySetException(new ApiException(status));
    }
}
