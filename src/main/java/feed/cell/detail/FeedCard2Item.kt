/*
 * A list cell that inflates item_feed_detail_theme2 and, on each bind, writes the feed source's
 * groupIntro into tvContent through a Theme2Holder whose view binding is created once per holder.
 */
package feed.cell.detail

import android.content.Context
import android.view.View
import app.binding2.ItemFeedDetailTheme2Binding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.feed.bean.FeedBean

class FeedCard2Item(val context: Context, val feedBean: FeedBean) : CementModel<FeedCard2Item.Theme2Holder>() {

    /**
     * Created once per model and returned from getViewHolderCreator, so every holder for this
     * model is built through it.
     */
    private val creator = object : ViewHolderCreator<Theme2Holder> {

        override fun create(view: View): Theme2Holder {
            return Theme2Holder(view)
        }
    }

    override fun bindHolder(holder: Theme2Holder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // Only tvContent is written here; all other views in the layout keep what the layout or an
        // earlier bind set.
        binding.tvContent.text = feedBean.source.groupIntro
    }

    override fun getViewHolderCreator(): ViewHolderCreator<Theme2Holder> {
        return creator
    }

    override fun getLayoutId(): Int {
        return R.layout.item_feed_detail_theme2
    }

    inner class Theme2Holder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemFeedDetailTheme2Binding.bind(itemView)

    }
}
