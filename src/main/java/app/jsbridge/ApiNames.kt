/*
 * Holds the string names of bridge calls as compile-time constants, grouped by area into nested
 * classes. Each group's companion object carries only `const val` strings, so callers write
 * ApiNames.PageApi.SET_BACK_BTN. The compiler copies each literal into every place that uses it,
 * so code that reads a value must be recompiled after that value changes. No class here holds
 * state or methods, and no call order applies.
 */
package app.jsbridge

/**
 * API 名称常量定义
 */
class ApiNames {

    /**
     * Page, navigation-bar, dialog, popup and scroll names, with 44 constants, the largest group.
     */
    class PageApi {
        companion object {
            /**
             * Each constant name is the upper snake case form of its value, e.g. SET_BACK_BTN for
             * "setBackBtn"; new entries here follow the same pattern.
             */
            const val SET_BACK_BTN = "setBackBtn"

            const val SET_DIALOG_BACK_BTN = "setDialogBackBtn"

            const val POST_GLOBAL_MESSAGE = "postGlobalMessage"

            const val SHOW_MESSAGE = "showMessage"

            const val OPEN_LINK_IN_EXTERNAL_BROWSER = "openLinkInExternalBrowser"

            const val RELOAD = "reload"

            const val GET_VISIBILITY = "getVisibility"

            const val SHOW_KEYBOARD = "showKeyboard"

            /**
             * "setDOMCapture" and "setCapture" are separate values; Kotlin string equality is
             * exact in case and spelling.
             */
            const val SET_DOM_CAPTURE = "setDOMCapture"

            const val SET_CAPTURE = "setCapture"

            const val DELETE_CAPTURE = "deleteCapture"

            const val GET_REBUILD_CACHE_CALLBACKS = "getRebuildCacheCallbacks"

            const val CLICK_PANEL_OUTSIDE_FINISH = "clickPanelOutsideFinish"

            const val IS_MK_RESUME = "isMKResume"

            const val CLEAR_PAGE_COVER = "clearPageCover"

            /**
             * OPEN_URL, OPEN_GOTO, DIRECT_GOTO and the two OPEN_LINK entries each have their own
             * value, and none aliases another.
             */
            const val OPEN_URL = "openUrl"

            const val GO_BACK = "goBack"

            const val CLOSE = "close"

            const val SHOW_NAV_BAR = "showNavBar"

            const val HIDE_NAV_BAR = "hideNavBar"

            const val SET_UI = "setUI"

            const val SET_TITLE = "setTitle"

            const val SET_PULLDOWN = "setPulldown"

            const val SET_UI_BTN = "setUIBtn"

            const val SET_UI_GROUP = "setUIGroup"

            const val SET_UI_MENU = "setUIMenu"

            const val CLOSE_POPUP = "closePopup"

            const val FORBID_LEFT_SLIDE = "forbidLeftSlide"

            const val SHOW_CONFIRM = "showConfirm"

            const val REFRESH = "refresh"

            const val FREEZE_SCROLLBAR = "freezeScrollbar"

            const val FREE_SCROLLBAR = "freeScrollbar"

            const val ENABLE_INPUT_MENU = "enableInputMenu"

            const val OPEN_GOTO = "openGoto"

            const val OPEN_LINK_IN_NEW_WEB_VIEW = "openLinkInNewWebView"

            const val LOADING_VIEW = "loadingView"

            const val WHITE_SCREEN_VIEW = "whiteScreenView"

            const val SHOW_VERTICAL_SCROLL_INDICATOR = "showVerticalScrollIndicator"

            const val CLEAR_NAVIGATION_BOTTOM_LINE_COLOR = "clearNavigationBottomLineColor"

            const val DIRECT_GOTO = "directGoto"

            const val CHECK_MK = "checkMK"

            const val OPEN_WEB_DIALOG = "openWebDialog"

            const val POST_MESSAGE = "postMessage"

            const val REFRESH_END = "refreshEnd"
        }
    }

    /**
     * Six names: vibration, location, and start/stop pairs for accelerometer and compass, each
     * start and stop being a separate value.
     */
    class SensorApi {
        companion object {
            const val VIBRATE = "vibrate"

            const val START_ACCELEROMETER = "startAccelerometer"

            const val STOP_ACCELEROMETER = "stopAccelerometer"

            const val START_COMPASS = "startCompass"

            const val STOP_COMPASS = "stopCompass"

            const val GET_REAL_LOCATION = "getRealLocation"
        }
    }

    /**
     * Twelve media names covering image data, screenshots, uploads, saving, recording and video.
     */
    class MediaApi {
        companion object {
            const val GET_IMAGE_DATA = "getImageData"

            const val SCREEN_SHOT = "screenShot"

            const val UPLOAD_IMAGES = "uploadImages"

            const val SAVE_BASE64_FILE = "saveBase64File"

            const val SAVE_IMAGES_TO_ALBUM = "saveImagesToAlbum"

            const val UPLOAD_FILE = "uploadFile"

            const val UPLOAD_FILES = "uploadFiles"

            const val GET_MK_FILE_URL = "getMKFileUrl"

            const val CUSTOM_RECORD = "customRecord"

            const val READ_IMAGES = "readImages"

            const val SHOT_VIDEO = "shotVideo"

            const val START_VIDEO = "startVideo"
        }
    }

    /**
     * Holds one name, "request", so the group exists only for this single value.
     */
    class NetworkApi {
        companion object {
            const val REQUEST = "request"
        }
    }

    /**
     * "checkAppInstalled" here and "isInstalled" in DeviceApi are distinct strings; no value in
     * this file is repeated across groups.
     */
    class PhoneApi {
        companion object {
            const val CALL_PHONE = "callPhone"

            const val SEND_SMS = "sendSMS"

            const val CHECK_APP_INSTALLED = "checkAppInstalled"

            const val IS_LOCK_DOWN_MODE = "isLockDownMode"
        }
    }

    /**
     * Four names for installed checks, installing, launching and permission checks.
     */
    class DeviceApi {
        companion object {
            const val IS_INSTALLED = "isInstalled"

            const val INSTALL_APPS = "installApps"

            const val LAUNCH_APP = "launchApp"

            const val CHECK_PERMISSION = "checkPermission"
        }
    }

    /**
     * Single-name group, like NetworkApi and UserInfoApi.
     */
    class RecordApi {
        companion object {
            const val ANALYZE_RECORD = "analyzeRecord"
        }
    }

    /**
     * Holds only "getUserInfo"; new user-related names would be added beside it.
     */
    class UserInfoApi {
        companion object {
            const val GET_USER_INFO = "getUserInfo"
        }
    }
}
