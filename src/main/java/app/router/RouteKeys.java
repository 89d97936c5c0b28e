/*
 * Map keys shared by route parameters; RouteParams looks up GOTO_KEY, PARAMS and TITLE in a
 * request's extra parameter map, and the rest name further entries by the same string keys.
 */
package app.router;

public class RouteKeys {
    public static final String TITLE = "title";
    public static final String GOTO_KEY = "gotokey";            // 请求的key
    public static final String PARAMS = "params";
    public static final String LOGS = "logs";
    public static final String WEBSOURCE = "websource";
    public static final String CALLBACK = "callback";
    public static final String CALLBACK_PARAMS = "callbackParams";
    public static final String CALLBACK_PATH = "callbackPath";
    public static final String FROM = "from";
    public static final String OLD_FROM = "oldfrom";
    public static final String SOURCE_DATA = "sourcedata";
    public static final String BACK_URL = "backurl";
    public static final String BTN_NAME = "btn_name";
    public static final String DEEPLINK_INFO="deeplinkInfo";
}
