/*
 * Exposes one string key constant and one shared instance of the class.
 */
package app.config5;

import org.jetbrains.annotations.NotNull;

public final class MwcDebugConfig {
  @NotNull
  public static final String mwcDebugKey = "mwcDebug";

  public static final MwcDebugConfig instance = new MwcDebugConfig();
}
