/*
 * Binds one character card in a list adapter through the generated view binding held by the inner
 * ViewHolder. The card shows a name, a level icon with a tip bubble, a favorite toggle, a
 * description, a row of action labels for image or scenario generation, and a wrap of tag labels.
 * bindHolder wires every view, then posts the measurements that need laid-out widths. Those
 * measurements check whether the description runs past three lines and size the tag container to
 * at most two rows. A tap on the card or the description, when either overflow holds, animates the
 * tag container between that two-row height and its full height, flips the arrow icon and reports
 * the new state and the full card height to expandState. The expanded flag is shared between
 * toggleExpand and the animator listener, and it changes only after a delay.
 */
package valriria

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.PageRouter
import app.binding2.ValriRiaContentBinding
import app.util7.ResourceUtils
import app.bubble.BubbleManager
import app.common2.createSquareDrawableSpan
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.favorite.FavoriteViewModel
import app.diagnostics.AppContextHolder
import app.util3.NetUtils
import app.common2.dpToPx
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
import toast.BaseToast
import ui.view2.countTextLines
import ui.view2.measureTextHeight

/**
 * 角色内容描述卡片内容 item
 */
class ValriRiaContentItemModel(
    val userInfo: FriendUserInfo,
    private val heightCall: (Int) -> Unit,
    private val scenarioEnabled : Boolean = true,
    private val pageSource: String = ChatSourcePage.MAIN.page,
    private val favoriteConfig: ValriRiaOptions? = null,
    private val actionListener: FavoriteViewModel? = null,
    private val expandState: (Boolean, Int) -> Unit,
): CementModel<ValriRiaContentItemModel.ViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_bot_feed_content

    /**
     * Set only by updateEllipsize once the description has a width; bindHolder does not reset it,
     * so it keeps the previous value until that posted check runs.
     */
    private var hasOverflow = false // 描述文本是否有溢出
    /**
     * Reset to false on every bind and flipped by toggleExpandedState 600 ms after each accepted
     * tap, so during an animation it still holds the state the animation started from.
     */
    private var expanded = false // 标签是否展开为全部
    /**
     * One animator per model, reused by each toggle; its value runs from 0 to 1 and serves as the
     * fraction of the height change, so its listeners must be replaced before each start.
     */
    private val heightAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Last bound binding, kept so updateFavoriteIcon can reach the favorite icon later; it stays
     * null until the first bind.
     */
    private var binding: ValriRiaContentBinding? = null

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding.also {
            this.binding = it
        }
        // Every rebind starts collapsed, matching the two-row tag height that updateLabelsHeight
        // sets.
        expanded = false
        binding.tvBotName.text = userInfo.botName
        Glide.with(binding.ivCharacterLevel)
            .load(userInfo.characterLevelIcon)
            .into(binding.ivCharacterLevel)
        binding.ivFavorites.visibility = if (favoriteConfig?.isShowFavorite == true) View.VISIBLE else View.GONE
        binding.ivFavorites.setImageResource(if (userInfo.favorite == 1) R.drawable.ic_favorites_btn else R.drawable.ic_un_favorites_btn)
        binding.ivFavorites.setSafeClickListener(600){
            // Sends 2 when the card is a favorite and 1 otherwise, so the request asks for the
            // opposite of the bound state; the icon itself changes only through
            // updateFavoriteIcon.
            actionListener?.updateFavorite(userInfo.botId.stringOrDefault(), if (userInfo.favorite == 1) 2 else 1)
        }
        binding.ivCharacterLevel.visibility = if (userInfo.characterLevelIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvBotDes.text = userInfo.cardDesc.stringOrDefault()
        // Posted because countTextLines needs the laid-out width of the description, which can
        // still be 0 during bind.
        binding.tvBotDes.post {
            updateEllipsize(binding)
        }

        // The action row shows when either generation config exists; bindActionLabels decides
        // which labels it actually holds.
        binding.flActions.visibility = if (userInfo.generateImageConfig == null && userInfo.scenarioInfo == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        bindActionLabels(binding.actionView, binding)
        binding.root.setSafeClickListener(600){ toggleExpand(binding) }
        binding.tvBotDes.setSafeClickListener(600){ toggleExpand(binding) }
        bindLabels(binding.labelView, binding.flLabels)
        // Runs after the tag labels are laid out, when labelView.lines is known; updateEllipsize
        // runs the same check after the description is measured, so whichever finishes later sets
        // the arrow from both facts.
        binding.labelView.post {
            updateEllipsizeIcon(binding)
        }
        binding.ivCharacterLevel.setSafeClickListener {
            // Widths are read at tap time, after layout; showLevelBubble compares the free width
            // (card minus 40 dp) with the name plus icon width to pick the arrow side.
            val textWidth = binding.tvBotName.width + binding.ivCharacterLevel.width
            val padding = (binding.root.width - 40.dpToPx())
            binding.root.post {
                showLevelBubble(binding,padding, textWidth)
            }
        }
    }

    private fun showLevelBubble(binding: ValriRiaContentBinding, padding: Int, textWidth: Int) {
        // The arrow aligns left when the free width is more than twice the name and icon width,
        // otherwise right: 300 px against 120 px gives 2.5 and LEFT, and 300 against 200 gives 1.5
        // and RIGHT. A zero textWidth gives an infinite float ratio and LEFT.
        BubbleManager.showBubble(
            binding.ivCharacterLevel.context,
            binding.ivCharacterLevel,
            BubbleConfig(
                id = "ivCharacterLevel",
                text = userInfo.characterLevelTips.stringOrDefault(),
                duration = 4000,
                arrowDirection = ArrowDirection.DOWN,
                arrowAlign = if (padding.toFloat()/textWidth > 2) ArrowAlign.LEFT else ArrowAlign.RIGHT,
                horizontalSpacing = 50.dpToPx()
            )
        )
    }

    /**
     * 标签视图高度计算
     *
     * 根据标签行数动态调整视图高度
     * 24dp 为单行标签高度, 8dp 为标签行间距, 56dp 为最大显示高度
     *
     * @param labelView 标签容器视图
     * @return 计算后的视图高度
     */
    private fun calcLabelsHeight(labelView: LabelsView):Int{
        val lines = labelView.lines
        // Three or more rows are capped at 56 dp, which equals the two-row value 2 × 24 + 8, so
        // the collapsed container shows exactly two rows; one row gives 24 dp.
        val height = if(lines > 2) {
             56.dpToPx()
        } else {
            (24.dpToPx() * lines) + ((lines - 1) * 8.dpToPx())
        }
        return height
    }

    private fun toggleExpand(binding: ValriRiaContentBinding) {
        // Does nothing unless the description has more than three lines or the tags wrap past two
        // rows, the same test that shows the arrow icon.
        if (hasOverflow || binding.labelView.lines > 2) {
            animateLabelsHeight(binding)
            // The icon follows the state being entered, because expanded has not flipped yet: a
            // collapsed card gets the up arrow.
            binding.ivEllipsize.setImageResource(
                if (!expanded) {
                    R.drawable.ic_arrow_up
                } else {
                    R.drawable.ic_arrow_down
                }
            )
            // The reported height is the full expanded height in both directions; the receiver
            // tells them apart by the new state passed first.
            expandState(!expanded, calcExpandedHeight(binding))
            // The flip waits 600 ms, longer than the default 300 ms ValueAnimator duration, so the
            // update listener, which reads expanded on every frame, keeps one direction for the
            // whole animation.
            binding.tvBotDes.postDelayed({ toggleExpandedState() }, 600)
        }
    }

    private fun toggleExpandedState() {
        expanded = !expanded
    }

    private fun calcExpandedHeight(binding: ValriRiaContentBinding): Int {
        // 标签区域高度 (24dp每行 + 8dp行间距)
        val labelLines = binding.labelView.lines
        // Same row formula as calcLabelsHeight but without the cap: 4 rows give 4 × 24 + 3 × 8 =
        // 120 dp.
        val labelHeight = (24.dpToPx() * labelLines) + ((labelLines - 1) * 8.dpToPx())
        // 描述文本区域高度 (测量文本实际高度)
        with(binding.tvBotDes) {
            // Measures the whole description at the current width, so the result covers all lines
            // rather than the clipped ones; 144 dp is then added for the rest of the card.
            val textHeight = this.measureTextHeight(text.toString(), width)
            // 总高度 = 标签高度 + 描述文本高度 + 其余固定区域高度(144dp)
            return labelHeight + textHeight + 144.dpToPx()
        }
    }

    private fun updateEllipsize(binding: ValriRiaContentBinding) {
        binding.tvBotDes.let { tv ->
            val lines = tv.countTextLines(tv.text.toString(), tv.width)
            // More than three lines counts as overflow; the threshold is fixed here and is not
            // read from the view.
            hasOverflow = lines > 3
        }

        // 没有行溢出则不显示展开图标
        updateEllipsizeIcon(binding)
    }

    private fun updateEllipsizeIcon(binding: ValriRiaContentBinding) {
        val show = hasOverflow || binding.labelView.lines > 2
        binding.ivEllipsize.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 绑定动作标签（生成图片/生成场景）
     */
    private fun bindActionLabels(labelView: LabelsView, binding: ValriRiaContentBinding) {
        val labels = mutableListOf<SamplingLabels>()
        // The image label is added whenever a config exists, even with an empty gotoUrl; in that
        // case createActionLabel opens the image generator instead of a route.
        userInfo.generateImageConfig?.let { imageConfig ->
            labels.add(SamplingLabels(
                color = "#33000000",
                text = imageConfig.title,
                gotoUrl = imageConfig.gotoUrl,
                preIconDrawable = AppContextHolder.getResources().getDrawable(R.drawable.ic_image_enter),
                postIconDrawable = AppContextHolder.getResources().getDrawable(R.drawable.ic_image_enter_arrow),
            ))
        }

        // The scenario label needs both text and route to be non-empty, and it is tagged scenario
        // so its click can check scenarioEnabled.
        if ((userInfo.scenarioInfo?.samplingText.stringOrDefault() ).isNotEmpty() &&
            (userInfo.scenarioInfo?.samplingGotoUrl.stringOrDefault()).isNotEmpty()) {
            labels.add(SamplingLabels(
                color = "#33000000",
                text = userInfo.scenarioInfo?.samplingText,
                gotoUrl = userInfo.scenarioInfo?.samplingGotoUrl,
                preIconDrawable = AppContextHolder.getResources().getDrawable(R.drawable.ic_bot_scenario_enter),
                postIconDrawable = AppContextHolder.getResources().getDrawable(R.drawable.ic_image_enter_arrow),
                type = "scenario"
            ))
        }

        // Labels render in list order, with the image label before the scenario label.
        labelView.setLabels(labels) { view, position, labelData ->
            createActionLabel(binding, view, position, labelData)
        }
    }

    /**
     * 创建动作标签（生成图片/生成场景）
     */
    private fun createActionLabel(
        binding: ValriRiaContentBinding,
        view: TextView,
        position: Int,
        labelData: SamplingLabels
    ): CharSequence {
        view.setSafeClickListener {
            // A label with a route navigates, except that a scenario label shows a toast when
            // scenarioEnabled is false; a label without a route opens ImageGenerateActivity, but
            // only when the network is available.
            if (!labelData.gotoUrl.isNullOrEmpty()) {
                if (labelData.type == "scenario" && !scenarioEnabled) {
                    BaseToast.showResource(R.string.NotSupportedYet)
                } else {
                    PageRouter.navigateTo(view.context, labelData.gotoUrl.stringOrDefault())
                }
            } else {
                if (NetUtils.isNetworkAvailable()) {
                    ImageGenerateActivity.start(binding.root.context, userInfo.generateImageConfig?.imageUrl.stringOrDefault(), userInfo.generateImageConfig?.generateId.stringOrDefault(), scene = "character_pic", from = "feed_card", characterId = userInfo.botId)
                } else {
                    BaseToast.show(ResourceUtils.getString(R.string.network_error_notice))
                }
            }
        }
        
        view.gravity = Gravity.CENTER
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(labelData.color.parseColorOrDefault("#33000000"))
            cornerRadius = 20.dpToPx().toFloat()
        }
        
        view.setPadding(10.dpToPx(), 0, 8.dpToPx(), 0)
        
        // The spaces are placeholders: the first is covered by a 17 dp pre icon with 4 dp after
        // it, and the last by a 13 dp post icon, so no text character is replaced.
        val labelContent = " ${labelData.text} "
        val spannableContent = SpannableStringBuilder(labelContent)
        
        // 添加前置图标
        labelData.preIconDrawable?.let { icon ->
            spannableContent.setSpan(
                createSquareDrawableSpan(17.dpToPx(), icon, marginEnd = 4.dpToPx()),
                0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // 添加后置图标
        labelData.postIconDrawable?.let { icon ->
            spannableContent.setSpan(
                createSquareDrawableSpan(13.dpToPx(), icon, 2.dpToPx()),
                spannableContent.length - 1,
                spannableContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        return spannableContent
    }

    /**
     * 绑定主标签列表
     *
     * @param labelView 标签容器视图
     * @param flLabels 父容器布局
     */
    private fun bindLabels(labelView: LabelsView, flLabels: FrameLayout) {
        labelView.setLabels(userInfo.samplingLabels ?: emptyList()) { view, position, labelData ->
            createSamplingLabel(view, position, labelData)
        }

        labelView.post {
            updateLabelsHeight(flLabels,labelView)
        }
    }

    /**
     * 标签字段规则
     *
     * @param view 标签视图
     * @param position 标签索引
     * @param labelData 标签
     */
    private fun createSamplingLabel(view: TextView, position: Int, labelData: SamplingLabels): CharSequence {
        // Only labels with a route get a click listener here.
        if (!labelData.gotoUrl.isNullOrEmpty()) {
            view.setSafeClickListener {
                PageRouter.navigateTo(view.context, labelData.gotoUrl.stringOrDefault())
            }
        }
        view.gravity = Gravity.CENTER
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        
        // 设置标签背景
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Tag labels fall back to #33ffffff, whereas action labels fall back to #33000000.
            setColor(labelData.color.parseColorOrDefault("#33ffffff"))
            cornerRadius = 20.dpToPx().toFloat()
        }

        // Padding and placeholder spaces depend on which icons exist. With only a pre icon, there
        // is a leading space only. Without a pre icon, the raw text is used, plus a trailing space
        // for a post icon.
        val labelContent = if(labelData.preIconDrawable != null && labelData.postIconDrawable != null) {
            // With both icons, the text gets a placeholder space on each side and tighter padding
            // of 4 dp and 6 dp.
            view.setPadding(4.dpToPx(),0, 6.dpToPx(), 0)
            " ${labelData.text} "
        }else if(labelData.preIconDrawable != null && labelData.postIconDrawable == null){
            view.setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
            " ${labelData.text}"
        }
        else{
            view.setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
            if (labelData.postIconDrawable != null) "${labelData.text} " else labelData.text.toString()
        }
        
        // Each span below covers exactly one placeholder space added above: index 0 for the pre
        // icon and the last index for the post icon.
        val spannableContent = SpannableStringBuilder(labelContent)
        
        labelData.preIconDrawable?.let { icon ->
            spannableContent.setSpan(
                createSquareDrawableSpan(17.dpToPx(), icon, marginEnd = 4.dpToPx()),
                0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        labelData.postIconDrawable?.let { icon ->
            spannableContent.setSpan(
                createSquareDrawableSpan(13.dpToPx(), icon, 2.dpToPx()),
                spannableContent.length - 1,
                spannableContent.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        return spannableContent
    }

    /**
     * 更新容器高度
     *
     * @param flLabels 父容器布局
     * @param labelView 标签容器
     */
    private fun updateLabelsHeight(flLabels: FrameLayout, labelView: LabelsView) {
        // Called posted from bindLabels, once the rows are known; it sets the collapsed height, so
        // more than two rows are clipped to 56 dp.
        val params = flLabels.layoutParams
        params.height = calcLabelsHeight(labelView)
        flLabels.layoutParams = params
    }

    /**
     * 标签展开/收起动画逻辑
     *
     * @param binding 实例
     */
    private fun animateLabelsHeight(binding: ValriRiaContentBinding) {
        // Only tags wrapping past two rows animate; a tap that qualifies only through description
        // overflow leaves the tag container as it is.
        if (binding.labelView.lines <= 2) return

        // Starts from the current measured height, so a tap during a running animation continues
        // from wherever the height is.
        val currentHeight = binding.flLabels.height
        // When collapsed, the target is the full height of all rows; when expanded, it is the 56
        // dp cap.
        val targetHeight = if (expanded.not()) {
            binding.labelView.lines.let { lines ->
                (24.dpToPx() * lines) + ((lines - 1) * 8.dpToPx())
            }
        } else {
            binding.labelView.let { calcLabelsHeight(it) }
        }

        // Without this, the shared animator would keep listeners from earlier toggles, each
        // driving the height with stale start and target values.
        heightAnimator.removeAllUpdateListeners()
        heightAnimator.addUpdateListener {
            // Example: collapsed at 56 dp with 4 rows and a target of 120 dp, a value of 0.5 gives
            // 56 + 64 × 0.5 = 88 dp; the absolute difference plus the direction taken from
            // expanded keeps the sign right.
            val animValue = it.animatedValue as Float
            // 已展开时高度递减，否则递增
            val newHeight = if (expanded) {
                currentHeight - (Math.abs(currentHeight - targetHeight) * animValue)
            } else {
                currentHeight + (Math.abs(currentHeight - targetHeight) * animValue)
            }
            binding.flLabels.layoutParams = binding.flLabels.layoutParams.apply {
                height = newHeight.toInt()
            }
        }
        heightAnimator.start()
    }

    /**
     * 更新收藏图标状态
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        // Acts on the last bound views only; before any bind the null binding makes it a no-op,
        // and userInfo.favorite is left unchanged.
        binding?.ivFavorites?.setImageResource(
            if (isFavorite) R.drawable.ic_favorites_btn else R.drawable.ic_un_favorites_btn
        )
    }

    /**
     * Each holder wraps its item view in the generated binding when it is created.
     */
    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> =
        object : ViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ValriRiaContentBinding.bind(itemView)
    }
}
