/*
 * Describes one quick reply with an icon URL and a transient drawable slot, so the JVM
 * serialization marker excludes that slot. The companion helper fills the slot for a whole list
 * off the main thread. Await it before reading preIconDrawable, which stays null when there is no
 * icon or the load fails.
 */
package com.talvetra.miraimind.message.bean

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import app.common2.filterLargeDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
data class QuickReplyBean(
    val quickReplyId: String?,
    val title: String?,
    val icon: String?,
    @Transient var preIconDrawable: Drawable? = null,
    val content: String?,
    val type: Int? = 0
) {
    companion object {
        // 预加载每一项的图标到 preIconDrawable，单项失败不影响其他项
        suspend fun convertDrawables(context: Context, list: List<QuickReplyBean>?) {
            // Glide's submit().get() blocks, so the loop runs on Dispatchers.Default and returns
            // only once every item is tried.
            withContext(Dispatchers.Default) {
                list?.forEach {
                    runCatching {
                        if (!it.icon.isNullOrEmpty()) {
                            // This blocks the worker until the image loads, and the cast assumes
                            // Glide delivers a Drawable.
                            val drawable = Glide.with(context)
                                .load(it.icon)
                                .submit().get() as Drawable
                            it.preIconDrawable = filterLargeDrawable(drawable, mulogMsg = "quickReply preIcon:${it.icon}")
                        }
                    }
                }
            }
        }
    }
}
