/*
 * Runs the callback and then opens the bean's gotoUrl with parameters appended. When there is no
 * current activity, run does nothing.
 */
package chat.viewmodel

import app.analytics.PageRouter
import app.common2.ViewUtils
import app.lifecycle2.AppStatusLifecycle
import com.talvetra.miraimind.message.bean.VoiceApiBean

class AudioMediaOpenLambda(private val callback: () -> Unit, private val bean: VoiceApiBean) {
    fun run() {
        AppStatusLifecycle.currentActivity()?.let { activity ->
            callback()
            PageRouter.navigateTo(activity, ViewUtils.appendParams(bean.gotoUrl))
        }
    }
}
