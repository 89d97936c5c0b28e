/*
 * Parses a thread-dump text file into stack lines for each thread of the current process.
 * getStackTraces reads the file once as a small state machine. It skips lines until a start
 * marker, then alternates between a header line holding tid= and that thread's frame lines, which
 * end at a blank line. It stops at this pid's end marker. Each closed block becomes one map entry
 * holding an array copy of its lines.
 */
package app.anr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apm.config.StackLines;
import app.device2.DeviceInfo2;
import app.device2.FileUtils2;
import app.device2.LogUtils;

public class TraceFileParser implements StackTraceProvider {
    public File traceFile;

    public TraceFileParser(File traceFile){
        this.traceFile = traceFile;
    }

    @Override
    public Map<ThreadInfo, StackLines> getStackTraces() {
        LogUtils.debug("getStackTraceProviderMap");
        Map<ThreadInfo, StackLines> stackLinesMap = new HashMap<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(traceFile)));
            // readingStarted flips once at the start marker; readingThreadInfo is true from a
            // header until the blank line after it.
            boolean readingStarted = false;
            boolean readingThreadInfo = false;
            // Both markers embed this process's pid, so sections for other processes are passed
            // over; for pid 4321 they are "pid 4321" and "end 4321".
            int pid = android.os.Process.myPid();
            String pidStart = "pid " + pid;
            String pidEnd = "end " + pid;
            String line;
            ThreadInfo threadInfo = null;
            List<String> stackLines = new ArrayList<>();

            while ((line = reader.readLine()) != null) {
                if (readingStarted) {
                    if (readingThreadInfo) {
                        // A block is stored only if its header matched. A block not closed by a
                        // blank line before the file ends is dropped.
                        if (line.trim().equals("")) {
                            readingThreadInfo = false;
                            if (threadInfo != null) {
                                // The lines are copied out before the list is cleared and reused
                                // for the next thread.
                                final String[] stack = stackLines.toArray(new String[0]);
                                stackLinesMap.put(threadInfo, new StackLines() {
                                    @Override
                                    public String[] getLines() {
                                        return stack;
                                    }
                                });
                            }
                            stackLines.clear();
                            threadInfo = null;
                        } else {
                            String trimmedLine = line.trim();
                            if (trimmedLine.startsWith("at ")) {
                                // A frame in ActivityThread.main marks the main thread
                                trimmedLine = trimmedLine.replace("at ", "");
                                if (threadInfo != null && trimmedLine.contains("android.app.ActivityThread.main")) {
                                    threadInfo.setDaemon(true);
                                }
                            } else if (trimmedLine.startsWith("|")) {
                                // Lines starting with "|", "kernel:" or "(" are dropped; every
                                // other nonblank line is kept trimmed.
                                continue;
                            } else if (trimmedLine.startsWith("kernel:")) {
                                continue;
                            } else if (trimmedLine.startsWith("(")){
                                continue;
                            }
                            //过滤掉所有|开头的行

                            stackLines.add(trimmedLine);
                        }
                    } else if (line.contains("tid=") ) {
                        readingThreadInfo = true;
                        // For "main" prio=5 tid=1 Native, the groups give name main, priority 5,
                        // id 1 and rest Native. A header that doesn't match still starts a block
                        // with a null ThreadInfo, so that block's lines are discarded.
                        Pattern pattern = Pattern.compile("\"(.*)\".*prio=(\\d+).*tid=(\\d+)\\s(.*)");
                        Matcher matcher = pattern.matcher(line);
                        if (matcher.find()) {
                            String threadName = matcher.group(1);
                            String threadPriority = matcher.group(2);
                            String threadId = matcher.group(3);
                            String extraInfo = matcher.group(4);
                            threadInfo = new ThreadInfo(threadName, Long.parseLong(threadId),
                                    DeviceInfo2.formatThreadInfo(Integer.parseInt(threadPriority), extraInfo, Long.parseLong(threadId)), false);
                            stackLines.clear();
                        }
                    } else if (line.contains(pidEnd)) {
                        LogUtils.debug("read trace file finish");
                        break;
                    }
                } else if (line.startsWith("version: radar_anr") || line.contains(pidStart)) {
                    LogUtils.debug("read trace file start");
                    readingStarted = true;
                }
            }
        } catch (IOException e) {
            LogUtils.printThrowableTrace(e);
        } finally {
            FileUtils2.closeAll(reader);
        }
        return stackLinesMap;
    }
}
