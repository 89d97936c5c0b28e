/*
 * Action names used to pick routes, held as compile-time constants.
 */
package app.bridge;

/**
 * Route names.
 */
public class RouteNames {
    public static final String SHOW_WEB_PANEL_ACTION = "goto_show_web_panel";

    public static final String DEEPLINK_ACTION = "goto_deeplink";
}
