/*
 * Wraps a thread-to-stack map, makes sure the main thread's stack is in it, and exposes it as
 * ThreadInfo to StackLines pairs with the main thread first.
 */
package app.anr;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import apm.config.StackLines;
import apm.config.StackTraceLines;

/**
 * 线程堆栈信息, 确保包含主线程堆栈
 */
public class MainThreadStacks implements StackTraceProvider {
    public Map<Thread, StackTraceElement[]> threadStacks;

    /**
     * The given map is stored and changed in place, so it must accept put.
     */
    public MainThreadStacks(Map<Thread, StackTraceElement[]> threadStacks) {
        this.threadStacks = threadStacks;
        Thread mainThread = Looper.getMainLooper().getThread();
        StackTraceElement[] mainStack = threadStacks.get(mainThread);
        if (mainStack == null) {
            threadStacks.put(mainThread, mainThread.getStackTrace());
        }
    }

    @Override
    public Map<ThreadInfo, StackLines> getStackTraces() {
        // LinkedHashMap keeps insertion order, so the main thread stays first. Other threads with
        // null or empty stacks are dropped, but the main thread is kept even if its stack is
        // empty.
        Map<ThreadInfo, StackLines> entries = new LinkedHashMap<>();
        Thread mainThread = Looper.getMainLooper().getThread();
        StackTraceElement[] elements = threadStacks.get(mainThread);
        entries.put(new ThreadInfo(mainThread, true), new StackTraceLines(elements));
        for (Map.Entry<Thread, StackTraceElement[]> entry : threadStacks.entrySet()) {
            StackTraceElement[] values = entry.getValue();
            Thread thread = entry.getKey();

            if (thread != mainThread && values != null && values.length > 0) {
                entries.put(new ThreadInfo(thread, false), new StackTraceLines(values));
            }
        }

        return entries;
    }
}
