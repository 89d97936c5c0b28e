/*
 * Renders a compact list entry for one WorldViewInfo. bindHolder sets the name, caps its width
 * once layout is done, toggles the old-version and lock markers, hands the review icon to
 * bindStatus and installs a throttled click that routes to the entry's target. bindStatus uses the
 * same show/hide rule as the card model but only swaps a single icon.
 */
package app.account.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.MineWorldViewEntryBinding
import app.util3.DensityUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.WorldViewInfo

/**
 * 设定集列表入口
 */
class MineWorldViewListEntryCementModel(
    private val context: Context,
    private val bean: WorldViewInfo
) : CementModel<MineWorldViewListEntryCementModel.ListEntryViewHolder>() {

    inner class ListEntryViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = MineWorldViewEntryBinding.bind(itemView)
    }

    override fun getLayoutId(): Int = R.layout.item_mine_world_view_list_entry

    override fun getViewHolderCreator() = object : ViewHolderCreator<ListEntryViewHolder> {
        override fun create(view: View): ListEntryViewHolder {
            return ListEntryViewHolder(view)
        }
    }

    /**
     * This must run after layout, because tvName.width is 0 until the view is measured, which is
     * why bindHolder calls it through post. For example, a name measuring 260dp is pinned to
     * 200dp, while at 150dp the same params are assigned back unchanged.
     */
    private fun limitNameWidth(binding: MineWorldViewEntryBinding) {
        val v = binding.tvName
        val lp = v.layoutParams as ViewGroup.LayoutParams
        // 名称最长不能超过越过最大值
        if (binding.tvName.width > DensityUtils.dpToPx(200)) {
            lp.width = DensityUtils.dpToPx(200)
        }
        v.layoutParams = lp
    }

    fun bindStatus(binding: MineWorldViewEntryBinding) {
        // The icon shows when auditStatus is 3, or when visibleStatus is not 0 and auditStatus is
        // not 1. For example, status 0 with visibleStatus 1 shows the reviewing icon, while status
        // 0 with visibleStatus 0 hides it.
        binding.ivStatus.isVisible =
            !(bean.auditStatus != 3 && (bean.visibleStatus == 0 || bean.auditStatus == 1))
        when (bean.auditStatus) {
            // 审核中
            0 -> {
                binding.ivStatus.setImageResource(R.drawable.ic_worldview_review)
            }

            // 审核失败
            2 -> {
                binding.ivStatus.setImageResource(R.drawable.ic_worldview_fail)
            }

            // 下线
            3 -> {
                binding.ivStatus.setImageResource(R.drawable.ic_worldview_offline)
            }
        }

    }

    override fun bindHolder(holder: ListEntryViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvName.text = bean.name ?: ""
        // 限制名称显示最大长度
        binding.tvName.post {
            limitNameWidth(binding)
        }
        // The version is compared as a string, so only a version of exactly "1" shows the
        // old-version frame.
        binding.flOldVersion.isVisible = bean.version == "1"
        binding.ivLock.isVisible = bean.visibleStatus == 0
        bindStatus(binding)
        binding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // gotoUrl takes priority, gotoDetailAction is the fallback, and an empty string is
            // used when both are null.
            PageRouter.navigateTo(context, bean.gotoUrl ?: bean.gotoDetailAction ?: "")
        }
    }

}
