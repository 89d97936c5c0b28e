/*
 * Renders a shopping-card message's introduction as an inline block that can be collapsed.
 * onBindContent styles the container for the theme mode, tints the expand arrow and sets the text
 * size from the stored large-text flag. It then calls bindIntroduce, which builds the text as a
 * space, the localized "introduction: " prefix and the message text. buildSpannable puts an icon
 * on the leading space and bolds and colors the prefix. bindText first lays the text out with no
 * line limit, then posts adjustTextLayout, which reads the real line count and either fits the
 * text in three lines or truncates it with an ellipsis.
 */
package message.item

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import app.ui.res.UiUtils
import app.binding2.IntroduceInlineBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.ShoppingCardMessage
import app.common2.appDpToPx
import app.common2.createSquareDrawableSpan
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import app.common2.dp
import app.adapter2.ViewHolderCreator
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.dd.base.weight.BaseTextView
import com.talvetra.miraimind.R

class IntroduceInlineItemModel(val introduceMessage: ShoppingCardMessage) :
    BaseMessageItemModel<IntroduceInlineItemModel.IntroduceInlineHolder>(introduceMessage) {

    /**
     * Written only by adjustTextLayout: 2 when the text fits in three lines, 1 when it is
     * truncated. It stays 0 until the first posted layout check runs.
     */
    var visibleLines = 0

    override fun getLayoutId(): Int = R.layout.item_introduce_inline

    override fun getViewHolderCreator(): ViewHolderCreator<IntroduceInlineHolder> {
        // A new factory is built on every call. It has no state, so instances are interchangeable.
        return IntroduceInlineHolderFactory()
    }

    /**
     * Has no avatar, status or selection views. The content view is rootMsgNormal, and the date
     * header comes from the binding.
     */
    class IntroduceInlineHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: IntroduceInlineBinding = IntroduceInlineBinding.bind(itemView)

        override fun getAvatarView(): ImageView? = null

        override fun getStatusView(): ImageView? = null

        override fun getContentView(): View = binding.rootMsgNormal

        override fun getSelectView(): ImageView? = null

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding =
            binding.timestampHeader
    }

    /**
     * The text size is set before bindIntroduce, so the posted line count in adjustTextLayout is
     * measured at the final size.
     */
    override fun onBindContent(holder: IntroduceInlineHolder) {
        val context = holder.binding.rootMsgNormal.context

        // 🎨 1. 获取当前的主题模式
        val currentTheme = ThemeManager.getThemeMode()

        val arrowTintAttr = com.example.baselibrary.R.attr.colorChatIntroArrowTint
        val bgColorAttr = com.example.baselibrary.R.attr.colorChatIntroBg

        // --- 预定义背景圆角半径常量 ---
        val cornerRadiusDp = 16f

        // 🎨 根据主题动态创建背景 Drawable
        val textViewBackroundDrawable: GradientDrawable = when (currentTheme) {
            // Only LIGHT and DARK get a stroked border. Every other mode falls to else, which
            // resolves colorChatIntroBg from this view's context and draws no border.
            ThemeManager.ThemeMode.LIGHT -> {
                // 亮色：白色背景 + 浅灰色细边框 (#E5E7EB)
                ThemeViews.createStrokedBackground(
                    Color.WHITE,
                    "#A6E5E7EB".toColorInt(),
                    1f,
                    cornerRadiusDp
                )
            }

            ThemeManager.ThemeMode.DARK -> {
                // 暗色：进阶暗灰背景 (#21202E) + 极淡透光边框 (#05FFFFFF)
                ThemeViews.createStrokedBackground(
                    "#21202E".toColorInt(),
                    "#05FFFFFF".toColorInt(),
                    1f,
                    cornerRadiusDp
                )
            }

            else -> {
                // 原版：使用主题属性中的背景色，无边框
                val bgColor = ThemeViews.resolveColorAttr(context, bgColorAttr)
                ThemeViews.createRoundedBackground(bgColor, cornerRadiusDp)
            }
        }

        holder.binding.rootMsgNormal.background = textViewBackroundDrawable

        // 2. 🎨 动态染色 ivExpand 图标
        ThemeViews.setTintColorAttr(holder.binding.ivExpand, arrowTintAttr)

        // 🎨 字体扩大
        val isSizeLarge = KvDelegate.getInstance()
            .getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
        // 16dip when the large-text preference is on, 14dip otherwise, read fresh on every bind.
        holder.binding.tvNormalText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP, if (isSizeLarge) {
                16f
            } else {
                14f
            }
        )

        bindIntroduce(holder)
    }

    fun bindIntroduce(holder: IntroduceInlineHolder) {
        val tvContent = holder.binding.tvNormalText
        tvContent.maxLines = 3
        // Clearing ellipsize undoes the END truncation a previous bind may have left on a reused
        // holder.
        tvContent.ellipsize = null
        // For example, if the string were "Intro", s is "Intro: " (length 7) and spanText is "
        // Intro: Hello", so the prefix occupies indices 1 through 7.
        val s = UiUtils.getString(R.string.introduction) + ": "
        val spanText = " " + s + introduceMessage.text
        // Newlines become spaces, so wrapping alone decides the line count. The swap is one
        // character for one, so prefixLength still matches the spanText indices.
        bindText(holder, spanText.replace("\n", " "), s.length)
    }

    fun bindText(holder: IntroduceInlineHolder, text: String, prefixLength: Int) {
        val tvContent = holder.binding.tvNormalText
        val view = holder.binding.ivExpand
        val spannable = buildSpannable(text, prefixLength, tvContent)
        // With no line limit, the layout reports the full line count. post defers the check until
        // the view has laid out this text.
        tvContent.maxLines = Int.MAX_VALUE
        tvContent.text = spannable
        tvContent.post {
            // The model is passed explicitly because adjustTextLayout sits in the companion and
            // writes visibleLines onto it.
            adjustTextLayout(tvContent, this@IntroduceInlineItemModel, view, holder)
        }
    }

    fun buildSpannable(
        text: String,
        prefixLength: Int,
        textView: TextView
    ): SpannableStringBuilder {
        // Empty text gets no icon or prefix spans.
        if (text.isEmpty()) {
            return SpannableStringBuilder()
        }

        val spannable = SpannableStringBuilder(text)
        // If the drawable cannot be loaded, the icon span is skipped and the leading space stays
        // plain text.
        val icon = ContextCompat.getDrawable(textView.context, R.drawable.ic_introduce)

        if (icon != null && text.length >= 1) {
            // 🎨 特殊图标精准染色引用内置匹配
            val context = textView.context
            val tintAttr = com.example.baselibrary.R.attr.colorChatIntroArrowTint
            val tintColor = ThemeViews.resolveColorAttr(context, tintAttr)

            // 建议：使用 mutate() 防止污染原始资源缓存，然后调用 DrawableCompat 染色
            DrawableCompat.setTint(icon.mutate(), tintColor)
            // The icon covers only index 0, the leading space added in bindIntroduce, drawn as a
            // 16dp square.
            spannable.setSpan(
                createSquareDrawableSpan(appDpToPx(16f).toInt(), icon, 0, appDpToPx(4f).toInt()),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The end index is prefixLength + 1 because the prefix starts after the leading space.
        // With prefixLength 7, indices 1 to 8 are styled, and the length check keeps 8 within the
        // text.
        if (prefixLength > 0 && text.length >= prefixLength + 1) {
            val isLight = ThemeManager.getThemeMode() == ThemeManager.ThemeMode.LIGHT
            // Only LIGHT gets black. DARK and any other mode get white.
            val color = if (isLight) Color.BLACK else Color.WHITE
            spannable.setSpan(
                ForegroundColorSpan(color),
                1,
                prefixLength + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                1,
                prefixLength + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    companion object {
        private fun adjustTextLayout(
            tvContent: BaseTextView,
            message: IntroduceInlineItemModel,
            view: ImageView,
            holder: IntroduceInlineHolder
        ) {
            // With no layout yet, the method returns and the text stays unclamped with maxLines at
            // Int.MAX_VALUE.
            val layout = tvContent.layout ?: return
            // Three lines or fewer means the whole text fits. The limit goes back to 3 with no
            // ellipsis, and the arrow gets a 3dp bottom margin.
            if (layout.lineCount <= 3) {
                tvContent.maxLines = 3
                message.visibleLines = 2
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = 3.dp
                view.layoutParams = lp
            } else {
                // Four or more lines: an 18dp right margin leaves room for the expand icon, the
                // text is cut to three lines with a trailing ellipsis, and the arrow's bottom
                // margin drops to 0.
                val textLayoutParams = tvContent.layoutParams as ViewGroup.MarginLayoutParams
                // --- 右侧为展开图标留出空间 ---
                val tabRightMarginDp = appDpToPx(18f).toInt()
                textLayoutParams.rightMargin = tabRightMarginDp
                tvContent.layoutParams = textLayoutParams
                tvContent.maxLines = 3
                tvContent.ellipsize = TextUtils.TruncateAt.END
                message.visibleLines = 1
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = 0
                view.layoutParams = layoutParams
            }
            // Requested on the container so the margin changes on both children take effect.
            holder.binding.rootMsgNormal.requestLayout()
        }
    }

    class IntroduceInlineHolderFactory :
        ViewHolderCreator<IntroduceInlineHolder> {
        override fun create(view: View): IntroduceInlineHolder = IntroduceInlineHolder(view)
    }
}
