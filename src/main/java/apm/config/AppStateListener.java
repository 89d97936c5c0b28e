/*
 * Writes a debug line whenever the app switches between foreground and background, and on each
 * switch to background also asks BelteLixManager to upload.
 */
package apm.config;

import app.device2.LogUtils;
import app.lifecycle3.ForegroundListener;
import beltelix.BelteLixManager;

public class AppStateListener implements ForegroundListener {
  public AppStateListener() {
  }

  @Override
  public void onForeground() {
    LogUtils.debug("App goto foreground");
  }

  @Override
  public void onBackground() {
    LogUtils.debug("App goto background");
    BelteLixManager.getInstance().upload();
  }
}
