/*
 * Shows the bean's switch text as a toast, but only when textOrEmpty() yields a non-empty string.
 */
package app.chat

import app.common2.textOrEmpty
import com.talvetra.miraimind.message.bean.SwitchSetBean
import toast.BaseToast

class SwitchTextNotifier(private val bean: SwitchSetBean) {
    fun show() {
        if (bean.switchText.textOrEmpty().isNotEmpty()) {
            BaseToast.show(bean.switchText)
        }
    }
}
