/*
 * Supplies the collector's fallback strategy and its rule for throwables raised while it handles a
 * crash.
 */
package com.mm.rifle;

import com.mm.radar.VersionType;

import apm.config.ApmStrategiesKt;

/**
 * The collector's own fallbacks: the strategy used when the app gives none, and what happens to
 * a throwable raised while a crash is being handled.
 */
public class CrashHelper {

    /**
     * Collectors on, version info from the package, the APM strategy of the version type.
     */
    public static UserStrategy defaultStrategy(VersionType vt) {
        // Global.context is read at call time, so the strategy is built from whichever context is
        // set at that moment.
        return new UserStrategy.Builder()
                .apmStrategy(ApmStrategiesKt.strategyFor(vt))
                .build(Global.context);
    }

    /**
     * Logs a throwable raised inside the collector. It counts as handled (not rethrown) except in
     * debuggable builds, where it is rethrown so that it shows.
     */
    public static boolean onRifleCrash(Throwable e) {
        CrashLog.printErrStackTrace(e);
        // True means the throwable is swallowed; a debuggable build gets false, so the throwable
        // surfaces.
        return !Global.debuggable;
    }
}
