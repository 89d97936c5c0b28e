/*
 * Supplies a fixed set of stack lines for each thread, keyed by ThreadInfo.
 */
package app.anr;

import java.util.Map;

import apm.config.StackLines;

public interface StackTraceProvider {
    Map<ThreadInfo, StackLines> getStackTraces();
}
