package moduleinstall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ModuleInstallRequest {

    public final List a;
    @Nullable public final ModuleInstallStatusListener b;
    @Nullable public final Executor c;

    /**
     * The boolean and marker arguments are not read here; build() passes true and null.
     */
    public ModuleInstallRequest(List apis, ModuleInstallStatusListener listener, Executor executor, boolean flag, ConstructorMarker marker) {
        Preconditions.checkNotNull(apis, "APIs must not be null.");
        // An empty API list is rejected, so at least one addApi call must come before build().
        Preconditions.checkArgument(!apis.isEmpty(), "APIs must not be empty.");

        // An executor without a listener is rejected; a listener without an executor is allowed.
        if (executor != null) {
            Preconditions.checkNotNull(listener, "Listener must not be null when listener executor is set.");
        }

        // Stores the builder's own list without copying it, so adding APIs to the builder
        // afterwards also changes this request.
        this.a = apis;
        this.b = listener;
        this.c = executor;
    }

    /** Creates a builder for {@link ModuleInstallRequest} to install APIs. */
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for the {@link ModuleInstallRequest}.
     */
    public static class Builder {

        @Nullable public ModuleInstallStatusListener b;
        @Nullable public Executor c;
        /**
         * Duplicates are not filtered; adding the same API twice keeps both entries.
         */
        public final List a = new ArrayList<>();

        /** Adds an API to the request. */
        @NonNull
        @va.a_2
        public Builder addApi(@NonNull OptionalModuleApi api) {
            a.add(api);
            return this;
        }

        /** Creates an instance of {@link ModuleInstallRequest} based on the configured builder. */
        @NonNull
        public ModuleInstallRequest build() {
            return new ModuleInstallRequest(a, b, c, true, null);
        }

        /** Sets a listener on this request. */
        @NonNull
        @va.a_2
        public Builder setListener(@NonNull ModuleInstallStatusListener listener) {
            // Passing a null executor leaves executor selection unspecified here.
            return setListener(listener, null);
        }

        /**
         * Sets a listener on this request.
         *
         * @param listener a {@link ModuleInstallStatusListener} instance that will be invoked for
         *     status updates for this request
         * @param executor an {@link Executor} instance to use for scheduling the execution of the
         *     listener.
         */
        @NonNull
        @va.a_2
        public Builder setListener(
                @NonNull ModuleInstallStatusListener listener, @Nullable Executor executor) {
            // Both fields are overwritten, so a later call drops any executor set earlier.
            this.b = listener;
            this.c = executor;
            return this;
        }
    }

    /** The list of APIs for the request. */
    @NonNull
    public List<OptionalModuleApi> getApis() {
        return a;
    }

    @Nullable
    public ModuleInstallStatusListener getListener() {
        return b;
    }

    @Nullable
    public Executor c() {
        return c;
    }
}
