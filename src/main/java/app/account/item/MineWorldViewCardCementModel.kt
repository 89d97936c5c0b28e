/*
 * Renders one world-view card in a cement-adapter list from a WorldViewInfo. The adapter inflates
 * item_mine_world_view_card and wraps it in CardViewHolder through the creator. It then calls
 * bindHolder, which fills in the name, description and bot avatars and derives the lock icon and
 * review badge from visibleStatus and auditStatus. Taps go through CardClickListener, which
 * ignores throttled clicks and routes to the bean's detail action.
 */
package app.account.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.MineWorldViewCardBinding
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.WorldViewInfo

class MineWorldViewCardCementModel(
    val context: Context,
    private val bean: WorldViewInfo
) : CementModel<MineWorldViewCardCementModel.CardViewHolder>() {

    inner class CardViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is created once per holder, so each bind reuses these view references
         * instead of looking them up again.
         */
        val binding = MineWorldViewCardBinding.bind(itemView)
    }

    override fun getLayoutId(): Int = R.layout.item_mine_world_view_card

    override fun getViewHolderCreator() = object : ViewHolderCreator<CardViewHolder> {
        override fun create(view: View): CardViewHolder {
            return CardViewHolder(view)
        }
    }

    override fun bindHolder(holder: CardViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvDes.text = bean.description
        binding.tvName.text = bean.name
        // The avatar row is hidden when botList is null or empty, and setAvatars gets an empty
        // list in the null case, so it never receives null.
        binding.multiAvatarView.isVisible = !bean.botList.isNullOrEmpty()
        binding.multiAvatarView.setAvatars(bean.botList?.map {
            it.botAvatar
        } ?: emptyList<String>())
        binding.root.setOnClickListener(CardClickListener(binding, this))
        holder.setIsRecyclable(false)
        // The icon shows only when visibleStatus is exactly 0; any other value hides it.
        binding.ivProfileStatus.isVisible = bean.visibleStatus == 0
        // The badge shows when auditStatus is 3, or when visibleStatus is not 0 and auditStatus is
        // not 1. For example, status 2 with visibleStatus 1 shows it, while status 0 with
        // visibleStatus 0 hides it.
        binding.reviewStatusFl.isVisible =
            !(bean.auditStatus != 3 && (bean.visibleStatus == 0 || bean.auditStatus == 1))
        // Status 1, or any value other than 0, 2 and 3, matches no branch, so the badge text and
        // icon are left as they are.
        when (bean.auditStatus) {
            0 -> {
                binding.includeMineListStatus.tvReviewStatus.text =
                    ResourceUtils.getString(R.string.system_review)
                binding.includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_reviewing)
            }

            2 -> {
                binding.includeMineListStatus.tvReviewStatus.text =
                    ResourceUtils.getString(R.string.rejected)
                binding.includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_fail)
            }

            3 -> {
                binding.includeMineListStatus.tvReviewStatus.text =
                    ResourceUtils.getString(R.string.taken_down)
                binding.includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_offline)
            }
        }

    }

    /**
     * It keeps the model rather than the bean and reads the model's private bean, which a nested
     * class may access.
     */
    class CardClickListener(
        private val binding: MineWorldViewCardBinding,
        private val model: MineWorldViewCardCementModel
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // When isFastClick returns true, the tap is dropped without navigating.
            if (ClickThrottle.isFastClick()) return
            // A null gotoDetailAction is passed as an empty string.
            PageRouter.navigateTo(
                binding.root.context,
                model.bean.gotoDetailAction ?: ""
            )
        }

    }

}
