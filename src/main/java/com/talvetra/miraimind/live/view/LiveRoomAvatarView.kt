/*
 * Shows up to three avatar images from a list of URLs. Each constructor inflates the layout into
 * this FrameLayout and keeps its binding, and setData then shows one image view per list entry,
 * loaded with Glide.
 */
package com.talvetra.miraimind.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.ViewLiveRoomAvatarBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R

class LiveRoomAvatarView : FrameLayout {
    private var binding: ViewLiveRoomAvatarBinding? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        if (context == null) {
            return
        }
        // inflate attaches the layout to this view, and the binding is built from the view it
        // returns.
        binding = ViewLiveRoomAvatarBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.view_live_room_avatar, this))

    }

    fun setData(datas: List<String?>) {
        // An empty list changes nothing, so images from the previous call stay visible.
        if (datas.isNotEmpty()) {
            // All three are hidden first, so a shorter list, say two URLs after three, hides the
            // third image.
            binding?.ivOne?.visibility = View.GONE
            binding?.ivTwo?.visibility = View.GONE
            binding?.ivThree?.visibility = View.GONE
            // The index picks the slot, and entries after index 2 are ignored, so a list of five
            // shows only the first three.
            datas.forEachIndexed { index, string ->
                when (index) {
                    0 -> {
                        binding?.ivOne?.visibility = View.VISIBLE
                        binding?.ivOne?.let { Glide.with(it).load(string).into(it) }
                    }

                    1 -> {
                        binding?.ivTwo?.visibility = View.VISIBLE
                        binding?.ivTwo?.let { Glide.with(it).load(string).into(it) }
                    }

                    2 -> {
                        binding?.ivThree?.visibility = View.VISIBLE
                        binding?.ivThree?.let { Glide.with(it).load(string).into(it) }
                    }
                }
            }
        }
    }
}
