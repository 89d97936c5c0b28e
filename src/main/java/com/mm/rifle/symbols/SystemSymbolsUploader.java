/*
 * Reports native system library info to the server once per library, tracking what is done in
 * RifleSharePreference. init waits five seconds on the main looper and then works on a ThreadUtils
 * thread. It proceeds only on wifi and when a native crash has been recorded. It takes the listed
 * libraries that are not yet recorded and exist on disk, gets their Symbols from the native
 * getUUID, and asks RifleApi which still need uploading. It records the rest as done, uploads the
 * returned ones, and records those the upload returns.
 */
package com.mm.rifle.symbols;

import android.os.Handler;
import android.os.Looper;

import com.mm.rifle.CrashLog;
import com.mm.rifle.Global;
import com.mm.rifle.NetworkUtil;
import com.mm.rifle.RifleApi;
import com.mm.rifle.RifleSharePreference;
import com.mm.rifle.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SystemSymbolsUploader {

    private static final String XCC_UTIL_LIBC = "/system/lib/libc.so";
    private static final String XCC_UTIL_LIBCPP = "/system/lib/libc++.so";
    private static final String XCC_UTIL_LIBART = "/system/lib/libart.so";
    private static final String XCC_UTIL_GLESV2 = "/system/vendor/lib/egl/libGLESv2_adreno.so";

    private static final String XCC_UTIL_LIBC_APEX = "/apex/com.android.runtime/lib/bionic/libc.so";
    private static final String XCC_UTIL_LIBCPP_APEX = "/apex/com.android.runtime/lib/libc++.so";
    private static final String XCC_UTIL_LIBART_APEX = "/apex/com.android.runtime/lib/libart.so";

    /**
     * Both the older /system paths and the apex runtime paths are listed; whichever do not exist
     * on the device are dropped later.
     */
    private static final String[] SYSTEM_LIBS_ARRAY = {

            // system library
            XCC_UTIL_LIBC,
            XCC_UTIL_LIBCPP,
            XCC_UTIL_LIBART,
            XCC_UTIL_GLESV2,

            XCC_UTIL_LIBC_APEX,
            XCC_UTIL_LIBCPP_APEX,
            XCC_UTIL_LIBART_APEX

    };

    /**
     * Makes repeated init calls do nothing after the first.
     */
    private boolean isInit;

    private Symbols[] buildSystemSymbolsInfo() {
        Symbols[] symbolsArray = getUUID(getSystemLibsWhichNeedUpload());

        if (symbolsArray == null) {
            return null;
        }
        for (Symbols symbols : symbolsArray) {
            String columnName = symbols.getLibName();
            // Keeps the text after the last slash, e.g. /system/lib/libc.so gives libc.so; a path
            // with no slash is kept whole because lastIndexOf returns -1.
            symbols.setSimpleLibName(columnName.substring(columnName.lastIndexOf("/") + 1));
            symbols.setType(Symbols.TYPE_SYSTEM);
        }

        return symbolsArray;
    }

    /**
     * False whenever s1 is null, so two null uuids never match.
     */
    private boolean compare(String s1, String s2) {
        return s1 != null && s1.equals(s2);
    }

    public static SystemSymbolsUploader getInstance() {
        return Holder.Instance;
    }

    /**
     * Filters SYSTEM_LIBS_ARRAY down to paths not yet saved as uploaded and present on disk; it
     * may return an empty array.
     */
    private String[] getSystemLibsWhichNeedUpload() {
        Set<String> localLibs = RifleSharePreference.getUploadSymbols();

        List<String> list = new ArrayList<>();

        for (String file : SYSTEM_LIBS_ARRAY) {
            if (localLibs != null && localLibs.contains(file)) {
                continue;
            }
            list.add(file);
        }

        // Walks backwards so that removing an element doesn't shift the indices still to be
        // visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            String sourcePath = list.get(i);
            if (!new File(sourcePath).exists()) {
                CrashLog.d("system lib: %s do not exits", sourcePath);
                list.remove(i);
            }
        }

        return list.toArray(new String[0]);
    }

    @SuppressWarnings("ConstantConditions")
    private void updateLocalPreference(Symbols[] testArray, Symbols[] checkedArray) {
        if (testArray == null || checkedArray == null) {
            return;
        }
        if (checkedArray.length == 0) {
            updateLocalPreference(testArray);
        } else if (checkedArray.length == testArray.length) {
            return;
        }
        List<Symbols> localUpload = new ArrayList<>();
        for (Symbols symbols : testArray) {
            boolean checkHas = false;
            for (Symbols check : checkedArray) {
                if (compare(symbols.getUuid(), check.getUuid())) {
                    checkHas = true;
                    break;
                }
            }
            if (!checkHas) {
                localUpload.add(symbols);
            }
        }
        if (localUpload.isEmpty()) {
            return;
        }
        updateLocalPreference(localUpload.toArray(new Symbols[0]));
    }

    /**
     * Native lookup over the given paths; buildSystemSymbolsInfo treats a null result as nothing
     * to report.
     */
    private native Symbols[] getUUID(String... libsPath);

    public void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        // Five-second delay on the main thread, then the work moves to a ThreadUtils thread so
        // file and network calls stay off the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Exits quietly unless the network is wifi and a native crash has been
                            // recorded in preferences.
                            if (!"wifi".equals(NetworkUtil.getNetwork(Global.context))) {
                                return;
                            }
                            boolean collectSystemSymbols = RifleSharePreference.happenNativeCrash();
                            if (!collectSystemSymbols) {
                                return;
                            }
                            Symbols[] testArray = buildSystemSymbolsInfo();
                            if (testArray == null) {

                                CrashLog.d("symbolsArray: null");

                                return;
                            }

                            Symbols[] checkedArray = RifleApi.checkSystemSymbolsIsUpload(testArray);
                            if (checkedArray == null) {

                                CrashLog.d("check system symbols error");

                                return;
                            }

                            CrashLog.d("checkSystemSymbolsIsUpload: result: %s", Arrays.toString(checkedArray));

                            // Done before uploading, so libraries the server already has are saved
                            // even if the upload below fails.
                            updateLocalPreference(testArray, checkedArray);

                            if (checkedArray.length == 0) {
                                // 已经全部上传过了
                                return;
                            }

                            // Only the subset the server asked for is uploaded; just the returned
                            // successes are saved.
                            Symbols[] success = RifleApi.uploadSystemSymbols(checkedArray);

                            CrashLog.d("uploaded: %s", Arrays.toString(success));

                            updateLocalPreference(success);
                        } catch (Throwable t) {
                            CrashLog.printErrStackTrace(t);
                        }
                    }
                });
            }
        }, 5 * 1000);

    }

    private SystemSymbolsUploader() {
    }

    /**
     * Adds each library path to the saved set.
     */
    private void updateLocalPreference(Symbols[] symbolsArray) {
        if (symbolsArray == null || symbolsArray.length == 0) {
            return;
        }
        Set<String> localArray = RifleSharePreference.getUploadSymbols();
        if (localArray == null) {
            localArray = new HashSet<>();
        }
        boolean changed = false;
        for (Symbols symbols : symbolsArray) {
            // Set.add returns false for a path already saved, so preferences are written only when
            // at least one path is new.
            boolean success = localArray.add(symbols.getLibName());
            if (success) {
                CrashLog.d("updateLocalPreference: %s", symbols.getLibName());
            }
            changed = changed || success;
        }
        if (changed) {
            RifleSharePreference.saveUploadSymbols(localArray);
        }
    }

    /**
     * Same lazy holder pattern: the instance is built once, on first getInstance.
     */
    public static class Holder {
        private static final SystemSymbolsUploader Instance = new SystemSymbolsUploader();

        private Holder() {
        }
    }

}
