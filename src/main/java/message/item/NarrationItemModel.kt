/*
 * Shows an intro message's content as a single narration bubble whose background, text colour and
 * text size are set on each bind. Colours follow the current ThemeManager mode, and the size
 * follows a stored large-text preference.
 */
package message.item

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.chat.message.IntroMessage
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import app.binding2.IntroNarrationBinding
import app.binding2.MessagesItemDateHeaderBinding
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import app.adapter2.ViewHolderCreator

class NarrationItemModel(
    val narrationMessage: IntroMessage
) : BaseMessageItemModel<NarrationItemModel.NarrationHolder>(narrationMessage) {

    /**
     * Colours are applied again on every bind, so a theme change shows once the row is bound
     * again; any mode other than LIGHT or DARK takes the last branch.
     */
    override fun bindHolder(holder: NarrationHolder) {
        when (ThemeManager.getThemeMode()) {
            ThemeManager.ThemeMode.LIGHT -> {
                holder.binding.tvContent.background = ThemeViews.createRoundedBackground(Color.parseColor("#CCE5E7EB"), 16f)
                holder.binding.tvContent.setTextColor(Color.parseColor("#66000000"))
            }
            ThemeManager.ThemeMode.DARK -> {
                holder.binding.tvContent.background = ThemeViews.createRoundedBackground(Color.parseColor("#8021202E"), 16f)
                holder.binding.tvContent.setTextColor(Color.parseColor("#80FFFFFF"))
            }
            else -> {
                holder.binding.tvContent.background = ThemeViews.createRoundedBackground(Color.parseColor("#80000000"), 16f)
                holder.binding.tvContent.setTextColor(Color.parseColor("#CCFFFFFF"))
            }
        }
        holder.binding.tvContent.text = narrationMessage.content
        // Reads the stored flag, which is false when never set: true gives 16 sp and false gives
        // 14 sp, in scaled pixels, so the system font scale still applies.
        val largeText = KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
        val textSize = if (largeText) 16f else 14f
        holder.binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    /**
     * Only the content view is provided; the avatar, select, timestamp header and status views all
     * return null, so a narration shows none of them.
     */
    class NarrationHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = IntroNarrationBinding.bind(itemView)

        override fun getAvatarView(): ImageView? {
            return null
        }

        override fun getContentView(): View {
            return binding.tvContent
        }

        override fun getSelectView(): ImageView? {
            return null
        }

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding? {
            return null
        }

        override fun getStatusView(): ImageView? {
            return null
        }
    }

    override fun getLayoutId(): Int = R.layout.item_intro_narration

    /**
     * Returns a new factory on each call.
     */
    override fun getViewHolderCreator(): ViewHolderCreator<NarrationHolder> = NarrationHolderFactory()
}
