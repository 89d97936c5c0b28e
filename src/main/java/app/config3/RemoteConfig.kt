/*
 * Holds remotely configured switches and limits as mutable fields of one singleton marked
 * @RemoteConfigEntry. Every field carries @PrefField with its storage key, a default string, a
 * mark and isSysValue set to true. The Kotlin initializer is a field's value until something
 * assigns it.
 */
package app.config3

import app.prefs.PrefField
import config.RemoteConfigEntry

@RemoteConfigEntry
object RemoteConfig {
    @PrefField(key = "ugc_gif_max_size", defValue = "5", mark = "5", isSysValue = true)
    var ugcGifMaxSize: Int = 5

    @PrefField(key = "ugc_image_max_size", defValue = "20", mark = "5", isSysValue = true)
    var ugcImageMaxSize: Int = 20

    @PrefField(key = "msg_like_show_webpage", defValue = "1", mark = "6", isSysValue = true)
    var msgLikeShowWebpage: Int = 20

    @PrefField(key = "use_android_ucrop", defValue = "1", mark = "8", isSysValue = true)
    var useAndroidUcrop: Int = 1

    @PrefField(key = "bot_reward_switch", defValue = "1", mark = "9", isSysValue = true)
    var botRewardSwitch: Int = 1

    @PrefField(key = "im_retry_ip", defValue = "", mark = "11", isSysValue = true)
    var imRetryIp = ""

    @PrefField(key = "stream_im_merge_msg_timeout_limit", defValue = "10", mark = "38", isSysValue = true)
    var streamImMergeMsgTimeoutLimit = 10
}
