package login.layout

import app.analytics.AppLocaleHolder
import com.dd.base.utils.LanguageLocale
import com.talvetra.logic.login.LoginChannel

/**
 * 描述登录页上两排登录渠道按钮的组成。
 *
 * - [primaryRow]：第一排登录方式；
 * - [secondaryRow]：第二排登录方式。
 *
 * 默认值在 [createDefault] 里按语言环境区分。
 */
data class LoginPageLayoutConfig(

    val primaryRow: List<LoginChannel>,
    val secondaryRow: List<LoginChannel>
) {

    /**
     * 判断保存的渠道类型（如 TWITTER/LINE/APPLE）对应的渠道是否在第二排中。
     * 无法识别的类型返回 false。
     */
    fun isSecondaryChannel(storedType: String): Boolean {
        // The stored name "TWITTER" maps to LoginChannel.X. Any unrecognized name returns false
        // straight away.
        val channel = when (storedType) {
            "TWITTER" -> LoginChannel.X
            "LINE" -> LoginChannel.LINE
            "APPLE" -> LoginChannel.APPLE
            "EMAIL" -> LoginChannel.EMAIL
            "KAKAO" -> LoginChannel.KAKAO
            "GOOGLE" -> LoginChannel.GOOGLE
            else -> return false
        }
        // With the Korea defaults "LINE" gives true and "KAKAO" gives false.
        return secondaryRow.contains(channel)
    }

    companion object {
        /**
         * 按当前语言环境返回默认登录渠道。
         *
         * - Korea → P1 Kakao + Google + Apple · P2 Line + X + Email
         * - 其他  → P1 Google + Apple + Email · P2 Line + X + Kakao
         */
        fun createDefault(): LoginPageLayoutConfig {
            // Only an exact KOREA locale picks the first layout; every other locale, including an
            // unknown one, gets the second.
            return if (AppLocaleHolder.currentLocale() == LanguageLocale.KOREA) {
                LoginPageLayoutConfig(
                    primaryRow = listOf(LoginChannel.KAKAO, LoginChannel.GOOGLE, LoginChannel.APPLE),
                    secondaryRow = listOf(LoginChannel.LINE, LoginChannel.X, LoginChannel.EMAIL)
                )
            } else {
                LoginPageLayoutConfig(
                    primaryRow = listOf(LoginChannel.GOOGLE, LoginChannel.APPLE, LoginChannel.EMAIL),
                    secondaryRow = listOf(LoginChannel.LINE, LoginChannel.X, LoginChannel.KAKAO)
                )
            }
        }
    }
}
