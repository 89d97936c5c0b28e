/*
 * Shows a FeedTheme13Bean's list as an auto-scrolling image banner inside a recycler cell, where
 * each page loads its picture and opens its link on click. Binding configures the BannerViewPager,
 * gives it the list and starts its loop. Unbinding stops the loop and detaches the activity
 * lifecycle. The last bound holder is kept so unbindLifecycle can detach the lifecycle outside the
 * bind cycle. BannerImageAdapter is the per-page binder the banner calls for each BannerBean.
 */
package feed.cell

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.PageRouter
import app.analytics.findActivity
import app.binding2.BannerItemBinding
import app.common2.setSafeClickListener
import app.common2.dp
import com.zhpan.bannerview.BaseViewHolder
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.BannerBean
import com.talvetra.miraimind.bean.FeedTheme13Bean
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class FeedBannerCellModel(val feedData: FeedTheme13Bean) : CementModel<FeedBannerCellModel.BannerViewHolder>() {
    /**
     * Last holder passed to bindHolder; onUnbind does not clear it, so unbindLifecycle acts on the
     * most recently bound view.
     */
    private var holder: BannerViewHolder? = null
    private val holderCreator = object : ViewHolderCreator<BannerViewHolder> {
        override fun create(view: View) = BannerViewHolder(view)
    }

    override fun bindHolder(holder: BannerViewHolder) {
        super.bindHolder(holder)
        this.holder = holder
        val list = feedData.list
        // With an empty list nothing is configured and no loop is started.
        if (list.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST") val banner = holder.binding.vpBanner as BannerViewPager<BannerBean>
            // A new adapter is set on every bind. The activity lifecycle is registered only when
            // the view's context is itself an AppCompatActivity; onUnbind and unbindLifecycle
            // remove it again.
            banner.setAdapter(BannerImageAdapter())
            (banner.context as? AppCompatActivity)?.let { context ->
                context.lifecycle?.let { banner.setLifecycleRegistry(it) }
            }
            banner.setIndicatorSlideMode(4)
            banner.setIndicatorSliderRadius(3.dp)
            banner.setIndicatorSliderColor(Color.parseColor("#66FFFFFF"), Color.parseColor("#FFFFFF"))
            // create() comes after the adapter and indicator setters and before refreshData, so
            // the banner is built with that setup before any pages arrive.
            banner.create()
            holder.binding.vpBanner.refreshData(list)
            // Pages advance every 5000 ms once startLoop runs; onUnbind stops the loop.
            holder.binding.vpBanner.setInterval(5000)
            holder.binding.vpBanner.startLoop()
        }
    }

    override fun onUnbind(holder: BannerViewHolder) {
        super.onUnbind(holder)
        // Stopping the loop keeps a recycled view from auto-scrolling; the next bindHolder starts
        // it again.
        holder.binding.vpBanner.stopLoop()
        (findActivity(holder.binding.vpBanner.context) as? AppCompatActivity)?.let { context ->
            holder.binding.vpBanner.removeLifecycleRegistry(context.lifecycle)
        }
    }

    /**
     * 解绑生命周期
     */
    fun unbindLifecycle() {
        // The safe calls make this do nothing when no holder has been bound yet.
        holder?.binding?.vpBanner?.apply {
            (findActivity(context) as? AppCompatActivity)?.let { context ->
                removeLifecycleRegistry(context.lifecycle)
            }
        }
    }

    override fun getLayoutId() = R.layout.item_banner

    override fun getViewHolderCreator() = holderCreator

    inner class BannerViewHolder(view: View) : ItemViewHolder(view) {
        val binding = BannerItemBinding.bind(itemView)
    }

    inner class BannerImageAdapter : BaseBannerAdapter<BannerBean>() {
        override fun getLayoutId(viewType: Int) = R.layout.item_banner_image

        override fun bindData(
            holder: BaseViewHolder<BannerBean>,
            data: BannerBean?,
            position: Int,
            pageSize: Int,
        ) {
            // The !! throws if item_banner_image has no ivBanner view.
            val ivBanner = holder.findViewById<ImageView>(R.id.ivBanner)!!
            ivBanner.setSafeClickListener {
                // orEmpty turns a missing item or link into an empty string before routing.
                PageRouter.navigateTo(ivBanner.context, data?.gotoUrl.orEmpty())
            }
            Glide.with(ivBanner).load(data?.iconUrl.orEmpty()).into(ivBanner)
        }
    }
}
