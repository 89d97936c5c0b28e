/*
 * A footer row with no data of its own. Each bind puts a click listener on the whole row, which
 * opens the ranking rules dialog using the row view's context.
 */
package app.ranking

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.RankingFooterBinding
import app.rule.RankingRuleDialog
import com.talvetra.miraimind.R

class RankingFooterModel : CementModel<RankingFooterModel.RankingFooterViewHolder>() {
    private val viewFactory = object : ViewHolderCreator<RankingFooterViewHolder> {
        override fun create(view: View): RankingFooterViewHolder {
            return RankingFooterViewHolder(view)
        }
    }

    override fun bindHolder(holder: RankingFooterViewHolder) {
        super.bindHolder(holder)
        holder.itemView.setOnClickListener {
            // Throttled so that a quick double tap does not open the rules dialog twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The context is read from the row at click time, so the dialog uses whatever host the
            // view is attached to then.
            val context = holder.itemView.context
            RankingRuleDialog.show(context)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_ranking_footer
    }

    override fun getViewHolderCreator(): ViewHolderCreator<RankingFooterViewHolder> {
        return viewFactory
    }

    inner class RankingFooterViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: RankingFooterBinding = RankingFooterBinding.bind(itemView)
    }
}
