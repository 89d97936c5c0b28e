/*
 * Renders a notice message as one text view built from the message's list of link texts, appending
 * each non-empty piece in order, with its own size and, when it carries a target URL, a tappable
 * colored span. bindHolder sets a rounded themed background, gets the styled text from
 * buildNoticeText and installs LinkMovementMethod so taps reach the spans. ClickableNoticeSpan
 * drops taps the throttle reports as too fast and otherwise hands the URL to the router. The
 * nested holder and factory give the base model a way to build holders for this layout.
 */
package message.item

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.toColorInt
import app.analytics.ClickThrottle
import app.chat.message.ClickableLinkText
import app.chat.message.NoticeMessage2
import app.common2.stringOrDefault
import app.router.RouteBuilderFactory
import app.binding2.ClickableNoticeBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.adapter2.ViewHolderCreator
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R

class ClickableNoticeItemModel(val noticeMessage: NoticeMessage2): BaseMessageItemModel<ClickableNoticeItemModel.ClickableNoticeViewHolder>(noticeMessage) {
    /**
     * Binds the inflated item once at construction; only the content view and the timestamp header
     * are exposed, and the other three getters return null.
     */
    class ClickableNoticeViewHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView)  {
        val binding = ClickableNoticeBinding.bind(itemView)

        override fun getAvatarView(): ImageView? = null
        override fun getContentView(): View = binding.rootMsgNormal
        override fun getSelectView(): ImageView? = null
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
        override fun getStatusView(): ImageView? = null

    }

    override fun getLayoutId(): Int {
        return R.layout.item_clickable_notice
    }

    override fun bindHolder(holder: ClickableNoticeViewHolder) {

        // The background is rebuilt on every bind from the theme attribute, with a corner radius
        // of 14.
        holder.binding.tvNotice.background = ThemeViews.createRoundedBackground(
            ThemeViews.resolveColorAttr(holder.itemView.context, com.example.baselibrary.R.attr.colorChatClickableNoticeBg),
            14f
        )

        // A null data object or null list gives empty notice text.
        val contents = noticeMessage.data?.linkTexts
        val noticeText = buildNoticeText(contents, holder.binding.root.context)

        holder.binding.tvNotice.text = noticeText
        // Without this movement method the ClickableSpans would draw but never receive taps.
        holder.binding.tvNotice.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Example: pieces "Tap " with no URL and "here" with a URL and no size give "Tap here", with a
     * 12dip size span on both pieces and a clickable span on 4..8.
     */
    fun buildNoticeText(noticeTexts: List<ClickableLinkText>?, context: Context): SpannableString {
        val spannableStringBuilder = SpannableStringBuilder()
        noticeTexts?.forEachIndexed { index, item ->
            if (TextUtils.isEmpty(item.text)) {
                // Null or empty text adds no characters and no spans.
                return@forEachIndexed

            }

            spannableStringBuilder.append(item.text)

            // The default of 12 is written back into the item, so later builds see it as set.
            if (item.fontSize == null) {
                item.fontSize = 12
            }

            // The piece was just appended, so it ends at the current length: after "Tap here",
            // "here" runs from 8 - 4 = 4 to 8.
            val start = spannableStringBuilder.length - item.text!!.length
            val end = spannableStringBuilder.length
            val TEXT_SIZE = item.fontSize!!
            // A zero or negative size adds no size span, and the view's own text size applies.
            if (TEXT_SIZE > 0) {
                spannableStringBuilder.setSpan(AbsoluteSizeSpan(item.fontSize!!, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            var color = ThemeViews.resolveColorAttr(context, com.example.baselibrary.R.attr.colorChatTextPrimary)
            if (!TextUtils.isEmpty(item.color)) {
                // Color.parseColor, which toColorInt uses, throws on a string it cannot read,
                // which ends the whole build.
                color = item.color.stringOrDefault("").trim().toColorInt()
            }

            if (!TextUtils.isEmpty(item.gotoUrl)) {
                // The clickable span covers exactly the same range as the size span above.
                spannableStringBuilder.setSpan(ClickableNoticeSpan(item, context, color), spannableStringBuilder.length - item.text!!.length, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        }

        // Copies the text and its spans into a SpannableString.
        return SpannableString.valueOf(spannableStringBuilder)
    }

    class ClickableNoticeSpan(val notice: ClickableLinkText, val context: Context, val color: Int): ClickableSpan() {

        override fun onClick(widget: View) {
            if (ClickThrottle.isFastClickWithin(1200)) return

            RouteBuilderFactory.create(notice.gotoUrl, context).navigate()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the platform's default link color and underline are not
            // applied; only this color is.
            ds.color = color
        }

    }

    override fun getViewHolderCreator(): ViewHolderCreator<ClickableNoticeViewHolder> {
        return ClickableNoticeViewHolderFactory()
    }

    class ClickableNoticeViewHolderFactory(): ViewHolderCreator<ClickableNoticeViewHolder> {
        override fun create(itemView: View): ClickableNoticeViewHolder {
            return ClickableNoticeViewHolder(itemView)
        }
    }
}
