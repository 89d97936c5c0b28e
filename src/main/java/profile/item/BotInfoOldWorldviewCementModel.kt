/*
 * Binds a card that shows a title, the old worldview's name and description, and up to five bot
 * avatars in a row. bindHolder fills the text fields and shows or hides the bot area by whether
 * botList is empty. It also wires clicks that route through PageRouter with the worldview's and
 * each bot's actions. renderBotList waits until the row has a measured width, then sizes each bot
 * item to a fifth of it. Each click handler first checks ClickThrottle.isFastClick() and ignores
 * the click when it returns true.
 */
package profile.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.BotInfoOldWorldview
import com.talvetra.miraimind.multiimage.bean.BotInfoOldWorldviewBot

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.AvatarTransform
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.binding2.BotInfoOldWorldviewBinding
import app.binding2.OldWorldviewBotBinding

/**
 * 旧世界观卡片，展示名称、描述及关联 bot 列表
 */
class BotInfoOldWorldviewCementModel(
    private val title: String,
    private val oldWorldview: BotInfoOldWorldview
) : CementModel<BotInfoOldWorldviewCementModel.OldWorldviewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_bot_info_old_worldview

    override fun getViewHolderCreator() = object : ViewHolderCreator<OldWorldviewHolder> {
        override fun create(itemView: View): OldWorldviewHolder {
            return OldWorldviewHolder(itemView)
        }
    }

    /**
     * Runs on every bind of a reused holder, so visibility is set on both branches; a null name,
     * description or action falls back to an empty string.
     */
    override fun bindHolder(holder: OldWorldviewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        val context = binding.root.context

        binding.tvWorldviewTitle.text = title
        binding.tvName.text = oldWorldview.name.orEmpty()
        binding.tvDesc.text = oldWorldview.description.orEmpty()

        // The more button and the bot row are wired only when there is at least one bot; an empty
        // or null list hides the whole llBotList area.
        val botList = oldWorldview.botList.orEmpty()
        if (botList.isNotEmpty()) {
            binding.llBotList.visibility = View.VISIBLE
            renderBotList(binding, botList)
            binding.ivMore.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                PageRouter.navigateTo(context, oldWorldview.gotoBotListAction.orEmpty())
            }
        } else {
            binding.llBotList.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            PageRouter.navigateTo(context, oldWorldview.gotoDetailAction.orEmpty())
        }
    }

    /**
     * Rebuilds the row's children on every bind. The first clear drops stale items at once; the
     * clear inside post stops items doubling when two binds queue posts before either runs.
     */
    private fun renderBotList(binding: BotInfoOldWorldviewBinding, botList: List<BotInfoOldWorldviewBot>) {
        val context = binding.botList.context
        binding.botList.removeAllViews()
        binding.botList.post {
            binding.botList.removeAllViews()
            // Width is read inside post so that the row has been laid out; if it is still zero or
            // less, the row stays empty.
            val totalWidth = binding.botList.width
            if (totalWidth <= 0) return@post

            // Example: with totalWidth 1000 px and spacing 30 px, itemWidth is (1000 - 120) / 5 =
            // 176 px, and integer division drops any remainder.
            val spacing = UiUtils.dpToPx(context, 10f)
            // 按5个的平均宽度计算，不足5个时也使用此宽度
            val itemWidth = (totalWidth - spacing * 4) / 5

            botList.take(5).forEachIndexed { index, bot ->
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.item_old_worldview_bot,
                    binding.botList,
                    false
                )
                val avatarView = OldWorldviewBotBinding.bind(itemView).avatar
                val nameView = OldWorldviewBotBinding.bind(itemView).name

                nameView.text = bot.botName.orEmpty()

                val lp = avatarView.layoutParams
                lp.width = itemWidth
                lp.height = itemWidth
                avatarView.layoutParams = lp

                val avatarContext = avatarView.context
                // Returning here leaves the whole post block, so no bots after this one are added
                // once the avatar's Activity is destroyed.
                if (avatarContext is Activity && avatarContext.isDestroyed) return@post

                if (!bot.botAvatar.isNullOrEmpty()) {
                    avatarView.visibility = View.VISIBLE
                    Glide.with(avatarView)
                        .load(bot.botAvatar)
                        .transform(AvatarTransform())
                        .into(avatarView)
                } else {
                    avatarView.visibility = View.GONE
                }

                itemView.setOnClickListener {
                    if (ClickThrottle.isFastClick()) return@setOnClickListener
                    PageRouter.navigateTo(context, bot.gotoBotCardAction.orEmpty())
                }

                val layoutParams = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Only the first four items get an end margin, matching the four gaps subtracted
                // when itemWidth was computed.
                if (index < 4) layoutParams.marginEnd = spacing
                binding.botList.addView(itemView, layoutParams)
            }
        }
    }

    inner class OldWorldviewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = BotInfoOldWorldviewBinding.bind(itemView)
    }
}
