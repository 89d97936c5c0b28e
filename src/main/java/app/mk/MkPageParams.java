/*
 * Names of page parameters and fixed error-page texts as string constants; INSTANCE is a stateless
 * shared object, since every member is static.
 */
package app.mk;

import org.jetbrains.annotations.NotNull;

public final class MkPageParams {
    @NotNull
    public static final String TITLE_PARAM = "param_title";
    @NotNull
    public static final String SAFE_KEYBOARD_PARAM = "_safe_keyboard";
    @NotNull
    public static final String BID_PARAM = "_bid";
    @NotNull
    public static final String START_URL_PARAM = "param_start_url";
    @NotNull
    public static final String PRE_FETCH_PARAM = "PARAM_PRE_FETCHE";
    @NotNull
    public static final String URL_PARAMS_PARAM = "PARAMS_FOR_URL";
    /**
     * These three are display texts, not parameter names; the parameter names after them all begin
     * with an underscore.
     */
    @NotNull
    public static final String ERROR_PAGE_MESSAGE = "Oops! 出错了";
    @NotNull
    public static final String PAGE_NOT_FOUND_MESSAGE = "PAGE NOT FOUND";
    @NotNull
    public static final String INTERNAL_SERVER_ERROR_MESSAGE = "Internal Server Error";
    /**
     * All these names share one flat namespace, so a new entry must not reuse an existing string.
     */
    @NotNull
    public static final String CLS_L_PARAM = "_clsL";
    @NotNull
    public static final String SHOW_SCROLLBAR_PARAM = "_show_scrollbar";
    @NotNull
    public static final String LOADING_PARAM = "_loading";
    @NotNull
    public static final String UI_WEB_PANEL_PARAM = "_ui_web_panel";
    @NotNull
    public static final String NAVBAR_PARAM = "_navbar";
    @NotNull
    public static final String RESIZE_PARAM = "_resize";
    @NotNull
    public static final String BG_COLOR_PARAM = "_bg_color";
    @NotNull
    public static final String UI_PARAM = "_ui";
    @NotNull
    public static final String UI_MODE_PARAM = "_ui_mode";
    @NotNull
    public static final String UI_THEME_PARAM = "_ui_theme";
    @NotNull
    public static final String AC_MODE_PARAM = "_ac_mode";
    @NotNull
    public static final String UI_BG_PARAM = "_ui_bg";
    @NotNull
    public static final String TRANSITION_TYPE_PARAM = "_transition_type";
    @NotNull
    public static final String UI_ASPECT_RATIO_PARAM = "_ui_aspect_ratio";
    @NotNull
    public static final String UI_ASPECT_RATIO_NEW_PARAM = "_ui_aspect_ratio_new";
    @NotNull
    public static final String BOOST_PARAM = "_boost";
    @NotNull
    public static final String BGC_TRANSPARENT_PARAM = "_bgc_transparent";
    @NotNull
    public static final String OPEN_NEW_PAGE_PARAM = "_open_new_page";
    @NotNull
    public static final String OPEN_CLOSE_SELF_PARAM = "_open_close_self";
    /**
     * A plain instance built with the implicit public constructor; it carries no fields of its
     * own, so any instance behaves like any other.
     */
    public static final MkPageParams INSTANCE = new MkPageParams();
}
