/*
 * Holds event-name strings as compile-time constants, so code that sends these events and code
 * that matches on them use the same spellings.
 */
package app.config5;

import org.jetbrains.annotations.NotNull;

public final class FdtEvents {
  @NotNull
  public static final String deviceAddedEvent = "deviceAdded";

  @NotNull
  public static final String pageOpenedEvent = "pageOpened";

  @NotNull
  public static final String pageRemovedEvent = "pageRemoved";

  @NotNull
  public static final String injectScriptEvent = "injectScript";

  @NotNull
  public static final String removeDeviceEvent = "removeDevice";

  @NotNull
  public static final String logEvent = "log";

  @NotNull
  public static final String heartBeatEvent = "heartBeat";

  @NotNull
  public static final String iAppsOpenedEvent = "iAppsOpened";

  @NotNull
  public static final String iAppsRemovedEvent = "iAppsRemoved";

  /**
   * The string value is fdtEventMessage, which does not follow the field name's pattern the way
   * the other constants do.
   */
  @NotNull
  public static final String fdtMessageEvent = "fdtEventMessage";
}
