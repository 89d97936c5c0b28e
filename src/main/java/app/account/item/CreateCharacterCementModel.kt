/*
 * Shows a character-creation entry in a staggered grid: its description, a current/max count and a
 * tap target that routes to the creation page. The creator gives each new item view a fixed size:
 * screen width minus a 20dp side margin on each side, by 94dp tall. bindHolder then makes the item
 * span the full row, fills the text from the UserBotCreateInfo it holds and attaches a throttled
 * click handler. Taps only navigate when the context is a FragmentActivity.
 */
package app.account.item

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.common2.dpToPx
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemMineCreateCharacterBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserBotCreateInfo

class CreateCharacterCementModel(val context: Context,var createBotCreateInfo: UserBotCreateInfo) :
    CementModel<CreateCharacterCementModel.CreateCharacterHolder>() {
    override fun getLayoutId(): Int = R.layout.item_mine_create_character

    override fun getViewHolderCreator(): ViewHolderCreator<CreateCharacterHolder> =
        object : ViewHolderCreator<CreateCharacterHolder> {
            override fun create(itemView: View): CreateCharacterHolder {
                // For example, if dpToPx(20f) returns 60 on a 1080px-wide screen, itemWidth = 1080
                // - 60 * 2 = 960px.
                val itemWidth = ResourceUtils.getScreenWidth() - context.dpToPx(20f) * 2
                val h = context.dpToPx(94f)
                // bindHolder casts these params to StaggeredGridLayoutManager.LayoutParams, so the
                // view must get this type here or that cast throws.
                itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(itemWidth, h)
                return CreateCharacterHolder(itemView)
            }
        }

    override fun bindHolder(holder: CreateCharacterHolder) {
        super.bindHolder(holder)
        // Occupy the whole row of the staggered grid
        val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        params.isFullSpan = true
        // Setting the params back through the setter requests a new layout, so the full-span
        // change takes effect.
        holder.itemView.layoutParams = params

        val binding = holder.binding
        // This replaces all padding from the layout, so left, top and right become 0.
        binding.root.setPadding(0, 0, 0, context.dpToPx(16f))

        binding.tvName.text = createBotCreateInfo.desc
        // For example, currentBotNum 2 and maxBotNum 5 show "2/5".
        binding.tvCount.text = "${createBotCreateInfo.currentBotNum}/${createBotCreateInfo.maxBotNum}"
        // The count is hidden only when neither value is above zero. A value of 0/0 hides it,
        // while 0/3 still shows it.
        binding.flCount.visibility =
            if (createBotCreateInfo.currentBotNum > 0 || createBotCreateInfo.maxBotNum > 0) View.VISIBLE else View.GONE

        // A null gotoCreationAction is passed on as an empty string rather than skipping
        // navigation.
        binding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val activity = context as? FragmentActivity ?: return@setOnClickListener
            PageRouter.navigateTo(activity, createBotCreateInfo.gotoCreationAction ?: "")
        }
    }

    inner class CreateCharacterHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemMineCreateCharacterBinding.bind(itemView)
    }
}
