/*
 * Shows a share card's text in a collapsible bubble: three lines when collapsed, up to 100 when
 * expanded, with an arrow only if the collapsed text was measured as cut off. bindHolder applies a
 * theme-dependent background, the arrow tint and a text size from a stored preference, then calls
 * bindText and wires taps to flip expanded and rebind. bindText sets the text, adding a bold label
 * prefix when chatType is 2, and either posts updateEllipsisLayout to measure after layout or
 * applies the cached result at once. expanded and ellipsisState live on the model, not the holder,
 * so they carry across rebinds of the same message.
 */
package message.item

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.toColorInt
import androidx.core.view.updateLayoutParams
import app.evaluation.AnalyticsKeys
import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.chat.message.ShareCardMessage
import app.common2.appDpToPx
import app.storage.KvDelegate
import app.binding2.IntroduceBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.adapter2.ViewHolderCreator
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R

class IntroduceItemModel (
    private val introduceMessage: ShareCardMessage
) : BaseMessageItemModel<IntroduceItemModel.IntroduceViewHolder>(introduceMessage) {
    /**
     * Starts collapsed, so the first measurement happens at three lines.
     */
    private var expanded = false
    /**
     * Moves from STATE_NOT_MEASURED to one of the other two states once; no shown code resets it.
     */
    private var ellipsisState = STATE_NOT_MEASURED
    /**
     * Chooses which label string prefixes the text in bindText.
     */
    var intro: Boolean = introduceMessage.type == "intro"

    override fun getLayoutId(): Int = R.layout.item_introduce

    override fun getViewHolderCreator(): ViewHolderCreator<IntroduceViewHolder> = IntroduceViewHolderFactory()

    override fun bindHolder(holder: IntroduceViewHolder) {
        val context = holder.binding.rootMsgNormal.context
        // Dark and light modes get a 1-wide stroke and radius 16; other modes get a plain rounded
        // fill from a theme attribute.
        holder.binding.rootMsgNormal.background = when (ThemeManager.getThemeMode()) {
            ThemeManager.ThemeMode.DARK -> ThemeViews.createStrokedBackground(
                "#21202E".toColorInt(),
                "#05FFFFFF".toColorInt(),
                1f,
                16f
            )

            ThemeManager.ThemeMode.LIGHT -> ThemeViews.createStrokedBackground(
                Color.WHITE,
                "#A6E5E7EB".toColorInt(),
                1f,
                16f
            )

            else -> ThemeViews.createRoundedBackground(
                ThemeViews.resolveColorAttr(context, com.example.baselibrary.R.attr.colorChatIntroBg),
                16f
            )
        }
        ThemeViews.setTintColorAttr(
            holder.binding.ivArrow,
            com.example.baselibrary.R.attr.colorChatIntroArrowTint
        )
        // The preference is read on every bind: 16dip when set, 14dip otherwise.
        val isEnlargeUiModel = KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
        holder.binding.tvNormalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isEnlargeUiModel) 16f else 14f)

        bindText(holder)

        holder.binding.rootMsgNormal.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener

            // The flip happens before the log check, and a tap made before measurement finishes
            // toggles the text but logs nothing.
            expanded = !expanded
            // The open-chat event is logged only when the text was measured as truncated.
            if (ellipsisState == STATE_HAS_ELLIPSIS) {
                SensorLogger.logMc(null, "chatpage_opening_click")
            }

            // Rebinding reapplies maxLines, the text and the arrow rotation for the new state.
            bindText(holder)

        }

    }

    fun bindText(holder: IntroduceViewHolder) {
        holder.binding.tvNormalText.maxLines = if (expanded) 100 else 3

        var message = introduceMessage.text
        // The plain text is set first; for chatType 2 it is replaced by the labeled version below.
        holder.binding.tvNormalText.text = message
        if (introduceMessage.chatType == 2) {
            message = "${UiUtils.getString(if (intro) R.string.Intro else R.string.background_setting)}. $message"

            // The bold span ends at the first '.', e.g. label "Intro" and text "Hi" give "Intro.
            // Hi", spEnd 5, bold over 0..6; a dot inside the label would end the bold span sooner.
            val spEnd = message.indexOf(".")
            val spannableString = SpannableStringBuilder(message)
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spEnd + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.binding.tvNormalText.text = spannableString
        }

        // The check is posted so it runs after the TextView has laid out the new text; before that
        // its layout can be null.
        if (ellipsisState == STATE_NOT_MEASURED) {
            // 未测量，等待测量
            holder.binding.tvNormalText.post {
                updateEllipsisLayout(holder)
            }
        } else {
            // 已测量好，直接绑定
            holder.binding.ivArrow.visibility = if (ellipsisState == STATE_HAS_ELLIPSIS) View.VISIBLE else View.GONE
            holder.binding.tvNormalText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = if (ellipsisState == STATE_HAS_ELLIPSIS) appDpToPx(8f).toInt() else 0
            }

            holder.binding.ivArrow.rotation = if (expanded) 180f else 0f
        }
    }

    private fun updateEllipsisLayout(holder: IntroduceViewHolder) {
        // 如果有省略号，则为 HAS_ELLIPSIS，否则就是 NO_ELLIPSIS
        val ellipsisCount = holder.binding.tvNormalText.layout?.getEllipsisCount(holder.binding.tvNormalText.lineCount - 1) ?: 0
        ellipsisState = if (ellipsisCount > 0) STATE_HAS_ELLIPSIS else STATE_NO_ELLIPSIS
        holder.binding.ivArrow.visibility = if (ellipsisState == STATE_HAS_ELLIPSIS) View.VISIBLE else View.GONE
        holder.binding.tvNormalText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The 8dp right margin makes room for the arrow only when the arrow is shown.
            rightMargin = if (ellipsisState == STATE_HAS_ELLIPSIS) appDpToPx(8f).toInt() else 0
        }

        // 按状态设置箭头样式
        holder.binding.ivArrow.rotation = if (expanded) 180f else 0f
    }

    class IntroduceViewHolder(itemView: View): BaseMessageItemModel.BaseViewHolder(itemView) {
        val binding = IntroduceBinding.bind(itemView)

        override fun getAvatarView(): ImageView? = null

        override fun getContentView(): View = binding.rootMsgNormal

        override fun getSelectView(): ImageView? = null

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader

        override fun getStatusView(): ImageView? = null

    }

    class IntroduceViewHolderFactory: ViewHolderCreator<IntroduceViewHolder> {
        override fun create(itemView: View): IntroduceViewHolder {
            return IntroduceViewHolder(itemView)
        }

    }

    companion object {
        /**
         * Values of ellipsisState: not yet measured, measured as cut off, measured as fitting.
         */
        const val STATE_NOT_MEASURED = 0
        const val STATE_HAS_ELLIPSIS = 1
        const val STATE_NO_ELLIPSIS = 2
    }
}
