/*
 * Looks up a string through the LanguageController singleton, not Android resources.
 */
package app.common

import androidx.annotation.StringRes

/**
 * 字符串资源国际化辅助方法
 */
fun getLocalizedString(@StringRes resId: Int): String {
    return LanguageController.getInstance().getStringById(resId)
}
