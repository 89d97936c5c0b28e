/*
 * Debounces taps by comparing the clock with a stored last-accepted time; the default check and
 * the custom-interval check each keep their own timestamp, so calling one never resets the other.
 */
package app.analytics;

public class ClickThrottle {
    public static final int DEFAULT_INTERVAL_MS = 500;
    public static long lastClickTime = 0;
    public static long lastCustomClickTime = 0;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Only an accepted tap moves the timestamp, so with 500 ms, taps at 0, 300 and 600 ms give
        // false, true, false.
        if (timeD >= DEFAULT_INTERVAL_MS) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public static boolean isFastClickWithin(int intervalMillisecond) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastCustomClickTime;
        if (timeD >= intervalMillisecond) {
            lastCustomClickTime = currentTime;
            return false;
        }
        return true;
    }
}
