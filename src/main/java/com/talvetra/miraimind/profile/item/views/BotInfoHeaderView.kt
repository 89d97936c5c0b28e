/*
 * Fills a bot profile header with a BotInfoBean: texts, Glide images, metric counters, the comment
 * entry, the world-view line and click routing. bindData is the entry point and drives all of it.
 * The world-view line is posted until the TextView has a width. buildWorldViewText puts an
 * optional star icon at index 0, then the title and labels, cuts the result to maxLines with an
 * ellipsis, and makes the title a ClickableSpan. onWorldViewTouch finds the span under a touch on
 * DOWN and fires it on UP, holding it between events in a Ref made per bindData call.
 */
package com.talvetra.miraimind.profile.item.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.binding2.BotInfoHeaderBinding
import app.common2.orDefault
import app.common2.setSafeClickListener
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.util3.DensityUtils
import app.util3.NetUtils
import app.util7.ResourceUtils
import app.widget.CenteredImageSpan
import toast.BaseToast

import com.bumptech.glide.Glide
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.ImageGenerateActivity
import com.talvetra.miraimind.user.CommentInfo
import com.talvetra.miraimind.user.bean.BotInfoBean

import annotations.ConstructorHint

import kotlin.jvm.internal.Ref

class BotInfoHeaderView @ConstructorHint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout as soon as it is constructed.
     */
    val binding = BotInfoHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Routes to the bot's gotoAction. A null response or action passes an empty string to
     * PageRouter.
     */
    class NickNameClickListener (private val context: Context, private val bean: BotInfoBean):View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            // The tracker call comes before the throttle check, so throttled taps are still
            // reported.
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) {
                return
            }
            PageRouter.navigateTo(context, bean.botInfoResp?.gotoAction ?: "")
        }

    }

    /**
     * Uses the same target as the nickname listener, the bot's gotoAction.
     */
    class IntroClickListener (private val context: Context, private val bean: BotInfoBean):View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)

            if (ClickThrottle.isFastClick()) {
                return
            }

            PageRouter.navigateTo(context, bean.botInfoResp?.gotoAction ?: "")
        }

    }


    /**
     * Whole-card tap, again routed to the bot's gotoAction.
     */
    class CardClickListener (private val context: Context, private val bean: BotInfoBean):View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) {
                return
            }
            PageRouter.navigateTo(context, bean.botInfoResp?.gotoAction ?: "")
        }

    }


    /**
     * Takes (bean, context), the reverse of the three bot listeners. It checks the creator's state
     * before routing to creatorResp.userGotoAction.
     */
    class CreatorClickListener (private val bean: BotInfoBean, private val context: Context) : View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) {
                return
            }
            // This check runs first, so a creator that is both deleted and unbound shows only the
            // deleted toast. A null botInfoResp fails both checks and falls through to navigation.
            if (bean.botInfoResp?.selfDeleted == "1") {
                BaseToast.show(ResourceUtils.getString(R.string.the_creator_of_this_character_has_been_deleted))
                return
            }
            if (bean.botInfoResp?.unbound == true) {
                BaseToast.show(ResourceUtils.getString(R.string.the_creator_has_unbound_from_this_character))
                return
            }
            PageRouter.navigateTo(context, bean.creatorResp?.userGotoAction ?: "")
        }

    }


    /**
     * Same creator checks and target as CreatorClickListener, attached to the small creator name.
     */
    class SmallNickNameClickListener (private val bean: BotInfoBean, private val context: Context) : View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) {
                return
            }
            if (bean.botInfoResp?.selfDeleted == "1") {
                BaseToast.show(ResourceUtils.getString(R.string.the_creator_of_this_character_has_been_deleted))
                return
            }
            if (bean.botInfoResp?.unbound == true) {
                BaseToast.show(ResourceUtils.getString(R.string.the_creator_has_unbound_from_this_character))
                return
            }
            PageRouter.navigateTo(context, bean.creatorResp?.userGotoAction ?: "")
        }

    }


    /**
     * Opens ImageGenerateActivity only while the network is available; otherwise it shows the
     * network error toast.
     */
    class GenerateClickListener (private val bean: BotInfoBean, private val context: Context) : View.OnClickListener {
        @MATInstrumented
        override fun onClick(v: View) {
            AutoTrackerHelper.onViewClick(v)
            if (ClickThrottle.isFastClick()) {
                return
            }
            if (NetUtils.isNetworkAvailable()) {
                // Missing config fields become defaults through orDefault. generateFrom is 1 only
                // when generateSource equals "8", and 0 otherwise, including when the config is
                // null.
                ImageGenerateActivity.start(
                    context = context,
                    imageUrl = bean.generateImageConfig?.imageUrl.orDefault(),
                    generateId = bean.generateImageConfig?.generateId.orDefault(),
                    source = "bot_infopage",
                    from = "feed_card",
                    characterId = bean.botInfoResp?.originalBotId.orDefault(),
                    generateFrom = if (bean.generateImageConfig?.generateSource == "8") 1 else 0,
                )
            } else {
                BaseToast.show(UiUtils.getString(R.string.network_error_notice))
            }
        }
    }

    /**
     * 点击评论按钮的响应
     */
    private fun handleCommentClick(context: Context, info: CommentInfo, v: View) {
        // Goes straight to commentGoto, with none of the tracker or throttle calls the nested
        // listeners make.
        PageRouter.navigateTo(context, info.commentGoto)
    }


    /**
     * Reads the TextView's current width, which is 0 before layout, so bindData posts this call
     * instead of running it inline.
     */
    private fun bindWorldView(view: BotInfoHeaderView, bean: BotInfoBean) {
        val ssb = view.buildWorldViewText(
            bean,
            view.context,
            view.binding.worldViewTv.width
        )
        view.binding.worldViewTv.text = ssb
        // A result that is empty or only whitespace hides the view.
        view.binding.worldViewTv.visibility = if (ssb.trim().isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * activeSpan holds the span hit on DOWN so that later events of the same gesture can use it.
     */
    private fun onWorldViewTouch(
        view: BotInfoHeaderView,
        activeSpan: Ref.ObjectRef<ClickableSpan?>,
        v: View,
        event: MotionEvent
    ): Boolean {
        // Returning false for plain text leaves the event to the TextView's own handling.
        val spanned = view.binding.worldViewTv.text as? Spanned ?: return false
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Turns view coordinates into text coordinates. For example, event.x 50 with
                // totalPaddingLeft 8 and scrollX 0 gives x 42.
                val x = event.x.toInt() - view.binding.worldViewTv.totalPaddingLeft + view.binding.worldViewTv.scrollX
                val y = event.y.toInt() - view.binding.worldViewTv.totalPaddingTop + view.binding.worldViewTv.scrollY
                // The layout is null before the first layout pass, so the touch is not consumed
                // then.
                val layout = view.binding.worldViewTv.layout ?: return false
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                // Zero-width getSpans returns the spans covering the touched offset; the first one
                // is kept. DOWN is consumed only if a span was hit.
                val spans = spanned.getSpans(offset, offset, ClickableSpan::class.java)
                activeSpan.element = spans.firstOrNull()
                activeSpan.element != null
            }
            // Fires the span recorded at DOWN, not one under the UP position, then clears it. UP
            // is always consumed.
            MotionEvent.ACTION_UP -> {
                val span = activeSpan.element
                span?.onClick(view.binding.worldViewTv)
                activeSpan.element = null
                true
            }
            else -> {
                // Moves and other events are consumed only while a span is held from DOWN.
                if (activeSpan.element == null) return false
                true
            }
        }
    }

    /**
     * A null info hides the whole comment entry and leaves the earlier icon, title and listener
     * untouched.
     */
    fun bindComment(info: CommentInfo?, context: Context) {

        binding.llComment.visibility = if (info != null) View.VISIBLE else View.GONE

        if (info != null) {
            Glide.with(this).load(info.iconUrl).into(binding.ivCommentIcon)

            // A count wins unless it is null, empty or "0". For example, "12" shows 12, while "0"
            // shows info.title.
            binding.tvCommentTitle.text = if (!info.commentNum.isNullOrEmpty() && info.commentNum != "0") {
                info.commentNum.toString()
            } else {
                info.title
            }

            binding.llComment.setSafeClickListener {
                handleCommentClick(context, info, it)
            }
        }
    }


    /**
     * The result is sized to fit the given pixel width within worldViewTv.maxLines, measured with
     * the TextView's own paint.
     */
    fun buildWorldViewText(bean: BotInfoBean, context: Context, width :Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val paint = binding.worldViewTv.paint
        
        // 1. 先在 SpannableStringBuilder 中添加 icon 占位符
        if (!TextUtils.isEmpty(bean.worldviewResp?.worldviewName)) {
            // The icon placeholder takes index 0, which is why the title link below starts at 1.
            appendStarIcon(ssb, context)
        }
        val worldTitle = bean.worldviewResp?.worldviewName ?: ""

        // 拼接 labels：先生成 labels 字符串用于布局占位计算
        val labels = StringBuilder()
        // Labels are joined with single spaces, with none after the last, so ["a","b","c"] becomes
        // "a b c".
        bean.botInfoResp?.labelNames?.forEachIndexed { index, label ->
            labels.append(label)
            if (index != bean.botInfoResp?.labelNames?.size.orDefault() - 1) labels.append(" ")
        }
        // The separator appears only when labels exist: title "W" with labels "a b" gives "W a b",
        // and with no labels just "W".
        val separator = if (labels.isNotEmpty()) " " else ""
        val fullText = "$worldTitle$separator$labels"
        
        // 2. 用完整文本计算是否超出最大行数
        val layout = StaticLayout.Builder.obtain(
            fullText, 0, fullText.length, paint, width
        ).build()
        
        var displayText = fullText
        var endIndex = fullText.length
        // Truncation happens only when the untruncated text would wrap past maxLines.
        if (layout.lineCount > binding.worldViewTv.maxLines) {
            // endIndex is where the last allowed line ends. It is both the upper bound of the
            // search and the fallback cut.
            endIndex = layout.getLineEnd(binding.worldViewTv.maxLines - 1)
            displayText = fullText.substring(0, endIndex)

            val ellipsize = "…"
            val ellipsizeWidth = paint.measureText(ellipsize)

            // 二分查找最佳截断位置，确保绘制后不再发生截断
            var low = 0
            var high = endIndex
            // The search looks for the longest prefix that still fits once "…" is added. A
            // candidate fits when it stays within maxLines and the last allowed line's width plus
            // the ellipsis width is at most width. With endIndex 40, mid 20 fits, so low becomes
            // 21; mid 30 fails, so high becomes 29. If nothing fits, displayText keeps the cut at
            // endIndex with no ellipsis.
            while (low <= high) {
                val mid = (low + high) / 2
                val candidate = fullText.substring(0, mid) + ellipsize
                val candidateLayout = StaticLayout.Builder.obtain(
                    candidate, 0, candidate.length, paint, width
                ).build()
                val fits = candidateLayout.lineCount <= binding.worldViewTv.maxLines &&
                        candidateLayout.getLineWidth(binding.worldViewTv.maxLines - 1) + ellipsizeWidth <= width
                if (fits) {
                    displayText = candidate
                    low = mid + 1
                } else {
                    high = mid - 1
                }
            }
        }
        
        // 3. 最终将截断后的 displayText 加入到 ssb，并设置高亮和点击事件
        ssb.append(displayText)

        // 世界观标题（icon 占位之后）设置为可点击的高亮链接
        val labelStart = minOf(worldTitle.length, displayText.length)
        // The link covers the title shifted by one for the icon, clipped to the shown text. Title
        // "Moon" with labels "a b" gives the span [1, 5).
        if (worldTitle.isNotEmpty()) {
            setWorldViewLink(ssb, 1, labelStart + 1, bean)
        }

        return ssb
    }

    /**
     * Each call installs fresh listeners that capture this bean, replacing those from any earlier
     * bind.
     */
    fun bindClickListeners(bean: BotInfoBean, context: Context) {
        binding.nickName.setOnClickListener(NickNameClickListener(context, bean))
        binding.introTv.setOnClickListener(IntroClickListener(context, bean))
        binding.clickCl.setOnClickListener(CardClickListener(context, bean))
        binding.ivAvatar.setOnClickListener(CreatorClickListener(bean, context))
        binding.nickNameSmallTv.setOnClickListener(SmallNickNameClickListener(bean, context))
        binding.generateLl.setOnClickListener(GenerateClickListener(bean, context))
    }

    /**
     * Expects an empty builder, because the span is set on [0, 1), the space just appended. The
     * icon is drawn at 10 by 8 dp. If the drawable is null, nothing is appended.
     */
    fun appendStarIcon(ssb: SpannableStringBuilder, context: Context) {
        val starIcon = ContextCompat.getDrawable(context, R.drawable.ic_bot_info_world_view_star)
        if (starIcon != null) {
            ssb.append(" ")
            starIcon.setBounds(0, 0, DensityUtils.dpToPx(10), DensityUtils.dpToPx(8))
            val span = CenteredImageSpan(starIcon, 0, 0)
            ssb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    

    /**
     * The span runs over [start, end) with exclusive bounds. onClick routes with this view's
     * context to the worldview's gotoDetailAction. updateDrawState removes the underline and sets
     * a fixed link color.
     */
    fun setWorldViewLink(ssb: SpannableStringBuilder, start: Int, end: Int, b: BotInfoBean) {
        val worldLink = object : ClickableSpan() {
            @MATInstrumented
            override fun onClick(widget: View) {
                AutoTrackerHelper.onViewClick(widget)
                PageRouter.navigateTo(context, b.worldviewResp?.gotoDetailAction ?: "")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#09C3FF")
            }
        }
        ssb.setSpan(worldLink, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Uses the same count-or-title rule as bindComment.
     */
    fun setCommentText(commentCount: String?, title: String) {
        binding.tvCommentTitle.text = if (!commentCount.isNullOrEmpty() && commentCount != "0") {
            commentCount.toString()
        } else {
            title
        }
    }

    /**
     * Forces the counter visible regardless of whether its container is shown.
     */
    fun setPopularity(popularity: String) {
        binding.tvConnectCount.visibility = View.VISIBLE
        binding.tvConnectCount.text = popularity
    }


    fun bindData(data: BotInfoBean) {

        // 状态提示文案
        binding.reviewTip.text = data.botInfoResp?.statusTextProfile
        // The status tip is visible only when statusTextProfile is non-empty.
        binding.reviewTip.visibility = if (!data.botInfoResp?.statusTextProfile.isNullOrEmpty()) View.VISIBLE else View.GONE

        Glide.with(binding.ivClipAvatar).load(data.botInfoResp?.avatar).into(binding.ivClipAvatar)

        // The generate entry is shown only when a generate config exists.
        binding.generateLl.visibility = if (data.generateImageConfig != null) View.VISIBLE else View.GONE

        binding.generateEntrance.text = data.generateImageConfig?.title

        binding.nickName.text = data.botInfoResp?.botName

        binding.introTv.visibility =
            if (data.botInfoResp?.longIntro.orDefault().isNotEmpty()) View.VISIBLE else View.GONE
        binding.introTv.text = data.botInfoResp?.longIntro

        // 世界观
        binding.worldViewTv.post { bindWorldView(this, data) }

        // 确保 ClickableSpan 不会使 TextView 背景变色
        binding.worldViewTv.setHighlightColor(Color.TRANSPARENT)

        // A new holder per bind, so a rebind starts with no active span.
        val activeSpan = Ref.ObjectRef<ClickableSpan?>()
        binding.worldViewTv.setOnTouchListener { v, event ->
            onWorldViewTouch(this, activeSpan, v, event)
        }

        // The container hides only when all three metrics are null or empty, since
        // TextUtils.isEmpty treats null as empty. Otherwise each counter is shown or hidden on its
        // own.
        val view = data.metricCollect
        if (TextUtils.isEmpty(view?.connectorNum) && TextUtils.isEmpty(view?.msgCount) && TextUtils.isEmpty(view?.popularity)) {
            // 空数据直接隐藏
            binding.llDiscussContainer.visibility = View.GONE
        } else {
            // 有数据，先显示容器
            binding.llDiscussContainer.visibility = View.VISIBLE

            // 连接人数
            if (TextUtils.isEmpty(view?.connectorNum)) {
                binding.tvCreator.visibility = View.GONE
            } else {
                binding.tvCreator.visibility = View.VISIBLE
                binding.tvCreator.text = view?.connectorNum
            }

            // 聊天数量
            if (TextUtils.isEmpty(view?.msgCount)) {
                binding.tvDiscuss.visibility = View.GONE
            } else {
                binding.tvDiscuss.visibility = View.VISIBLE
                binding.tvDiscuss.text = view?.msgCount
            }

            // 人气
            if (TextUtils.isEmpty(view?.popularity)) {
                binding.tvConnectCount.visibility = View.GONE
            } else {
                binding.tvConnectCount.visibility = View.VISIBLE
                binding.tvConnectCount.text = view?.popularity
            }
        }

        // The creator's avatar and name come from creatorResp.userInfoResp, not from the bot
        // fields used above.
        Glide.with(binding.ivAvatar).load(data.creatorResp?.userInfoResp?.avatar).into(binding.ivAvatar)

        binding.nickNameSmallTv.text = data.creatorResp?.userInfoResp?.userName

        // bind点评模块
        bindComment(data.commentInfo, context)

        // 点击事件
        bindClickListeners(data, context)



    }

}
