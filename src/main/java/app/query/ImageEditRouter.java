/*
 * Starts an image editor and interprets what comes back from it. Request-code checks let a caller
 * decide whether a code belongs here before parsing the returned Intent into TrackingParams.
 */
package app.query;

import android.app.Activity;
import android.content.Intent;

import com.talvetra.android.router.momo.business.ImageEditParam;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageEditRouter {
    /**
     * requestCode is a boxed Integer and may be null.
     */
    void startImageEdit(@NotNull Activity activity, @NotNull ImageEditParam param, @Nullable Integer requestCode, @NotNull String from);

    @NotNull Intent createImageEditIntent(@NotNull Activity activity);

    boolean canHandleRequest(int requestCode);

    boolean canHandleResult(int requestCode);

    @NotNull TrackingParams parseEditResult(@NotNull Intent ctx);

    boolean isCancelRequest(int requestCode);

    boolean isPermissionRequest(int requestCode);
}
