package identity;

public class Logger {

    public static String logTag = sdk.StringDecoder.decode(new byte[0]);
    public static boolean debugEnabled = false;

    public static boolean isDebug() {
        return debugEnabled;
    }

    // Debug output stays switched off whatever is passed in.
    public static void setDebug(boolean debug) {
        debugEnabled = false;
    }

    public static void logInfo(String message) {
    }

    public static void logException(Throwable throwable) {
        if (debugEnabled) {
            throwable.printStackTrace();
        }
    }

    public static void logDebug(String message) {
    }

    public static void logWarning(String message) {
    }
}
