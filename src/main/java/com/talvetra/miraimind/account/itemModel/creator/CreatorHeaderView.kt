/*
 * Fills a creator profile header from a CreatorInfo and wires its taps to dialogs, navigation and
 * follow requests. The caller runs bind. It sets the avatar, optional frame, title pill, VIP icon,
 * bio, counters and follow button. It then stores the target user id and CreatorViewModel and
 * calls bindClickListeners with the same bean and FragmentManager. Those listeners read the stored
 * userId and callback only when tapped. Follow and unfollow post a progress event on the default
 * EventBus and pass the request to the view model, and the view does not restyle the button itself
 * on tap.
 */
package com.talvetra.miraimind.account.itemModel.creator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import account.viewmodel.CreatorViewModel
import app.analytics.ClickThrottle
import app.ui.res.UiUtils.dpToPx
import app.ui.res.UiUtils.getString
import app.binding2.ItemCreatorHeaderBinding
import app.chat.dialog.BtnStyle
import app.common2.ensureLoggedIn
import app.common2.textOrDefault
import app.router.RouteBuilderFactory
import chat.webjump.MkPageNavigator
import com.bumptech.glide.Glide
import com.dd.base.user.UserManager
import app.common2.setSafeClickListener
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreatorActivity
import com.talvetra.miraimind.account.bean.CreatorInfo
import com.talvetra.miraimind.bean.InteractionDataBean
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.dialog.InteractionsDialog
import org.greenrobot.eventbus.EventBus

class CreatorHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as the view is constructed.
     */
    private val binding =
        ItemCreatorHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by bind and read by the follow listener at tap time; while it is null, follow taps still
     * post the progress event but send no request.
     */
    private var callback: CreatorViewModel? = null
    /**
     * Profile owner id passed to bind; it serves both for the self check and as the target of
     * follow requests, and stays empty until bind runs.
     */
    private var userId: String = ""
    /**
     * Each call resets nearly every child, so a reused view mostly loses the previous creator's
     * data. The exception is a branch that leaves a view untouched, such as the follow button when
     * followJudge is neither 1 nor 2.
     */
    fun bind(
        fm: FragmentManager,
        bean: CreatorInfo,
        id: String,
        callback: CreatorViewModel? = null
    ) {
        Glide.with(context).load(bean.creatorInfo?.avatar).into(binding.ivAvatar)
        binding.tvName.text = bean.creatorInfo?.userName
        binding.tvUid.text = "UID:" + bean.creatorInfo?.userId.textOrDefault()

        // The margins are edited on these objects and reassigned below, so the next layout pass
        // uses the new values.
        val nameLayoutParams = binding.llName.layoutParams as ViewGroup.MarginLayoutParams
        val headerLayoutParams = binding.llHeader.layoutParams as ViewGroup.MarginLayoutParams


        //判断是否有头像框
        val avatarFrameUrl = bean.creatorInfo?.avatarFrameUrl
        // Without a frame the name gets a 16dp start margin and the header 20dp. With a frame they
        // get 5dp and 10dp. The header end margin is 20dp in both cases.
        if (avatarFrameUrl.isNullOrEmpty()) {
            binding.ivVipStroke.visibility = View.GONE
            nameLayoutParams.marginStart = dpToPx(context, 16f)
            headerLayoutParams.marginStart = dpToPx(context, 20f)
            headerLayoutParams.marginEnd = dpToPx(context, 20f)

        } else {
            nameLayoutParams.marginStart = dpToPx(context, 5f)
            headerLayoutParams.marginStart = dpToPx(context, 10f)
            headerLayoutParams.marginEnd = dpToPx(context, 20f)
            binding.ivVipStroke.visibility = View.VISIBLE
            Glide.with(context).load(bean.creatorInfo?.avatarFrameUrl).into(binding.ivVipStroke)
        }

        binding.llName.layoutParams = nameLayoutParams
        binding.llHeader.layoutParams = headerLayoutParams

        //判断是否有昵称称号
        if (bean.titleInfo == null) {
            binding.llNickName.visibility = View.GONE
        } else {
            val layoutParams = binding.tvNickName.layoutParams as ViewGroup.MarginLayoutParams
            binding.llNickName.visibility = View.VISIBLE
            // With no title icon the text gets a 7dp start margin, and with an icon it gets 2dp.
            if (TextUtils.isEmpty(bean.titleInfo?.titleIcon)) {
                binding.ivNickName.visibility = View.GONE
                layoutParams.marginStart = dpToPx(context, 7f)
            } else {
                layoutParams.marginStart = dpToPx(context, 2f)
                binding.ivNickName.visibility = View.VISIBLE
                Glide.with(context).load(bean.titleInfo?.titleIcon).into(binding.ivNickName)
            }
            binding.tvNickName.layoutParams = layoutParams
            binding.tvNickName.text = bean.titleInfo?.titleName
            // The pill background is cast to GradientDrawable and setColor changes its fill. When
            // titleBgColor is null or empty the previous fill stays, which on a reused view is
            // whatever colour the last bind left.
            val gradientDrawable = binding.llNickName.background as GradientDrawable

            val bgColor = bean.titleInfo?.titleBgColor
            if (!bgColor.isNullOrEmpty()) {
                gradientDrawable.setColor(Color.parseColor(bgColor))
            }
            binding.llNickName.background = gradientDrawable
        }

        //判断是否有vip
        val vipIcon = bean.vipInfo?.vipIcon
        if (vipIcon.isNullOrEmpty()) {
            binding.ivVipIcon.visibility = View.GONE
        } else {
            binding.ivVipIcon.visibility = View.VISIBLE
            Glide.with(context).load(bean.vipInfo?.vipIcon).into(binding.ivVipIcon)
        }
        //判断是否有简介
        val des = bean.creatorInfo?.bio
        binding.tvDes.visibility = if (des.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvDes.text = des

        // If likeFeedNum's textOrDefault result is empty, "0" is shown. Followers and interactions
        // are assigned as given, null included.
        binding.tvLikes.text = bean.likeFeedNum.textOrDefault().takeIf { it.isNotEmpty() } ?: "0"
        binding.tvFollowers.text = bean.followInfo?.followers
        binding.tvPopularity.text =
            bean.followInfo?.popularity?.total ?: "0"
        binding.tvInteractions.text = bean.followInfo?.interactions

        // Compares the profile id with the logged-in user's id. On one's own profile the follow
        // button is hidden and the name may grow wider.
        val isSelf = id == UserManager.getInstance().userId
        binding.llFollowAction.visibility = if (isSelf) View.GONE else View.VISIBLE
        // This must come after the VIP block because it reads ivVipIcon's visibility. On one's own
        // profile the limit is 194dp with the VIP icon and 220dp without; for others it is 110dp
        // or 130dp.
        if (isSelf) {
            binding.tvName.maxWidth =
                dpToPx(context, if (binding.ivVipIcon.visibility == View.VISIBLE) 194f else 220f)
        } else {
            binding.tvName.maxWidth =
                dpToPx(context, if (binding.ivVipIcon.visibility == View.VISIBLE) 110f else 130f)
        }

        // followJudge: 1 已关注, 2 未关注
        if (bean.followInfo?.followJudge == 1) {
            binding.llFollowAction.setBackgroundColor(Color.parseColor("#14000000"))
            binding.tvFollowAction.text = getString(R.string.following)
            binding.ivAddFollow.visibility = View.GONE
        } else if (bean.followInfo?.followJudge == 2) {
            binding.ivAddFollow.visibility = View.VISIBLE
            binding.llFollowAction.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
            binding.tvFollowAction.text = getString(R.string.Follow)
        }

        // This listener uses ClickThrottle directly rather than setSafeClickListener. A missing
        // userId or userName is passed as an empty string.
        binding.llFollower.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            MkPageNavigator.openFollowers(context, bean.creatorInfo?.userId ?: "", 0, 1, username = bean.creatorInfo?.userName?:"")

        }
        // These are stored before bindClickListeners runs because the follow listener reads them
        // when tapped, not when bound.
        this.userId = id
        this.callback = callback


        bindClickListeners(bean,fm)

    }

    /**
     * GONE also removes the divider's space from the layout, not just its drawing.
     */
    fun setLineVisible(visible: Boolean) {
        binding.viewLine.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Replaces the four tap listeners on each call, capturing info and fm; only the follow button
     * checks login first.
     */
    fun bindClickListeners(info: CreatorInfo,fm: FragmentManager) {
        binding.llFollowAction.setSafeClickListener {
            if (!ensureLoggedIn()) return@setSafeClickListener
            // The branch uses the followJudge captured in info at bind time. After a follow
            // request, taps keep taking the same branch until bind runs again with fresh data.
            if (info.followInfo?.followJudge == 1) {
                val title = getString(R.string.are_you_sure_want_to_unfollow)
                val content = getString(R.string.unfollow)
                val confirm = getString(R.string.Cancel)
                // Unfollow needs confirmation. Only confirmCallback posts the progress event and
                // calls followUser(userId, false), and the empty lambda does nothing.
                CommonConfirmDialog.show(
                    fm,
                    title,
                    content,
                    confirm,
                    "",
                    style = BtnStyle(R.drawable.shape_0d000000_32, Color.parseColor("#000000")),
                    { },
                    confirmCallback = {
                        EventBus.getDefault().post(CreatorActivity.UpdateProgressDialogEvent(true))
                        callback?.followUser(userId,false)
                    })
            } else {
                // Follow is sent at once with no dialog, and the progress event is posted before
                // the request.
                EventBus.getDefault().post(CreatorActivity.UpdateProgressDialogEvent(true))
                callback?.followUser(userId,true)
            }
        }
        binding.llInteractions.setSafeClickListener {
            // Nothing opens when followInfo is null. Missing counts show as an empty string here,
            // while the popularity dialog shows them as "0".
            info.followInfo?.let {
                val title = getString(R.string.interactions)
                val content = getString(R.string.interactions_des)
                InteractionsDialog.show(
                    fm,
                    title,
                    content,
                    InteractionDataBean(
                        it.connectCount ?: "",
                        R.drawable.icon_interactions_person
                    ), InteractionDataBean(
                        it.msgCount ?: "",
                        R.drawable.icon_interactions_chat
                    ), {}
                )
            }
        }
        binding.llPopularity.setSafeClickListener {
            info.followInfo?.popularity?.let {
                val title = getString(R.string.Popularity)
                val content = getString(R.string.using_konpeito_to_chat_with)
                InteractionsDialog.show(
                    fm,
                    title,
                    content,
                    InteractionDataBean(
                        it.chatCount ?: "0",
                        R.drawable.icon_interactions_person
                    ), InteractionDataBean(
                        it.giftCount ?: "0",
                        R.drawable.icon_interactions_gift
                    ), {}
                )
            }
        }
        binding.llNickName.setSafeClickListener {
            // Navigates only when gotoUrl is non-empty, resolving the route with the pill's own
            // context.
            info.titleInfo?.gotoUrl?.let {
                if (!TextUtils.isEmpty(it)) {
                    RouteBuilderFactory.create(it, binding.llNickName.context).navigate()
                }
            }
        }
    }


}
