package apm.config;

import app.device2.LogUtils;
import lifecycle.AppStateCallback;
import beltelix.BelteLixManager;

public class AppStateListener implements AppStateCallback {
  public AppStateListener() {
  }

  @Override
  public void onForeground() {
    LogUtils.debug("App goto foreground");
  }

  @Override
  public void onBackground() {
    LogUtils.debug("App goto background");
    // Going to the background triggers an upload of pending logs.
    BelteLixManager.getInstance().upload();
  }
}
