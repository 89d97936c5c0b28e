/*
 * Runs a captcha check for the H5 page and broadcasts the outcome as a "geeTestResult" event on
 * the default EventBus, instead of calling back into the web view directly. handle queues the
 * check on the web view's thread. There a client is configured with a language matched to the app
 * locale, given success and failure listeners, and started. Both listeners post the same event
 * shape, with success "1" or "0" and the raw response text.
 */
package mk.bridge.action

import android.app.Activity
import android.content.Context
import app.analytics.AppLocaleHolder
import com.dd.base.event.AllEvent
import com.dd.base.utils.LanguageLocale
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.normelix.mk.business.base.ui.MKWebView
import app.util.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 极验验证
 * h5={"_callback":"callback2"};
 * 结果通过 geeTestResult 事件发出 {success:'1或0',response:''}
 */
class GeeTestAction : BridgeAction {

    companion object {
        const val ACTION_NAME = "openGeeTest"

        const val GEETEST_APP_KEY = "YOUR_GEETEST_CAPTCHA_ID"
    }

    /**
     * Returns true right away. The result arrives later through the event, not through a callback
     * id, so the parameters are never read.
     */
    override fun handle(activity: Activity, mkWebView: MKWebView, params: JSONObject?): Boolean {
        mkWebView.post {
            // 切到主线程发起验证
            verifyCaptcha(activity)
        }
        return true
    }


    /**
     * A completed check may still report result false, which is sent as "0" exactly like a
     * failure.
     */
    private fun onCaptchaSuccess(success: Boolean, response: String?) {
        EventBus.getDefault().post(
            AllEvent(
                "geeTestResult",
                JsonUtils.toJson(
                    mapOf(
                        "success" to if (success) "1" else "0",
                        "response" to response
                    )
                )
            )
        )
    }

    private fun onCaptchaFailure(response: String?) {
        EventBus.getDefault().post(
            AllEvent(
                "geeTestResult",
                JsonUtils.toJson(
                    mapOf(
                        "success" to "0",
                        "response" to response
                    )
                )
            )
        )
    }

    /**
     * Any locale not listed here, English included, falls back to "en".
     */
    private fun getLanguageCode(): String = when (AppLocaleHolder.currentLocale()) {
        LanguageLocale.CHINESE_SIMPLIFIED -> "zh"
        LanguageLocale.CHINA_TW -> "zh-tw"
        LanguageLocale.CHINESE_HONGKONG -> "zh-hk"
        LanguageLocale.RUSSIAN -> "ru"
        LanguageLocale.INDONESIAN -> "id"
        LanguageLocale.JAPAN -> "jp"
        LanguageLocale.SPANISH -> "es"
        LanguageLocale.KOREA -> "kr"
        LanguageLocale.FRENCH -> "fr"
        LanguageLocale.GERMAN -> "de"
        else -> "en"
    }

    private fun createClient(context: android.content.Context): GTCaptcha4Client {
        val gtCaptcha4Config = GTCaptcha4Config.Builder()
            .setCanceledOnTouchOutside(true) // 设置验证框是否可通过触摸外部区域关闭
            .setLanguage(getLanguageCode()) // 根据当前语言自动匹配验证码文案
            .build()
        // getClient and init run on every verification with a freshly built config, so each check
        // uses the language in effect at that moment.
        val client = GTCaptcha4Client.getClient(context)
        client.setLogEnable(false)
        client.init(GEETEST_APP_KEY, gtCaptcha4Config)
        return client
    }

    private fun verifyCaptcha(activity: Activity) {
        val client = createClient(activity)
        client.addOnSuccessListener { result, msg ->
            onCaptchaSuccess(result, msg)
        }.addOnFailureListener { errorMsg ->
            onCaptchaFailure(errorMsg)
        }.verifyWithCaptcha()
    }
}
