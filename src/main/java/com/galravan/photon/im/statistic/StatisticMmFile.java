/*
 * Registers a native-library loader for MMFile and installs two MMFile write strategies, PIM_TRACE
 * and PIM_REPORT, each carrying common JSON info. The static block runs when the class is first
 * used, so the loader is set before either install method reaches MMFileHelper. Both strategies
 * use the same filesDir/cosmos/mmfile folder as cache and log directory, and install failures are
 * only logged.
 */
package com.galravan.photon.im.statistic;

import android.content.Context;

import com.galravan.photon.im.util.AppContext;
import com.galravan.photon.im.util.PhotonLog;
import com.mm.mmfile.LibraryLoader;
import com.mm.mmfile.MMFileHelper;
import com.mm.mmfile.Strategy;
import com.mm.mmfile.core.FileWriteConfig;
import com.mm.mmfile.core.MMLogInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class StatisticMmFile {
    static {
        // The loader reports the outcome as a boolean. UnsatisfiedLinkError or any Exception is
        // logged and becomes false, but other Errors are not caught.
        MMFileHelper.setLibraryLoader(new LibraryLoader() {
            @Override
            public final boolean loadLibrary(String libName) {
                try {
                    System.loadLibrary(libName);
                    PhotonLog.logDebug("PIM_STATISTIC", "System.loadLibrary(%s) success", libName);
                    return true;
                } catch (UnsatisfiedLinkError e) {
                    PhotonLog.logVerbose("PIM_STATISTIC", "System.loadLibrary(%s) failed,", libName);
                    return false;
                } catch (Exception e) {
                    PhotonLog.logVerbose("PIM_STATISTIC", "System.loadLibrary(%s) failed,", libName);
                    PhotonLog.logException("PIM_STATISTIC", e);
                    return false;
                }
            }
        });
    }

    /**
     * If put throws, the exception is logged and the result can be the empty object "{}".
     */
    private static String buildUserAgentJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("useragent", AppContext.getUserAgent());
        } catch (Exception e) {
            PhotonLog.logException("PIM_INFO", e);
        }
        return object.toString();
    }

    /**
     * Installs on every call, with no isBindStrategy check as in installReportStrategy. Output is
     * compressed and not encrypted.
     */
    public static void installTraceStrategy(Context context) {
        // MMFile 适配
        File appFilesDir = context.getFilesDir();
        File logDir = new File(appFilesDir, "cosmos/mmfile");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // Same path as logDir, so cache and log files share one directory.
        File mmFileDir = ensureMmFileDir(context);
        List<String> commonKeys = new ArrayList<>(1);
        commonKeys.add("common");
        Strategy mmFileStrategy = new Strategy.Builder()
                .businesses("PIM_TRACE")
                .fileWriteConfig(new FileWriteConfig.Builder()
                        .isCrypt(false)   // 是否加密
                        .isCompress(true)   // 是否压缩
                        .cacheDir(mmFileDir.getAbsolutePath())
                        .logDir(logDir.getAbsolutePath())
                        .commonInfo(new MMLogInfo(commonKeys, buildUserAgentJson()))
                        .filePrefix("photon_im_sdk_mmfile")
                        .build())
                .build();
        try {
            MMFileHelper.install(mmFileStrategy);
        } catch (Exception e) {
            PhotonLog.logException("PIM", e);
        }
    }

    /**
     * Same layout as the trace strategy, but the common JSON holds app_id, user_id and user_agent
     * (underscored, unlike useragent above), and files get the photon_im_sdk_report prefix.
     */
    public static void installReportStrategy(Context context, String appId, String userId) {
        File mmFileDir = ensureMmFileDir(context);
        File cacheDir = new File(context.getFilesDir(), "cosmos/mmfile");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // A failed put is logged and the later keys are skipped, so the JSON may hold only the
        // keys written before the failure.
        JSONObject object = new JSONObject();
        try {
            object.put("app_id", appId);
            object.put("user_id", userId);
            object.put("user_agent", AppContext.getUserAgent());
        } catch (Exception e) {
            PhotonLog.logException("PIM_INFO", e);
        }

        List<String> commonKeys = new ArrayList<>(1);
        commonKeys.add("common");
        Strategy mmFileStrategy = new Strategy.Builder()
                .businesses("PIM_REPORT")
                .fileWriteConfig(new FileWriteConfig.Builder()
                        .isCrypt(false)   // 是否加密
                        .isCompress(true)   // 是否压缩
                        .cacheDir(cacheDir.getAbsolutePath())
                        .logDir(mmFileDir.getAbsolutePath())
                        .commonInfo(new MMLogInfo(commonKeys,
                                object.toString()))
                        .filePrefix("photon_im_sdk_report")
                        .build())
                .build();
        try {
            // Installs only if PIM_REPORT has no bound strategy, so a later call with another
            // appId or userId keeps the first common info.
            if (!MMFileHelper.isBindStrategy("PIM_REPORT")) {
                MMFileHelper.install(mmFileStrategy);
            }
        } catch (Exception e) {
            PhotonLog.logException("PIM", e);
        }
    }

    /**
     * Creates filesDir/cosmos/mmfile if it is absent and returns it either way.
     */
    private static File ensureMmFileDir(Context context) {
        File mmFileDir = new File(context.getFilesDir(), "cosmos/mmfile");
        if (!mmFileDir.exists()) {
            mmFileDir.mkdirs();
        }
        return mmFileDir;
    }
}
