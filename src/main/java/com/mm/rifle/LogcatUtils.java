/*
 * Collects diagnostic text about the current process (a memory summary, the debug log, several
 * /proc files, recent logcat lines and the open file-descriptor listing) and either appends it to
 * a crash output file or sends it line by line to the log. dumpLogcat is the public entry point:
 * it runs dumpLogcatToFile on a new thread and blocks the caller for at most two seconds on the
 * shared "logcatLocker" string monitor until the worker notifies. The file path writes its
 * sections through appendStr and appendFile, and points logcat at the same path with -f. The log
 * path, dumpLogcatToLog, uses appendFileToLog, appendStrToLog and RifleLog instead.
 * getProcessMemoryInfo builds the memory table for both paths.
 */
package com.mm.rifle;

import android.os.Debug;

import debug.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class LogcatUtils {

    // build type
    static final boolean IS_RELEASE = true;

    /**
     * Each row right-aligns a label to 21 characters and a value to 8, for example "Java Heap:"
     * padded to 21 followed by its Pss figure padded to 8, then a newline.
     */
    private static final String memInfoFmt = "%21s %8s\n";
    /**
     * Two label/value pairs on one row, used only for the TOTAL and TOTAL SWAP line.
     */
    private static final String memInfoFmt2 = "%21s %8s %21s %8s\n";

    /**
     * Sends a block to the log: a "======================>" header naming the path, then the whole
     * file read as text. If the read fails, for example on an unreadable /proc entry, the
     * exception is logged and the block is skipped.
     */
    private static void appendFileToLog(String fileName) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("======================>")
                    .append(fileName)
                    .append("\n")
                    .append(CrashUtil.readStr(new File(fileName)));
            appendStrToLog(builder.toString());
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Builds the same header-plus-contents block as appendFileToLog, with fileName as both the
     * header and the source path, but appends it to file. On a read failure nothing is written.
     */
    private static void appendFile(String fileName, File file) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("======================>")
                    .append(fileName)
                    .append("\n")
                    .append(CrashUtil.readStr(new File(fileName)));
            appendStr(builder.toString(), file);
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Logs the whole block once through CrashLog, then each line separately under tag "Logcat", so
     * a multi-line block shows up as one entry per line.
     */
    private static void appendStrToLog(String str) {
        CrashLog.i(str);
        String[] strArray = str.split("\n");
        if (strArray != null) {
            for (String s : strArray) {
                RifleLog.i("Logcat", s);
            }
        }
    }

    /**
     * Writes with the append flag set, so successive sections pile up in the file in the order
     * they are called.
     */
    private static void appendStr(String str, File file) {
        try {
            CrashLog.i(str);
            CrashUtil.writeStr(file, str, true);
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * String literals are interned, so every synchronized block on "logcatLocker" shares one
     * monitor. The caller holds it while starting the worker and releases it only inside wait, so
     * the worker's notify cannot run before the caller is waiting. The caller returns when
     * notified or after the timeout, whichever comes first.
     */
    public static void dumpLogcat(final File outputFile) {
        synchronized ("logcatLocker") {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dumpLogcatToFile(outputFile);
                    } catch (Throwable e) {
                        CrashLog.printErrStackTrace(e);
                    } finally {
                        // Runs in finally, so the caller is woken early even when the dump throws,
                        // instead of sitting out the whole timeout.
                        synchronized ("logcatLocker") {
                            try {
                                "logcatLocker".notify();
                                CrashLog.i("notify logcat dump finish");
                            } catch (Throwable e1) {
                                CrashLog.printErrStackTrace(e1);
                            }
                        }
                    }
                }
            }).start();

            try {
                "logcatLocker".wait(2000L);
                CrashLog.i("receive logcat dump finish");
            } catch (InterruptedException e) {
                CrashLog.printErrStackTrace(e);
            }
        }
    }

    /**
     * Sections land in this order: memory table, debug log, /proc/meminfo, /proc/<pid>/status,
     * logcat output, /proc/<pid>/limits, fd listing. The timer starts after the first four
     * sections, so the cost logged at the end covers only logcat onward.
     */
    private static void dumpLogcatToFile(File outputFile) {
        int pid = android.os.Process.myPid();

        appendStr("======================>android.os.Debug.MemoryInfo:\n" + getProcessMemoryInfo(), outputFile);
        appendStr(DebugLog.getDebugLog(), outputFile);
        appendFile("/proc/meminfo", outputFile);
        appendFile("/proc/" + pid + "/status", outputFile);

        long start = System.currentTimeMillis();

        // Arguments: main buffer, -d to dump and exit, time format, the last 1000 lines, only this
        // pid (for example "--pid 1234"), Debug level and above for all tags, and -f to write into
        // the output file's path.
        List<String> commands = new ArrayList<>();
        commands.add("logcat");
        commands.add("-b");
        commands.add("main");
        commands.add("-d");
        commands.add("-v");
        commands.add("time");
        commands.add("-t");
        commands.add("1000");
        commands.add("--pid");
        commands.add("" + pid);
        commands.add("*:D");
        commands.add("-f");
        commands.add(outputFile.getAbsolutePath());

        try {
            Process process = Runtime.getRuntime().exec(commands.toArray(new String[0]));
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024
            );

            String line;

            // Lines are discarded. The loop drains stdout until EOF so that waitFor returns after
            // the process finishes.
            while ((line = bufferedReader.readLine()) != null) {
            }

            process.waitFor();
        } catch (Throwable e) {
            // On any failure the output file is deleted, and the remaining sections still run
            // afterwards.
            CrashLog.printErrStackTrace(e);
            outputFile.delete();
        }

        appendFile("/proc/" + pid + "/limits", outputFile);

        // Runs "ls -l /proc/<pid>/fd" to list each open descriptor and where it points.
        List<String> commands2 = new ArrayList<>();
        commands2.add("ls");
        commands2.add("-l");
        String fdPath = "/proc/" + pid + "/fd";
        commands2.add(fdPath);

        int fileCount = 0;
        File file = new File(fdPath);
        // File.list returns null when the directory cannot be read, in which case the count stays
        // 0.
        String[] fileNames = file.list();
        if (fileNames != null) {
            fileCount = fileNames.length;
        }

        try {
            Process process = Runtime.getRuntime().exec(commands2.toArray(new String[0]));
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024
            );

            String line;
            StringBuilder builder = new StringBuilder();

            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line).append("\n");
            }

            process.waitFor();

            StringBuilder builder2 = new StringBuilder();
            // The descriptor count goes in the header line, ahead of the raw listing.
            builder2.append("======================>")
                    .append("fd count: ").append(fileCount).append("\n")
                    .append(builder.toString());

            appendStr(builder2.toString(), outputFile);
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
            outputFile.delete();
        }

        // Elapsed milliseconds since start.
        CrashLog.i("dumpLogcatToFile cost time: " + (System.currentTimeMillis() - start));
    }

    /**
     * Log-only variant. It prints marker lines around the logcat output and reads the last 500
     * lines from stdout, because there is no -f option. The /proc files, memory table and fd
     * listing then go to the log rather than to a file. Unlike the file variant, the timer starts
     * before logcat.
     */
    private static void dumpLogcatToLog() {
        Global.logPrinter.log(RifleLog.Level.I.name(), ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>输出logcat的内容 * 开始<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

        long start = System.currentTimeMillis();

        int pid = android.os.Process.myPid();

        List<String> commands = new ArrayList<>();
        commands.add("logcat");
        commands.add("-b");
        commands.add("main");
        commands.add("-d");
        commands.add("-v");
        commands.add("time");
        commands.add("-t");
        commands.add("500");
        commands.add("--pid");
        commands.add("" + pid);
        commands.add("*:D");

        try {
            Process process = Runtime.getRuntime().exec(commands.toArray(new String[0]));
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024
            );

            String line;

            // Each logcat line is forwarded to the log as soon as it is read.
            while ((line = bufferedReader.readLine()) != null) {
                // write each line to log
                RifleLog.i("Logcat", line);
            }

            // waitFor returns logcat's exit code, which is logged together with the elapsed time.
            int code = process.waitFor();
            CrashLog.i("dump Logcat(" + (System.currentTimeMillis() - start) + "ms, code: " + code + "): ");

            // The end marker sits inside try, so it is printed only when logcat ran without
            // throwing.
            Global.logPrinter.log(RifleLog.Level.I.name(), ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>输出logcat的内容 * 结束<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
        }

        appendFileToLog("/proc/meminfo");
        appendFileToLog("/proc/" + pid + "/status");
        appendFileToLog("/proc/" + pid + "/limits");
        appendStrToLog("======================>android.os.Debug.MemoryInfo:\n" + getProcessMemoryInfo());

        List<String> commands2 = new ArrayList<>();
        commands2.add("ls");
        commands2.add("-l");
        String fdPath = "/proc/" + pid + "/fd";
        commands2.add(fdPath);

        int fileCount = 0;
        File file = new File(fdPath);
        String[] fileNames = file.list();
        if (fileNames != null) {
            fileCount = fileNames.length;
        }

        try {
            Process process = Runtime.getRuntime().exec(commands2.toArray(new String[0]));
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024
            );

            String line;
            StringBuilder builder = new StringBuilder();

            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line).append("\n");
            }

            process.waitFor();
            StringBuilder builder2 = new StringBuilder();
            builder2.append("======================>")
                    .append("fd count: ").append(fileCount).append("\n")
                    .append(builder.toString());

            appendStrToLog(builder2.toString());
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
        }

        CrashLog.i("dumpLogcatToFile cost time: " + (System.currentTimeMillis() - start));
    }

    /**
     * Builds a text table of the process memory summary in KB under the Pss(KB) header. Each row
     * asks Debug.MemoryInfo.getMemoryStat for one "summary.*" key. If anything throws, the
     * exception is logged and the table keeps whatever rows were already appended, at least the
     * three header lines.
     */
    public static String getProcessMemoryInfo() {
        StringBuilder info = new StringBuilder();
        info.append(" Process Summary (From: android.os.Debug.MemoryInfo)\n");
        info.append(String.format(Locale.US, memInfoFmt, "", "Pss(KB)"));
        info.append(String.format(Locale.US, memInfoFmt, "", "------"));
        try {
            Debug.MemoryInfo memInfos = new Debug.MemoryInfo();
            // Fills memInfos with this process's memory statistics.
            Debug.getMemoryInfo(memInfos);

            info.append(String.format(Locale.US, memInfoFmt,
                    "Java Heap:", memInfos.getMemoryStat("summary.java-heap")));
            info.append(String.format(Locale.US, memInfoFmt,
                    "Native Heap:", memInfos.getMemoryStat("summary.native-heap")));
            info.append(String.format(Locale.US, memInfoFmt,
                    "Code:", memInfos.getMemoryStat("summary.code")));
            info.append(String.format(Locale.US, memInfoFmt,
                    "Stack:", memInfos.getMemoryStat("summary.stack")));
            info.append(String.format(Locale.US, memInfoFmt,
                    "Graphics:", memInfos.getMemoryStat("summary.graphics")));
            info.append(String.format(Locale.US, memInfoFmt,
                    "Private Other:", memInfos.getMemoryStat("summary.private-other")));
            info.append(String.format(Locale.US, memInfoFmt,
                    "System:", memInfos.getMemoryStat("summary.system")));
            info.append(String.format(Locale.US, memInfoFmt2,
                    "TOTAL:", memInfos.getMemoryStat("summary.total-pss"),
                    "TOTAL SWAP:", memInfos.getMemoryStat("summary.total-swap")));
        } catch (Exception e) {
            CrashLog.printErrStackTrace(e);
        }
        return info.toString();
    }
}
