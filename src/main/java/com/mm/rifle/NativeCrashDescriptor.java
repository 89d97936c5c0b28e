/*
 * Carries what is known about one native crash: the minidump path, the crashing thread's name and
 * id, whether the dump succeeded, whether the thread is a JVM thread, and the abort message. It
 * exposes only getters plus a toString used for logging.
 */
package com.mm.rifle;

class NativeCrashDescriptor {
    private String dumpFilePath;
    private String threadName;
    private int threadId;
    private boolean succeeded;
    /**
     * Defaults to true, so a crash counts as being on a JVM thread unless this is set otherwise.
     */
    private boolean jvmThread = true;
    private String abortMessage;

    public String getAbortMessage() {
        return abortMessage;
    }

    public String getDumpFilePath() {
        return dumpFilePath;
    }

    public int getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public boolean isJvmThread() {
        return jvmThread;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    @Override
    public String toString() {
        return "NativeCrashDescriptor{" +
                "dumpFilePath='" + dumpFilePath + '\'' +
                ", threadName='" + threadName + '\'' +
                ", threadId=" + threadId +
                ", succeeded=" + succeeded +
                ", isJvmThread=" + jvmThread +
                ", abortMessage=" + abortMessage +
                '}';
    }
}
