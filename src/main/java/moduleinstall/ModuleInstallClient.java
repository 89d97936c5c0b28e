package moduleinstall;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.Task;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * Every method returns a Task, so results arrive asynchronously and none block the caller.
 */
public interface ModuleInstallClient extends HasApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> {

    /**
     * Checks the availability of the given APIs.
     *
     * @param apis list of APIs to check for availability on the device.
     * @return a {@link Task} which will complete with a {@link ModuleAvailabilityResponse}.
     */
    @NonNull
    Task<ModuleAvailabilityResponse> e(@NonNull OptionalModuleApi... apis);

    /**
     * Installs the APIs of the given request.
     *
     * @param request setup install request for the targeted module.
     * @return a {@link Task} which will complete with a {@link ModuleInstallResponse}.
     */
    @NonNull
    @ResultIgnorabilityUnspecified
    Task<ModuleInstallResponse> installModules(@NonNull ModuleInstallRequest request);

    /**
     * Gets the install intent for the given APIs.
     *
     * @return a {@link Task} which will complete with a {@link ModuleInstallIntentResponse}.
     */
    @NonNull
    Task<ModuleInstallIntentResponse> b(@NonNull OptionalModuleApi... apis);

    /**
     * Takes the same API varargs as the other calls; returns a Task with no result value.
     */
    @NonNull
    Task<Void> c(@NonNull OptionalModuleApi... apis);

    /**
     * Takes the same listener type that requests use for status updates; completes with a Boolean.
     */
    @NonNull
    @ResultIgnorabilityUnspecified
    Task<Boolean> d(@NonNull ModuleInstallStatusListener listener);

    /**
     * Another varargs API call whose Task completes without a result value.
     */
    @NonNull
    Task<Void> g(@NonNull OptionalModuleApi... apis);
}
