/*
 * Defines two event codes and four logging entry points; every method body is empty, so calls
 * record nothing.
 */
package app.diagnostics;

public class EventTracer {



    public static final int EVENT_BASE = 0x1000;
    public static final int EVENT_EXTENDED = 0x1001;

    public static void logEvent(int event) {
    }

    public static void logWithData(int event, int value, int extra, Object data) {
    }

    public static void logState(int event, int value, int extra) {
    }

    public static void logMetric(int event, int value) {
    }
}
