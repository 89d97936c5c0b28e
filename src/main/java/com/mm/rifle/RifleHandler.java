/*
 * Turns a detected crash into a directory of files on disk and then, if asked, uploads it. handle
 * runs fixed steps: it notifies the callback for Java and native crashes and creates the save
 * directory. It then claims that path in a shared map so a second handler for the same path gives
 * up, and writes basic.json, logcat, SDK logs and the stack. Finally it releases the claim and
 * uploads. A fatal step deletes the directory and reports a numbered abort to CrashEventManager.
 * The handling method lets other code ask whether a path is still being written.
 */
package com.mm.rifle;

import android.content.Context;
import android.util.Log;

import com.mm.rifle.log.CrashEventManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RifleHandler {
    /**
     * Paths of crash directories being written right now. Its put is atomic, so two threads
     * handling the same path cannot both claim it.
     */
    private static Map<String, String> handling = new ConcurrentHashMap<String, String>();

    @SuppressWarnings("WeakerAccess")
    public static final int TYPE_JAVA = 1;
    @SuppressWarnings("WeakerAccess")
    public static final int TYPE_NATIVE = 2;
    @SuppressWarnings("WeakerAccess")
    public static final int TYPE_EXCEPTION = 3;

    /**
     * TYPE_EXCEPTION maps to UNKNOWN here, so in handle it skips the crash callback and the
     * page-record upload, even though buildBasicInfo records it as JAVA.
     */
    private CrashType convertCrashType(int type) {
        switch (type) {
            case TYPE_JAVA:
                return CrashType.JAVA;
            case TYPE_NATIVE:
                return CrashType.NATIVE;
            default:
                return CrashType.UNKNOWN;
        }
    }

    private RifleHandler() { }

    /**
     * The instance is created when get first touches Holder, and class initialization makes that
     * creation thread-safe.
     */
    public static class Holder {
        private static RifleHandler rifleHandler = new RifleHandler();

        private Holder() { }
    }

    public static RifleHandler get() {
        return Holder.rifleHandler;
    }

    /**
     * Copies process-wide info from Global.commonInfo, then adds state read at crash time: memory,
     * disk, orientation, type, foreground, thread and pages.
     */
    public static BasicInfo buildBasicInfo(File saveDir, int exceptionType, String threadName, String threadId) {
        BasicInfo basicInfo = new BasicInfo();

        // dump common basic info
        dumpCommonBasicInfo(basicInfo);

        // dump crash info
        Context context = Global.context;
        long memoryTotal = CrashUtil.getTotalRamInBytes();
        long memoryFree = CrashUtil.getFreeMem(Global.context);
        // RAM left is a whole percentage, e.g. 512 MB free of 4096 MB gives (int) 12.5 = 12. If
        // either reading is not positive, the value is -1.
        if (memoryTotal > 0 && memoryFree > 0 ) {
            basicInfo.setRamLeft((int)(memoryFree * 100f / memoryTotal));
        } else {
            basicInfo.setRamLeft(-1);
        }

        basicInfo.setDiskLeft(CrashUtil.getAvailableInternalMemoryRate());
        basicInfo.setSDCardLeft(CrashUtil.getAvailableSDCardMemoryRate());
        basicInfo.setDeviceOrientation(CrashUtil.getOrientation(context));
        // rifleType is 1 for TYPE_JAVA and TYPE_NATIVE and 2 for TYPE_EXCEPTION, which is still
        // recorded as CrashType.JAVA. Any other type leaves both fields unset.
        switch (exceptionType) {
            case TYPE_JAVA:
                basicInfo.setCrashType(CrashType.JAVA);
                basicInfo.setRifleType(1);
                break;
            case TYPE_NATIVE:
                basicInfo.setCrashType(CrashType.NATIVE);
                basicInfo.setRifleType(1);
                break;
            case TYPE_EXCEPTION:
                basicInfo.setRifleType(2);
                basicInfo.setCrashType(CrashType.JAVA);
                break;
            default:
                break;
        }

        // dump fore/background info
        boolean appInForeground = Global.strategy.getAppForeground().isAppForeground(Global.context);
        // Global.strategy must be non-null here, since it is dereferenced without a check.
        basicInfo.setForeground(appInForeground ? 1 : 0);

        // dump thread info
        basicInfo.setThreadName(threadName + "(" + threadId + ")");
        basicInfo.setCrashTimeMillis(System.currentTimeMillis());

        // dump crash context information
        basicInfo.setAbsolutePageName(CrashUtil.getTopActivityName());
        basicInfo.setCrashPage(CrashUtil.getCrashPageName());
        String subPageName = CrashUtil.getSubCrashPageName();
        if (subPageName != null) {
            basicInfo.setSubCrashPage(subPageName);
        }

        return basicInfo;
    }

    /**
     * Copies identity and app fields captured earlier, so each crash report carries the same
     * device, version and user data as commonInfo.
     */
    private static void dumpCommonBasicInfo(BasicInfo basicInfo) {
        BasicInfo commonInfo = Global.commonInfo.getBasicInfo();
        basicInfo.setUserId(commonInfo.getUserId());
        basicInfo.setStartTimeMillis(commonInfo.getStartTimeMillis());
        basicInfo.setUserAttributes(commonInfo.getUserAttributes());
        basicInfo.setPackageName(commonInfo.getPackageName());
        basicInfo.setProcess(commonInfo.getProcess());
        basicInfo.setVersionName(commonInfo.getVersionName());
        basicInfo.setVersionCode(commonInfo.getVersionCode());
        basicInfo.setSystemVersionName(commonInfo.getSystemVersionName());
        basicInfo.setSystemVersionCode(commonInfo.getSystemVersionCode());
        basicInfo.setArchitecture(commonInfo.getArchitecture());
        basicInfo.setModel(commonInfo.getModel());
        basicInfo.setManufacturer(commonInfo.getManufacturer());
        basicInfo.setChannel(commonInfo.getChannel());
        basicInfo.setDeviceId(commonInfo.getDeviceId());
        basicInfo.setRoot(commonInfo.isRoot());
        basicInfo.setMappingMD5(commonInfo.getMappingMD5());
        basicInfo.setSDKVersionNumber(commonInfo.getSDKVersionNumber());
        basicInfo.setNativeSDKVersionNumber(commonInfo.getNativeSDKVersionNumber());
        basicInfo.setRom(commonInfo.getRom());
        basicInfo.setFilter(commonInfo.getFilter());
    }

    /**
     * @return return true if success, otherwise failed;
     */
    private boolean saveBasicInfo(File saveDir, BasicInfo basicInfo) {
        CrashLog.i("crash happen, basicInfo: %s", basicInfo.toString());
        File basicInfoFile = new File(saveDir, "basic.json");
        File basicInfoFileDir = basicInfoFile.getParentFile();
        if (!basicInfoFileDir.exists()) {
            basicInfoFileDir.mkdirs();
        }
        CrashLog.i("crash happen, basicInfoFile: %s", basicInfoFile);
        try {
            CrashUtil.writeStr(basicInfoFile, basicInfo.toString());
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
            return false;
        }
        return true;
    }

    public void handle(IRifleHandler handler) {
        CrashLog.i("start handle ---> ");
        CrashCallback crashCallback = handler.getCrashCallback();
        final int exception = handler.getType();
        boolean hasCallback = false;
        // Only Java and native crashes get onCrashStart and, at the end, the page-record upload
        // and finish notice.
        if (convertCrashType(exception) != CrashType.UNKNOWN) {
            hasCallback = true;
            CrashLog.i("---> invoke callback");
            if (crashCallback != null) crashCallback.onCrashStart(convertCrashType(exception), handler.getStack());
        }

        CrashLog.i("---> build crash dir");
        final File saveDir = CrashUtil.generateCrashSaveDir(handler.getType());
        if (saveDir != null && saveDir.exists()) {
            String mapKeyVal = saveDir.getAbsolutePath();
            boolean claimed = false;
            try {
                // put returns the previous value, so non-null means another handler already owns
                // this directory. That gives abort code 2, and claimed stays false so the finally
                // block leaves the other claim in place.
                if (handling.put(mapKeyVal, mapKeyVal) != null) {
                    CrashLog.i("Repeat submit， return false");
                    saveDir.delete();
                    CrashEventManager.getInstance().abort(2, null);
                    return;
                }

                // From here the finally block releases the claim on success and on every early
                // return.
                claimed = true;

                CrashLog.i("---> save basic info");
                final BasicInfo basicInfo = buildBasicInfo(saveDir, exception, handler.getThreadName(), handler.getThreadId());

                handler.onBasicInfoCollect(basicInfo);

                // save basic info
                if (!saveBasicInfo(saveDir, basicInfo)) {
                    handler.handleError("save basic info error");

                    CrashUtil.deleteDir(saveDir);
                    CrashEventManager.getInstance().abort(3, null);
                    return ;
                }

                CrashLog.i("---> save logs");
                // save logcat
                File logcatFile = new File(saveDir, "logcat.log");
                handler.dumpLogcat(logcatFile);

                // save log
                File logFileDir = new File(saveDir, "logs");
                Global.logPrinter.saveLog2File(logFileDir);
                // A missing logs directory is reported but is not fatal; handling continues.
                if (!logFileDir.exists()) {
                    handler.handleError("save log file error");
                }

                CrashLog.i("---> dump stack");
                // dump stack
                try {
                    handler.dumpStack(saveDir);
                } catch (DumpStackException e) {
                    handler.handleError("dump stack error");
                    CrashLog.printErrStackTrace(e);

                    CrashUtil.deleteDir(saveDir);
                    // Abort code 4 carries the exception's stack trace text.
                    CrashEventManager.getInstance().abort(4, Log.getStackTraceString(e));
                    return;
                }
                CrashLog.i("---> go upload");


            } finally {
                // The claim is released before the upload, so handling(path) returns false while
                // the upload runs.
                if (claimed) {
                    handling.remove(mapKeyVal);
                }
            }

            if (handler.shortUpload()) {
                // shortTime is true when the crash comes within 3000 ms of the recorded start,
                // e.g. a start at 10000 and a crash at 12500 gives 2500 ≤ 3000. uploadSync
                // receives the negation, false in that case.
                boolean shortTime = System.currentTimeMillis() - Global.commonInfo.getStartTimeMillis() <= 3000;
                CrashLog.i("upload crash : %s ", new FastUploader().uploadSync(saveDir, handler.getType(), !shortTime));
            }

            if (hasCallback) {
                new FastUploader().uploadPageRecordsSync();
                CrashEventManager.getInstance().onCrashHandleFinish();
            }
            CrashLog.i("handle finish --->");
        } else {
            // The save directory could not be created, so abort code 1 is reported.
            handler.handleError("crash save dir error");

            if (saveDir != null) {
                saveDir.delete();
            }
            CrashEventManager.getInstance().abort(1, null);
        }
    }

    public boolean handling(String path) {
        // Matches only the exact absolute path string used as the key in handle.
        return handling.containsKey(path);
    }
}
