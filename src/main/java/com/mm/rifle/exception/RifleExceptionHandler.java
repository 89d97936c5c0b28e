/*
 * Adapts a reported RifleException to the IRifleHandler callbacks, supplying its stack, thread
 * identity and type code to the crash pipeline. Dumping to a file uses the dump thread and
 * throwable, while the thread id and name come from the reporting thread. No logcat is written and
 * no crash callback is offered.
 */
package com.mm.rifle.exception;

import com.mm.rifle.BasicInfo;
import com.mm.rifle.CrashCallback;
import com.mm.rifle.CrashLog;
import com.mm.rifle.DumpStackException;
import com.mm.rifle.IRifleHandler;
import com.mm.rifle.JavaCollector;

import java.io.File;
import java.util.Arrays;

public class RifleExceptionHandler implements IRifleHandler {

    private final Thread mThread;
    private final Thread mDumpThread;
    private final RifleException mException;
    private final Throwable mThrowable;

    public RifleExceptionHandler(final Thread thread, final Thread dumpThread,
            final RifleException e, final Throwable throwable) {
        this.mThread = thread;
        this.mException = e;
        this.mThrowable = throwable;
        this.mDumpThread = dumpThread;
    }

    @Override
    public void dumpStack(File stackFile) throws DumpStackException {
        JavaCollector.dumpStack(
                stackFile,
                mDumpThread,
                mThrowable,
                "com.mm.rifle.Rifle.reportException");
    }

    @Override
    public void dumpLogcat(File logcatFile) {

    }

    @Override
    public String getStack() {
        // A missing exception yields the literal "null"; otherwise the call stack is formatted as
        // "[a, b]".
        return mException == null ? "null" : Arrays.toString(mException.getCallStack());
    }

    @Override
    public CrashCallback getCrashCallback() {
        return null;
    }

    @Override
    public String getThreadId() {
        // The numeric thread id is turned into its decimal string, so id 12 becomes "12".
        return mThread.getId() + "";
    }

    @Override
    public String getThreadName() {
        return mThread.getName();
    }

    @Override
    public void handleError(String errorMessage) {
        CrashLog.e(errorMessage);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void onBasicInfoCollect(BasicInfo basicInfo) {
        // Attaches the exception to the collected basic info so it travels with the report.
        basicInfo.setRifleException(mException);
    }

    @Override
    public boolean shortUpload() {
        return true;
    }
}
