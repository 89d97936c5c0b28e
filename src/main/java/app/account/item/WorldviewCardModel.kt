/*
 * Shows one worldview entry as a list row holding the bean's description and 16dp of bottom
 * padding. A tap that isFastClick does not drop hands bean.gotoCreationAction to PageRouter, but
 * only when the context is a FragmentActivity.
 */
package app.account.item

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.ItemMineCreateWorldViewBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.WorldviewNumInfo

/**
 * bean is a var, and both the bind and the click listener read it when they run. A replacement
 * bean therefore shows on the next bind and is used by the very next tap.
 */
class WorldviewCardModel(val context: Context, var bean: WorldviewNumInfo) :
    CementModel<WorldviewCardModel.WorldviewCardHolder>() {

    private val holderCreator = ViewHolderCreator(
        bindingCreator = { itemView ->
            WorldviewCardHolder(itemView)
        }
    )

    override fun getLayoutId(): Int = R.layout.item_mine_create_world_view

    override fun getViewHolderCreator(): ViewHolderCreator<WorldviewCardHolder> = holderCreator

    override fun bindHolder(holder: WorldviewCardHolder) {
        super.bindHolder(holder)
        holder.binding.apply {
            tvName.text = bean.desc
            root.setPadding(0, 0, 0, UiUtils.dpToPx(context, 16f))
            root.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                (context as? FragmentActivity)?.let {
                    // A null action is passed on as an empty string.
                    PageRouter.navigateTo(it, bean.gotoCreationAction ?: "")
                }

            }
        }
    }

    inner class WorldviewCardHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemMineCreateWorldViewBinding.bind(itemView)
    }
}
