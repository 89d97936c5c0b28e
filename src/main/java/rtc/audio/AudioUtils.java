/*
 * Holds process-wide audio settings as static fields and provides static helpers for API-level
 * checks, permission checks, bounded thread joins and turning platform integer constants into
 * readable labels. The getters for enabled, bufferSize, sampleRate and running are synchronized on
 * the class, as is configure, so reads and writes made through these methods share one lock. The
 * fields are also public, so code can reach them without that lock. The methods keep no state
 * between calls beyond these fields.
 */
package rtc.audio;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

public final class AudioUtils {
  /**
   * Starts at 16000 and is replaced only through configure or by direct assignment to the public
   * field.
   */
  public static int bufferSize = 16000;
  public static boolean enabled = false;
  public static int sampleRate = 16000;
  public static boolean running = false;
  public static final String TAG = "ARTCAudioUtils";
  /**
   * Read once when the class is initialized. Each isAtLeast method compares this value against the
   * named platform release.
   */
  public static final int sdkVersion = Build.VERSION.SDK_INT;
  public static final int DEFAULT_SAMPLE_RATE = 16000;

  public static synchronized int getBufferSize() { return AudioUtils.bufferSize; }

  public static AudioManager getAudioManager(Context context) {
    // The string "audio" is the system service name used for AudioManager; the result is cast from
    // Object.
    return (AudioManager)context.getSystemService("audio");
  }

  public static String getThreadInfo() {
    return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId()
        + "]";
  }

  public static synchronized boolean isEnabled() { return AudioUtils.enabled; }

  /**
   * Each isAtLeast check returns true when the running API level equals or exceeds the named
   * release.
   */
  public static boolean isAtLeastJellyBeanMr1() { return AudioUtils.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1; }

  public static boolean isAtLeastJellyBeanMr2() { return AudioUtils.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2; }

  public static boolean isAtLeastLollipop() { return AudioUtils.sdkVersion >= Build.VERSION_CODES.LOLLIPOP; }

  public static boolean isAtLeastMarshmallow() { return AudioUtils.sdkVersion >= Build.VERSION_CODES.M; }

  public static boolean isAtLeastNougat() { return AudioUtils.sdkVersion >= Build.VERSION_CODES.N; }

  /**
   * Any exception from the platform query is turned into false, so callers treat a failed query
   * the same as a missing echo canceler.
   */
  public static boolean isAecAvailable() {
    try {
      return AcousticEchoCanceler.isAvailable();
    } catch (Exception e) {
      return false;
    }
  }

  public static synchronized int getSampleRate() { return AudioUtils.sampleRate; }

  public static synchronized boolean isRunning() { return AudioUtils.running; }

  /**
   * Both values are written under the same class lock that getBufferSize and isEnabled take. A
   * getter called after configure returns therefore sees the new value.
   */
  public static synchronized void configure(boolean enabled, int bufferSize) {
    AudioUtils.enabled = enabled;
    AudioUtils.bufferSize = bufferSize;
  }

  public static boolean hasPermission(Context context, String permission) {
    // The check is made for the calling process's own pid and uid, and the method returns true
    // only for PERMISSION_GRANTED.
    return context.checkPermission(permission, Process.myPid(), Process.myUid())
               == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * An interrupt ends the sleep early. Because catching InterruptedException clears the flag, the
   * caller cannot tell that an interrupt happened.
   */
  public static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
    }
  }

  /**
   * The wait is capped at millis in total, measured with elapsedRealtime so that interrupts do not
   * restart the budget. If millis is zero or negative, no join happens and only the thread's
   * current liveness is reported.
   */
  public static boolean waitForThread(Thread thread, long millis) {
    long startTickCount = SystemClock.elapsedRealtime();
    boolean isInterrupted = false;
    long remaining = millis;

    // Keep joining with the remaining time if interrupted, restore the interrupt flag afterwards
    while (remaining > 0L) {
      try {
        thread.join(remaining);
      } catch (InterruptedException e) {
        isInterrupted = true;
        long elapsedTickCount = SystemClock.elapsedRealtime() - startTickCount;
        // For example, with millis 500 and an interrupt 200 ms in, remaining becomes 300 and the
        // next join waits at most 300 ms.
        remaining = millis - elapsedTickCount;
        continue;
      }
      // A normal return from join ends the loop, whether the thread finished or the timeout ran
      // out.
      break;
    }

    if (isInterrupted) {
      // The interrupt is re-raised only after waiting is over, so the calling thread still sees it
      // without the join loop being cut short.
      Thread.currentThread().interrupt();
    }

    // Returns true only if the thread has ended; a timeout leaves it alive and gives false.
    return !thread.isAlive();
  }

  /**
   * Maps AudioManager focus-request result codes to short labels; any other integer gives UNKNOWN.
   */
  public static String permissionResultName(int permissionResult) {
    switch (permissionResult) {
    case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
      return "FAILED";
    case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
      return "GRANTED";
    case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
      return "DELAYED";
    default:
      return "UNKNOWN";
    }
  }

  public static String audioFocusName(int audioFocus) {
    switch (audioFocus) {
    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
      return "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
      return "AUDIOFOCUS_LOSS_TRANSIENT";
    case AudioManager.AUDIOFOCUS_LOSS:
      return "AUDIOFOCUS_LOSS";
    // AUDIOFOCUS_NONE and any unlisted value share the INVALID label. Placing default in the
    // middle of the switch does not change how the later cases match.
    case AudioManager.AUDIOFOCUS_NONE:
    default:
      return "AUDIOFOCUS_INVALID";
    case AudioManager.AUDIOFOCUS_GAIN:
      return "AUDIOFOCUS_GAIN";
    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
      return "AUDIOFOCUS_GAIN_TRANSIENT";
    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
      return "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK";
    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
      return "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE";
    }
  }

  public static String connectionStateName(int connectionState) {
    switch (connectionState) {
    case BluetoothAdapter.STATE_DISCONNECTED:
      return "DISCONNECTED";
    case BluetoothAdapter.STATE_CONNECTING:
      return "CONNECTING";
    case BluetoothAdapter.STATE_CONNECTED:
      return "CONNECTED";
    case BluetoothAdapter.STATE_DISCONNECTING:
      return "DISCONNECTING";
    default:
      // Connection-state codes are tested first, then adapter power states in this inner switch; a
      // value matching neither set gives INVALID.
      switch (connectionState) {
      case BluetoothAdapter.STATE_OFF:
        return "OFF";
      case BluetoothAdapter.STATE_TURNING_ON:
        return "TURNING_ON";
      case BluetoothAdapter.STATE_ON:
        return "ON";
      case BluetoothAdapter.STATE_TURNING_OFF:
        return "TURNING_OFF";
      default:
        return "INVALID";
      }
    }
  }

  public static void checkState(boolean value) {
    // Any false condition stops the caller with an unchecked IllegalStateException.
    if (!value) {
      throw new IllegalStateException("Expected condition to be true");
    }
  }
}
