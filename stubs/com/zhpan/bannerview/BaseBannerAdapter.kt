// Stands in for the BannerViewPager library's (com.zhpan.bannerview, not served) page adapter: one
// page a banner, inflated from getLayoutId and filled by bindData.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    internal var data: List<T> = emptyList()

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bindData(holder: BaseViewHolder<T>, data: T?, position: Int, pageSize: Int)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<T>(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
        bindData(holder, data.getOrNull(position), position, data.size)
}
