/*
 * Process-wide single instance that runs a Callable<Boolean> and turns any Exception into a logged
 * false result. Calls are serialized, because runSafely is synchronized on that one shared
 * instance.
 */
package apm.config;

import androidx.annotation.NonNull;

import app.device2.LogUtils;

import java.util.concurrent.Callable;

public class SafeRunner {

    public static SafeRunner getInstance() {
        return SafeRunner.Holder.getInstance();
    }

    public static class Holder {
        public static SafeRunner instance = new SafeRunner();

        public static SafeRunner getInstance() {
            return instance;
        }
    }

    public synchronized boolean runSafely(@NonNull Callable<Boolean> callable) {
        // A null callable also yields false.
        if (callable == null) return false;
        try {
           return callable.call();
        } catch (Exception e){
            LogUtils.printThrowableTrace(e);
            return false;
        }
    }
}
