package app.util5;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.common.base.Strings;
import com.google.common.base.VerifyException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.util2.IoUtils;
import com.google.errorprone.annotations.concurrent.LazyInit;
import androidx.annotation.Keep;

@Keep
public class ProcessUtils {
  /** Cached value of the current process name. */
  @LazyInit public static String processName;

  /** The value of current pid. */
  public static int cachedPid = 0;

  /**
   * Cached value, to know if the current process is isolated. Null if it is not yet initialized.
   */
  @LazyInit public static Boolean cachedIsolated;

  /**
   * Returns the process name of the calling process. Will return null if the process name could not
   * be found.
   */
  @Nullable
  @Keep
  public static String getProcessName() {
    // The name is computed once and cached; a failed lookup leaves it null, so a later call tries
    // again.
    if (processName == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        processName = Application.getProcessName();
      } else {
        if (cachedPid == 0) {
          cachedPid = Process.myPid();
        }
        // Check if we have got the PID and lets read the process name from the file
        // "/proc/<pid>/cmdline"
        BufferedReader cmdlineReader = null;
        // The /proc read happens only if myPid() returned a positive pid.
        if (cachedPid > 0) {
          try {
            String cmdlinePath = "/proc/" + cachedPid + "/cmdline";
            // Opening the file is a disk read, allowed here despite any strict mode policy.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
            try {
              cmdlineReader = new BufferedReader(new FileReader(cmdlinePath));
            } finally {
              // Restores the caller's StrictMode policy right after the open, so only the open
              // runs under the relaxed policy.
              StrictMode.setThreadPolicy(oldPolicy);
            }

            String line = cmdlineReader.readLine(); // determine the process name
            // An empty cmdline file makes readLine() return null, so this check throws instead of
            // caching a name.
            Preconditions.checkNotNull(line);
            processName = line.trim(); // remove surrounding whitespace
          } catch (IOException e) { // ignore
          } finally {
            // The reader can still be null if opening failed, so it is closed quietly.
            IoUtils.closeQuietly(cmdlineReader);
          }
        }
      }
    }
    return processName;
  }

  /** Returns true if the current process is isolated. */
  @SuppressWarnings("nullness")
  public static boolean isIsolated() {
    // Computed once and cached; a failed reflective lookup caches false for the rest of the
    // process.
    if (cachedIsolated == null) {
      if (SdkLevels.isAtLeastApi28()) {
        cachedIsolated = Process.isIsolated();
      } else {
        try {
          Object isolated = Process.class.getMethod("isIsolated").invoke(null);
          Object[] formatArgs = new Object[0];
          if (isolated == null) {
            // A null result from the reflective call throws instead of caching a null.
            throw new VerifyException(Strings.lenientFormat("expected a non-null reference", formatArgs));
          }
          cachedIsolated = (Boolean) isolated;
        } catch (ReflectiveOperationException e) {
          // Treat the process as not isolated when the reflective lookup fails.
          cachedIsolated = false;
        }
      }
    }
    return cachedIsolated;
  }
}
