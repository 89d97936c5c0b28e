/*
 * Shows a group's feed page, where friend info drives the background image, the member avatars and
 * a single feed card, and that card's expand callback animates a shadow's height. initView pushes
 * the constructor's friendInfo into ValriRiaViewModel, and the LiveData observer then routes each
 * update to onFriendInfoChanged. Sampling-label icons are preloaded off the main thread before any
 * view is touched on Main. Tapping the chat button logs an event, reports, and opens
 * GroupChatActivity with a shared-element transition.
 */
package com.talvetra.miraimind.message.msg.feed

import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.message.msg.group.GroupChatActivity
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.SamplingLabels
import app.adapter2.ItemAdapter
import app.analytics.SensorLogger
import app.analytics.disableChangeAnimation
import app.binding2.BotGroupFragmentBinding
import app.common2.setSafeClickListener
import app.common4.ReportHelper
import app.common2.dp
import valriria.ValriRiaViewModel
import valriria.BotGroupFeedContentItemModel
import chat.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

/**
 * groupId is sent as "bot_id" in the click log and passed to GroupChatActivity.
 */
class GroupFeedFragment(val groupId: String, private val friendInfo: FriendUserInfo? = null) :
    BaseHomeBotFragment<BotGroupFragmentBinding>(friendInfo) {

    private var feedService: ChatViewModel? = null
    private val feedAdapter = ItemAdapter()

    override fun initViewModel() {
        viewModel = getFragmentViewModel(ValriRiaViewModel::class.java)
        feedService = getFragmentViewModel(ChatViewModel::class.java)
    }

    override fun observeViewModel() {
        viewModel?.friendInfo?.observe(viewLifecycleOwner) {
            onFriendInfoChanged(it)
        }
    }

    fun setFriendInfo(friendInfo: FriendUserInfo?) {
        viewModel?.updateFriendInfo(friendInfo)
    }

    override fun initView() {
        setFriendInfo(friendInfo)
        binding.tvChat.setSafeClickListener { onChatClick(it) }
        // The safe cast gives null when another layout manager is set, which skips stack-from-end;
        // otherwise the card is laid out from the bottom of the list.
        val layoutManager: LinearLayoutManager? = binding.rvFeedContent.layoutManager as? LinearLayoutManager
        layoutManager?.setStackFromEnd(true)
        binding.rvFeedContent.adapter = feedAdapter
        binding.rvFeedContent.disableChangeAnimation()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BotGroupFragmentBinding {
        return BotGroupFragmentBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the chat button on every resume and reloads the background from the current
        // LiveData value, which stays null until friend info has been posted.
        binding.tvChat.isEnabled = true
        val bgUrl = viewModel?.friendInfo?.value?.backgroundPicUrl
        Glide.with(binding.ivBg).load(bgUrl).placeholder(R.drawable.ic_bot_placeholder).into(binding.ivBg)
    }

    private fun onFriendInfoChanged(friendUserInfo: FriendUserInfo) {
        // Preloading runs on Dispatchers.Default, and all binding access is switched back to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            SamplingLabels.preloadIcons(mContext, friendUserInfo.samplingLabels)
            withContext(Dispatchers.Main) {
                friendUserInfo.chatGroupMembers?.let {
                    binding.homeGroupView.setData(it)
                }
                Glide.with(binding.ivBg).load(friendUserInfo.backgroundPicUrl)
                    .placeholder(R.drawable.ic_bot_placeholder).into(binding.ivBg)
                // Replaces the adapter's content with exactly one card, whose lambda forwards its
                // expanded state and content height to updateShadowHeight.
                feedAdapter.setModels(
                    listOf(BotGroupFeedContentItemModel(friendUserInfo) { isExpanded, height ->
                        updateShadowHeight(isExpanded, height)
                    })
                )
            }
        }
    }

    // Animates the shadow height between the collapsed size and the card content height.
    private fun updateShadowHeight(isExpanded: Boolean, targetHeight: Int) {
        val shadow = binding.flShadow
        val layoutParams = shadow.layoutParams
        // Expanding always starts at 450dp and ends at least at 550dp; collapsing ends at no more
        // than 450dp. For example, with targetHeight 300dp and a list 700dp tall, expanding runs
        // 450 to max(450, min(450, 700)) + 100 = 550dp, and collapsing runs from 450 to 450dp.
        val animator = if (isExpanded) {
            ValueAnimator.ofInt(
                450.dp,
                max(450.dp, min(targetHeight + 150.dp, binding.rvFeedContent.height)) + 100.dp,
            )
        } else {
            ValueAnimator.ofInt(
                min(targetHeight + 150.dp, binding.rvFeedContent.height), min(
                    min(
                        targetHeight + 150.dp, binding.rvFeedContent.height
                    ), 450.dp
                )
            )
        }
        animator.apply {
            // Each frame writes the animated value into the same LayoutParams object and reassigns
            // it to the view, so the view lays out again with the new height.
            addUpdateListener { params ->
                applyAnimatedHeight(layoutParams, params)
                shadow.layoutParams = layoutParams
            }
            start()
        }
        shadow.layoutParams = layoutParams
    }

    private fun applyAnimatedHeight(layoutParams: ViewGroup.LayoutParams, animator: ValueAnimator) {
        // The cast holds because both animators are built with ofInt.
        layoutParams.height = animator.animatedValue as Int
    }

    private fun onChatClick(view: View) {
        SensorLogger.logMc(
            mapOf(
                "bot_id" to groupId,
                "type" to "group"
            ),
            "character_chat_click"
        )
        ReportHelper.report()
        openGroupChat()
    }

    fun openGroupChat() {
        // The background root is shared under the transition name "botBg", so the started activity
        // needs a view with the same name for the transition to match.
        val activityOptionsCompat = ActivityOptions.makeSceneTransitionAnimation(
            activity,
            binding.flBgRoot,
            "botBg"
        ).toBundle()
        GroupChatActivity.start(mContext, groupId, "0", ChatSourcePage.MAIN.page, activityOptionsCompat)
    }
}
