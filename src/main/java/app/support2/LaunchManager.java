/*
 * Contract for starting a launch flow from a Context with a LaunchConfig. It also holds shared key
 * names and app-use status codes.
 */
package app.support2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LaunchManager {
    /**
     * These keys and status codes are repeated in Companion, so a change must be made in both
     * places.
     */
    @NotNull
    String MODEL_KEY = "model";
    @NotNull
    String SKIP_LAUNCH_CHECK_KEY = "KEY_SKIP_LAUNCH_CHECK";
    /**
     * The two status codes are 0 for normal and 1 for exit.
     */
    int APP_USE_STATUS_NORMAL = 0;
    int APP_USE_STATUS_EXIT = 1;
    Companion COMPANION = Companion.INSTANCE;

    void launch(@NotNull Context context, @NotNull LaunchConfig config);

    /**
     * Both options are boxed and nullable, so null means not set, which is distinct from false or
     * 0.
     */
    final class LaunchConfig {
        @Nullable
        public Integer forceEnable;
        @Nullable
        public Boolean skipLaunchCheck;

        @Nullable
        public final Integer getForceEnable() {
            return forceEnable;
        }

        @Nullable
        public final Boolean getSkipLaunchCheck() {
            return skipLaunchCheck;
        }

        public final void setForceEnable(@Nullable Integer forceEnable) {
            this.forceEnable = forceEnable;
        }

        public final void setSkipLaunchCheck(@Nullable Boolean skipLaunchCheck) {
            this.skipLaunchCheck = skipLaunchCheck;
        }
    }

    final class Companion {
        @NotNull
        public static final String MODEL_KEY = "model";
        @NotNull
        public static final String SKIP_LAUNCH_CHECK_KEY = "KEY_SKIP_LAUNCH_CHECK";
        public static final int APP_USE_STATUS_NORMAL = 0;
        public static final int APP_USE_STATUS_EXIT = 1;
        public static final Companion INSTANCE = new Companion();
    }
}
