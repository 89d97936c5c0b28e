package logging;

/** The AI chat engine's log: its lines go to the AI call kit's log buffer. */
public final class Logger {
    public static void info(String text) {
        rtc.audio.Logger.logInfo(text);
    }

    public static void error(String text) {
        rtc.audio.Logger.logError(text);
    }
}
