/*
 * Binds the world's intro text into a single text row. The adapter inflates the layout from
 * getLayoutId and creates holders through holderFactory, and bindHolder copies feed.intro into
 * tvContent.
 */
package app.obdalix

import android.content.Context
import android.view.View
import app.binding2.ItemWorldContentBinding
import app.adapter2.ItemViewHolder
import app.adapter2.CementModel
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.world.bean.WorldDetailSource

class WorldContentCellModel(val context: Context, val feed: WorldDetailSource) :
    CementModel<WorldContentCellModel.ContentHolder>() {

    private val holderFactory: ViewHolderCreator<ContentHolder> =
        object : ViewHolderCreator<ContentHolder> {
            override fun create(view: View): ContentHolder {
                return ContentHolder(view)
            }
        }

    inner class ContentHolder(itemView: View) : ItemViewHolder(itemView) {

        /**
         * Bound once per holder when it is created, so bindHolder only reads the cached views.
         */
        val binding: ItemWorldContentBinding = ItemWorldContentBinding.bind(itemView)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_world_content
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ContentHolder> {
        return holderFactory
    }

    override fun bindHolder(holder: ContentHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // Set on every bind, so a recycled row always shows this model's intro.
        binding.tvContent.text = feed.intro
    }
}
