/*
 * Adapts a StackTraceElement array to StackLines, converting it to strings through
 * DeviceInfo2.toStringArray on every getLines call.
 */
package apm.config;

import app.device2.DeviceInfo2;

public class StackTraceLines implements StackLines {

  public StackTraceElement[] stackTrace;

  public StackTraceLines(StackTraceElement[] stackTrace) {
    this.stackTrace = stackTrace;
  }

  @Override
  public String[] getLines() {
    return DeviceInfo2.toStringArray(this.stackTrace);
  }
}
