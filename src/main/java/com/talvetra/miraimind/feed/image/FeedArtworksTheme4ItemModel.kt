/*
 * Binds one promotional feed card: it sizes the content container from the bean's ratio, loads the
 * activity image and creator avatar with Glide, and hides creator fields that are empty. A tap
 * logs a click event with the normalized target and then routes to the bean's target. A show event
 * is logged on each bind and on resume(), but only while isResumeInvoke returns true.
 */
package com.talvetra.miraimind.feed.image

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.PageRouter
import app.analytics.findActivity
import app.analytics.SensorLogger
import app.binding2.ImageThemeItemBinding
import app.common2.normalizeUrl
import app.common2.setSafeClickListener
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R

/**
 * 创意feed推广位
 */
class FeedArtworksTheme4ItemModel(
    val artworksBean: ApiFeedTheme4Bean,
    private val isResumeInvoke: () -> Boolean
) : CementModel<FeedArtworksTheme4ItemModel.ArtworksViewHolder>() {
    private val holderCreator = object : ViewHolderCreator<ArtworksViewHolder> {
        override fun create(view: View): ArtworksViewHolder {
            return ArtworksViewHolder(view)
        }

    }

    override fun getLayoutId(): Int = R.layout.item_image_thtme_4

    override fun getViewHolderCreator(): ViewHolderCreator<ArtworksViewHolder> = holderCreator

    override fun bindHolder(holder: ArtworksViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // An empty ratio keeps the layout's own sizing; otherwise the string is used as a
        // ConstraintLayout ratio such as "16:9".
        if (artworksBean.imageRatio.isNotEmpty()) {
            binding.llContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.dimensionRatio = artworksBean.imageRatio
            }
        }


        // 加载图片
        Glide.with(binding.ivActivity)
            .load(artworksBean.activityImage)
            .into(binding.ivActivity)

        Glide.with(binding.ivCreator)
            .load(artworksBean.creatorAvatar)
            .into(binding.ivCreator)

        binding.tvCreatorName.text = artworksBean.creatorName
        // Visibility is set apart from loading, so Glide is still called with an empty avatar URL
        // and the view is only hidden.
        binding.ivCreator.visibility = if (artworksBean.creatorAvatar.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvCreatorName.visibility =
            if (artworksBean.creatorName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // 点击跳转
        binding.root.setSafeClickListener {

            // The click is logged before navigation, so it is recorded even when no Activity is
            // found.
            SensorLogger.logPv(
                params = hashMapOf(
                    "page_type" to "1",
                    "page_goto" to artworksBean.clickGoto.normalizeUrl()
                ), pageName = "imagetab_banner_click"
            )
            // Navigation needs an Activity; if none can be found from the root's context, the tap
            // only logs.
            findActivity(binding.root.context)?.let { activity ->
                PageRouter.navigateTo(activity, artworksBean.clickGoto)
            }

        }

        // Because this runs on every bind, rebinding a recycled holder logs another show event.
        logShow()
    }

    fun logShow() {
        // The owner's callback gates show events; resume() runs the same check again so the bound
        // card can log when it is resumed.
        if (isResumeInvoke.invoke()) {
            SensorLogger.logPv(
                params = hashMapOf(
                    "page_type" to "1",
                    "page_goto" to artworksBean.clickGoto.normalizeUrl()
                ), pageName = "imagetab_banner_show"
            )
        }
    }


    inner class ArtworksViewHolder(view: View) : ItemViewHolder(view) {
        val binding: ImageThemeItemBinding = ImageThemeItemBinding.bind(view)
    }

    fun resume() {
        logShow()
    }
}
