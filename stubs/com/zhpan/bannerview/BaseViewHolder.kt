// Stands in for the BannerViewPager library's (com.zhpan.bannerview, not served) page holder.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V? = itemView.findViewById(id)
}
