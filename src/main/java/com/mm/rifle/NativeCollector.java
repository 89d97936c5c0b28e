/*
 * Loads the native library "rifle", registers a Java callback through nativeInit, and turns each
 * reported native crash into a persisted crash record. The static initializer tries the strategy's
 * custom loader first and then System.loadLibrary, and isLoaded gates init and the test triggers.
 * When the callback receives a NativeCrashDescriptor, onNativeCrash either reports a dump-error
 * event or passes RifleHandler an IRifleHandler. That handler moves the minidump into stack.dmp,
 * writes Java thread stacks to jvm.dmp, and can add logcat output. init reads Global.strategy,
 * context, crashHomeDir and curProcessName, so those must be set first.
 */
package com.mm.rifle;

import android.os.Looper;

import com.mm.rifle.log.CrashEventManager;
import com.mm.rifle.symbols.NativeCrashInterpolator;
import com.mm.rifle.symbols.SystemSymbolsUploader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeCollector {

    private static final String LIB_NAME = "rifle";
    /**
     * Set only by the static initializer, and it never changes afterwards.
     */
    private static boolean isLoaded = false;

    static {
        synchronized (NativeCollector.class) {
            if (!isLoaded) {
                boolean loadSuccess = false;

                // A custom loader is used only when the strategy provides one. If it returns false
                // or throws, loading falls back to the system loader below.
                if (Global.strategy != null && Global.strategy.getLibraryLoader() != null) {
                    try {
                        loadSuccess = Global.strategy.getLibraryLoader().loadLibrary(LIB_NAME);
                    } catch (Throwable e) {
                        CrashLog.e("diy library loader load lib error");
                        CrashLog.printErrStackTrace(e);
                    }
                }

                if (!loadSuccess) {
                    try {
                        // just for .so file "librifle.so"
                        System.loadLibrary("rifle");
                        loadSuccess = true;
                    } catch (Throwable e) {
                        CrashLog.e("system loader load lib error, compile native lib first");
                        CrashLog.printErrStackTrace(e);
                        loadSuccess = false;
                    }
                }
                isLoaded = loadSuccess;
            }
        }
    }

    /**
     * Appends one thread node marked isCrashThread 1, shaped as {threadName, threadId,
     * isCrashThread, stackList:[{lineId, line}]}, with lineId counting from 1 in frame order. A
     * JSONException is wrapped in DumpStackException.
     */
    private static void dumpCrashJvmStack(JSONArray stackRoot, Thread t, StackTraceElement[] stackElements)
            throws DumpStackException {

        JSONObject threadNode = new JSONObject();

        try {
            threadNode.put("threadName", t.getName());
            threadNode.put("threadId", t.getId());

            JSONArray stackNode = new JSONArray();

            int count = 1;
            for (StackTraceElement e : stackElements) {
                JSONObject lineNode = new JSONObject();
                lineNode.put("lineId", count);
                lineNode.put("line", e.toString());
                stackNode.put(lineNode);

                count++;
            }

            threadNode.put("isCrashThread", 1);
            threadNode.put("stackList", stackNode);
            stackRoot.put(threadNode);
        } catch (JSONException e) {
            throw new DumpStackException(e);
        }
    }

    /**
     * 把线程的堆栈记录下来
     */
    private static void dumpJvmStack(File outFolder, NativeCrashDescriptor descriptor) throws DumpStackException {
        // A thread id equal to the pid means the crash was on the main thread, and then only the
        // main thread's stack is recorded. Otherwise every thread is recorded: the first one that
        // isOtherThreadCrash matches is marked as the crash thread, and the rest get isCrashThread
        // 0.
        final int myPid = android.os.Process.myPid();
        final JSONArray array = new JSONArray();
        boolean hasDumpCurrentThread = false;

        Thread mainThread = Looper.getMainLooper().getThread();

        if (descriptor.getThreadId() == myPid) {
            CrashLog.i("pid = tid, is main thread crashed");
            StackTraceElement[] stackElements = mainThread.getStackTrace();

            dumpCrashJvmStack(array, mainThread, stackElements);
            hasDumpCurrentThread = true;
        } else {
            // dump all stack
            Map<Thread, StackTraceElement[]> stackMap = ThreadStackHelper.getAllStackTraces();
            // A null map ends the dump with nothing written.
            if (stackMap == null) {
                CrashLog.e("native crash get all stack traces map is empty");
                return;
            }

            for (Map.Entry<Thread, StackTraceElement[]> entry : stackMap.entrySet()) {
                Thread t = entry.getKey();
                StackTraceElement[] stackElements = entry.getValue();
                CrashLog.i("dumpJvmStack thread: %s(%d)(%d)", t.getName(), t.hashCode(), t.getId());
                // Threads with no frames are left out entirely.
                if (stackElements == null || stackElements.length == 0) {
                    CrashLog.e("stackElements is empty, shit");
                    continue;
                }

                // hasDumpCurrentThread makes sure only the first matching thread is flagged as the
                // crash thread. Later matches are written as ordinary threads.
                if (!hasDumpCurrentThread && isOtherThreadCrash(descriptor, t, stackElements)) {
                    CrashLog.i("exit jvm stack");
                    dumpCrashJvmStack(array, t, stackElements);
                    hasDumpCurrentThread = true;
                    continue;
                }

                try {
                    if (stackElements.length == 0) {
                        continue;
                    }

                    JSONObject threadNode = new JSONObject();
                    threadNode.put("threadName", t.getName());
                    threadNode.put("threadId", t.getId());

                    JSONArray stackNode = new JSONArray();

                    int count = 1;
                    for (StackTraceElement e : stackElements) {
                        JSONObject lineNode = new JSONObject();
                        lineNode.put("lineId", count);
                        lineNode.put("line", e.toString());
                        stackNode.put(lineNode);

                        count++;
                    }

                    threadNode.put("isCrashThread", 0);
                    threadNode.put("stackList", stackNode);
                    array.put(threadNode);
                } catch (JSONException e) {
                    throw new DumpStackException(e);
                }
            }
        }

        // If no crash thread was identified, jvm.dmp is not written at all, even though the other
        // threads' stacks were collected.
        if (hasDumpCurrentThread) {
            // only write fill if find the correct crash thread
            File file = new File(outFolder, "jvm.dmp");

            try {
                CrashUtil.writeStr(file, array.toString());
            } catch (IOException e) {
                throw new DumpStackException("write jvm stack error", e);
            }
        } else {
            CrashLog.e("do not find jvm stack");
        }
    }

    public static void init() {
        if (!isLoaded) {
            CrashLog.e("can not init native collector, compile native lib first");
            return;
        }

        // The consume-crash and print-other-thread flags come from the strategy. Any throwable
        // from handling is passed to CrashHelper.onRifleCrash and rethrown only if that call
        // returns false.
        nativeInit(Global.crashHomeDir, new NativeCrashCallback() {
            @Override
            public void onCrash(NativeCrashDescriptor descriptor) {
                try {
                    onNativeCrash(descriptor);
                } catch (Throwable e) {
                    if (!CrashHelper.onRifleCrash(e)) {
                        throw e;
                    }
                }
            }
        }, Global.strategy.isConsumeCrash(), Global.strategy.isNativePrintOtherThread());

        // The symbol uploader starts only in the process whose name equals the package name.
        if (Global.context.getPackageName().equals(Global.curProcessName)) {
            SystemSymbolsUploader.getInstance().init();
        }
    }

    /**
     * True only when the descriptor reports a JVM thread whose name equals t's name and t's top
     * frame contains "(Native Method)". For example, with threadName "worker" and top frame
     * "Foo.bar(Native Method)" the result is true, while a top frame such as
     * "Foo.bar(Foo.java:10)" gives false.
     */
    private static boolean isOtherThreadCrash(NativeCrashDescriptor descriptor, Thread t, StackTraceElement[] stackElements) {
        return !(!descriptor.isJvmThread()
                || descriptor.getThreadName() == null
                || !descriptor.getThreadName().equals(t.getName())
                || stackElements.length <= 0
                || !("" + stackElements[0]).contains("(Native Method)"));
    }

    private static void onNativeCrash(final NativeCrashDescriptor descriptor) {
        CrashLog.e("here is jvm, native crash receiver, info: %s", descriptor.toString());
        long startTS = System.currentTimeMillis();

        // When the dump failed, the reported size is the file length if the path is a regular
        // file, -1 if it exists but is not a file, and -2 if it is missing. Nothing is persisted
        // in that case.
        if (!descriptor.isSucceeded()) {
            File file = new File(descriptor.getDumpFilePath());
            long fileSize = -1;

            if (file.exists()) {
                if (file.isFile()) {
                    fileSize = file.length();
                } else {
                    fileSize = -1;
                }
            } else {
                fileSize = -2;
            }

            CrashEventManager.getInstance().onNativeCrashStackDumpError(fileSize);
            CrashLog.e("dump minidump file error");
            return;
        }

        persistenceNativeCrash(descriptor);

        long endTS = System.currentTimeMillis();
        long costTS = endTS - startTS;
        CrashLog.i("handle native crash cost time: %d", costTS);
    }

    /**
     * Describes the crash to RifleHandler as type 2 with a fixed stack text of "native crash". The
     * real stacks travel in the files written by dumpStack.
     */
    public static void persistenceNativeCrash(final NativeCrashDescriptor descriptor) {
        RifleHandler.get().handle(new IRifleHandler() {
            @Override
            public void onBasicInfoCollect(BasicInfo basicInfo) {
                String abortMessage = descriptor.getAbortMessage();
                // Only a non-blank abort message is copied into the basic info.
                if (abortMessage != null && abortMessage.trim().length() != 0) {
                    basicInfo.setAbortMessage(abortMessage);
                }
            }

            @Override
            public String getThreadId() {
                return "" + descriptor.getThreadId();
            }

            @Override
            public String getThreadName() {
                return descriptor.getThreadName();
            }

            @Override
            public String getStack() {
                return "native crash";
            }

            @Override
            public int getType() {
                return 2;
            }

            @Override
            public void dumpStack(File outFolder) throws DumpStackException {
                CrashLog.i("native collector, start dump native stack  --->");
                File file = new File(outFolder, "stack.dmp");
                try {
                    // A failure to relocate the minidump aborts dumpStack. A failure while dumping
                    // Java stacks below is only logged, so the minidump is still kept.
                    CrashUtil.renameTo(new File(descriptor.getDumpFilePath()), file);
                } catch (IOException e) {
                    throw new DumpStackException("rename minidump file error", e);
                }

                CrashLog.i("native collector, start dump java stack --->");

                try {
                    dumpJvmStack(outFolder, descriptor);
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }

                CrashLog.i("native collector, finish dump stack --->");
            }

            @Override
            public void dumpLogcat(File outFolder) {
                // The given File serves as the output file both for the abort-message line and for
                // LogcatUtils.dumpLogcat, which appends after it.
                if (Global.strategy.isPrintLogcatForNativeCrash()) {
                    try {
                        CrashUtil.writeStr(outFolder, "abortMessage: " + descriptor.getAbortMessage() + "\n", true);
                    } catch (IOException e) {
                        CrashLog.printErrStackTrace(e);
                    }

                    LogcatUtils.dumpLogcat(outFolder);
                }
            }

            @Override
            public CrashCallback getCrashCallback() {
                // Wraps the strategy's crash callback, or null when there is no strategy.
                return new NativeCrashInterpolator(Global.strategy == null ? null : Global.strategy.getCrashCallback());
            }

            @Override
            public void handleError(String errorMsg) {
                CrashLog.e(errorMsg);
            }

            @Override
            public boolean shortUpload() {
                return true;
            }
        });
    }

    /**
     * Test triggers only log an error when the library is not loaded.
     */
    public static void testNativeCrash() {
        if (!isLoaded) {
            CrashLog.e("can not init native collector, compile native lib first");
            return;
        }

        nativeCrash();
    }

    public static void testNativeThreadCrash() {
        if (!isLoaded) {
            CrashLog.e("can not init native collector, compile native lib first");
            return;
        }
        nativeThreadCrash();
    }

    private static native void nativeInit(String path, NativeCrashCallback callback, boolean consumeCrash, boolean printOtherThread);

    private static native void nativeCrash();

    private static native void nativeThreadCrash();
}
