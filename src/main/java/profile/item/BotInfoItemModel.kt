/*
 * Binds a bot profile card: background color, label names, description text, and an about-me area
 * that opens the chat settings screen. bindHolder fills the views from the FriendUserInfo given to
 * the constructor. It then attaches a BotInfoClickListener that holds both the holder and this
 * model, so a tap reads botId, sceneId and botType from model.info when the click happens.
 */
package profile.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.BotInfoBinding2
import com.talvetra.miraimind.R
import com.talvetra.miraimind.profile.ChatSetActivity
import com.talvetra.miraimind.user.FriendUserInfo

class BotInfoItemModel(
    val info: FriendUserInfo,
    context: Context
) : CementModel<BotInfoItemModel.BotInfoItemHolder>() {
    override fun getLayoutId(): Int = R.layout.item_bot_info

    override fun getViewHolderCreator(): ViewHolderCreator<BotInfoItemHolder> =
        object : ViewHolderCreator<BotInfoItemHolder> {
            override fun create(view: View): BotInfoItemHolder {
                return BotInfoItemHolder(view)
            }
        }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: BotInfoItemHolder) {
        super.bindHolder(holder)
        // Color.parseColor throws on a string it cannot parse; the catch swallows that, so the
        // labels, description and click listener are still bound and the background keeps its
        // previous color.
        try {
            holder.binding.contentBg.setBackgroundColor(Color.parseColor(info.backgroundColor))
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientDrawable.colors =
                intArrayOf(Color.parseColor("#00ffffff"), Color.parseColor(info.backgroundColor))
            gradientDrawable.shape = GradientDrawable.RECTANGLE
        } catch (e: Exception) {
        }

        // Labels are reduced to their names, and the lambda returns the name it is given
        // unchanged.
        holder.binding.labelView.setLabels(info.labels?.map { it.name }) { _, _, name -> name }
        holder.binding.intro.text = info.cardDesc
        holder.binding.aboutMeLayout.setOnClickListener(
            BotInfoClickListener(
                holder,
                this
            )
        )
    }

    inner class BotInfoItemHolder(itemView: View): ItemViewHolder(itemView) {
        val binding = BotInfoBinding2.bind(itemView)
    }

    class BotInfoClickListener(private val holder: BotInfoItemHolder, private val model: BotInfoItemModel) : View.OnClickListener {
        override fun onClick(v: View) {
            // Taps that ClickThrottle reports as too fast are dropped, so quick repeated taps do
            // not start the settings screen more than once.
            if (ClickThrottle.isFastClick()) {
                return
            }
            val context = holder.binding.labelView.context
            ChatSetActivity.start(
                context,
                model.info.botId,
                "${model.info.sceneId}",
                model.info.botType
            )
        }

    }
}
