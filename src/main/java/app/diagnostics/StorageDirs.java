/*
 * Picks the root directory for stored files: the shared external storage root while useExternal is
 * true, its default, otherwise the app-specific external "MOMOCARD" directory from the app
 * context. getStoragePath() calls getAbsolutePath() on that result, so a null directory surfaces
 * there as a NullPointerException.
 */
package app.diagnostics;

import android.os.Build;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.File;

import app.context.AppContext;

public class StorageDirs {
    public static Boolean useExternal = true;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getStorageDir() {
        return useExternal ? Environment.getExternalStorageDirectory() : AppContext.getContext().getExternalFilesDir("MOMOCARD");
    }


    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static File getDefaultDir() {
        return getStorageDir();
    }

    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static String getStoragePath() {
        return getStorageDir().getAbsolutePath();
    }

    public static void setUseExternal(boolean useExternal) {
        StorageDirs.useExternal = useExternal;
    }

}
