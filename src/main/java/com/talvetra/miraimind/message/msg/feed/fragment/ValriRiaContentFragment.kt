/*
 * Shows a character card in a feed: name, level icon with a tip bubble, favorite toggle, a
 * description capped at three lines, sampling labels capped at two rows, and action chips for
 * image generation or a scenario. bind stores the data and callbacks and binds now if the view
 * exists; otherwise initView binds later. After layout, updateExpandState records whether the
 * description or labels are cut off, and taps then call expand or toggleExpand. Both animate the
 * description scroller and label container heights with one shared animator, and report heights
 * through expandStateCallback and heightCall.
 */
package com.talvetra.miraimind.message.msg.feed.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseFragment
import com.donkingliang.labels.LabelsView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.ImageGenerateActivity
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.SamplingLabels

import app.favorite.FavoriteViewModel
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.common2.createSquareDrawableSpan
import app.common2.stringOrDefault

import app.analytics.PageRouter
import app.ui.res.UiUtils

import app.binding2.ValriRiaContentBinding

import valriria.ValriRiaOptions

import app.bubble.BubbleManager

import app.util3.DensityUtils
import app.util3.NetUtils


import toast.BaseToast

import ui.view2.countTextLines
import ui.view2.measureTextBlockHeight
import ui.view2.measureTextHeight


import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Everything it needs arrives through bind, so userInfo stays null until bind is called and
 * initView then binds nothing.
 */
class ValriRiaContentFragment(

) : BaseFragment<ValriRiaContentBinding>() {

    private var userInfo: FriendUserInfo? = null
    /**
     * Receives the combined description and label height in pixels after each expand or collapse
     * finishes.
     */
    private var heightCall: ((Int) -> Unit)? = null
    /**
     * Only isShowFavorite is read; when this is null the favorite icon stays hidden.
     */
    private var userState: ValriRiaOptions? = null
    /**
     * Receives favorite changes; when null, favorite taps do nothing.
     */
    private var actionHandler: FavoriteViewModel? = null
    /**
     * When false, the scenario action chip shows a toast instead of navigating.
     */
    private var scenarioEnabled = true

    // ── 展开/收起状态 ──────────────────────────────────────────────────
    private var expanded = false
    private var collapsedLines = 0   // 展开时描述的实际行数（进入展开动画时赋值）

    // 由 updateExpandState 计算，供点击时判断是否可展开
    private var hasOverflow = false   // true = 描述超过3行
    private var hasEllipsis = false   // true = 标签超过2行

    private var cachedTextWidth = 0     // 缓存描述宽度，宽度暂不可用时兜底
    private var measuredLines     = 0      // 缓存描述的实际行数

    /**
     * One 0→1 animator serves both expand and collapse; each run removes the previous listeners
     * before adding its own, so the directions never drive it at once.
     */
    private val expandAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ValriRiaContentBinding {
        return ValriRiaContentBinding.inflate(inflater, container, false)
    }

    /**
     * Covers bind being called before the view existed; that call stored the data but skipped
     * binding.
     */
    override fun initView() {
        userInfo?.let { bindContent(it) }
    }

    // ── Public API ────────────────────────────────────────────────────────

    fun bind(
        userInfo: FriendUserInfo,
        heightCall: (Int) -> Unit,
        scenarioToggleEnabled: Boolean = true,
        sharedUserState: ValriRiaOptions? = null,
        sharedActionHandler: FavoriteViewModel? = null,
        expandState: ((Boolean, Int, Boolean) -> Unit)
    ) {
        // Fields are stored before binding so bindContent and the expand logic can read the
        // callbacks and shared state.
        this.userInfo = userInfo
        this.heightCall = heightCall
        this.scenarioEnabled = scenarioToggleEnabled
        this.userState = sharedUserState
        this.actionHandler = sharedActionHandler
        this.expandStateCallback = expandState
        if (view != null) bindContent(userInfo)
    }

    /**
     * Updates the stored value even without a view, so a later bindContent shows the right icon.
     */
    fun updateFavorite(favorite: Int) {
        userInfo?.favorite = favorite
        if (isAdded && view != null) {
            binding.ivFavorites.setImageResource(
                if (favorite == 1) R.drawable.ic_favorites_btn
                else R.drawable.ic_un_favorites_btn
            )
        }
    }

    /**
     * Arguments are (expanded, height from computeCollapsedHeight, animated).
     */
    private var expandStateCallback: ((Boolean, Int, Boolean) -> Unit)? = null

    /**
     * Collapses without animation so the card is back at its three-line size when the page
     * resumes.
     */
    override fun onPause() {
        super.onPause()
        if (expanded) toggleExpand(false)
    }

    // ── 内容绑定 ──────────────────────────────────────────────────────────

    private fun bindContent(info: FriendUserInfo) {
        // 绑定新内容时取消上一轮动画
        expandAnimator.cancel()
        // Rebinding always starts collapsed; hasOverflow and hasEllipsis keep their old values
        // until the posted updateExpandState runs.
        expanded      = false
        collapsedLines = 0
        binding.tvBotName.text = info.botName
        Glide.with(binding.ivCharacterLevel)
            .load(info.characterLevelIcon)
            .into(binding.ivCharacterLevel)
        // Shown only when the shared options exist and ask for it.
        binding.ivFavorites.isVisible = userState?.isShowFavorite == true
        binding.ivFavorites.setImageResource(
            if (info.favorite == 1) R.drawable.ic_favorites_btn
            else R.drawable.ic_un_favorites_btn
        )
        // The 600 ms guard drops repeated taps while a favorite request is in flight.
        binding.ivFavorites.setSafeClickListener(600L) { onFavoriteClick(info) }
        binding.ivCharacterLevel.isVisible = !(info.characterLevelIcon.isNullOrEmpty())

        // maxLines and ellipsize are set again here because expand clears them and a rebind may
        // follow an expanded card.
        binding.tvBotDes.text = info.cardDesc.stringOrDefault()
        binding.tvBotDes.maxLines = 3
        binding.tvBotDes.ellipsize = TextUtils.TruncateAt.END
        binding.nsvBotDes.apply {
            isNestedScrollingEnabled = true
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        // 重置 nsvBotDes 为 WRAP_CONTENT
        val nsvDesLp = binding.nsvBotDes.layoutParams as FrameLayout.LayoutParams
        // The scroller may still hold a fixed height from an earlier expand animation.
        nsvDesLp.height = FrameLayout.LayoutParams.WRAP_CONTENT
        binding.nsvBotDes.layoutParams = nsvDesLp
        // Hidden only when neither image generation nor a scenario exists.
        binding.flActions.isVisible = !(info.generateImageConfig == null && info.scenarioInfo == null)
        bindActionLabels(binding.actionView, info)

        bindClickListeners()

        // 采样标签
        bindSamplingLabels(binding.labelView, binding.flLabels, info)

        // 标签/描述绑定后触发状态计算：展开/收起决策前提
        binding.labelView.post { updateExpandState() }
        // Posted on both views because the check reads the description width and the label row
        // count; if no width is known yet, updateExpandState returns without changing state.
        binding.tvBotDes.post  { updateExpandState() }

        binding.ivCharacterLevel.setSafeClickListener {
            // The arrow side depends on how much of the card the name and icon take up, e.g. a 300
            // px card with 120 px of name+icon gives 2.5, above 2, so LEFT; with 200 px it gives
            // 1.5, so RIGHT.
            val actionWidth = binding.tvBotName.width + binding.ivCharacterLevel.width
            // Card width minus 40 dp of horizontal space.
            val cardInfoWidth = binding.root.width - DensityUtils.dpToPx(40)
            binding.root.post {
                // Posted so the bubble is shown after the click has been handled.
                BubbleManager.showBubble(
                    context = binding.ivCharacterLevel.context,
                    target = binding.ivCharacterLevel,
                    config = BubbleConfig(
                        id = "ivCharacterLevel",
                        text = info.characterLevelTips.stringOrDefault(),
                        cancelOnTouchOutside = true,
                        duration = 4000L,
                        arrowDirection = ArrowDirection.DOWN,
                        arrowAlign = if (cardInfoWidth.toFloat() / actionWidth > 2f)
                            ArrowAlign.LEFT else ArrowAlign.RIGHT,
                        horizontalSpacing = DensityUtils.dpToPx(50),
                        verticalSpacing = DensityUtils.dpToPx(4)
                    )
                )
            }
        }

    }

    private fun onFavoriteClick(info: FriendUserInfo) {
        // Sends 2 when the bot is currently a favorite (1) and 1 otherwise; the icon changes only
        // when updateFavorite is called.
        actionHandler?.updateFavorite(info.botId.stringOrDefault(), if (info.favorite == 1) 2 else 1)
    }

    private fun bindClickListeners() {
        // The root, the text and the arrow all share one tap handler, so a tap anywhere on the
        // card toggles.
        binding.root.setSafeClickListener(600L) { toggleExpandOnTap() }
        binding.tvBotDes.setSafeClickListener(600L) { toggleExpandOnTap() }
        binding.ivEllipsize.setSafeClickListener(600L) { toggleExpandOnTap() }
    }

    private fun toggleExpandOnTap() {
        if (expanded) {
            // 超过6行时展开后不支持点击收起
            if (collapsedLines > 6) return
            // Expanded with at most six lines: tapping collapses with animation.
            toggleExpand(true)
            return
        }
        // Collapsed: expands only if something is actually cut off; otherwise taps do nothing.
        if (hasOverflow || hasEllipsis) expand()
    }

    // ── 标签绑定 ──────────────────────────────────────────────────────────

    private fun bindSamplingLabels(labelsView: LabelsView, flLabels: FrameLayout, info: FriendUserInfo) {
        // A null label list clears the view instead of keeping the previous card's labels.
        labelsView.setLabels(info.samplingLabels ?: emptyList<SamplingLabels>()) { label, _, item ->
            createLabel(label, item)
        }
        // Posted so labelsView.lines reflects the new labels before the container height is
        // capped.
        labelsView.post { adjustLabelsHeight(flLabels, labelsView) }
    }

    private fun bindActionLabels(labelsView: LabelsView, info: FriendUserInfo) {
        val actions = mutableListOf<SamplingLabels>()
        // Added whenever the config exists, even if its gotoUrl is empty; createActionLabel then
        // opens the image generator directly.
        if (info.generateImageConfig != null) {
            actions.add(
                SamplingLabels(
                    "",
                    "",
                    "#33000000",
                    info.generateImageConfig?.title,
                    info.generateImageConfig?.gotoUrl,
                    resources.getDrawable(R.drawable.ic_image_enter),
                    resources.getDrawable(R.drawable.ic_image_enter_arrow)
                )
            )
        }
        // The scenario chip needs both a text and a target; the "scenario" type is what
        // scenarioEnabled checks.
        if ((info.scenarioInfo?.samplingText.stringOrDefault()).isNotEmpty() && (info.scenarioInfo?.samplingGotoUrl.stringOrDefault()).isNotEmpty()) {
            actions.add(
                SamplingLabels(
                    "",
                    "",
                    "#33000000",
                    info.scenarioInfo?.samplingText,
                    info.scenarioInfo?.samplingGotoUrl,
                    resources.getDrawable(R.drawable.ic_bot_scenario_enter),
                    resources.getDrawable(R.drawable.ic_image_enter_arrow),
                    "scenario"
                )
            )
        }
        // Empty actions clear the view; flActions is hidden separately in bindContent.
        labelsView.setLabels(actions) { label, _, item ->
            createActionLabel(label, item, info)
        }
    }

    private fun createActionLabel(label: TextView, item: SamplingLabels, info: FriendUserInfo): CharSequence {
        label.setSafeClickListener {
            // An empty URL means the image-generation chip, which opens the generator in place
            // rather than routing.
            if (item.gotoUrl.isNullOrEmpty()) {
                // Checked before starting the activity; offline users get a toast instead.
                if (NetUtils.isNetworkAvailable()) {
                    ImageGenerateActivity.start(
                        binding.root.context,
                        info.generateImageConfig?.imageUrl.stringOrDefault(),
                        info.generateImageConfig?.generateId.stringOrDefault(),
                        scene = "character_pic",
                        from = "feed_card",
                        characterId = info.botId
                    )
                } else {
                    BaseToast.show(UiUtils.getString(R.string.network_error_notice))
                }
            } else {
                // Only scenario chips are blocked by the toggle; other chips with a URL still
                // navigate.
                if (item.type == "scenario" && !scenarioEnabled) {
                    BaseToast.showResource(R.string.NotSupportedYet)
                } else {
                    PageRouter.navigateTo(label.context, item.gotoUrl.stringOrDefault())
                }
            }
        }
        label.gravity = Gravity.CENTER
        label.maxLines = 1
        label.ellipsize = TextUtils.TruncateAt.END
        // A new drawable per label, so changing one label's color or radius does not affect the
        // others.
        label.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(item.color.parseColorOrDefault("#33000000"))
            cornerRadius = DensityUtils.dpToPx(20).toFloat()
        }
        label.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(8), 0)
        // The spaces at index 0 and at the last index are placeholders for the leading 17 dp and
        // trailing 13 dp icon spans.
        val spannable = SpannableStringBuilder(" ${item.text} ")
        item.preIconDrawable?.let { drawable ->
            spannable.setSpan(
                createSquareDrawableSpan(
                    DensityUtils.dpToPx(17),
                    drawable,
                    marginEnd = DensityUtils.dpToPx(4)
                ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // length - 1 to length covers the trailing placeholder space.
        item.postIconDrawable?.let { drawable ->
            spannable.setSpan(
                createSquareDrawableSpan(
                    DensityUtils.dpToPx(13),
                    drawable,
                    marginStart = DensityUtils.dpToPx(2)
                ), spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun createLabel(label: TextView, item: SamplingLabels): CharSequence {
        // Labels without a target get no click listener, so the card's own tap handling is not
        // replaced.
        if (!item.gotoUrl.isNullOrEmpty()) {
            label.setSafeClickListener {
                PageRouter.navigateTo(label.context, item.gotoUrl.stringOrDefault())
            }
        }
        label.gravity = Gravity.CENTER
        label.maxLines = 1
        label.ellipsize = TextUtils.TruncateAt.END
        label.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(item.color.parseColorOrDefault("#33ffffff"))
            cornerRadius = DensityUtils.dpToPx(20).toFloat()
        }
        // Both icons: spaces at both ends; only the leading icon: a leading space; only the
        // trailing icon: a trailing space; otherwise the text has no placeholders.
        val spannable = if (item.preIconDrawable != null && item.postIconDrawable != null) {
            // With icons at both ends, the icon spans supply the visual margin, so the side
            // padding is smaller than the 10 dp used otherwise.
            label.setPadding(DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(6), 0)
            SpannableStringBuilder(" ${item.text} ")
        } else if (item.preIconDrawable != null && item.postIconDrawable == null) {
            label.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0)
            SpannableStringBuilder(" ${item.text}")
        } else {
            label.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0)
            SpannableStringBuilder(if (item.postIconDrawable != null) "${item.text} " else item.text.toString())
        }
        item.preIconDrawable?.let { drawable ->
            spannable.setSpan(
                createSquareDrawableSpan(
                    DensityUtils.dpToPx(17),
                    drawable,
                    marginEnd = DensityUtils.dpToPx(4),
                ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        item.postIconDrawable?.let { drawable ->
            spannable.setSpan(
                createSquareDrawableSpan(
                    DensityUtils.dpToPx(13),
                    drawable,
                    marginStart = DensityUtils.dpToPx(2)
                ), spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun adjustLabelsHeight(flLabels: FrameLayout, labelsView: LabelsView) {
        // Limits the visible label rows to the collapsed two-row height; expand grows this later.
        val params = flLabels.layoutParams
        params.height = measureLabelsHeight(labelsView)
        flLabels. apply {
            layoutParams = params
        }
    }

    // ── 标签高度工具 ──────────────────────────────────────────────────────

    // 收起状态下最多按2行计算
    fun measureLabelsHeight(labelsView: LabelsView): Int {
        // E.g. 1 row → 24 dp, 2 rows → 24×2+8 = 56 dp, 5 rows → still 56 dp.
        val lines = labelsView.lines
        return when {
            // More than two rows are cut to two, which is the case that sets hasEllipsis.
            lines > 2 -> DensityUtils.dpToPx(24) * 2 + DensityUtils.dpToPx(8)
            lines <= 0 -> 0
            else -> DensityUtils.dpToPx(24) * lines + DensityUtils.dpToPx(8) * (lines - 1).coerceAtLeast(0)
        }
    }

    private fun getLabelsHeight(labelsView: LabelsView): Int {
        return calcLinesHeight(labelsView.lines)
    }

    /**
     * Uncapped form of measureLabelsHeight, used as the expanded label height, e.g. 3 rows → 24×3
     * + 8×2 = 88 dp.
     */
    private fun calcLinesHeight(lines: Int): Int {
        if (lines <= 0) return 0
        return DensityUtils.dpToPx(24) * lines + DensityUtils.dpToPx(8) * (lines - 1)
    }

    // ── 展开/收起状态管理 ─────────────────────────────────────────────────

    // TextView 测量后计算在 3 行收起下是否有截断，结果存入 hasOverflow / hasEllipsis
    // flLabels/nsvBotDes LayoutParams 已在 bindContent 完成初始化，此处不读写高度
    private fun updateExpandState() {
        // A width of 0 means nothing is laid out yet; returning leaves the old flags and arrow as
        // they were.
        val width = measureDescWidth()
        if (width <= 0) return
        cachedTextWidth = width
        val text = binding.tvBotDes.text?.toString().orEmpty()
        val lines = binding.tvBotDes.countTextLines(text, width)
        measuredLines = lines
        // Lines are counted against the width found here, so the result can differ from the
        // TextView's own layout if the width was estimated.
        hasOverflow = lines > 3
        // Uses the uncapped row count from the labels view, not the capped container height.
        hasEllipsis = binding.labelView.lines > 2
        // 展开后不再在此处控制箭头，由 onAnimationEnd 负责
        if (expanded) return
        // Hides the arrow when everything already fits.
        if (!hasOverflow && !hasEllipsis) {
            binding.ivEllipsize.isVisible = false
        } else {
            binding.ivEllipsize.setImageResource(R.drawable.ic_arrow_down)
            binding.ivEllipsize.isVisible = true
            binding.ivEllipsize.alpha = 1f
        }
    }

    // 描述文字可用宽度；返回 0 表示尚未布局
    fun measureDescWidth(): Int {
        // tvBotDes 已布局完成，width > 0 直接返回
        if (binding.tvBotDes.width > 0) {
            // Real width once tvBotDes has been laid out.
            return binding.tvBotDes.width
        }
        // 预估：根视图宽度减去内边距
        val rootWidth = binding.root.width
        // Estimate before tvBotDes is measured: root width minus 20 dp minus 28 dp, i.e. 48 dp
        // less than the root.
        return if (rootWidth > 0) rootWidth - DensityUtils.dpToPx(20) - DensityUtils.dpToPx(14 + 14) else 0
    }

    // 展开描述与标签，带高度动画
    fun expand() {
        // Ignores repeated calls while expanded.
        if (expanded) return
        if (!hasOverflow && !hasEllipsis) return
        val measured = measureDescWidth()
        // Falls back to the last width updateExpandState cached.
        val width = if (measured > 0) measured else cachedTextWidth
        if (width <= 0) {
            // With no width at all, retries on the next posted run until layout provides one.
            binding.root.post { expand() }
            return
        }
        expanded = true
        val text = binding.tvBotDes.text?.toString().orEmpty()
        val layout1 = binding.tvBotDes.countTextLines(text, width)
        // Saved so toggleExpand and tap handling know whether the more-than-six-lines path was
        // used.
        collapsedLines = layout1
        // Beyond six lines the text becomes a scrollable six-line box, and the arrow is made
        // invisible but keeps its space.
        if (layout1 > 6) {
            binding.ivEllipsize.isInvisible = true 
        }else {
            binding.ivEllipsize.setImageResource(R.drawable.ic_arrow_down)
            binding.ivEllipsize.alpha = 1f
            binding.ivEllipsize.isVisible = true
        }
        // 测量所有目标高度
        binding.tvBotDes.maxLines = Int.MAX_VALUE
        binding.tvBotDes.ellipsize = null
        // Limits are cleared before measuring, and the start heights are read from the current
        // collapsed layout.
        val startLabelH  = binding.flLabels.height
        val targetLabelH = getLabelsHeight(binding.labelView)
        // Starts from the three-line block, matching the collapsed text.
        val startDescH   = if (width > 0)
            binding.tvBotDes.measureTextBlockHeight(text, width, 3)
        else binding.nsvBotDes.height
        // Up to six lines grows to the full text; e.g. 10 lines stops at a six-line block and
        // scrolls.
        val targetDescH  = when {
            width <= 0   -> startDescH
            layout1 <= 6 -> binding.tvBotDes.measureTextHeight(text, width)
            else         -> binding.tvBotDes.measureTextBlockHeight(text, width, 6)
        }
        // Sent before the animation starts, so the parent can start resizing at the same time.
        expandStateCallback?.invoke(true,computeCollapsedHeight(width, layout1),true)

        // Removes listeners left from a previous expand or collapse, which would otherwise also
        // run.
        expandAnimator.removeAllUpdateListeners()
        expandAnimator.removeAllListeners()
        expandAnimator.duration = ANIMATION_DURATION

        // 同帧更新所有高度
        expandAnimator.addUpdateListener { anim ->
            val p = anim.animatedValue as Float

            // Skips label layout changes when rows already fit, e.g. 2 rows: 56 dp start and 56 dp
            // target.
            if (startLabelH != targetLabelH) {
                val newLblH = (startLabelH + abs(targetLabelH - startLabelH) * p).roundToInt()
                binding.flLabels.layoutParams = binding.flLabels.layoutParams.apply {
                    height = newLblH
                }
            }

            // Each frame sets the scroller to the value for fraction p; at p=1 it reaches
            // targetDescH.
            val newDesH = (startDescH + abs(targetDescH - startDescH) * p).roundToInt()
            val nsvLp = binding.nsvBotDes.layoutParams as FrameLayout.LayoutParams
            nsvLp.height = newDesH
            binding.nsvBotDes.layoutParams = nsvLp
            binding.nsvBotDes.requestLayout()
        }
        // Given the target height so the more-than-six-lines case can fix the scroller at the
        // six-line block.
        val expandListener = ExpandEndListener(layout1, this, targetDescH)

        // 动画结束：按行数固定描述区高度并切换箭头
        expandAnimator.addListener(expandListener)
        expandAnimator.start()
    }

    /**
     * Completes an expand: pins or frees the description height, sets the arrow, and reports the
     * new height through heightCall.
     */
    class ExpandEndListener(
        private val lines: Int,
        private val fragment: ValriRiaContentFragment,
        private val targetHeight: Int
    ) : AnimatorListenerAdapter(){
        // 动画结束：按行数固定描述区高度并切换箭头
        override fun onAnimationEnd(anim: Animator) {
            // Beyond six lines, keeps the fixed height and shows a non-fading scrollbar so the
            // rest can be scrolled; the arrow is hidden because taps no longer collapse.
            if (lines > 6) {
                val nsvLp = fragment.binding.nsvBotDes.layoutParams as FrameLayout.LayoutParams
                nsvLp.height = targetHeight
                fragment.binding.nsvBotDes.layoutParams = nsvLp
                fragment.binding.nsvBotDes.isVerticalScrollBarEnabled = true
                fragment.binding.nsvBotDes.isScrollbarFadingEnabled = false
                fragment.binding.ivEllipsize.isVisible = false
            } else {
                // WRAP_CONTENT 让 tvBotDes 完全展示，不再限高、不滚动
                val nsvLp = fragment.binding.nsvBotDes.layoutParams as FrameLayout.LayoutParams
                // Up to six lines, the text is shown at its full height.
                nsvLp.height = FrameLayout.LayoutParams.WRAP_CONTENT
                fragment.binding.nsvBotDes.layoutParams = nsvLp
                fragment.binding.nsvBotDes.isVerticalScrollBarEnabled = false
                // 箭头切换为向上
                fragment.binding.ivEllipsize.setImageResource(R.drawable.ic_arrow_up)
                fragment.binding.ivEllipsize.alpha = 1f
                fragment.binding.ivEllipsize.isVisible = true
            }
            fragment.binding.nsvBotDes.requestLayout()
            // Reports the sum of the description text and label container heights as they stand
            // when the animation ends.
            fragment.heightCall?.invoke(fragment.binding.tvBotDes.height + fragment.binding.flLabels.height)
        }
    }

    /**
     * Returns the expanded description height (full text, or the six-line block past six lines),
     * plus all label rows uncapped, plus a fixed 144 dp; e.g. 4 lines measuring 80 dp with 3 label
     * rows gives 80+88+144 = 312 dp.
     */
    fun computeCollapsedHeight(width: Int, lines: Int): Int {
        val t = binding.tvBotDes.text?.toString().orEmpty()
        val h = when {
            width <= 0   -> binding.tvBotDes.height
            lines <= 6   -> binding.tvBotDes.measureTextHeight(t, width)
            else         -> binding.tvBotDes.measureTextBlockHeight(t, width, 6)
        }
        // Label rows here are uncapped, unlike measureLabelsHeight.
        return h + calcLinesHeight(binding.labelView.lines) + DensityUtils.dpToPx(144)
    }

    fun toggleExpand(animated: Boolean = true) {
        // Collapsing is only meaningful after expand.
        if (!expanded) return
        val width = measureDescWidth()
        val effectiveWidth = if (width > 0) width else cachedTextWidth
        // Same retry-after-layout as expand.
        if (effectiveWidth <= 0) {
            binding.root.post { toggleExpand(animated) }
            return
        }
        val text = binding.tvBotDes.text?.toString().orEmpty()
        // Passes collapsedLines, the line count saved at expand, so the reported height matches
        // what expand reported.
        val collapsedH = computeCollapsedHeight(effectiveWidth, collapsedLines)
        expandStateCallback?.invoke(false, collapsedH, animated)
        // While collapsing, the arrow stays visible for texts up to six lines; updateExpandState
        // switches it back to the down arrow afterwards.
        if (collapsedLines <= 6) {
            binding.ivEllipsize.setImageResource(R.drawable.ic_arrow_up)
            binding.ivEllipsize.alpha = 1f
            binding.ivEllipsize.isVisible = true
        } else {
            binding.ivEllipsize.isVisible = false
        }

        binding.nsvBotDes.isVerticalScrollBarEnabled = false
        // The non-animated path (used by onPause) resets everything at once.
        if (!animated) {
            expandAnimator.cancel()
            resetCollapsedLayout()
            expanded = false
            collapsedLines = 0
            binding.nsvBotDes.scrollTo(0, 0)
            updateExpandState()
            // Measured, as the views still hold their expanded heights until the next layout pass.
            heightCall?.invoke(binding.tvBotDes.measureTextBlockHeight(text, effectiveWidth, 3) + measureLabelsHeight(binding.labelView))
            return
        }

        // Stops a running expand so its end listener cannot pin heights after this collapse.
        expandAnimator.cancel()
        expandAnimator.removeAllUpdateListeners()
        expandAnimator.removeAllListeners()

        // Starts from the current heights, which may be partway through an interrupted expand.
        val startLabelH  = binding.flLabels.height
        val targetLabelH = measureLabelsHeight(binding.labelView)
        val startDescH   = binding.nsvBotDes.height
        // Collapses to the three-line block and the two-row label cap.
        val targetDescH  = binding.tvBotDes.measureTextBlockHeight(text, effectiveWidth, 3)

        expandAnimator.duration = ANIMATION_DURATION
        expandAnimator.addUpdateListener { anim ->
            val p = anim.animatedValue as Float
            if (startLabelH != targetLabelH) {
                val labelH = (startLabelH + (targetLabelH - startLabelH) * p).roundToInt()

                binding.flLabels.layoutParams = binding.flLabels.layoutParams.apply {
                    height = labelH
                }
            }

            val desH = (startDescH + (targetDescH - startDescH) * p).roundToInt()
            val desLp = binding.nsvBotDes.layoutParams as FrameLayout.LayoutParams
            desLp.height = desH
            binding.nsvBotDes.layoutParams = desLp
            binding.nsvBotDes.requestLayout()
        }
        expandAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(anim: Animator) {
                // 动画结束后复原收起布局
                resetCollapsedLayout()

                // The state is reset only at the end, so taps during the animation still treat the
                // card as expanded.
                expanded = false
                collapsedLines = 0
                binding.nsvBotDes.scrollTo(0, 0)
                updateExpandState()
                // The collapse targets, as the views still hold their expanded heights until the
                // next layout pass.
                heightCall?.invoke(targetDescH + targetLabelH)
            }
        })
        // Runs ANIMATION_DURATION, the same time as expand.
        expandAnimator.start()
    }

    // 收起时复位描述与标签的布局
    private fun resetCollapsedLayout() {
        // Restores the three-line limit cleared by expand.
        binding.tvBotDes.maxLines = 3
        binding.tvBotDes.ellipsize = TextUtils.TruncateAt.END
        // Uses the capped two-row height, matching adjustLabelsHeight.
        binding.flLabels.layoutParams = binding.flLabels.layoutParams.apply {
            height = measureLabelsHeight(binding.labelView)
        }
        val nsvLp = binding.nsvBotDes.layoutParams as FrameLayout.LayoutParams
        nsvLp.height = FrameLayout.LayoutParams.WRAP_CONTENT
        binding.nsvBotDes.layoutParams = nsvLp
        binding.nsvBotDes.isVerticalScrollBarEnabled = false
        binding.nsvBotDes.isScrollbarFadingEnabled = false
        binding.nsvBotDes.requestLayout()
    }

    companion object {
        /**
         * In milliseconds, shared by expand and collapse.
         */
        private const val ANIMATION_DURATION = 300L
    }

}
