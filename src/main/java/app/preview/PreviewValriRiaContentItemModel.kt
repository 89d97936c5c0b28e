/*
 * Fills one list item card for a bot from a FriendUserInfo: name, level icon with a tip bubble,
 * favorite button, description, action labels and sampling labels. bindHolder wires everything,
 * then posts two checks that run after layout; these record whether the description runs past 3
 * lines and show the ellipsis arrow when that holds or the sampling labels wrap past 2 lines. A
 * tap on the card or description calls onExpandToggle, which animates the label frame through a
 * shared ValueAnimator, toggles the ExpandTextview and reports the new state to expandState.
 * isExpanded flips 600 ms later, so every step inside one toggle reads the old state.
 */
package app.preview

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.donkingliang.labels.LabelsView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.ImageGenerateActivity
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.SamplingLabels
import com.talvetra.miraimind.weights.ExpandTextview
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.PreviewValriRiaContentBinding
import app.bubble.BubbleManager
import app.common2.createSquareDrawableSpan
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.favorite.FavoriteViewModel
import app.diagnostics.AppContextHolder
import app.common2.dpToPx
import app.util3.NetUtils
import app.util7.ResourceUtils
import valriria.ValriRiaOptions
import toast.BaseToast
import ui.view2.countTextLines
import ui.view2.measureTextHeight
import kotlin.math.abs

/**
 * heightCall receives the description's height after each expand or collapse animation ends.
 * expandState receives the intended expanded flag and the height from calculateExpandedHeight.
 * favoriteListener only receives requests; the icon changes when updateFavoriteIcon is called.
 */
class PreviewValriRiaContentItemModel(
    val userInfo: FriendUserInfo,
    private val heightCall: (Int) -> Unit,
    val scenarioSupported: Boolean = true,
    private val pageSource: String = ChatSourcePage.MAIN.page,
    private val ownerInfo: ValriRiaOptions? = null,
    private val favoriteListener: FavoriteViewModel? = null,
    private val expandState: (Boolean, Int) -> Unit,
) : CementModel<PreviewValriRiaContentItemModel.ViewHolder>() {

    /**
     * Holds the binding from the most recent bindHolder so updateFavoriteIcon can refresh the
     * icon; it stays null until the first bind.
     */
    var binding: PreviewValriRiaContentBinding? = null

    // 是否展开
    private var isExpanded = false

    // 当前收藏状态，点击时据此决定添加或取消
    private var favorited = userInfo.favorite == 1

    // 文本是否超过3行
    private var isTextOverflowing = false

    // 高度动画
    private val heightAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * A single creator instance is returned by every getViewHolderCreator call.
     */
    private val holderCreator = object : ViewHolderCreator<ViewHolder> {
        override fun create(itemView: View): ViewHolder = ViewHolder(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> = holderCreator

    override fun getLayoutId(): Int = R.layout.item_preview_bot_feed_content

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        binding = holder.binding
        // Reset on every bind so a reused card starts collapsed, while favorited and
        // isTextOverflowing keep their values until recomputed.
        isExpanded = false
        val binding = holder.binding
        binding.tvBotName.text = userInfo.botName.stringOrDefault()
            .ifEmpty { ResourceUtils.getString(R.string.no_name_filled) }
        Glide.with(binding.ivCharacterLevel)
            .load(userInfo.characterLevelIcon)
            .into(binding.ivCharacterLevel)
        binding.ivFavorites.visibility =
            if (ownerInfo?.isShowFavorite == true) View.VISIBLE else View.GONE
        // The icon comes from favorited, which starts from userInfo.favorite == 1 and later
        // follows updateFavoriteIcon.
        binding.ivFavorites.setImageResource(if (favorited) R.drawable.ic_favorites_btn else R.drawable.ic_un_favorites_btn)
        // Sends 2 when currently favorited and 1 otherwise; favorited is not changed here, so
        // repeated taps send the same value until updateFavoriteIcon runs.
        binding.ivFavorites.setSafeClickListener(600L) {
            favoriteListener?.updateFavorite(
                userInfo.botId.stringOrDefault(),
                if (favorited) 2 else 1
            )
        }
        binding.ivCharacterLevel.visibility =
            if (userInfo.characterLevelIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvBotDes.text =
            userInfo.cardDesc.stringOrDefault()
                .ifEmpty { ResourceUtils.getString(R.string.no_introduction_yet) }
        // Deferred with post so tvBotDes has a measured width, which the line count in
        // updateDescEllipsis depends on.
        binding.tvBotDes.post { updateDescEllipsis(binding) }
        // The action row is hidden only when both the image config and the scenario info are null.
        binding.flActions.visibility =
            if (userInfo.generateImageConfig == null && userInfo.scenarioInfo == null) View.GONE else View.VISIBLE
        setupActionLabels(binding.actionView, binding)
        // Both the whole card and the description toggle expansion; onExpandToggle ignores taps
        // when nothing overflows.
        binding.root.setSafeClickListener(600L) {
            onExpandToggle(binding)
        }
        binding.tvBotDes.setSafeClickListener(600L) {
            onExpandToggle(binding)
        }
        binding.tvBotDes.setOnExpandStateChangeListener(object : ExpandTextview.OnExpandStateChangeListener {
            override fun onExpandAnimationStart(isExpanded: Boolean) {

            }

            // Only the end of the description animation is reported, so heightCall gets the final
            // height rather than an intermediate one.
            override fun onExpandAnimationEnd(view: TextView, isExpanded: Boolean) {
                heightCall.invoke(binding.tvBotDes.height)
            }
        })
        setupSamplingLabels(binding.labelView, binding.flLabels)
        // Queued after the description post, so it rechecks the arrow once the labels are laid out
        // and their line count is known.
        binding.labelView.post { updateEllipsizeIcon(binding) }

        binding.ivCharacterLevel.setSafeClickListener {
            // The label's name and level icon widths are compared against the card width minus
            // 40dp to pick the bubble's arrow side.
            val textWidth = binding.tvBotName.width + binding.ivCharacterLevel.width
            val totalWidth = binding.root.width - 40.dpToPx()
            binding.root.post {
                showCharacterLevelTips(binding, totalWidth, textWidth)
            }
        }
    }

    /**
     * 计算标签区域应有的高度
     * 规则：
     * - 最多显示2行
     * - 每行高度为18dp，行间距为6dp
     * - 单行时高度為18dp，两行时高度为42dp
     */
    private fun calculateLabelsHeight(labelsView: LabelsView): Int {
        // One line gives 18dp and two lines give 36 + 6 = 42dp; any count above 2 is capped at the
        // same 42dp, which is the collapsed height.
        val lineCount = labelsView.lines

        return when {
            lineCount > 2 -> 42.dpToPx()
            else -> {
                val baseHeight = lineCount * 18.dpToPx()
                val lineSpacing = (lineCount - 1) * 6.dpToPx()
                baseHeight + lineSpacing
            }
        }
    }

    /**
     * 更新省略按钮的显示/隐藏状态
     * 规则：
     * - 文本超过3行时显示省略按钮
     * - LabelsView超过2行时显示省略按钮
     * - 其他情况隐藏省略按钮
     */
    private fun updateDescEllipsis(binding: PreviewValriRiaContentBinding) {
        val textView = binding.tvBotDes

        // Stored so later toggles and updateEllipsizeIcon can reuse it without measuring again;
        // the count uses the view's current width.
        isTextOverflowing =
            textView.countTextLines(textView.text.toString(),
                textView.width
            ) > 3

        binding.ivEllipsize.visibility =
            if (isTextOverflowing || binding.labelView.lines > 2) View.VISIBLE else View.GONE
    }

    // 仅按已记录的文本状态和标签行数刷新省略按钮
    private fun updateEllipsizeIcon(binding: PreviewValriRiaContentBinding) {
        binding.ivEllipsize.visibility =
            if (isTextOverflowing || binding.labelView.lines > 2) View.VISIBLE else View.GONE
    }

    /**
     * 切换展开/收起状态
     * 规则：
     * - 文本超过3行或标签超过2行时可展开
     * - 标签超过2行时以动画过渡标签区域高度
     */
    private fun onExpandToggle(
        binding: PreviewValriRiaContentBinding
    ) {
        // Nothing to expand when the text fits in 3 lines and the labels fit in 2.
        if (!isTextOverflowing && (binding.labelView.lines) <= 2) return

        // Runs before isExpanded flips, so the animation picks its direction from the old state.
        animateLabelsHeight(binding)

        // The old state chooses the arrow: a collapsed card, which is about to expand, shows the
        // up arrow.
        binding.ivEllipsize.setImageResource(if (isExpanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)
        // The same calculateExpandedHeight value is reported whether the card is expanding or
        // collapsing.
        expandState(!isExpanded, calculateExpandedHeight(binding))
        binding.tvBotDes.toggle()
        // The flip waits 600 ms; until then isExpanded keeps its old value, which the running
        // label animation also reads.
        binding.tvBotDes.postDelayed({ isExpanded = !isExpanded }, 600)
    }

    /**
     * 计算展开状态下应有的高度
     * 规则：
     * - 描述高度：动态计算
     * - 标签高度：每行24dp，行间距8dp
     * - 其余固定高度：144dp
     */
    private fun calculateExpandedHeight(binding: PreviewValriRiaContentBinding): Int {
        val lineCount = binding.labelView.lines
        val tvTextHeight =
            binding.tvBotDes.measureTextHeight(binding.tvBotDes.text.toString(), binding.tvBotDes.width)

        // Example at density 1: a 60px description with 3 label lines gives 60 + 72 + 16 + 144 =
        // 292.
        return tvTextHeight + 24.dpToPx() * lineCount + (lineCount - 1) * 8.dpToPx() + 144.dpToPx()
    }

    /**
     * 设置动作标签（生成图像和场景）
     * 包含：
     * - 生成图像标签（如果配置存在）
     * - 场景标签（如果配置存在）
     */
    private fun setupActionLabels(labelsView: LabelsView, binding: PreviewValriRiaContentBinding) {
        val list = mutableListOf<SamplingLabels>()
        // The image label is added whenever the config exists, even if its title or gotoUrl is
        // null.
        userInfo.generateImageConfig?.let {
            list.add(
                SamplingLabels(
                    "", "", "#33000000",
                    text = userInfo.generateImageConfig?.title,
                    gotoUrl = userInfo.generateImageConfig?.gotoUrl,
                    preIconDrawable = AppContextHolder.getInstance().getDrawable(R.drawable.ic_image_enter),
                    postIconDrawable = AppContextHolder.getInstance().getDrawable(R.drawable.ic_image_enter_arrow)
                )
            )
        }
        // The scenario label needs both a non-empty sampling text and a non-empty URL.
        if (userInfo.scenarioInfo?.samplingText.stringOrDefault().isNotEmpty()) {
            if (userInfo.scenarioInfo?.samplingGotoUrl.stringOrDefault().isNotEmpty()) {
                list.add(
                    SamplingLabels(
                        "", "", "#33000000",
                        text = userInfo.scenarioInfo?.samplingText,
                        gotoUrl = userInfo.scenarioInfo?.samplingGotoUrl,
                        type = "scenario",
                        preIconDrawable = AppContextHolder.getInstance().getDrawable(R.drawable.ic_bot_scenario_enter),
                        postIconDrawable = AppContextHolder.getInstance().getDrawable(R.drawable.ic_image_enter_arrow)
                    )
                )
            }
        }

        labelsView.setLabels(list) { label, position, data ->
            label.run {
                label.setSafeClickListener {
                    // A label without a URL starts image generation using the image config; that
                    // needs a network connection, and otherwise a toast is shown.
                    if (data.gotoUrl.isNullOrEmpty()) {
                        if (NetUtils.isConnected()) {
                            ImageGenerateActivity.start(
                                binding.root.context,
                                userInfo.generateImageConfig?.imageUrl.stringOrDefault(),
                                userInfo.generateImageConfig?.generateId.stringOrDefault(),
                                scene = "character_pic", from = "feed_card", characterId = userInfo.botId
                            )
                        } else {
                            BaseToast.show(UiUtils.getString(R.string.network_error_notice))
                        }
                    } else {
                        // Scenario labels are blocked when the card was created with
                        // scenarioSupported false.
                        if (data.type == "scenario" && !scenarioSupported) {
                            BaseToast.showResource(R.string.NotSupportedYet)
                        } else {
                            PageRouter.navigateTo(label.context, data.gotoUrl.stringOrDefault())
                        }
                    }
                }
                gravity = Gravity.CENTER
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(data.color.parseColorOrDefault("#33000000"))
                    cornerRadius = 20.dpToPx().toFloat()
                }
                // 设置padding
                setPadding(10.dpToPx(), 0, 8.dpToPx(), 0)
                // 计算图标大小
                val spanSize = 17.dpToPx()
                val arrowSpanSize = 13.dpToPx()
                // The leading and trailing spaces are placeholders that the icon spans replace at
                // index 0 and at the last index.
                val spannable = SpannableStringBuilder(" ${data.text} ").apply {
                    data.preIconDrawable?.let {
                        setSpan(createSquareDrawableSpan(spanSize, it, marginEnd = 4.dpToPx()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    data.postIconDrawable?.let {
                        setSpan(createSquareDrawableSpan(arrowSpanSize, it, marginStart = 2.dpToPx()), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                spannable
            }
        }
    }

    /**
     * 设置采样标签
     * 包含：外部传入的samplingLabels列表
     */
    private fun setupSamplingLabels(labelsView: LabelsView, flLabels: FrameLayout) {
        // A null samplingLabels list shows no labels.
        labelsView.setLabels(userInfo.samplingLabels.orEmpty()) { label, position, data ->
            label.run {
                // Only labels with a non-empty gotoUrl get a click listener.
                data.gotoUrl?.let { gotoUrl ->
                    if (gotoUrl.isNotEmpty()) {
                        label.setSafeClickListener {
                            PageRouter.navigateTo(label.context, data.gotoUrl.stringOrDefault())
                        }
                    }
                }
                gravity = Gravity.CENTER
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(data.color.parseColorOrDefault("#33ffffff"))
                    cornerRadius = 20.dpToPx().toFloat()
                }
                val spanSize = 12.dpToPx()
                val arrowSpanSize = 9.dpToPx()
                var spannable: CharSequence
                // Spaces are added only where an icon span will sit, and padding narrows on the
                // left when both icons are present.
                when {
                    data.preIconDrawable != null && data.postIconDrawable != null -> {
                        setPadding(4.dpToPx(), 0, 6.dpToPx(), 0)
                        spannable = SpannableStringBuilder(" ${data.text} ").apply {
                            setSpan(createSquareDrawableSpan(spanSize, data.preIconDrawable!!, marginEnd = 4.dpToPx()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(createSquareDrawableSpan(arrowSpanSize, data.postIconDrawable!!, marginStart = 2.dpToPx()), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    data.preIconDrawable != null && data.postIconDrawable == null -> {
                        setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
                        spannable = SpannableStringBuilder(" ${data.text}").apply {
                            setSpan(createSquareDrawableSpan(spanSize, data.preIconDrawable!!, marginEnd = 4.dpToPx()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    else -> {
                        setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
                        spannable = SpannableStringBuilder(if (data.postIconDrawable != null) "${data.text} " else data.text.toString()).apply {
                            data.postIconDrawable?.let {
                                setSpan(createSquareDrawableSpan(arrowSpanSize, it, marginStart = 2.dpToPx()), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }

                spannable
            }
        }
        // Deferred until after layout so labelsView.lines reflects the actual wrapping.
        labelsView.post {
            updateLabelsHeight(flLabels, labelsView)
        }
    }

    private fun showCharacterLevelTips(
        binding: PreviewValriRiaContentBinding,
        totalWidth: Int,
        textWidth: Int
    ) {
        BubbleManager.showBubble(
            binding.ivCharacterLevel.context,
            binding.ivCharacterLevel,
            BubbleConfig(
                "ivCharacterLevel",
                text = userInfo.characterLevelTips.stringOrDefault(),
                duration = 4000L,
                arrowDirection = ArrowDirection.DOWN,
                arrowAlign = if (totalWidth / textWidth.toFloat() > 2f) ArrowAlign.LEFT else ArrowAlign.RIGHT,
                horizontalSpacing = 50.dpToPx(),
                verticalSpacing = 4.dpToPx()
            )
        )
    }

    /**
     * 更新标签区域的高度
     * 基于LabelsView的行数动态计算高度
     */
    private fun updateLabelsHeight(flLabels: FrameLayout, labelsView: LabelsView) {
        val layoutParams = flLabels.layoutParams
        layoutParams.height = calculateLabelsHeight(labelsView)
        // The params are assigned back so the view is laid out again with the new height.
        flLabels.layoutParams = layoutParams
    }

    /**
     * 执行标签高度的展开/收起动画
     * 使用ValueAnimator实现平滑的高度变化
     */
    private fun animateLabelsHeight(binding: PreviewValriRiaContentBinding) {
        // Only labels that wrap past 2 lines change height; shorter ones stay at their fixed
        // height.
        if ((binding.labelView.lines) <= 2) return

        val startHeight = binding.flLabels.height
        // When collapsing, the target is the 42dp cap. When expanding, it is the full height; for
        // example, 4 lines give 72 + 18 = 90dp.
        val endHeight = if (isExpanded) {
            // 收起：从当前高度到标签收起高度
            calculateLabelsHeight(binding.labelView)
        } else {
            // 展开：从当前高度到计算出的展开高度
            val lineCount = binding.labelView.lines
            18.dpToPx() * lineCount + (lineCount - 1) * 6.dpToPx()
        }
        // The animator is shared across toggles, so earlier listeners holding stale start and end
        // heights are removed before adding a new one.
        heightAnimator.removeAllUpdateListeners()

        heightAnimator.addUpdateListener { animator ->
            val fraction = animator.animatedValue as Float
            // The difference between the heights is applied in the direction isExpanded chooses.
            // Example: from 42dp toward 90dp at fraction 0.5, the height is 66dp. This holds
            // because the delayed flip has not happened yet during the animation.
            val targetHeight = if (isExpanded) {
                // 收起：高度减少
                (startHeight - abs(startHeight - endHeight) * fraction).toInt()
            } else {
                // 展开：高度增加
                (startHeight + abs(startHeight - endHeight) * fraction).toInt()
            }
            val layoutParams = binding.flLabels.layoutParams
            layoutParams.height = targetHeight
            binding.flLabels.layoutParams = layoutParams
        }
        heightAnimator.start()
    }

    class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * Binds the generated view binding once per item view, and bindHolder reuses it on every
         * bind.
         */
        val binding = PreviewValriRiaContentBinding.bind(itemView)
    }

    /**
     * Updates the icon and the favorite state that later taps read.
     */
    fun updateFavoriteIcon(favorite: Boolean) {
        // Updating favorited makes the next tap request the opposite action.
        favorited = favorite
        binding?.ivFavorites?.setImageResource(
            if (favorite) R.drawable.ic_favorites_btn else R.drawable.ic_un_favorites_btn
        )
    }
}
