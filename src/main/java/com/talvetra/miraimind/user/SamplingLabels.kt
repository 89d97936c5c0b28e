/*
 * Describes a label with text, a color, an optional link, optional front and back icon URLs, and
 * two transient drawable fields that are filled in later. The companion preloadIcons walks a list
 * of labels and loads each present icon through Glide synchronously. It passes each result through
 * filterLargeDrawable and stores it in the matching drawable field. Each load blocks the calling
 * thread, so preloading has to run off the main thread and finish before those fields are read.
 */
package com.talvetra.miraimind.user

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.Keep

import app.common2.filterLargeDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.load.resource.bitmap.CircleCrop

@Keep
data class SamplingLabels(
    /**
     * 文字前的icon
     */
    val preIcon: String? = null,

    /**
     * 文字后的icon
     */
    val postIcon: String? = null,
    val color: String?,
    val text: String?,
    val gotoUrl: String? = null,

    /** 前置Icon预加载完毕后存放引用 */
    @Transient var preIconDrawable: Drawable? = null,

    /** 后置Icon预加载完毕后存放引用 */
    @Transient var postIconDrawable: Drawable? = null,

    /** 记录所属组 */
    var type: String = ""
) {

    companion object {
        /**
         * A null list does nothing; each label gets its own try, so a failure on one label leaves
         * the other labels loading.
         */
        fun preloadIcons(context: Context, list: List<SamplingLabels>?) {
            list?.forEach { item ->
                try {
                    // 预加载前置icon
                    if (item.preIcon.isNullOrEmpty().not()) {
                        // The circle crop is applied to the front icon only when a back icon is
                        // also present.
                        val drawable = if (item.postIcon.isNullOrEmpty().not()) {
                            val options = RequestOptions.bitmapTransform(CircleCrop())
                            // submit().get() blocks until the load completes and throws on
                            // failure; the catch below absorbs the exception and leaves the field
                            // null.
                            Glide.with(context).load(item.preIcon).apply(options).submit().get()
                        } else {
                            Glide.with(context).load(item.preIcon).submit().get()
                        }
                        // The log message names the URL and gets a suffix when postIcon is empty;
                        // an exception here also skips the back icon below, because both loads
                        // share one try.
                        item.preIconDrawable = filterLargeDrawable(drawable!!,
                            mulogMsg = "preIcon:${item.preIcon}" +
                                if (item.postIcon.isNullOrEmpty().not()) "" else "--postIcon isNullOrEmpty"
                        )
                    }
                    // 预加载后置icon
                    if (item.postIcon.isNullOrEmpty().not()) {
                        val drawable = Glide.with(context).load(item.postIcon).submit().get()
                        item.postIconDrawable = filterLargeDrawable(drawable,
                            mulogMsg = "postIcon:${item.postIcon}"
                        )
                    }
                } catch (_: Throwable) {
                    // a failed load leaves the drawable unset
                }
            }
        }
    }
}
