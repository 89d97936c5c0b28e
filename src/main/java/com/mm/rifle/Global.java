/*
 * Process-wide static state shared by the crash-reporting code: app context, process name, build
 * flags, user strategy, log printer and crash directory, all read and written directly.
 */
package com.mm.rifle;

import android.content.Context;

import com.mm.radar.VersionType;

public class Global {

    public static final String TAG = "Rifle";

    public static Context context;

    public static String curProcessName;

    public static boolean debuggable;

    public static VersionType versionType;

    public static String appId;

    public static CommonInfo commonInfo = new CommonInfo();

    /**
     * Volatile, so a write on one thread is seen by other threads that read it without a lock.
     */
    public static volatile boolean isInitialized = false;

    public static UserStrategy strategy;

    public static LogPrinter logPrinter = new LogPrinter();

    public static String crashHomeDir;

}
