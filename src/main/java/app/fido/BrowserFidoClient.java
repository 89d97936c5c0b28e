/*
 * Entry point for the privileged, browser-side FIDO2 calls. Each public method wraps a RemoteCall
 * object in a TaskApiCall, tags it with a method key and submits it through GoogleApi.doRead,
 * returning a Task that completes when the matching callback receives the service reply. Both
 * constructors bind to BROWSER_API with no options and an ApiExceptionMapper. Methods ending in
 * Legacy complete with a wrapped result, and methods ending in Intent complete with the raw
 * PendingIntent.
 */
package app.fido;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.internal.fido.zzj;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class BrowserFidoClient
        extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> {

    /**
     * Key under which the framework tracks this API's connected client. It is shared by every
     * BrowserFidoClient instance.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey BROWSER_KEY
            = new com.google.android.gms.common.api.Api.ClientKey<>();

    /**
     * Must be declared after BROWSER_KEY, because static fields initialize in textual order.
     * Swapping them would hand the Api a null key.
     */
    public static final com.google.android.gms.common.api.Api BROWSER_API
            = new com.google.android.gms.common.api.Api<>(
                    "Fido.FIDO2_PRIVILEGED_API", new zzj(), BROWSER_KEY);

    @Deprecated public BrowserFidoClient(@NonNull Activity context) {
        super(context, BROWSER_API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                new com.google.android.gms.common.api.internal.ApiExceptionMapper());
    }

    @Deprecated public BrowserFidoClient(@NonNull Context context) {
        super(context, BROWSER_API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                new com.google.android.gms.common.api.internal.ApiExceptionMapper());
    }

    @NonNull public Task<List<FidoCredentialDetails>> getCredentialDetails(
            final @NonNull String relyingParty) {

        // Each method gives its TaskApiCall a distinct method key. Builder call order does not
        // matter, since build() runs after both are set.
        return doRead(TaskApiCall.builder()
                .run(new BrowserDetailsOperation(this, relyingParty))
                .setMethodKey(5430)
                .build());
    }

    /**
     * Shares the zzd service method with registerBrowserIntent. The BrowserRegisterPendingCallback
     * used by the operation is what yields the wrapped result.
     */
    @Deprecated @NonNull public Task<PendingIntentResult> registerBrowserLegacy(
            final @NonNull BrowserPublicKeyCredentialCreationOptions options) {

        return doRead(TaskApiCall.builder()
                .setMethodKey(5414)
                .run(new BrowserRegisterLegacyOperation(this, options))
                .build());
    }

    @NonNull public Task<PendingIntent> registerBrowserIntent(
            final @NonNull BrowserPublicKeyCredentialCreationOptions options) {

        return doRead(TaskApiCall.builder()
                .run(new BrowserRegisterIntentOperation(this, options))
                .setMethodKey(5412)
                .build());
    }

    /**
     * Uses the same zze service call as authenticateBrowserIntent and differs only in its method
     * key and the pending-style callback.
     */
    @Deprecated @NonNull public Task<PendingIntentResult> authenticateBrowserLegacy(
            final @NonNull BrowserPublicKeyCredentialRequestOptions options) {

        return doRead(TaskApiCall.builder()
                .setMethodKey(5415)
                .run(new BrowserAuthenticateLegacyOperation(this, options))
                .build());
    }

    @NonNull public Task<PendingIntent> authenticateBrowserIntent(
            final @NonNull BrowserPublicKeyCredentialRequestOptions options) {

        return doRead(TaskApiCall.builder()
                .run(new BrowserAuthenticateIntentOperation(this, options))
                .setMethodKey(5413)
                .build());
    }

    @NonNull public Task<Boolean> isBrowserAvailable() {

        // Only the availability check declares a required feature, zza.zzh, through setFeatures.
        // The other calls in this class set none.
        return doRead(TaskApiCall.builder()
                .run(new BrowserAvailabilityOperation(this))
                .setFeatures(com.google.android.gms.fido.zza.zzh)
                .setMethodKey(5416)
                .build());
    }
}
