package app.util3;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

public class TimeUtils {

  // Time unit constants (in milliseconds)
  public static final int MILLIS_PER_SECOND = 1000;
  public static final int MILLIS_PER_MINUTE = 1000 * 60;
  public static final int MILLIS_PER_HOUR = 1000 * 60 * 60;
  public static final int MILLIS_PER_DAY = 1000 * 60 * 60 * 24;

  /**
   * Both bases start from the device clocks, so getServerTime returns device time until
   * setServerTime is called.
   */
  public static AtomicLong serverTimeBase = new AtomicLong(System.currentTimeMillis() / 1000);
  public static AtomicLong elapsedRealtimeBase = new AtomicLong(SystemClock.elapsedRealtime());

  /**
   * Calculate start time point (in milliseconds, based on GMT+8 time zone) from the given timestamp (in milliseconds) 
   * @param timestampMilliSeconds Timestamp (in milliseconds)
   * @return Timestamp (in milliseconds) of the start of that day, or -1 if the given timestamp is -1
   */
  public static long getDayStart(long timestampMilliSeconds) {
    if (timestampMilliSeconds == -1) return -1L;
    
    // The timestamp is cut to whole seconds first. Example: 90,000 s gives (90,000 + 28,800) %
    // 86,400 = 32,400, so the result is 57,600,000 ms.
    long timestampSeconds = timestampMilliSeconds / 1000;
    // 28800 seconds is the GMT+8:00 offset
    return (timestampSeconds - (timestampSeconds + 28800) % (86400)) * 1000;
  }

  /**
   * Format time duration (in milliseconds) to a minutes:seconds time string, like 10:12
   * @param time Time duration in milliseconds
   * @return A formatted "minutes:seconds" string
   */
  public static String formatMinutesSeconds(long time) {
    StringBuilder str = new StringBuilder();
    str.setLength(0);
    // Minutes are not carried into hours: 3,725,000 ms gives "62:05".
    str.append(time / MILLIS_PER_MINUTE).append(":");
    int seconds = (int) ((time % MILLIS_PER_MINUTE) / MILLIS_PER_SECOND);
    if (seconds < 10) {
      str.append("0");
    }
    return str.append(Integer.toString(seconds)).toString();
  }

  /**
   * Get current server time
   * @return Server time in milliseconds
   */
  public static long getServerTime() {
    // elapsedRealtime is monotonic and keeps counting in sleep, so changing the device clock does
    // not shift this value.
    return (serverTimeBase.get() * 1000) + SystemClock.elapsedRealtime() - elapsedRealtimeBase.get();
  }

  /**
   * Check whether the two timestamps (in milliseconds) is in the same day
   * @param time1 First timestamp in millisecond 
   * @param time2 Second timestamp in millisecond 
   * @return true if the two timestamps are in the same day at the GMT +8:00 time zone, false otherwise.
   */
  public static boolean isSameDay(long time1, long time2) {
    // Two -1 inputs both map to -1, so isSameDay(-1, -1) is true.
    return getDayStart(time1) == getDayStart(time2);
  }

  /**
   * Set current server time
   * @param seconds Server time in seconds
   */
  public static void setServerTime(long seconds) {
    // The argument is in seconds, not milliseconds.
    serverTimeBase.set(seconds);
    elapsedRealtimeBase.set(SystemClock.elapsedRealtime());
  }
}
