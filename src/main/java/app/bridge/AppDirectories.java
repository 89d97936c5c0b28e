/*
 * Declares where the app keeps its storage folders and single files, plus its build id and process
 * name, so callers get paths without knowing the layout. Results marked @NotNull are declared
 * never null. The cache dir, getSoDir, the external files root, cache files and external files are
 * @Nullable and must be checked before use.
 */
package app.bridge;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Application directory paths for caching, downloading, and storing files.
 */
public interface AppDirectories {
    @NotNull
    File getFilesDir();
    @Nullable
    File getCacheDir();
    @NotNull
    File getSdcardDir();
    @NotNull
    File getDownloadDir();
    @NotNull
    File getImageDir();
    @NotNull
    File getVideoDir();
    @NotNull
    File getMusicDir();
    @NotNull
    File getTempDir();
    @Nullable
    File getSoDir();
    @NotNull
    File getDatabaseDir();
    @NotNull
    File getPatchDir();
    @NotNull
    File getWebCacheDir();
    @NotNull
    File getCrashDir();
    @Nullable
    File getExternalFilesRoot();
    @NotNull
    File getExternalCacheDir();
    @NotNull
    File getDataDir();
    @NotNull
    File getLogDir();

    @NotNull
    File getPrivateFile(@NotNull String fileName);

    @Nullable
    File getCacheFile(@NotNull String fileName);

    @Nullable
    File getExternalFile(@NotNull String fileName);

    @NotNull
    String getBuildId();

    @NotNull
    String getProcessName();
}
