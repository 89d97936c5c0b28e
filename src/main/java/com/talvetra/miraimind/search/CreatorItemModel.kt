/*
 * Binds one SearchCreator to a search result row. The model gives the layout id and a holder
 * creator, and each holder binds CreatorItemBinding once so bindHolder can fill it. bindHolder
 * loads the avatar, the optional frame and the optional VIP icon with Glide. It highlights the
 * hosting SearchActivity's keyword in the name and the signature, then shows the follower count
 * and a follow button styled by followStatus.
 */
package com.talvetra.miraimind.search

import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import app.common2.stringOrEmpty
import app.binding2.CreatorItemBinding
import app.analytics.findActivity
import app.util7.ResourceUtils

class CreatorItemModel(
    val context: Context,
    val feedBean: SearchCreator
) : CementModel<CreatorItemModel.CreatorViewHolder>() {

    /**
     * The binding is built once for each holder from its inflated view, and every later bindHolder
     * call reuses it.
     */
    inner class CreatorViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: CreatorItemBinding = CreatorItemBinding.bind(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_creator
    }

    /**
     * One creator exists for each model, and getViewHolderCreator returns that same object on
     * every call.
     */
    private val viewHolderFactory = object : ViewHolderCreator<CreatorViewHolder> {
        override fun create(view: View): CreatorViewHolder {
            return CreatorViewHolder(view)
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<CreatorViewHolder> {
        return viewHolderFactory
    }

    /**
     * updateDrawState does not call super, so the match only gets the given color with no default
     * link underline, and onClick does nothing.
     */
    class HighlightSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#09C3FF")
        }

        override fun onClick(widget: View) {}
    }

    // Colors the first occurrence of the current search keyword in the text
    private fun highlightKeyword(view: TextView, text: String) {
        // The keyword is read only when the view sits in a SearchActivity; in any other host it
        // becomes empty and the text is shown plain.
        val searchActivity = findActivity(view.context).let {
            if (it is SearchActivity) {
                it
            } else {
                null
            }
        }
        val keyword = searchActivity?.keyword.stringOrEmpty()
        if (TextUtils.isEmpty(text)) {
            view.text = ""
        } else if (TextUtils.isEmpty(keyword) || keyword !in text) {
            view.text = text
        } else {
            val startIndex = text.indexOf(keyword)
            val endIndex = startIndex + keyword.length
            SpannableString(text).also {
                it.setSpan(
                    HighlightSpan(),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                view.text = it
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: CreatorViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        Glide.with(binding.ivAvatar).load(feedBean.avatar).into(binding.ivAvatar)
        // Each branch sets visibility explicitly, so a recycled holder never keeps the previous
        // item's state. A missing frame keeps its space (INVISIBLE), while a missing VIP icon
        // gives up its space (GONE).
        if (feedBean.avatarFrame.isEmpty()) {
            binding.ivVipStroke.visibility = View.INVISIBLE
        } else {
            binding.ivVipStroke.visibility = View.VISIBLE
            Glide.with(binding.ivVipStroke).load(feedBean.avatarFrame).into(binding.ivVipStroke)
        }
        if (feedBean.vipIcon.isEmpty()) {
            binding.ivVipIcon.visibility = View.GONE
        } else {
            binding.ivVipIcon.visibility = View.VISIBLE
            Glide.with(binding.ivVipIcon).load(feedBean.vipIcon).into(binding.ivVipIcon)
        }
        highlightKeyword(binding.tvName, feedBean.name)

        // The text is the resource label, a space, then the raw count string.
        binding.tvFlowerCount.text = ResourceUtils.getString(R.string.followers)+ " " + feedBean.fansCount
        // The count is compared as a string, so only exactly "0" or "" hides it.
        binding.tvFlowerCount.isVisible = feedBean.fansCount != "0" && feedBean.fansCount != ""

        highlightKeyword(binding.tvDes, feedBean.sign)

        // Only "1" shows the followed style with a translucent background, and any other value
        // shows the gradient Follow style.
        if (feedBean.followStatus == "1") {
            binding.llFollowStatus.setBackgroundColor(Color.parseColor("#14000000"))
            binding.tvFollowStatus.text = ResourceUtils.getString(R.string.following)
        }else{
            binding.llFollowStatus.setBackgroundResource(com.example.baselibrary.R.drawable.iv_bg_gradient_btn)
            binding.tvFollowStatus.text = ResourceUtils.getString(R.string.Follow)
        }
        // Status "2" hides the button, even though its style was already set above.
        binding.llFollowStatus.isVisible = feedBean.followStatus != "2"
    }
}
