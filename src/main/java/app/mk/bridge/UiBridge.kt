/*
 * Carries out UI requests from MK web pages for the "ui" module: toasts, loading dialogs, closing,
 * page navigation, string storage in KeyValueStore and trimming the activity stack. Most actions
 * work on the context from getContext and check its type first. Recognized actions return true,
 * unknown actions go to HandlerBridge, and other modules return false.
 */
package app.mk.bridge

import android.app.Activity
import android.content.Context
import app.analytics.PageRouter
import app.common2.stringOrDefault
import app.common2.textOrDefault
import app.jsbridge.HandlerBridge
import app.lifecycle2.AppStatusLifecycle
import app.util6.ProgressDialogHost
import bridgehandler.BridgeHandler
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.mk.activity.MKBottomSheetCommonActivity
import org.json.JSONException
import org.json.JSONObject
import prefs.KeyValueStore
import toast.BaseToast

/**
 * UI interaction bridge
 * Handles UI-related operations from MK web pages
 */
class UiBridge(context: Context, webView: MKWebView, handler: BridgeHandler?) : HandlerBridge(webView, handler) {

    companion object {
        private const val ASYNC_OPEN_JSON_STR = "asyncOpenJsonStr"
        private const val SHOW_TOAST = "showToast"
        private const val SAVE_STRING = "saveString"
        private const val GET_STRING = "getString"
        private const val CLOSE_ABOVE_PAGES = "closeAbovePages"
    }

    @Throws(JSONException::class)
    override fun handleAction(module: String?, action: String?, params: JSONObject?): Boolean {
        if ("ui" == module) {
            when (action) {
                SHOW_TOAST -> {
                    // Missing params or a missing "toast" key gives an empty toast text rather
                    // than a null.
                    val toastText = params?.optString("toast", "") ?: ""
                    BaseToast.show(toastText.stringOrDefault(""))
                }

                "showLoading" -> {
                    val context = getContext()
                    // The dialog is shown only when the hosting context implements
                    // ProgressDialogHost; otherwise nothing happens, but true is still returned.
                    if (context is ProgressDialogHost) {
                        context.showProgressDialogDefault()
                    }
                }

                "endLoading" -> {
                    val context = getContext()
                    if (context is ProgressDialogHost) {
                        context.dismissProgressDialog()
                    }
                }

                "close" -> {
                    val context = getContext()
                    // Only the bottom-sheet activity closes itself through handleBack; any other
                    // context hands "close" to HandlerBridge and returns that result directly.
                    if (context is MKBottomSheetCommonActivity) {
                        context.handleBack()
                    } else return super.handleAction(module, action, params)
                }

                "directGoto" -> {
                    // "directGoto" and "openGoto" both read "param" and behave identically here,
                    // while "asyncOpenJsonStr" reads "gotoString" instead.
                    val gotoString = params?.optString("param").textOrDefault()
                    val context = getContext()
                    PageRouter.navigateTo(context, gotoString)
                }

                "openGoto" -> {
                    val gotoString = params?.optString("param").textOrDefault()
                    val context = getContext()
                    PageRouter.navigateTo(context, gotoString)
                }

                ASYNC_OPEN_JSON_STR -> {
                    val gotoString = (params?.optString("gotoString", "") ?: "").stringOrDefault("")
                    val context = getContext()
                    PageRouter.navigateTo(context, gotoString)
                }

                SAVE_STRING -> {
                    val key = (params?.optString("key", "") ?: "").stringOrDefault("")
                    // With null params the value stays null, while the key falls back to an empty
                    // string.
                    val value = params?.optString("value", "")
                    KeyValueStore.saveString(key, value)
                }

                GET_STRING -> {
                    // The callback id comes from params, so the stored string, or an empty string
                    // when the key is unset, goes back to the page through invokeCallback.
                    val callback = MKWebView.getCallbackId(params)
                    val key = (params?.optString("key", "") ?: "").stringOrDefault("")
                    invokeCallback(callback, KeyValueStore.getString(key, ""))
                }

                CLOSE_ABOVE_PAGES -> {
                    val context = getContext()
                    if (context is Activity) {
                        // The tracked activities are copied with toList, so the list walked below
                        // doesn't change as activities finish.
                        val stack = AppStatusLifecycle.getActivities().toList()
                        val idx = stack.indexOf(context)
                        // There is nothing to close if this activity isn't tracked or is already
                        // on top. For example, with 4 activities and the context at index 3, the
                        // method returns at once.
                        if (idx < 0 || idx >= stack.lastIndex) {
                            return true
                        }
                        // The loop walks from the top down to just above the context. With 5
                        // activities and the context at index 1, it finishes indexes 4, 3 and 2.
                        for (i in stack.lastIndex downTo idx + 1) {
                            val activity = stack[i] as Activity
                            if (!activity.isFinishing) {
                                activity.finish()
                                // Zero animations make the closed pages disappear without a
                                // transition.
                                activity.overridePendingTransition(0, 0)
                            }
                        }
                    }
                }

                else -> return super.handleAction(module, action, params)
            }
        } else return false
        // Every recognized "ui" action that doesn't return early ends here.
        return true
    }
}
