/*
 * Maps parsed FeedThemeBean objects to CementModel list items by their theme id. Each branch casts
 * the bean's source to the class that FeedThemeParser registers for that id and wraps it in a
 * model, with some branches also given the Context. Ids with no branch, including 4 and 22, which
 * the parser does accept, yield null and add no item. The output keeps input order, minus the
 * skipped beans.
 */
package us

import android.content.Context
import app.adapter2.CementModel
import app.obdalix.WorldCharactersModel
import app.obdalix.WorldChapterCellModel
import app.obdalix.WorldContentCellModel
import app.obdalix.ObdaLixCementModel
import com.talvetra.miraimind.bean.FeedGroupChatSource
import com.talvetra.miraimind.bean.FeedGroupChatTheme14
import com.talvetra.miraimind.bean.FeedTheme13Bean
import com.talvetra.miraimind.feed.bean.FeedBean
import com.talvetra.miraimind.feed.bean.FeedRankingEntranceListBean
import com.talvetra.miraimind.feed.bean.FeedSource
import com.talvetra.miraimind.search.CreatorItemModel
import com.talvetra.miraimind.search.SearchCreator
import com.talvetra.miraimind.theme.FeedThemeBean
import com.talvetra.miraimind.world.bean.WorldDetailSource
import com.talvetra.miraimind.world.list.WorldLastTimeSource
import com.talvetra.miraimind.world.list.WorldListItem
import com.talvetra.miraimind.world.list.WorldSource
import app.world.WorldLastTimeItem
import feed.cell.detail.FeedCard2Item
import feed.cell.detail.FeedListItem
import feed.cell.FeedBannerCellModel
import feed.cell.FeedCharacterTheme30CementModel
import feed.cell.FeedGroupChatCementModel
import feed.cell.FeedGroupTheme14CementModel
import feed.cell.FeedRankingEntranceCementModel
import feed.cell.FeedTheme1CementModel

object FeedThemeTrans {

    /**
     * Returns a new list, and an empty input gives an empty list. The casts throw
     * ClassCastException if a bean's source does not match the class its theme expects.
     */
    fun createItems(context: Context, list: List<FeedThemeBean<*>>): List<CementModel<*>> {
        val items = mutableListOf<CementModel<*>>()
        for (bean in list) {
            val item = when (bean.theme) {
                1 -> {
                    // Themes 1, 2 and 5 all rebuild a FeedBean from the theme id and the
                    // FeedSource, and differ only in the model class that wraps it.
                    val itemBean = FeedBean(bean.theme, bean.source as FeedSource)
                    FeedTheme1CementModel(context, itemBean)
                }
                2 -> {
                    val itemBean = FeedBean(bean.theme, bean.source as FeedSource)
                    FeedCard2Item(context, itemBean)
                }
                20 -> {
                    val itemBean = bean.source as FeedRankingEntranceListBean
                    FeedRankingEntranceCementModel(context, itemBean)
                }
                21 -> {
                    val source = bean.source as SearchCreator
                    CreatorItemModel(context, source)
                }
                5 -> {
                    // The last-item flag compares the index found by indexOf with the input list's
                    // last position. For a list of size 4, only the bean found at index 3 gets
                    // true. Because this is the input list, a trailing bean of an unhandled theme
                    // means no list item gets true.
                    val index = list.indexOf(bean)
                    val itemBean = FeedBean(bean.theme, bean.source as FeedSource)
                    FeedListItem(context, itemBean, index == list.size - 1)
                }
                6 -> {
                    val itemBean = bean.source as WorldLastTimeSource
                    WorldLastTimeItem(itemBean)
                }
                7 -> {
                    val itemBean = bean.source as WorldSource
                    WorldListItem(itemBean)
                }
                8 -> {
                    val itemBean = bean.source as WorldDetailSource
                    ObdaLixCementModel(context, itemBean)
                }
                9 -> {
                    val itemBean = bean.source as WorldDetailSource
                    WorldContentCellModel(context, itemBean)
                }
                10 -> {
                    val itemBean = bean.source as WorldDetailSource
                    WorldCharactersModel(context, itemBean)
                }
                11 -> {
                    val itemBean = bean.source as WorldDetailSource
                    WorldChapterCellModel(context, itemBean)
                }
                12 -> {
                    val itemBean = bean.source as FeedTheme13Bean
                    FeedBannerCellModel(itemBean)
                }
                13 -> {
                    val itemBean = bean.source as FeedGroupChatSource
                    FeedGroupChatCementModel(context, itemBean)
                }
                14 -> {
                    val itemBean = bean.source as FeedGroupChatTheme14
                    FeedGroupTheme14CementModel(context, itemBean)
                }
                // Themes 3 and 30 share one branch and one model class.
                3,
                30,
                -> {
                    // The native source name comes from the extra map, when present.
                    val itemBean = bean.source as FeedSource
                    // This writes into the parsed source object itself. With a null extra, a
                    // missing key, or a non-String value, the safe cast gives null, which replaces
                    // whatever source value Gson had set.
                    itemBean.source = bean.extra?.get("nativeSource") as? String
                    FeedCharacterTheme30CementModel(context, itemBean)
                }
                else -> null
            }
            // Null results from unhandled themes are dropped here rather than added.
            item?.let { items.add(it) }
        }
        return items
    }
}
