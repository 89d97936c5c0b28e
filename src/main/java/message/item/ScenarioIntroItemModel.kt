/*
 * Shows an article message as a collapsible intro card with a title, body text capped at a line
 * count derived from screen height, and an arrow that shows the collapse state. The expanded flag
 * and the ellipsis result are stored on the model rather than the holder, so they persist across
 * rebinds of the same model. Truncation is measured once, in a callback posted after layout. Later
 * binds reuse that cached result. Tapping the root flips expanded and reapplies the line limit.
 * Non-original themes also tint the top and bottom stroke views according to light or dark mode.
 */
package message.item

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.widget.ImageViewCompat
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.ScenarioIntroBinding
import app.chat.message.ArticleMessage
import app.util3.DensityUtils
import app.util7.ResourceUtils
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R

class ScenarioIntroItemModel(
        private val introduceMessage: ArticleMessage
) : BaseMessageItemModel<ScenarioIntroItemModel.ScenarioIntroViewHolder>(introduceMessage) {

    override fun getLayoutId() = R.layout.item_scenario_intro

    override fun getViewHolderCreator() = ScenarioIntroHolderCreator()

    /**
     * This is per-model toggle state, flipped by each tap that passes the throttle.
     */
    private var expanded = false
    // 0: 尚未计算, 1: 文本被截断, 2: 文本未被截断
    private var ellipsisState = 0

    class ScenarioIntroHolderCreator : ViewHolderCreator<ScenarioIntroViewHolder> {
        override fun create(v: View): ScenarioIntroViewHolder {
            return ScenarioIntroViewHolder(v)
        }
    }

    override fun bindHolder(holder: ScenarioIntroViewHolder) {

        ThemeViews.setTintColorAttr(holder.binding.ivTitleLeft, com.example.baselibrary.R.attr.colorChatScenarioTitle)
        ThemeViews.setTintColorAttr(holder.binding.ivTitleRight, com.example.baselibrary.R.attr.colorChatScenarioTitle)
        ThemeViews.setTintColorAttr(holder.binding.ivArrow, com.example.baselibrary.R.attr.colorChatScenarioArrowTint)
        // 自定义主题的上下线段颜色
        if (!ThemeManager.isOriginal()) {
            val isLight = ThemeManager.isLight()
            val stroke = if (isLight) "#29000000" else "#29FFFFFF"
            ColorStateList.valueOf(android.graphics.Color.parseColor(stroke)).apply {
                holder.binding.ivStrokeTop.backgroundTintList = this
                ImageViewCompat.setImageTintList(holder.binding.ivStrokeBottom, this)
            }
        }

        // The collapsed line limit is computed on every bind because it depends on the text view's
        // current line height.
        val maxLines = computeMaxLines(holder)
        bindContent(holder, maxLines)

        holder.binding.tvTitle.text = introduceMessage.title

        holder.binding.root.setOnClickListener {
            // 处理点击事件
            if (ClickThrottle.isFastClick()) return@setOnClickListener

            expanded = !expanded

            // The limit is recomputed before rebinding so the collapsed height follows the current
            // line height.
            bindContent(holder, computeMaxLines(holder))
        }
    }

    private fun bindContent(holder: ScenarioIntroViewHolder, maxLines: Int = 5) {
        // When expanded, the cap is 300 lines. When collapsed, it is the computed limit clamped to
        // at least 1, so a zero or negative result still shows one line.
        holder.binding.tvNormalText.maxLines = if (expanded) 300 else maxOf(1, maxLines)
        holder.binding.tvNormalText.text = introduceMessage.content
        // Ellipsis counts exist only after the TextView has a layout, so the check is posted to
        // run after layout. The model is passed explicitly because `this` inside the lambda refers
        // to the model.
        if (ellipsisState == 0) {
            holder.binding.tvNormalText.post { updateEllipsisState(holder, this) }
        } else {
            // Once the state is cached, the arrow is set directly without waiting for layout.
            holder.binding.ivArrow.visibility = if (ellipsisState == 1) View.VISIBLE else View.GONE
            holder.binding.ivArrow.rotation = if (expanded) 180f else 0f
        }
    }

    private fun updateEllipsisState(
        holder: ScenarioIntroViewHolder,
        model: ScenarioIntroItemModel
    ) {
        // Before layout, the layout can be null. The ellipsis count then falls back to 0 and the
        // state becomes 2.
        val layout = holder.binding.tvNormalText.layout
        val lastLine = holder.binding.tvNormalText.lineCount - 1
        // A positive ellipsis count on the last visible line means the content was cut off, so the
        // arrow is shown.
        model.ellipsisState = if ((layout?.getEllipsisCount(lastLine) ?: 0) > 0) 1 else 2
        holder.binding.ivArrow.visibility = if (model.ellipsisState == 1) View.VISIBLE else View.GONE
        holder.binding.ivArrow.rotation = if (model.expanded) 180f else 0f
    }

    /**
     * The whole root is the content view. This row has no timestamp header, avatar, select or
     * status view.
     */
    class ScenarioIntroViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ScenarioIntroBinding.bind(view)

        override fun getAvatarView() = null
        override fun getContentView(): View {
            return binding.root
        }
        override fun getSelectView() = null
        override fun getTimestampHeaderView() = null
        override fun getStatusView() = null
    }

    /**
     * Integer division gives the count of lines that fit the screen height minus 420dp. For
     * example, with a height of 2400 px, dpToPx(420) = 1260 and lineHeight = 60, the result is
     * (2400 - 1260) / 60 = 19. lineHeight is clamped to 1 so the division cannot be by zero.
     */
    private fun computeMaxLines(holder: ScenarioIntroViewHolder) =
        (ResourceUtils.getScreenHeight() - DensityUtils.dpToPx(420)) / maxOf(
            1,
            holder.binding.tvNormalText.lineHeight
        )
}
