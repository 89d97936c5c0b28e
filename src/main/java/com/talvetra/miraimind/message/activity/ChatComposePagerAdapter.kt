/*
 * A ViewPager2 adapter that creates one ChatComposeFragment per bot id and gives each page a
 * stable id from the id string's hash code. Whether a new fragment gets the shared-element
 * transition depends on shareElementEnabled and the pending flag at creation time. Call
 * setShareTransitionPending before pages are built if their transition should be suppressed.
 * Callers can grow the list with appendBotIds, which skips ids already present, and shrink it with
 * removeBot, which never removes the last page.
 */
package com.talvetra.miraimind.message.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvetra.miraimind.message.msg.single.ChatComposeFragment

internal class ChatComposePagerAdapter(
    activity: SingleChatActivity,
    firstBotId: String,
    botList: MutableList<String>,
    private val shareElementEnabled: Boolean,
    private val source: String,
    private val transitionIndex: Int,
    private val sceneId: String,
    private val startShareElementCallback: () -> Unit,
    private val onShareElementCallback: (() -> Unit)? = null
) : FragmentStateAdapter(activity) {
    private var currentBotId = firstBotId
    /**
     * Keeps the caller's list instance, so changes made here also show in that list.
     */
    var botIds: MutableList<String> = botList
        private set
    private var shareTransitionPending = false

    /**
     * Reports one page per bot id; an empty list shows no pages.
     */
    override fun getItemCount(): Int = botIds.size

    override fun createFragment(position: Int): Fragment {
        // 解析出实际的 botId 与 sceneId
        val (botId, scene) = Pair(botIds[position.coerceIn(0, botIds.lastIndex)], sceneId)
        // An empty scene id becomes "0".
        val effectiveScene = scene.ifEmpty { "0" }

        // Fixed when the fragment is created, so changing the pending flag later does not affect
        // fragments that already exist.
        val needShareTransition = shareElementEnabled && !shareTransitionPending
        val startCallback: () -> Unit = {
            if (needShareTransition) {
                startShareElementCallback()
            }
        }
        // For example, a transitionIndex of 3 is passed as cornerRadius only when the transition
        // is used; otherwise 0 is passed.
        val effectiveTransitionIndex = if (needShareTransition) transitionIndex else 0

        // 如果是第一个页面（position == 0）且有多个页面且没有去触发分享元素动画，需要传递 onShareElementCallback
        val shareElementCallback = if (position == 0 && botIds.size > 1 && !shareElementEnabled) {
            onShareElementCallback
        } else {
            null
        }

        return ChatComposeFragment(
            botId = botId,
            sceneId = effectiveScene,
            busi = "busi_chat",
            source = source,
            cornerRadius = effectiveTransitionIndex,
            onExitCallback = startCallback,
            isEmbedded = needShareTransition,
            onSettledCallback = shareElementCallback,
            hideInput = botId == currentBotId,
        )
    }

    /**
     * Must use the same hash as containsItem, so the adapter can match existing fragments to ids
     * after the list changes.
     */
    override fun getItemId(position: Int): Long {
        return if (botIds.isEmpty()) {
            0L
        } else {
            botIds[position.coerceIn(0, botIds.lastIndex)].hashCode().toLong()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return botIds.any { it.hashCode().toLong() == itemId }
    }

    fun setShareTransitionPending(pending: Boolean) {
        shareTransitionPending = pending
    }

    fun appendBotIds(newItems: List<String>) {
        if (newItems.isEmpty()) return
        val existing = botIds.toSet()
        // For example, existing [a, b] and new [b, c] append [c], then notify one item inserted at
        // position 2.
        val appendList = newItems.filter { it !in existing }
        if (appendList.isEmpty()) return
        val oldSize = botIds.size
        botIds.addAll(appendList)
        notifyItemRangeInserted(oldSize, appendList.size)
    }

    fun getBotIdAt(position: Int): String? {
        // Returns null for an empty list. Out-of-range positions clamp to the nearest end, so
        // position 9 with three ids returns the id at index 2.
        return botIds.takeIf { it.isNotEmpty() }?.get(position.coerceIn(0, botIds.lastIndex))
    }

    fun isShareTransitionPending(): Boolean = shareTransitionPending

    fun removeBot(botId: String): Int {
        // Returns -1 if the trimmed id is blank, is not in the list, or is the only page left.
        // Otherwise it returns the removed index.
        val targetId = botId.trim()
        if (targetId.isEmpty()) return -1
        val removeIndex = botIds.indexOf(targetId)
        if (removeIndex < 0 || botIds.size <= 1) return -1
        botIds.removeAt(removeIndex)
        // Refreshes the whole list. The adapter then drops the fragment whose id containsItem no
        // longer reports.
        notifyDataSetChanged()
        return removeIndex
    }
}
