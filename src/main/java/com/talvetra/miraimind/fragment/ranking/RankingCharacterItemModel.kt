/*
 * Binds one ranked character entry into a recycled list row. The holder factory creates a
 * CharacterViewHolder that wraps the view binding, and bindHolder fills that binding from item
 * each time the row is shown. Ranks 1 to 3 get a badge drawable, a loaded rank icon and a coloured
 * gradient background through bindRankBadge; any other rank shows its number as text. Each branch
 * sets visibility both ways, because a recycled row may still carry the state of an earlier rank.
 */
package com.talvetra.miraimind.fragment.ranking

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import app.binding2.ItemRankingCharacterListBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R

class RankingCharacterItemModel(
    val item: RankingCharacterItem,
    private val tabsId: String
) : CementModel<RankingCharacterItemModel.CharacterViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.item_ranking_character_list
    }

    /**
     * Built once per model, so getViewHolderCreator returns the same creator on every call.
     */
    private val holderFactory: ViewHolderCreator<CharacterViewHolder> =
        ViewHolderCreator<CharacterViewHolder> { view ->
            CharacterViewHolder(view)
        }

    override fun getViewHolderCreator(): ViewHolderCreator<CharacterViewHolder> {
        return holderFactory
    }

    override fun bindHolder(holder: CharacterViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding

        binding.startFrame.visibility = View.VISIBLE

        bindRankBadge(item.orderId, binding)

        when (item.orderId) {
            1, 2, 3 -> {
                binding.rankText.visibility = View.GONE

                // 显示 rankIcon
                binding.rankIcon.visibility = View.VISIBLE
                Glide.with(binding.rankIcon).load(item.rankIcon).into(binding.rankIcon)
            }

            else -> {
                binding.rankText.visibility = View.VISIBLE
                binding.rankIcon.visibility = View.GONE

                val rank = item
                binding.rankText.text = rank.orderId.toString()
            }
        }

        Glide.with(holder.itemView.context)
            .load(item.avatar)
            .into(binding.avatar)

        binding.name.text = item.botName
        binding.stats1.text = item.connectCount
        binding.stats2.text = item.msgCount
        binding.description.text = "@" + item.creatorName
        binding.score.text = item.rankText
    }

    @SuppressLint("CutPasteId")
    fun bindRankBadge(orderId: Int, binding: ItemRankingCharacterListBinding) {
        // Orders 1 to 3 pick their own colour and drawable; any other value, including zero or a
        // negative, falls to white with -1 as the no-icon marker.
        val (bgColor, iconRes) = when (orderId) {
            1 -> Color.parseColor("#4DFFE760") to R.drawable.ic_character_first
            2 -> Color.parseColor("#4DA3ECFD") to R.drawable.ic_character_second
            3 -> Color.parseColor("#4DFDC9AC") to R.drawable.ic_character_third
            else -> Color.WHITE to -1
        }

        // icon可见性
        if (iconRes != -1) {
            binding.rank.visibility = View.VISIBLE
            binding.rank.setImageResource(iconRes)
        } else {
            binding.rank.visibility = View.GONE
        }

        // 背景颜色
        binding.bg.shapeDrawableBuilder
            .setSolidGradientColors(bgColor, Color.TRANSPARENT)
            .intoBackground()
    }


    inner class CharacterViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemRankingCharacterListBinding.bind(itemView)

    }
}
