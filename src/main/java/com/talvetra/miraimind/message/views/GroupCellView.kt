/*
 * A frame-based cell that inflates its layout into itself when constructed, then fills it through
 * bindData. bindData loads an avatar into the background image, shows or hides a paid tag icon,
 * and sets a corner radius on the background container. Every step goes through the nullable
 * binding, so if inflation was skipped the calls do nothing. The avatar request uses
 * AvatarLoadListener, which stops an animated GIF so that only its first frame is shown.
 */
package com.talvetra.miraimind.message.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dd.base.weight.FixAspectRatioFrameLayout
import com.talvetra.miraimind.R
import com.talvetra.miraimind.weights.TopCropImageView
import app.ui.res.UiUtils
import app.binding2.HomeGroupCellBinding
import app.context.AppContext

class GroupCellView: FixAspectRatioFrameLayout {
    var binding: HomeGroupCellBinding? = null

    constructor(context: Context?) : super(context) {
        loadAttributes(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        loadAttributes(context, attrs)
    }

    /**
     * When context is null the layout is not inflated and binding stays null. Inflating with this
     * as the root attaches the layout's views directly under this view.
     */
    fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        if(context == null){
            return
        }
        binding = HomeGroupCellBinding.bind(
            LayoutInflater.from(getContext()).inflate(R.layout.view_home_group_cell_view, this)
        )
    }

    /**
     * An empty paidIcon, which is the default, hides the tag. A radius of zero or below leaves the
     * container's current radius unchanged. A positive radius is treated as dp and converted to
     * pixels using the application context.
     */
    fun bindData(avatar: String, radius: Float, paidIcon: String = "") {
        binding?.ivBg?.let {
            Glide.with(it)
                .load(avatar)
                .listener(AvatarLoadListener(it))
                .into(it)
        }

        if (paidIcon.isEmpty()) {
            // GONE is used rather than INVISIBLE, so the hidden tag takes up no space.
            binding?.ivPaidBotTag?.visibility = GONE
        } else {
            binding?.ivPaidBotTag?.let {
                Glide.with(it.context)
                    .load(paidIcon)
                    .into(it)
            }
            binding?.ivPaidBotTag?.visibility = VISIBLE
        }

        if (radius > 0) {
            binding?.flBgRoot?.setRadius(UiUtils.dpToPx(AppContext.getContext(), radius))
        }
    }

    /**
     * A Glide listener for the avatar request that changes only how success is handled. Failures
     * return false, so Glide's usual error handling for the target still runs.
     */
    class AvatarLoadListener(
        private val view: TopCropImageView
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable?>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // 停止 GIF 播放，只显示首帧
            if (resource is GifDrawable) {
                resource.stop()
            }
            // Returning true tells Glide that the resource has been handled, so Glide does not set
            // it on the target. That is why the drawable, a stopped GIF when animated, is set on
            // the view here.
            view.setImageDrawable(resource)
            return true
        }
    }
}
