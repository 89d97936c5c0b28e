/*
 * Renders one WorldSource as a list row. Binding fills the text, a completed badge, the colors and
 * a gradient, then posts a sizing pass for the background image that runs once the layout has been
 * measured. The companion functions hold the click and sizing logic and are given the binding and
 * the item directly. updateStory changes the shared model in place, so its changes appear on the
 * next bindHolder.
 */
package com.talvetra.miraimind.world.list

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import app.analytics.PageRouter
import session.SessionStore
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.binding2.ItemWorldBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator

class WorldListItem(val model: WorldSource) : CementModel<WorldListItem.WorldItemViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_world
    /**
     * Enlargement factor for the background image; the part that extends past the container
     * becomes the movable distance, as computed in adjustSensorView.
     */
    val scale = 1.1f
    val viewHolderFactory = object : ViewHolderCreator<WorldItemViewHolder> {
        override fun create(view: View): WorldItemViewHolder =
            WorldItemViewHolder(view)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<WorldItemViewHolder> = viewHolderFactory

    override fun bindHolder(holder: WorldItemViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        postSensorLayout(binding)
        applyBackgroundGradient(binding)
        binding.tvTitle.text = model.storyTitle
        binding.tvDes.text = model.storyIntro
        // Labels are joined with single spaces, so ["fantasy", "romance"] gives "fantasy romance";
        // a null list goes through stringOrDefault.
        binding.tvLabels.text = model.labels?.joinToString(" ").stringOrDefault()
        // The completed badge shows only on an exact status match; a null status is first turned
        // into its default string.
        binding.llCompleted.visibility =
            if (WorldSource.isCompleted(
                    model.storyReadStatus.stringOrDefault()
                )
            ) View.VISIBLE else View.GONE
        // Falls back to #111111 when buttonColor is null; a malformed color string makes
        // Color.parseColor throw during binding.
        binding.llEnter.setBackgroundColor(Color.parseColor(model?.buttonColor ?: "#111111"))
        binding.root.setSafeClickListener {
            openWorldDetail(binding, this, it)
        }
    }

    /**
     * 应用背景渐变：从 backgroundColor 开头的颜色过渡到透明。
     * 使用 GradientDrawable 纯代码实现，不依赖额外 drawable 文件。
     */
    private fun applyBackgroundGradient(binding: ItemWorldBinding) {
        val startColor = model.backgroundColor ?: "#00354A"
        val intColor = Color.parseColor(startColor)
        val endColor = Color.TRANSPARENT
        // BOTTOM_TOP with colors [start, transparent] puts the full color at the bottom and fades
        // it out toward the top, while ivColorBgSolid gets the same color with no fade.
        val gradientDrawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
            colors = intArrayOf(intColor, endColor)
        }
        binding.ivColorBg.background = gradientDrawable
        binding.ivColorBgSolid.background = ColorDrawable(intColor)
    }

    private fun postSensorLayout(binding: ItemWorldBinding) {
        // Posting defers sizing until after layout; read right away, the container width and
        // height could still be 0, which would give a zero-size image and no movement.
        binding.sensorLayout.post { adjustSensorView(binding, this@WorldListItem) }
    }

    /**
     * Each argument overrides the model only when it carries a value: an empty id or status, or a
     * chapter number of 0 or less, leaves that field unchanged.
     */
    fun updateStory(storyId: String, chapterNum: Int, storyReadStatus: String) {
        if (storyId.isNotEmpty()){
            model.storyId = storyId
        }
        if (chapterNum > 0) {
            model.currentlyChapterNum = chapterNum
        }
        if (storyReadStatus.isNotEmpty()) {
            model.storyReadStatus = storyReadStatus
        }
    }

    companion object {
        fun openWorldDetail(binding: ItemWorldBinding, item: WorldListItem, view: View) {
            // Navigation happens only for a logged-in session; otherwise the click does nothing.
            if (SessionStore.isLoggedIn()) {
                PageRouter.openPage(
                    binding.root.context, "WorldDetailPage", mapOf(
                        "storyId" to item.model.storyId.stringOrDefault(),
                        "storyName" to item.model.storyName.stringOrDefault(),
                    )
                )
            }
        }

        /**
         * 按比例放大背景图，并以超出容器的部分作为可移动距离。
         */
        fun adjustSensorView(binding: ItemWorldBinding, item: WorldListItem) {
            val width = binding.sensorLayout.width
            val height = binding.sensorLayout.height
            // For example, a 1000x600 container gives an 1100x660 image, and the move distances
            // below become 50 and 30, which is half the overflow on each side.
            val scaleWidth = width * item.scale
            val scaleHeight = height * item.scale
            val layoutParams = binding.ivSensor.layoutParams
            layoutParams.width = scaleWidth.toInt()
            layoutParams.height = scaleHeight.toInt()
            binding.ivSensor.layoutParams = layoutParams
            val contextA = binding.ivSensor.context
            // The image loads only when the view's context is an Activity that is not destroyed;
            // any other context skips loading but still gets the sizing.
            if (contextA is Activity && !contextA.isDestroyed) {
                Glide.with(binding.ivSensor).load(item.model.backgroundImageUrl).into(binding.ivSensor)
            }
            binding.sensorLayout.setDegreeXMax(90.0)
            binding.sensorLayout.setDegreeXMin(-90.0)
            binding.sensorLayout.setDegreeYMax(90.0)
            binding.sensorLayout.setDegreeYMin(-90.0)
            binding.sensorLayout.setMoveDistanceX((scaleWidth.toInt() - width) / 2)
            binding.sensorLayout.setMoveDistanceY((scaleHeight.toInt() - height) / 2)
            binding.sensorLayout.direction = -1
        }
    }

    /**
     * Inner class tied to its WorldListItem; the binding is created once per holder and reused
     * across binds.
     */
    inner class WorldItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemWorldBinding = ItemWorldBinding.bind(itemView)
    }

}
