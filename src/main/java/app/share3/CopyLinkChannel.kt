/*
 * Copies the share URL to the clipboard, shows a toast, logs a "copy_link" click and then invokes
 * the listener with null.
 */
package app.share3

import android.app.Activity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.share.bean.ShareData
import app.common4.ClipboardUtils
import app.util7.ResourceUtils
import toast.BaseToast

class CopyLinkChannel : BaseShareChannel() {

    override fun copyLink(
        activity: Activity,
        data: ShareData,
        listener: ((Any?) -> Unit)?
    ) {

        // 复制到剪贴板
        val url = data.shareUrl
        // A null shareUrl still copies an empty string, and the toast still appears.
        ClipboardUtils.copyText(url ?: "")
        BaseToast.show(ResourceUtils.getString(R.string.coiped_to_board))

        // 统计
        logClick("copy_link", data.source, data.shareId)

        listener?.invoke(null)
    }

}
