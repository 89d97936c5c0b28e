/*
 * Implementations must supply getRequestBase, isReady and checkUpdate; everything else has a
 * default. A run flows dispatch, then execute(), then execute(listener, check), which takes its
 * listener from getResult and its check from getCheckResult, so overriding either changes what a
 * plain dispatch does. reset, skipToFallback and onFinished are empty hooks for implementations to
 * fill.
 */
package app.task;

import android.util.Pair;

import app.config.log.ConfigListener;
import app.config8.AppConfig;

/**
 * A web-package config task as task.dispatch.TaskScheduler queues and runs it: the request it was
 * made with, the url and business id it works for, its place in the queue, and its run (the check
 * result decides between the update check and the fallback). The interface keeps no state: a task
 * without a url, business id, tag or source of its own answers null, and priority 0.
 */
public interface Task2 {

    AppConfig getRequestBase();

    boolean isReady();

    /** Checks the task's package for an update, reporting to the listener. */
    void checkUpdate(ConfigListener listener);

    /**
     * Defaults to the base request; override to hand the scheduler a different one.
     */
    default AppConfig getRequest() {
        return getRequestBase();
    }

    default ConfigListener getResult() {
        return null;
    }

    default int getCode() {
        return 0;
    }

    default String getSource() {
        return null;
    }

    default String getBid() {
        return null;
    }

    default String getUrl() {
        return null;
    }

    default String getTag() {
        return null;
    }

    /** Higher runs first. */
    default int getPriority() {
        return 0;
    }

    /** 0 lets the scheduler queue a url that is already pending or running; any other mode doesn't. */
    default int getRepeatMode() {
        return 0;
    }

    /** Whether the task may run now, and its url. */
    default Pair<Boolean, String> getCheckResult() {
        return Pair.create(isReady(), getUrl());
    }

    /**
     * Reads the listener and the check result anew on every call, so a restarted task sees its
     * current readiness.
     */
    default void execute() {
        execute(getResult(), getCheckResult());
    }

    /** A task whose check passed looks for an update; any other goes to its fallback. */
    default void execute(ConfigListener listener, Pair<Boolean, String> interceptor) {
        // A null or false flag both count as failed, so a check result whose first is null goes to
        // the fallback.
        if (Boolean.TRUE.equals(interceptor.first)) {
            checkUpdate(listener);
        } else {
            skipToFallback();
        }
    }

    default void dispatch() {
        execute();
    }

    /**
     * Clears the task's state before running it again; with the default empty reset this is just
     * another dispatch.
     */
    default void restart() {
        reset();
        dispatch();
    }

    default void reset() {
    }

    default void skipToFallback() {
    }

    default void onFinished() {
    }
}
