/*
 * Renders one bot card in a two-column staggered grid from a UserBotBean. The view-holder creator
 * fixes each card's size from the screen width, and bindHolder fills the holder's binding with
 * counts, name, images, a gradient tinted by the bean's color and either paid or free badges. A
 * click opens the bean's clickAction through PageRouter, after resolveGotoUrl adds a content type
 * to it, or else starts the chat activity with the bot id. Only the context and bean given to the
 * constructor are read; the model keeps no other state.
 */
package app.pelnorix

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserBotBean
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.message.msg.feed.SingleValriRiaActivity
import com.mm.rifle.Rifle

import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils

import app.util7.ResourceUtils

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator

import app.binding2.PelnoRixBinding

import org.json.JSONException
import org.json.JSONObject

class PelnoRixCementModel(val context: Context, val bean: UserBotBean) : CementModel<PelnoRixCementModel.BotViewHolder>() {

    val viewCreator: ViewHolderCreator<BotViewHolder> = object : ViewHolderCreator<BotViewHolder> {
        override fun create(itemView: View): BotViewHolder {
            // Two columns; the card height follows a 163:217 aspect ratio plus the bottom spacing
            val width = ResourceUtils.getScreenWidth() / 2 - UiUtils.dpToPx(context, 20f)
            val height = width - UiUtils.dpToPx(context, 5f)
            // Worked example on a 1080px-wide screen at density 3: width = 540 - 60 = 480, height
            // = 480 - 15 = 465, then 465 * 217 / 163 = 619 by integer division, plus 30 for the
            // 10dp gap gives 649px.
            itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(width, height * 217 / 163 + UiUtils.dpToPx(context,10f))
            return BotViewHolder(itemView)
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<BotViewHolder> {
        return viewCreator
    }

    override fun getLayoutId(): Int {
        return R.layout.item_creator_bot
    }

    override fun bindHolder(holder: BotViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // Even positions get right padding and odd positions get left padding, so the 5dp inner
        // gap sits between the two columns. A holder with no adapter position (-1) gives -1 here,
        // matches neither branch and keeps its previous padding.
        when (holder.adapterPosition % 2) {
            0 -> {
                binding.root.setPadding(0, 0, UiUtils.dpToPx(context, 5f), UiUtils.dpToPx(context, 10f))
            }

            1 -> {
                binding.root.setPadding(UiUtils.dpToPx(context, 5f), 0, 0, UiUtils.dpToPx(context, 10f))
            }
        }

        // The text is still set when a count is empty; only the visibility hides it.
        binding.tvChat.visibility = if (!TextUtils.isEmpty(bean.msgCount)) View.VISIBLE else View.GONE
        binding.tvFire.visibility = if (!TextUtils.isEmpty(bean.popularity)) View.VISIBLE else View.GONE
        binding.tvChat.text = bean.msgCount
        binding.tvFire.text = bean.popularity
        binding.tvName.text = bean.botName
        Glide.with(binding.ivBg).load(bean.avatar).into(binding.ivBg)
        binding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // A non-empty clickAction wins over botId; when both are missing, the click does
            // nothing.
            if (bean.clickAction != null && bean.clickAction!!.isNotEmpty()) {
                PageRouter.navigateTo(binding.ivBg.context, resolveGotoUrl(bean.clickAction!!))
            } else if (bean.botId != null && context != null) {
                val intent = Intent(context, SingleValriRiaActivity::class.java)
                intent.putExtra("chatWith", bean.botId)
                intent.putExtra("sceneId", "0")
                intent.putExtra("source", "creator_infopage")
                intent.putExtra("pageSource", ChatSourcePage.CREATOR.page)
                intent.putExtra("contentType",
                    AdminPatrolSession.ContentType.BOT_CARD.value)
                context.startActivity(intent)
            }
        }
        // Marks the holder as not recyclable, so RecyclerView will not reuse this view for another
        // item.
        holder.setIsRecyclable(false)
        binding.ivGif.visibility = if (!TextUtils.isEmpty(bean.gifAvatar)) View.VISIBLE else View.GONE
        var backgroundColor = Color.parseColor("#0573D9")
        if (!bean.backgroundColor.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad
            // backgroundColor from the bean keeps the default blue, as does a null or empty field.
            try {
                backgroundColor = Color.parseColor(bean.backgroundColor)
            } catch (e: IllegalArgumentException) {
                Rifle.reportException(e)
            }
        }
        // 0x00000000 is fully transparent. The lower cover fades from the tint at the bottom to
        // clear at the top, and the upper cover is the reverse at 70% alpha, so the tint frames
        // the image at both edges.
        val colors = intArrayOf(backgroundColor, 0x00000000.toInt())
        val colors2 = intArrayOf(0x00000000.toInt(), backgroundColor)
        val gradient1 = GradientDrawable()
        gradient1.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradient1.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        gradient1.colors = colors
        binding.vCovers.background = gradient1
        val gradient2 = GradientDrawable()
        gradient2.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradient2.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        gradient2.colors = colors2
        binding.vCoversTop.background = gradient2
        binding.vCoversTop.alpha = 0.7f
        // Only paid == 1 counts as paid; null or any other value takes the free branch.
        if (bean.paid != null && bean.paid == 1) {
            // paid bot
            if (!TextUtils.isEmpty(bean.labelIcon)) {
                binding.ivPaid.visibility = View.VISIBLE
                Glide.with(context).load(bean.labelIcon).into(binding.ivPaid)
            } else {
                binding.ivPaid.visibility = View.GONE
            }
            binding.tvCreator.visibility = View.GONE
            binding.tvUnlocked.visibility = View.VISIBLE
            // A missing unlock count shows as "0" rather than hiding the label.
            binding.tvUnlocked.text = if (TextUtils.isEmpty(bean.unlockedCount)) "0" else bean.unlockedCount
            binding.paidBotStroke.visibility = View.VISIBLE
        } else {
            // The free branch also hides the paid-only views so that they stay hidden whatever
            // earlier code set.
            binding.tvCreator.visibility = if (TextUtils.isEmpty(bean.connectorNum)) View.GONE else View.VISIBLE
            binding.tvCreator.text = bean.connectorNum
            binding.tvUnlocked.visibility = View.GONE
            binding.ivPaid.visibility = View.GONE
            binding.paidBotStroke.visibility = View.GONE
        }
    }

    // Adds the bot card content type to the goto's "param" object; returns the input unchanged if that fails
    fun resolveGotoUrl(url: String): String {
        try {
            // A non-JSON string throws JSONException here and falls through to return the input.
            // For example, {"param":{"id":3}} comes back as {"param":{"id":3,"contentType":…}}
            // with the BOT_CARD value added.
            val gotoJson = JSONObject(url)
            val param = gotoJson.optJSONObject("param")
            if (param == null) {
                // A missing "param" key, or one that is not an object, is reported, and the
                // original string is returned without change.
                Rifle.reportException(IllegalArgumentException("Goto param must be a JSON object"))
            } else {
                param.put("contentType", AdminPatrolSession.ContentType.BOT_CARD.value)
                return gotoJson.toString()
            }
        } catch (e: JSONException) {
            Rifle.reportException(e)
        }
        return url
    }

    inner class BotViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is created once, when the holder is made, and bindHolder reads its views.
         */
        val binding = PelnoRixBinding.bind(itemView)
    }
}
