/*
 * Captures uncaught Java exceptions. init installs a default uncaught-exception handler and starts
 * a dedicated dump thread. On a crash, the handler passes the thread and throwable to that dump
 * thread, or handles them itself if the dump thread is not waiting, and then chains to whatever
 * handler was installed before. Handling goes through persistenceJavaCrash, which gives
 * RifleHandler a callback object whose dumpStack writes jvm.dmp. That file is a JSON array holding
 * the crashing thread first, built from its whole cause chain, followed by every other live
 * thread's frames.
 */
package com.mm.rifle;

import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavaCollector {

    /**
     * Cap on lineId within one thread's list; reaching it appends a "too long be cutted!" marker
     * and ends that list.
     */
    private static final long MAX_STACK_LENGTH = 10000;
    private static Thread.UncaughtExceptionHandler mDefaultExceptionHandler;
    /**
     * Stays true until the dump thread is waiting on the lock; the handler reads it under the same
     * lock to decide whether to handle the crash inline.
     */
    private static volatile boolean dumpThreadDied = true;
    private static final String JAVA_COLLECTOR_LOCKER = "RifleJavaDump";
    /**
     * Hand-off slots that the handler fills under the lock before waking the dump thread.
     */
    private static Thread crashThread;
    private static Throwable crashException;

    /**
     * Each stack entry is an object {lineId, line}. Frames whose text starts with startCheck are
     * dropped, and a null startCheck keeps them all. Any exception raised while building or
     * writing the file is rethrown as DumpStackException.
     */
    public static void dumpStack(File dir, Thread thread, Throwable exception, String startCheck) throws DumpStackException {
        CrashLog.i("start dump java stack");
        File javaFile = new File(dir, "jvm.dmp");
        try {
            JSONArray list = new JSONArray();
            JSONObject thread1 = new JSONObject();
            thread1.put("threadName", thread.getName());
            thread1.put("threadId", thread.getId());
            thread1.put("isCrashThread", 1);
            JSONArray stacks = new JSONArray();
            StackTraceElement[] t = null;
            Throwable realCue = null;
            Throwable lockupCue = exception;
            int number = 1;
            // Walks exception and then its causes. For A caused by B, both with frames: A's frames
            // get ids 1..n, then "Caused by:B(msg)", then a line with A's class and message, then
            // B's frames. Header lines are added only once number has moved past 1, so a first
            // throwable with no kept frames adds no header before the next.
            while (true) {
                StackTraceElement[] stackTraces = lockupCue.getStackTrace();
                t = stackTraces;
                if (stackTraces != null && stackTraces.length > 0) {
                    if (number != 1) {
                        JSONObject stack = new JSONObject();
                        stack.put("lineId", number);
                        stack.put("line", "Caused by:" + lockupCue.getClass().getName() + "(" + lockupCue.getMessage() + ")");
                        stacks.put(stack);
                        number++;
                        JSONObject stack2 = new JSONObject();
                        stack2.put("lineId", number);
                        stack2.put("line", exception.getClass().getName() + ":" + exception.getMessage());
                        stacks.put(stack2);
                        number++;
                    }
                    for (StackTraceElement stackTraceElement: stackTraces) {
                        String stackInfo = stackTraceElement.toString();
                        if (startCheck == null || !stackInfo.startsWith(startCheck)) {
                            JSONObject stack = new JSONObject();
                            stack.put("lineId", number);
                            stack.put("line", stackInfo);
                            stacks.put(stack);
                            if (++number >= MAX_STACK_LENGTH) {
                                break;
                            }
                        }
                    }
                    if (number >= MAX_STACK_LENGTH) {
                        JSONObject stack = new JSONObject();
                        stack.put("lineId", number);
                        stack.put("line", "too long be cutted!");
                        stacks.put(stack);
                        break;
                    }
                    // realCue remembers the last throwable in the chain that had frames.
                    realCue = lockupCue;
                }
                lockupCue = lockupCue.getCause();
                if (lockupCue == null) {
                    // At the end of the chain lockupCue falls back to realCue, which is null if no
                    // throwable had frames; t still holds the frames of the last throwable
                    // visited.
                    lockupCue = realCue;
                    break;
                }
            }
            thread1.put("stackList", stacks);
            // Follows causes from lockupCue down to the deepest one, stopping after 100 steps.
            int i = 0;
            while (true) {
                if (lockupCue == null) {
                    break;
                }
                if (i++ >= 100 || lockupCue.getCause() == null) {
                    break;
                }
                lockupCue = lockupCue.getCause();
            }
            // crashLine is the first frame of t that does not start with startCheck, or t[0] when
            // there is no filter; crashName and crashMessage come from the deepest cause reached
            // above. For A→B→C, all with frames, crashLine is C's top frame and crashName is C's
            // class.
            if (lockupCue != null) {
                if (t != null && t.length > 0) {
                    if (startCheck != null) {
                        for (StackTraceElement stackTraceElementx: t) {
                            String stackInfo = stackTraceElementx.toString();
                            if (!stackInfo.startsWith(startCheck)) {
                                thread1.put("crashLine", stackInfo);
                                break;
                            }
                        }
                    } else {
                        thread1.put("crashLine", t[0].toString());
                    }
                    thread1.put("crashName", lockupCue.getClass().getName());
                    thread1.put("crashMessage", lockupCue.getMessage());
                }
            }
            list.put(thread1);
            // line ids of the other threads start again from 1
            number = 1;
            // Snapshot of all live threads; the crashing thread is skipped by id because it was
            // written above, and threads with no frames are omitted.
            Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
            Set<Thread> threads = allStackTraces.keySet();
            for (Thread tmpThread: threads){
                if(tmpThread.getId() == thread.getId()) {
                    continue;
                }
                StackTraceElement[] stackTraces = allStackTraces.get(tmpThread);
                if(stackTraces == null || stackTraces.length == 0) continue;
                JSONObject thread2 = new JSONObject();
                thread2.put("threadName", tmpThread.getName());
                thread2.put("threadId", tmpThread.getId());
                thread2.put("isCrashThread", 0);
                JSONArray stacks2 = new JSONArray();
                for (StackTraceElement stackTraceElement: stackTraces) {
                    JSONObject stack = new JSONObject();
                    stack.put("lineId", number);
                    stack.put("line", stackTraceElement.toString());
                    stacks2.put(stack);
                    number++;
                    if (number >= MAX_STACK_LENGTH) {
                        JSONObject stack2 = new JSONObject();
                        stack2.put("lineId", number);
                        stack2.put("line", "too long be cutted!");
                        stacks2.put(stack2);
                        break;
                    }
                }
                thread2.put("stackList", stacks2);
                list.put(thread2);
                number = 1;
            }
            CrashLog.i("start write java stack");
            CrashUtil.writeStr(javaFile, list.toString());
            CrashLog.i("write java stack finish");
        } catch (Exception e) {
            throw new DumpStackException(e);
        }
        return;
    }

    /**
     * Runs the full crash persistence and logs how many milliseconds it took.
     */
    private static void handleException(final Thread thread, final Throwable throwable) {
        CrashLog.i("crash happened, fuck !!!", throwable.getMessage());
        long time = System.currentTimeMillis();
        persistenceJavaCrash(thread, throwable);
        CrashLog.i("dump java crash info cost time: %s", System.currentTimeMillis() - time);
    }

    /**
     * Saves the current default handler before replacing it so it can be chained to after each
     * crash.
     */
    public static void init() {
        mDefaultExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        // The dump thread takes the lock, marks itself alive and waits; its run body handles at
        // most one crash and then ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (JAVA_COLLECTOR_LOCKER) {
                    try {
                        dumpThreadDied = false;
                        // wait releases the lock, which lets the handler enter, publish the crash
                        // and notify.
                        JAVA_COLLECTOR_LOCKER.wait();
                        CrashLog.i("dump thread run");
                        if(crashThread != null && crashException != null) {
                            performHandleException(crashThread, crashException);
                        }
                        // Wakes the crashing thread blocked in wait(5000) once handling is done.
                        JAVA_COLLECTOR_LOCKER.notifyAll();
                        CrashLog.i("dump thread finish");
                    } catch (InterruptedException e) {
                        CrashLog.printErrStackTrace(e);
                        // Marking the thread dead makes later crashes be handled inline on the
                        // crashing thread.
                        dumpThreadDied = true;
                    }
                }
            }
        }).start();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread thread, final Throwable throwable) {
                try {
                    synchronized (JAVA_COLLECTOR_LOCKER) {
                        // dumpThreadDied starts true, so a crash that happens before the dump
                        // thread reaches wait is handled on the crashing thread itself.
                        if (dumpThreadDied) {
                            performHandleException(thread, throwable);
                        } else {
                            crashThread = thread;
                            crashException = throwable;
                            JAVA_COLLECTOR_LOCKER.notifyAll();
                            try {
                                // Waits for the dump thread's notifyAll with a 5 s timeout; either
                                // way, it returns only after it can retake the lock, which the
                                // dump thread holds while handling.
                                JAVA_COLLECTOR_LOCKER.wait(5000);
                            } catch (InterruptedException e) {
                                CrashLog.printErrStackTrace(e);
                            }
                            CrashLog.i("finish handle exception");
                        }
                    }
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }
                // Runs after local handling, even when that threw, so the previously installed
                // handler still sees the crash.
                if (mDefaultExceptionHandler != null) {
                    mDefaultExceptionHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }



    public static void javaCrash() {
        throw new RuntimeException("this crash is only for test");
    }

    /**
     * Errors during handling are logged and passed to CrashHelper.onRifleCrash, and rethrown only
     * when it returns false. Rethrowing Throwable t compiles without a throws clause because
     * handleException throws no checked exceptions.
     */
    private static void performHandleException(final Thread thread, final Throwable throwable) {
        try {
            handleException(thread, throwable);
        } catch (Throwable t) {
            CrashLog.i("catch recycle crash");
            CrashLog.printErrStackTrace(t);
            if(!CrashHelper.onRifleCrash(t)) {
                throw t;
            }
        }
    }

    /**
     * Wraps the crash in an IRifleHandler that RifleHandler calls back. dumpStack writes jvm.dmp
     * with no frame filter, getStack returns the full printed trace, and the thread id and name
     * come from the crashing thread.
     */
    public static void persistenceJavaCrash(final Thread thread, final Throwable throwable) {
        RifleHandler.get().handle(new IRifleHandler() {
            @Override
            public void dumpLogcat(File dir) {
                // Logcat is dumped when the strategy asks for it or when the throwable's class is
                // exactly OutOfMemoryError; the == test does not match subclasses.
                if (Global.strategy.isPrintLogcatForJavaCrash() || throwable.getClass() == OutOfMemoryError.class) {
                    LogcatUtils.dumpLogcat(dir);
                }
            }

            @Override
            public void dumpStack(File dir) throws DumpStackException {
                JavaCollector.dumpStack(dir, thread, throwable, null);
            }

            @Override
            public CrashCallback getCrashCallback() {
                UserStrategy strategy = Global.strategy;
                // A null strategy yields a null callback.
                return strategy == null ? null : strategy.getCrashCallback();
            }

            @Override
            public String getStack() {
                return Log.getStackTraceString(throwable);
            }

            @Override
            public String getThreadId() {
                return "" + thread.getId();
            }

            @Override
            public String getThreadName() {
                return thread.getName();
            }

            @Override
            public void handleError(String ex) {
                CrashLog.e(ex);
            }

            @Override
            public void onBasicInfoCollect(BasicInfo info) {

            }

            @Override
            public int getType() {
                return 1;
            }

            @Override
            public boolean shortUpload() {
                return true;
            }
        });
    }
}
