/*
 * Holds nine String constants used as parameter and event keys; being static final String
 * literals, they are copied into each class that reads them, so a changed value takes effect there
 * only after that class is recompiled.
 */
package app.web;

import org.jetbrains.annotations.NotNull;

public final class WebParamKeys {
  @NotNull
  public static final String START_URL_PARAM = "param_start_url";
  @NotNull
  public static final String FOR_URL_PARAM = "param_for_url";
  @NotNull
  public static final String CONFIG_HOST_PARAM = "mk_config_host";
  @NotNull
  public static final String REQUEST_CONFIG_HASH_PARAM = "mk_request_config_hash";
  @NotNull
  public static final String PRESENT_BAN_SCROLL_PARAM = "present_ban_scroll";
  @NotNull
  public static final String PRESENT_BAN_BACK_PARAM = "present_ban_back";
  @NotNull
  public static final String STATUS_TEXT_BLACK_PARAM = "mk_status_text_black";
  /**
   * These two are event names written in camelCase, unlike the snake_case parameter keys above.
   */
  @NotNull
  public static final String SHOW_LOADING_EVENT = "showLoading";
  @NotNull
  public static final String END_LOADING_EVENT = "endLoading";
}
