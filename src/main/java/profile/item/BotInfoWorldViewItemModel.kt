/*
 * Binds the world-view section of a bot profile from a FriendUserInfo. It sets the background
 * color, shows the title and description from worldviewInfo, and builds a row of bot avatars sized
 * to fit the screen. A tap on the card routes to gotoDetailAction, and a tap on the more icon
 * routes to gotoBotListAction. Both taps pass a ClickThrottle check first and send a null action
 * as an empty string. bindBotList rebuilds the avatar row from scratch on every bind.
 */
package profile.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.BotInfoWorldBinding
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.WorldViewBotInfo
import com.talvetra.miraimind.user.FriendUserInfo
import ui.worldview.WorldViewChatBotView

class BotInfoWorldViewItemModel(
    val info: FriendUserInfo
) : CementModel<BotInfoWorldViewItemModel.WorldViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_bot_info_world_view

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: WorldViewHolder) {
        super.bindHolder(holder)

        // If backgroundColor cannot be parsed, the throw skips the rest of this block and the
        // catch keeps the bind going.
        try {
            holder.binding.contentBg
                .setBackgroundColor(Color.parseColor(info.backgroundColor))
            val drawable = GradientDrawable()
            drawable.orientation =
                GradientDrawable.Orientation.TOP_BOTTOM
            val colors = intArrayOf(
                Color.parseColor("#00ffffff"),
                Color.parseColor(info.backgroundColor)
            )
            drawable.colors = colors
            drawable.shape = GradientDrawable.RECTANGLE
        } catch (e: Exception) {
            // 颜色解析有异常，就不设置颜色
        }
        holder.binding.tvTitle.text = info.worldviewInfo?.name

        holder.binding.tvContent.text =
            info.worldviewInfo?.description

        // The row is made visible only when botList is non-null; a null list leaves its visibility
        // and content unchanged here.
        info.worldviewInfo?.botList?.let {
            holder.binding.botListLl.isVisible = true
            bindBotList(holder.binding, it)
        }

        // click
        holder.binding.root.setOnClickListener(
            WorldViewClickListener(
                holder, this
            )
        )
        holder.binding.moreBotIv.setOnClickListener(
            BotListClickListener(
                holder, this
            )
        )
    }

    /**
     * Adds avatars in list order until the next one would not fit in the space left after
     * paddings. Later items are skipped, though the loop still visits them.
     */
    private fun bindBotList(
        binding: BotInfoWorldBinding,
        list: List<WorldViewBotInfo>
    ) {
        // Clearing first stops avatars from an earlier bind of the same holder from piling up.
        binding.botList.removeAllViews()
        // Reserves 20dp twice plus 14dp twice, subtracted from the screen width together with
        // imageSpace.
        val paddingSpace =
            UiUtils.dpToPx(binding.botList.context, 20f) * 2 +
                    UiUtils.dpToPx(binding.botList.context, 14f) * 2
        val imageSpace = UiUtils.dpToPx(binding.botList.context, 14f) +
                UiUtils.dpToPx(
                    binding.botList.context,
                    3f
                )
        // Each avatar is counted as 48dp plus the 10dp end margin set below, so the fit check
        // matches the real spacing.
        val itemWidth = UiUtils.dpToPx(binding.botList.context, 48f) +
                UiUtils.dpToPx(binding.botList.context, 10f)
        var width = ResourceUtils.getScreenWidth() - paddingSpace - imageSpace

        var count = 1
        list.forEach {
            // Example at density 1 on a 360px screen: width = 360 - 68 - 17 = 275 and itemWidth =
            // 58. The checks pass for count 1 to 4 (275 - 232 = 43 > 0) and fail at 5 (275 - 290 <
            // 0), so 4 avatars are added.
            if (width - (count) * itemWidth > 0) {
                count++
                val item = WorldViewChatBotView(binding.root.context)

                item.setData(it)
                binding.botList.addView(item)
                (item.layoutParams as LinearLayout.LayoutParams).apply {
                    // Setting the margin after addView relies on the params the LinearLayout
                    // assigned on adding; they are set back so the margin applies.
                    marginEnd = UiUtils.dpToPx(binding.botList.context, 10f)
                    item.layoutParams = this
                }
            }
        }
    }

    override fun getViewHolderCreator() =
        object :
            ViewHolderCreator<WorldViewHolder> {
            override fun create(view: View): WorldViewHolder {
                return WorldViewHolder(
                    view
                )
            }
        }

    inner class WorldViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = BotInfoWorldBinding.bind(itemView)
    }

    class WorldViewClickListener(
        private val holder: WorldViewHolder,
        private val model: BotInfoWorldViewItemModel
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The detail and bot-list listeners both return early on fast clicks and read
            // worldviewInfo at click time, not at bind time.
            if (ClickThrottle.isFastClick()) return
            PageRouter.navigateTo(
                holder.binding.root.context,
                model.info.worldviewInfo?.gotoDetailAction ?: ""
            )
        }
    }

    class BotListClickListener(
        private val holder: WorldViewHolder,
        private val model: BotInfoWorldViewItemModel
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (ClickThrottle.isFastClick()) return
            PageRouter.navigateTo(
                holder.binding.root.context,
                model.info.worldviewInfo?.gotoBotListAction ?: ""
            )
        }
    }

}
