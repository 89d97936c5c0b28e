/*
 * Shows generated avatar images from a list of URLs, either as one large image or as a grid of
 * four, loading each with Glide. setData picks the form by list size and sets ivAvatar and the
 * llPlus container to opposite visibility, so only one form shows.
 */
package com.talvetra.miraimind.message.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import app.binding2.GeneratedAvatarBinding2

/**
 * <pre>
 *     Description: 展示生成头像的view
 * </pre>
 */
class MineGeneratedAvatarView : LinearLayout {
    constructor(context: Context?) : super(context) {
        initView(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private var binding: GeneratedAvatarBinding2? = null

    private fun initView(context: Context?, attrs: AttributeSet?) {
        // A null context skips inflation and leaves binding null, so setData then changes nothing.
        context ?: return
        binding = GeneratedAvatarBinding2.bind(
            LayoutInflater.from(this.context).inflate(R.layout.view_mine_generated_avatar, this)
        )
    }

    fun setData(list: ArrayList<String>) {
        // Only sizes 1 and 4 are handled; any other size leaves the previous images and visibility
        // as they were.
        if (list.size == 1) {
            binding?.llPlus?.visibility = View.GONE
            binding?.ivAvatar?.visibility = View.VISIBLE
            // Glide.with(view) ties each request to the lifecycle of the host of this view.
            binding?.ivAvatar?.let { view ->
                Glide.with(view).load(list[0]).into(view)
            }
        } else if (list.size == 4){
            binding?.llPlus?.visibility = View.VISIBLE
            binding?.ivAvatar?.visibility = View.GONE
            binding?.ivOne?.let { view ->
                Glide.with(view).load(list[0]).into(view)
            }
            binding?.ivTwo?.let { view ->
                Glide.with(view).load(list[1]).into(view)
            }
            binding?.ivThree?.let { view ->
                Glide.with(view).load(list[2]).into(view)
            }
            binding?.ivFour?.let { view ->
                Glide.with(view).load(list[3]).into(view)
            }
        }
    }

}
