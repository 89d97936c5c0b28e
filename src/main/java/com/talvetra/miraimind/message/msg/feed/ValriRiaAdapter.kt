/*
 * Supplies ViewPager2 pages for the home feed, one fragment per FeedInfo, chosen by theme: 15
 * gives a group page, 16 an ad page, and 4 or any other theme a bot card page. getItemId and
 * containsItem give FragmentStateAdapter content-derived ids, so it can tell which existing
 * fragments still match an item. findThirdAdPosition picks the single bot card that shows the
 * not-interested tips.
 */
package com.talvetra.miraimind.message.msg.feed

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import valriria.ValriRiaOptions
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.bean.HomeFeedBean

class ValriRiaAdapter(fm: Fragment, dataList: List<HomeFeedBean.FeedInfo>) :
    FragmentStateAdapter(fm) {
    /**
     * The list given at construction; the count, ids and pages all read from it.
     */
    val feedList = dataList

    override fun getItemCount(): Int {
        return feedList.size
    }

    /**
     * An entry counts as supported only when it is neither a group (15) nor an ad (16) and
     * hasAlbums does not exclude it.
     */
    private fun isSupportedFeed(feedInfo: HomeFeedBean.FeedInfo): Boolean {
        return feedInfo.theme != 15 && feedInfo.theme != 16 && !hasAlbums(feedInfo.source)
    }

    private fun hasAlbums(userInfo: FriendUserInfo): Boolean {
        // Below API 26 a user with a non-empty album list is excluded; from API 26 on, no user is
        // excluded here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return !userInfo.albums.isNullOrEmpty()
        }
        return false
    }

    /**
     * Returns the index of the third entry that passes isSupportedFeed, or -1 when there are fewer
     * than three; themes [4, 16, 4, 15, 4] give supported entries at 0, 2 and 4, so the result is
     * 4.
     */
    private fun findThirdAdPosition(): Int {
        var supportedCount = 0
        feedList.forEachIndexed { index, feedInfo ->
            if (isSupportedFeed(feedInfo)) {
                supportedCount++
                if (supportedCount == 3) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Ids for themes 4, 15 and 16 are derived from item content so they stay stable; any other
     * theme is derived the same way as theme 4, since it shows the same page.
     */
    override fun getItemId(position: Int): Long {
        val feedInfo = feedList[position]
        return when (feedInfo.theme) {
            // Combines botId with the source's hashCode and hashes the result, giving an Int
            // widened to Long, so distinct items can still share an id.
            4 -> (feedInfo.source.botId + feedInfo.source.hashCode()).hashCode().toLong()
            15 -> (feedInfo.source.chatGroupId + feedInfo.source.hashCode()).hashCode().toLong()
            // Null ad info or fields appear as "null" in the template, so two ads that both lack
            // key and id get the same id.
            16 -> "${feedInfo.source.samplingADInfo?.adInsertKey}${feedInfo.source.samplingADInfo?.id}".hashCode()
                .toLong()

            else -> (feedInfo.source.botId + feedInfo.source.hashCode()).hashCode().toLong()
        }
    }

    /**
     * Scans the whole list, so the cost grows with list size on each call.
     */
    override fun containsItem(itemId: Long): Boolean {
        // Recomputes each position's id and returns true on the first match; false for an id not
        // in the current list lets the adapter drop that fragment.
        feedList.forEachIndexed { index, _ ->
            if (getItemId(index) == itemId) {
                return true
            }
        }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        val feedInfo = feedList[position]
        val fragment = when (feedInfo.theme) {
            4 -> {
                // Only the page at the third supported position shows the not-interested tips;
                // findThirdAdPosition rescans the list for every page created.
                ValriRiaFragment(
                    feedInfo.source.botId, "0", "busi_home",
                    friendInfo = feedList[position].source,
                    options = ValriRiaOptions(
                        hasShowFavorite = true,
                        hasShowNotInterestedTips = (position == findThirdAdPosition()),
                        hasShowFeedback = true
                    ),
                    pageIndex = position,
                ).apply {
                    // Marks the page's content type as a bot card.
                    arguments = ValriRiaFragment.createArgs(AdminPatrolSession.ContentType.BOT_CARD.value)
                    this.feedInfo = feedInfo
                }
            }
            15 -> {
                GroupFeedFragment(feedInfo.source.chatGroupId, feedInfo.source).apply {
                    this.feedInfo = feedInfo
                }
            }
            16 -> {
                HomeAdFragment(feedInfo.source).apply {
                    this.feedInfo = feedInfo
                }
            }
            else -> {
                ValriRiaFragment(
                    feedInfo.source.botId, "0", "busi_home",
                    friendInfo = feedList[position].source,
                    options = ValriRiaOptions(
                        hasShowFavorite = true,
                        hasShowNotInterestedTips = (position == findThirdAdPosition()),
                        hasShowFeedback = true
                    ),
                    pageIndex = position,
                ).apply {
                    arguments = ValriRiaFragment.createArgs(AdminPatrolSession.ContentType.BOT_CARD.value)
                    this.feedInfo = feedInfo
                }
            }
        }

        return fragment
    }

}
