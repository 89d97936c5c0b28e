/*
 * Base model whose viewType picks one of three abstract bind hooks, and whose optional onFirstShow
 * callback runs at most once.
 */
package app.adapter2

import androidx.annotation.CallSuper
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmOverloads

/**
 * base viewtype item which provide utility of viewtype, view
 */

abstract class ViewTypeItem<VH : ItemViewHolder> @JvmOverloads constructor(
        @ViewType
        var viewType: Int = TYPE_PRIMARY,
        val onFirstShow: (() -> Unit)? = null) : CementModel<VH>() {
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewType

    override fun isSameItem(item: CementModel<*>): Boolean {
        // A model that is not a ViewTypeItem yields -1, which none of the three constants equals,
        // so only matching viewType values count as the same item.
        return viewType == (item as? ViewTypeItem<*>)?.viewType ?: -1
    }

    override fun areContentsTheSame(item: CementModel<*>): Boolean {
        // Contents always compare equal here, leaving viewType as the only difference these checks
        // see.
        return true
    }

    var hasRun = false
    fun invokeOnce() {
        // hasRun is set before the callback runs, and TYPE_DEFAULT items skip it, so the callback
        // can still fire later once viewType moves off TYPE_DEFAULT.
        if (!hasRun && viewType != TYPE_DEFAULT) {
            hasRun = true
            onFirstShow?.invoke()
        }
    }

    @CallSuper
    override fun bindHolder(holder: VH) {
        // unknown view types bind nothing
        when (viewType) {
            TYPE_PRIMARY -> onBindClickMore(holder)
            TYPE_SECONDARY -> onBindClickRetry(holder)
            TYPE_DEFAULT -> onBindLoading(holder)
        }
    }

    abstract fun onBindClickMore(holder: VH)

    abstract fun onBindClickRetry(holder: VH)

    abstract fun onBindLoading(holder: VH)
}
