/*
 * Converts feed beans into adapter models chosen by each bean's theme, keeping the input order.
 */
package gartato

import android.content.Context
import app.adapter2.CementModel
import com.talvetra.miraimind.feed.bean.FeedBean
import feed.cell.FeedTheme1CementModel
import feed.cell.detail.FeedCard2Item
import feed.cell.detail.FeedDetailTheme3CementModel
import feed.cell.detail.FeedListItem

object GartaToHelper {
    fun transAsItem(context: Context, list: List<FeedBean>):ArrayList<CementModel<*>> {
        val items = ArrayList<CementModel<*>>()
        // Themes 1, 2, 3 and 5 map to models; any other theme is skipped, so the result can be
        // shorter than the input.
        list.forEachIndexed { index, feedBean ->
            when(feedBean.theme){
                1->items.add(FeedTheme1CementModel(context, feedBean))
                2->items.add(FeedCard2Item(context, feedBean))
                3->items.add(FeedDetailTheme3CementModel(context, feedBean))
                // Theme 5 models learn whether they sit last in the input list, for example index
                // 4 of 5, counted against the input size rather than the output size.
                5->items.add(FeedListItem(context, feedBean, index == list.size - 1))
            }
        }
        return items
    }
}
