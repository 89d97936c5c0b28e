package talvetra.com.mklibrary.core.offline.bsdiff;

import app.diagnostics.AppContextHolder;

import support.AppHelper;

public class BsdiffUtil {

  public static native int apply_patch(String oldFile, String newFile, String patchFile);

  static {
    // If the system load fails, a second attempt goes through AppHelper with the app context, and
    // a failure there is also swallowed.
    try {
      System.loadLibrary("bsdiff");
    } catch (Throwable ex) {
      // fall back to loading the library through the app context
      try {
        AppHelper.loadLibrary(AppContextHolder.getContext(), "bsdiff");
      } catch (Exception e) {
        ex.toString();
      }
    }
  }
}
