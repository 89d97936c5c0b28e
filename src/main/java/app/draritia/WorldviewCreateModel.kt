/*
 * Binds the entry that adds a worldview. Its label shows the placeholder text and a "current/max"
 * count. A tap either calls onAddClick or, once the limit is reached, shows a limit toast instead.
 */
package app.draritia

import android.graphics.Color
import android.view.View
import android.widget.Toast
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.WorldviewCreateItemBinding
import app.common2.intOrDefault
import app.common2.stringOrDefault
import app.util7.ResourceUtils.getString
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme

class WorldviewCreateModel(
    val bean: CreateTheme,
    private val onAddClick: () -> Unit,
) : CementModel<WorldviewCreateModel.WorldviewCreateHolder>() {

    private val viewHolderCreator = object : ViewHolderCreator<WorldviewCreateHolder> {
        override fun create(view: View) = WorldviewCreateHolder(view)
    }

    override fun bindHolder(holder: WorldviewCreateHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val currCount = bean.bindWorldViewCount.intOrDefault()
        // A missing maximum counts as 3. For example, with 3 worldviews bound and no maximum set,
        // the label reads "(3/3)" and the entry is in its limit state.
        val maxCount = bean.maxWorldViewCount.intOrDefault(3)
        binding.tvAddWorldview.text = buildString{
            // An empty placeholder falls back to the default label
            append(bean.placeholder.stringOrDefault().ifEmpty { getString(R.string.add_worldview) })
            append(" (")
            append(currCount)
            append("/")
            append(maxCount)
            append(")")
        }
        // Once the limit is reached the entry is greyed out and only shows a hint
        if (currCount >= maxCount) {
            // This colour has a lower alpha than the one in the other branch, so the label shows
            // fainter.
            binding.tvAddWorldview.setTextColor(Color.parseColor("#33000000"))
            // Both branches set a listener on llCreate, so a recycled view never keeps a listener
            // that belongs to an older count.
            binding.llCreate.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                Toast.makeText(holder.itemView.context, R.string.max_worldview_limit, Toast.LENGTH_SHORT).show()
            }
        } else {
            binding.tvAddWorldview.setTextColor(Color.parseColor("#99000000"))
            binding.llCreate.setOnClickListener {
                // Taps that ClickThrottle reports as too fast are dropped, so the callback does
                // not run twice for one quick double tap.
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                onAddClick.invoke()
            }
        }
    }

    override fun getLayoutId() = R.layout.item_info_worldview_create

    override fun getViewHolderCreator(): ViewHolderCreator<WorldviewCreateHolder> = viewHolderCreator

    inner class WorldviewCreateHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = WorldviewCreateItemBinding.bind(itemView)
    }
}
