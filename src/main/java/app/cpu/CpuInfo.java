package app.cpu;

import android.os.StrictMode;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class CpuInfo {

  public static final String TAG = "GlideRuntimeCompat";

  public static final String CPU_DIR_PATH = "/sys/devices/system/cpu/";
  /**
   * matches() needs the whole name, so "cpu0" and "cpu12" count but "cpufreq" does not.
   */
  public static final String CPU_DIR_PATTERN = "cpu[0-9]+";

  /**
   * Returns the device's number of available processors as returned by {@link
   * Runtime#availableProcessors()}.
   */
  public static int getProcessorCount() {
    // This can differ from countCpuCores, which counts directory entries.
    return Runtime.getRuntime().availableProcessors();
  }

  /**
   * An estimate of the total number of CPU cores on the device, counted from the cpu entries
   * under {@link #CPU_DIR_PATH}.
   *
   * @return The number of cores on the device. Minimum value 1.
   */
  public static int countCpuCores() {
    // Allow disk reads under the current ThreadPolicy while listing the device files.
    StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
    // Stays null if listing throws, so the count drops to the minimum.
    File[] cpus = null;
    try {
      File cpuInfo = new File(CPU_DIR_PATH);
      final Pattern cpuNamePattern = Pattern.compile(CPU_DIR_PATTERN);
      cpus =
              cpuInfo.listFiles(
                      new FilenameFilter() {
                        @Override
                        public boolean accept(File file, String s) {
                          return cpuNamePattern.matcher(s).matches();
                        }
                      });
    } catch (Throwable t) {
      // Fall back to a single core if the directory can't be listed.
    } finally {
      // Restored in finally so the caller's policy returns even when listing fails.
      StrictMode.setThreadPolicy(originalPolicy);
    }
    // A null listing or no matches gives 1. cpu0 to cpu7 give 8.
    return Math.max(1, cpus != null ? cpus.length : 0);
  }
}
