package app.diagnostics;

import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.File;

import app.context.AppContext;

/**
 * Chooses between the shared external root and the app's own external folder.
 */
public class StorageDirs {
    public static Boolean useExternal = true;

    @Nullable
    @RequiresApi(api = 8)
    public static File getStorageDir() {
        // Either branch may give null when storage is not available, and getStoragePath then
        // throws.
        return useExternal ? Environment.getExternalStorageDirectory() : AppContext.getContext().getExternalFilesDir("MOMOCARD");
    }


    @RequiresApi(api = 8)
    public static File getDefaultDir() {
        return getStorageDir();
    }

    @RequiresApi(api = 8)
    public static String getStoragePath() {
        return getStorageDir().getAbsolutePath();
    }

    public static void setUseExternal(boolean useExternal) {
        StorageDirs.useExternal = useExternal;
    }

}
