/*
 * Builds image URLs for the push permission guide. There is one fixed content image, plus a
 * new-user image whose file name carries a language code taken from the current app locale.
 */
package push

import app.analytics.AppLocaleHolder
import com.dd.base.utils.LanguageLocale

object PushPermissionImageUrls {
    const val BASE_URL = "https://static-cdn.example/s1/u/bbdijgjhaj"
    const val NEW_USER_IMAGE_FORMAT = "new_user_push_%s.png"
    const val CONTENT_IMAGE_URL = "$BASE_URL/bg_push_permission_guide_content.png"


    fun getContentImageUrl(): String = CONTENT_IMAGE_URL

    fun getNewUserImageUrl(): String {
        val code = getLanguageCode(AppLocaleHolder.currentLocale())
        // Example: an ENGLISH locale gives the code "en", so the URL ends in
        // "/new_user_push_en.png".
        return "$BASE_URL/${String.format(NEW_USER_IMAGE_FORMAT, code)}"
    }

    fun getLanguageCode(locale: LanguageLocale): String {
        // The when has no else branch, so it compiles only while it covers every LanguageLocale
        // value. Any new value needs a code added here.
        return when (locale) {
            LanguageLocale.ENGLISH -> "en"
            LanguageLocale.CHINESE_SIMPLIFIED -> "zh_hans"
            LanguageLocale.CHINA_TW -> "zh_hant_tw"
            LanguageLocale.CHINESE_HONGKONG -> "zh_hant_hk"
            LanguageLocale.RUSSIAN -> "ru"
            LanguageLocale.SPANISH -> "es"
            LanguageLocale.FRENCH -> "fr"
            LanguageLocale.GERMAN -> "de"
            LanguageLocale.INDONESIAN -> "id"
            LanguageLocale.MALAY -> "ms"
            LanguageLocale.VIETNAMESE -> "vi"
            LanguageLocale.THAI -> "th"
            LanguageLocale.JAPAN -> "ja"
            LanguageLocale.KOREA -> "ko"
        }
    }
}
