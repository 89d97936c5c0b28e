/*
 * Chooses where captures are written: the app cache folder from getCacheDir2 on API 29+, otherwise
 * the public DCIM/Camera path.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SavePathProvider {
    @NotNull
    public static final SavePathProvider INSTANCE = new SavePathProvider();

    public final @Nullable
    String getSavePath(){
        return MediaStoreHelper.isScopedStorage() ? MediaStoreHelper.getCacheDir2().getAbsolutePath() : MediaStoreHelper.getCameraDirPath();
    }
}
