/*
 * Renders an image-generation header in a staggered grid that shows the description from a
 * GenerateImageNumInfo and routes to its creation action on tap. The creator fixes each view at
 * screen width minus 20dp per side by 94dp. bindHolder makes the item full-span, sets a 16dp
 * bottom padding and the text, and attaches a throttled listener. Unlike the character item, no
 * count is bound here.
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
import app.binding2.MineCreateImageBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.GenerateImageNumInfo

class GenerateImageNumHeader(
    val context: Context,
    var createBotCreateInfo: GenerateImageNumInfo
) : CementModel<GenerateImageNumHeader.ImageHolder>() {

    override fun getLayoutId(): Int = R.layout.item_mine_create_image

    override fun getViewHolderCreator(): ViewHolderCreator<ImageHolder> =
        object : ViewHolderCreator<ImageHolder> {
            override fun create(itemView: View): ImageHolder {
                // If dpToPx(20f) is 60 on a 1080px screen, the item is 960px wide.
                val itemWidth = ResourceUtils.getScreenWidth() - context.dpToPx(20f) * 2
                val h = context.dpToPx(94f)
                // bindHolder casts the item's params to the staggered-grid type, so they must be
                // set to that type here.
                itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(itemWidth, h)
                return ImageHolder(itemView)
            }
        }

    inner class ImageHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = MineCreateImageBinding.bind(itemView)
    }

    override fun bindHolder(holder: ImageHolder) {
        super.bindHolder(holder)
        // Occupy the whole row of the staggered grid
        val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        params.isFullSpan = true
        holder.itemView.layoutParams = params

        holder.let { h ->
            with(h.binding) {
                // Only the bottom padding is kept; all other sides are reset to 0.
                root.setPadding(0, 0, 0, context.dpToPx(16f))
                tvName.text = createBotCreateInfo.desc
                root.setOnClickListener {
                    if (ClickThrottle.isFastClick()) return@setOnClickListener
                    (context as? FragmentActivity)?.let {
                        // A null action becomes an empty string, so navigateTo is still called.
                        PageRouter.navigateTo(it, createBotCreateInfo.gotoCreationAction ?: "")
                    }
                }
            }
        }
    }
}
