/*
 * Routes log text to rtc.audio.Logger. The static info and error calls forward directly, and the
 * shared instance's log method behaves exactly like info.
 */
package logging;

/**
 * The log that the AI chat engine and the breadcrumb handler write to: its lines go to the AI call
 * kit's log buffer.
 */
public final class Logger {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static void info(String text) {
        rtc.audio.Logger.logInfo(text);
    }

    public static void error(String text) {
        rtc.audio.Logger.logError(text);
    }

    public void log(String text) {
        info(text);
    }
}
