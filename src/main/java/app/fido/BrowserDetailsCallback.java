/*
 * Completes a task with the list it is given, or fails it with an ApiException made from the
 * status. The list is passed on as it is, with no check or copy.
 */
package app.fido;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * Completes the credential-details task with the list, or fails it with the status.
 */
public final class BrowserDetailsCallback extends zzf {

    public final TaskCompletionSource completionSource;

    public BrowserDetailsCallback(
            final BrowserFidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final List details) {
        // setResult throws if the task is already complete. trySetException below just does
        // nothing then.
        completionSource.setResult(details);
    }

    @Override public final void zzc(final Status status) {
        completionSource.trySetException(new ApiException(status));
    }
}
