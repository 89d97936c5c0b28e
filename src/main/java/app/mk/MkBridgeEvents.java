/*
 * Event names and payload keys for bridge events between pages, held as compile-time string
 * constants.
 */
package app.mk;

public class MkBridgeEvents {

  /**
   * Uses a different namespace from the two close events below.
   */
  public static final String POST_MESSAGE_EVENT = "com.talvetra.momo.mk.post_message";

  public static final String CLOSE_ALL_PAGE_EVENT = "mk.close.close_all_page";

  public static final String CLOSE_OTHER_PAGE_EVENT = "mk.close.close_other_page";

  public static final String WEBVIEW_ID_KEY = "webview_id";
  public static final String URL_KEY = "url";
}
