/*
 * Sends the user to a voice response's gotoUrl from the top activity, calling payForJump first. If
 * no activity is in front, it does neither.
 */
package chat.viewmodel

import android.app.Activity
import com.talvetra.miraimind.message.bean.VoiceApiBean
import common.parseGotoUrl
import app.lifecycle2.AppStatusLifecycle
import app.analytics.PageRouter

/**
 * 合并音频 navigation
 *
 * @param payForJump
 * @param voiceApiBean
 */
suspend fun mergeAudioNavigation(payForJump: () -> Unit, voiceApiBean: VoiceApiBean) {
    val activity: Activity = AppStatusLifecycle.getTopActivity() ?: return
    payForJump()
    // 跳转网址
    PageRouter.navigateTo(activity, parseGotoUrl(voiceApiBean.gotoUrl))
}
