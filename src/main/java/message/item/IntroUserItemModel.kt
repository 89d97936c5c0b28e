/*
 * Draws the user's intro bubble: a grey oval behind the avatar, and a rounded text bubble whose
 * colour and text styling depend on ThemeManager.isOriginal(). The text size follows a stored
 * large-text preference. avatarUrl and actionUrl are plain mutable fields read on every bind, so
 * they must be set before the holder is bound to show up. Tapping the avatar builds a route from
 * actionUrl.
 */
package message.item

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.analytics.AvatarTransform
import app.util3.StringUtils
import app.ui.res.UiUtils
import app.binding2.ItemIntroUserBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.IntroMessage
import app.evaluation.AnalyticsKeys
import app.router.RouteBuilderFactory
import app.storage.KvDelegate
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.EditUserProfileActivity

class IntroUserItemModel(val narrationMessage: IntroMessage) :
    BaseMessageItemModel<IntroUserItemModel.IntroUserViewHolder>(narrationMessage) {

    /**
     * A null or empty value makes bindHolder use EditUserProfileActivity.randomDefaultAvatarRes()
     * instead of loading through Glide with AvatarTransform.
     */
    var avatarUrl: String? = null
    /**
     * A null value becomes an empty route string when the avatar is tapped.
     */
    var actionUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.item_intro_user
    }

    override fun bindHolder(holder: IntroUserViewHolder) {
        val avatar = holder.binding.avatar
        val oval = GradientDrawable()
        oval.shape = GradientDrawable.OVAL
        oval.setColor(Color.parseColor("#C6C6C6"))
        avatar.background = oval

        val content = holder.binding.content
        // The original theme uses the ARGB colour #e6333333; any other theme uses #0099EF. The
        // same check also picks the text styling below.
        val backColor = Color.parseColor(if (ThemeManager.isOriginal()) "#e6333333" else "#0099EF")
        val contentBg = GradientDrawable()
        contentBg.shape = GradientDrawable.RECTANGLE
        // The 16dp corner radius is converted to pixels using the item's context, so it scales
        // with screen density.
        contentBg.cornerRadius = UiUtils.dpToPx(holder.itemView.context, 16f).toFloat()
        contentBg.setColor(backColor)
        content.background = contentBg

        // Under the original theme the content is passed to StringUtils.withColor with #99ffffff.
        // Otherwise it is wrapped unchanged in a SpannableString and keeps the view's own text
        // colour.
        content.text = if (ThemeManager.isOriginal()) {
            StringUtils.withColor(
                narrationMessage.content,
                Color.parseColor("#99ffffff")
            )
        } else {
            SpannableString(narrationMessage.content)
        }

        // The preference is read on each bind, and its default is false. True gives 16dp text and
        // false gives 14dp, set in dip units.
        val large = KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
        val textSize = if (large) 16f else 14f
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        if (avatarUrl.isNullOrEmpty()) {
            avatar.setImageResource(EditUserProfileActivity.randomDefaultAvatarRes())
        } else {
            Glide.with(avatar)
                .load(avatarUrl)
                .transform(AvatarTransform())
                .into(avatar)
        }

        avatar.setOnClickListener {
            // The result of canStart() is not checked here.
            RouteBuilderFactory.create(actionUrl.orEmpty(), it.context).canStart()
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<IntroUserViewHolder> {
        return IntroUserHolderFactory()
    }

    /**
     * Only the content view is exposed; the avatar, select, status and timestamp header views are
     * all null.
     */
    class IntroUserViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemIntroUserBinding.bind(itemView)
        override fun getAvatarView(): ImageView? = null
        override fun getContentView(): View = binding.content
        override fun getSelectView(): ImageView? = null
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding? = null
        override fun getStatusView(): ImageView? = null
    }

    private class IntroUserHolderFactory : ViewHolderCreator<IntroUserViewHolder> {
        override fun create(view: View): IntroUserViewHolder {
            return IntroUserViewHolder(view)
        }
    }
}
