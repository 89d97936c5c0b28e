/*
 * Describes one crash or reported exception to the handler: how to dump its stack and logcat, its
 * thread, type and callback, and hooks for collected info and errors.
 */
package com.mm.rifle;

import java.io.File;

/**
 * One crash or reported exception as {@link RifleHandler#handle} processes it.
 */
public interface IRifleHandler {
    void dumpStack(File dir) throws DumpStackException;

    void dumpLogcat(File file);

    String getStack();

    CrashCallback getCrashCallback();

    String getThreadId();

    String getThreadName();

    void handleError(String errorMessage);

    /** 1 Java crash, 2 native crash, 3 reported exception. */
    int getType();

    void onBasicInfoCollect(BasicInfo basicInfo);

    boolean shortUpload();
}
