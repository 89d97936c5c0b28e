/*
 * Completes a registration task from a status and an intent, wrapping the intent before setting
 * it. So the task's value is that wrapper, not the intent.
 */
package app.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Legacy browser registration callback; the task gives a PendingIntentResult.
 */
public final class BrowserRegisterPendingCallback extends zzl {

    public final TaskCompletionSource completionSource;

    public BrowserRegisterPendingCallback(
            final BrowserFidoClient client, final TaskCompletionSource completionSource) {

        this.completionSource = completionSource;
    }

    @Override public final void zzb(final Status status, final PendingIntent result) {
        // On a successful status this sets the wrapped value. On any other status the task fails
        // with an ApiException.
        TaskUtil.setResultOrApiException(status, new zzi(result), completionSource);
    }
}
