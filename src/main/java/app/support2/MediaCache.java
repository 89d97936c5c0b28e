/*
 * Contract for checking, locating and downloading cached media by url and md5. isCached can throw
 * InterruptedException, and downloadFile can throw IOException, so callers must handle both.
 */
package app.support2;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public interface MediaCache {
    boolean isCached(@Nullable String uri) throws InterruptedException;

    @Nullable
    File getCacheFile(@Nullable Object context, @Nullable String url, @Nullable String md5);

    @Nullable
    String getCachePath(@Nullable Object context, @Nullable String uri, @Nullable String suffix);

    @Nullable
    File downloadFile(@Nullable Object context, @Nullable String filePath, @Nullable String filename,
            @Nullable String md5) throws IOException;
}
