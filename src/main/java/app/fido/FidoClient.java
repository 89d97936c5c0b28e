/*
 * Entry point for the standard FIDO2 register, authenticate and availability calls. Each method
 * builds a RemoteCall operation, wraps it in a TaskApiCall with its own method key and submits it
 * via GoogleApi.doRead. The returned Task completes when the operation's callback receives the
 * service reply. Both constructors bind to API with no options and an ApiExceptionMapper. Legacy
 * methods complete with a wrapped result, and Intent methods complete with the raw PendingIntent.
 */
package app.fido;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzo;
import com.google.android.gms.tasks.Task;

public class FidoClient
        extends com.google.android.gms.common.api.GoogleApi<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> {

    /**
     * Key that identifies this API's connected client. It is one static instance shared by all
     * FidoClient objects.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey KEY
            = new com.google.android.gms.common.api.Api.ClientKey<>();

    /**
     * Initialized after KEY so that the key is non-null when the Api is constructed, since statics
     * run top to bottom.
     */
    public static final com.google.android.gms.common.api.Api API
            = new com.google.android.gms.common.api.Api<>("Fido.FIDO2_API", new zzo(), KEY);

    @Deprecated public FidoClient(@NonNull final Activity context) {
        super(context, API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                new com.google.android.gms.common.api.internal.ApiExceptionMapper());
    }

    @Deprecated public FidoClient(@NonNull final Context context) {
        super(context, API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
                new com.google.android.gms.common.api.internal.ApiExceptionMapper());
    }

    @Deprecated
    @NonNull public Task<PendingIntentResult> registerLegacy(
            final @NonNull PublicKeyCredentialCreationOptions options) {

        // Legacy registration uses the same zzc service call as registerIntent.
        // RegisterLegacyOperation picks RegisterPendingCallback to produce the wrapped result
        // type.
        return doRead(TaskApiCall.builder()
                .setMethodKey(5409)
                .run(new RegisterLegacyOperation(this, options))
                .build());
    }

    @NonNull public Task<PendingIntent> registerIntent(
            final @NonNull PublicKeyCredentialCreationOptions params) {

        return doRead(TaskApiCall.builder()
                .run(new RegisterIntentOperation(this, params))
                .setMethodKey(5407)
                .build());
    }

    @Deprecated
    @NonNull public Task<PendingIntentResult> authenticateLegacy(
            final @NonNull PublicKeyCredentialRequestOptions params) {

        // Authenticate calls, legacy and intent, both go through the service's zzd and differ only
        // in callback and method key.
        return doRead(TaskApiCall.builder()
                .setMethodKey(5410)
                .run(new AuthenticateLegacyOperation(this, params))
                .build());
    }

    @NonNull public Task<PendingIntent> authenticateIntent(
            final @NonNull PublicKeyCredentialRequestOptions options) {

        return doRead(TaskApiCall.builder()
                .run(new AuthenticateIntentOperation(this, options))
                .setMethodKey(5408)
                .build());
    }

    @NonNull public Task<Boolean> isPlatformAuthenticatorAvailable() {

        // The availability query is the only call in this class that declares a required feature,
        // zza.zzh.
        return doRead(TaskApiCall.builder()
                .run(new AvailabilityOperation(this))
                .setFeatures(com.google.android.gms.fido.zza.zzh)
                .setMethodKey(5411)
                .build());
    }
}
