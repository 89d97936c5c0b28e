/*
 * Compresses image files and builds image URLs, and also hands out app, device, key and endpoint
 * values as strings declared non-null. compressImage and buildImageUrl may return null, so callers
 * need a fallback.
 */
package app.bridge;

import android.content.Context;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageProcessor {
    @Nullable
    File compressImage(@NotNull File file, @NotNull String name,
                       int code, boolean flag, int size,
                       @NotNull String tag);

    /**
     * Matches UrlBuilder.buildUrl parameter for parameter.
     */
    @Nullable
    String buildImageUrl(@NotNull String rawUrl, @NotNull String branch, int width, int height, @Nullable Context context);

    @NotNull
    String getBaseUrl();

    @NotNull
    String getAppId();

    @NotNull
    String getImei();

    @NotNull
    String getMac();

    @NotNull
    String getAndroidId();

    @NotNull
    String getOaid();

    @NotNull
    String getUa();

    @NotNull
    String getSdkVersion();

    @NotNull
    String getSecretKey();

    @NotNull
    String getHost();

    @NotNull
    String getScheme();

    @NotNull
    String getPath();

    @NotNull
    String getChannelName();

    boolean isSupportedFormat(@NotNull String format);
}
