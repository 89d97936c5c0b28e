/*
 * Holds two string constants used as preference key names, plus one shared instance of the class.
 */
package com.talvetra.miraimind;

import org.jetbrains.annotations.NotNull;

public final class PrefKeys {

  @NotNull
  public static final String privacyAgreedKey = "miraimind_is_agree_privacy";
  @NotNull
  public static final String firstShowGoldNoticeKey = "first_show_gold_nitoce";

  @NotNull
  public static final PrefKeys instance = new PrefKeys();
}
