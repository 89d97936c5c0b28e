/*
 * Shows a full-screen preview of a role image with a collapsible panel of styled info text below
 * it. Callers launch it through start, which puts the extras into the intent, and init reads the
 * URL and info list back. init then loads the image with Glide into either the GIF view or the
 * static view, builds the info text and wires the listeners. The panel starts collapsed. After
 * layout, updateToggleVisibility decides whether the toggle may expand it. toggle then alternates
 * collapse and expand, while the expanded flag limits swipe-down closing to the collapsed state.
 */
package com.talvetra.miraimind.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.binding2.RolePreviewBinding
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.BotInfoRoleInfoItem
import java.util.Locale

class RoleImagePreviewActivity : BaseActivity<RolePreviewBinding>() {

    override fun createBinding(inflater: LayoutInflater) = RolePreviewBinding.inflate(inflater)

    /**
     * Tracks whether the panel is expanded. toggle flips it after changing the layout, and both
     * swipe-close paths act only while it is false.
     */
    private var expanded = false
    // False when the info text fits without expanding.
    private var toggleEnabled = true

    companion object {
        const val EXTRA_IMAGE_URL = "extra_image_url"
        const val EXTRA_NAME = "extra_name"
        const val EXTRA_INFO_LIST = "extra_info_list"

        /**
         * Panel heights in dp, converted to pixels with the display density. At density 3,
         * collapsed is 432 px and expanded is capped at 1488 px.
         */
        const val COLLAPSED_HEIGHT_DP = 144
        const val EXPANDED_HEIGHT_DP = 496

        fun start(
            context: Context,
            imageUrl: String,
            name: String = "",
            infoList: List<BotInfoRoleInfoItem> = emptyList()
        ) {
            context.startActivity(
                Intent(context, RoleImagePreviewActivity::class.java).apply {
                    putExtra(EXTRA_IMAGE_URL, imageUrl)
                    putExtra(EXTRA_NAME, name)
                    // Copied into an ArrayList so it can go in as a Serializable extra; init casts
                    // it back to a List.
                    putExtra(EXTRA_INFO_LIST, ArrayList(infoList))
                }
            )
        }

        /**
         * True for a URL ending in .gif, ignoring case, or with .gif right before a query. So
         * "a.GIF?x=1" counts as a GIF, but "a.gif#f" does not.
         */
        private fun String.isGifUrl(): Boolean {
            val lower = lowercase(Locale.ROOT)
            return lower.endsWith(".gif") || lower.contains(".gif?")
        }
    }

    override fun init() {
        setStatusBarColorWithMode(Color.BLACK, false)//状态栏黑色
        // Reads the status bar height from the platform dimen resource to use as the root's top
        // margin. If that resource is not found, it falls back to 44 pixels.
        val statusBarHeight = run {
            val resources: Resources = applicationContext.resources
            val resourceId =  resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                44
            }
        }
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight

        // Black at the bottom fading to transparent at the top.
        val gradient = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.BOTTOM_TOP
            colors = intArrayOf(
                "#000000".parseColorOrDefault(),
                Color.TRANSPARENT
            )
        }
        binding.background.background = gradient

        val imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL).orEmpty()
        // If the extra is missing or is not a List, the safe cast yields null, which orEmpty turns
        // into an empty list.
        @Suppress("UNCHECKED_CAST")
        val infoList = (intent.getSerializableExtra(EXTRA_INFO_LIST) as? List<BotInfoRoleInfoItem>)
            .orEmpty()

        loadImage(imageUrl)
        showInfo(infoList)
        bindListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.close.setSafeClickListener { finish() }
        binding.toggle.setSafeClickListener { toggle() }
        // A downward fling faster than 500 closes the screen, but only while the panel is
        // collapsed. Returning false in every other case leaves the gesture to the view.
        binding.preview.setOnSingleFlingListener { _, e2, _, velocityY ->
            if (!expanded && e2 != null && velocityY > 500f) {
                finish()
                true
            } else {
                false
            }
        }
        // Handle GIF preview swipe-down close.
        var touchY = 0f
        // Closes the screen when the finger moves more than 150 px down between press and release
        // while collapsed. Returning true consumes every touch on the GIF view.
        binding.previewGif.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchY = event.rawY
                MotionEvent.ACTION_UP -> {
                    val deltaY = event.rawY - touchY
                    if (!expanded && deltaY > 150f) finish()
                }
            }
            true
        }
    }

    fun loadImage(imageUrl: String) {
        if (imageUrl.isGifUrl()) {
            binding.previewGif.visibility = View.VISIBLE
            binding.preview.visibility = View.GONE
            Glide.with(this)
                .asGif()
                .load(imageUrl)
                .placeholder(R.drawable.ic_preview_avatar_placeholder)
                .into(binding.previewGif)
        } else {
            binding.preview.visibility = View.VISIBLE
            binding.previewGif.visibility = View.GONE
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_preview_avatar_placeholder)
                .into(binding.preview)
        }
    }

    /**
     * Turns each item into one line: a bold white "title：" followed by a half-transparent
     * description. Items with both parts empty are skipped. Every other item, even one with only a
     * title, ends with "\n", so non-empty output always ends in a line break.
     */
    fun buildInfoText(infoList: List<BotInfoRoleInfoItem>): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        infoList.forEach { item ->
            val title = item.title.orEmpty()
            val desc = item.desc.orEmpty()

            if (title.isEmpty() && desc.isEmpty()) return@forEach

            if (title.isNotEmpty()) {
                appendTitle(sb, "$title：")
            }

            if (desc.isNotEmpty()) {
                appendDescription(sb, desc)
            }

            sb.append("\n")
        }
        return sb
    }

    /**
     * Spans cover only the range from start to the new length, so only the appended text is
     * styled. EXCLUSIVE_EXCLUSIVE keeps later appends from inheriting the style.
     */
    fun appendTitle(sb: SpannableStringBuilder, text: String) {
        val start = sb.length
        sb.append(text)
        sb.setSpan(StyleSpan(Typeface.BOLD), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            start,
            sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    /**
     * The 80 alpha gives the description roughly half opacity.
     */
    fun appendDescription(sb: SpannableStringBuilder, text: String) {
        val start = sb.length
        sb.append(text)
        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#80FFFFFF")),
            start,
            sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    /**
     * Sums the parent's vertical padding, the placeholder's height and top margin, and the text
     * height. It is meaningful only after layout, because unmeasured views report 0.
     */
    fun measureContentHeight(): Int {
        val parentPadding = (binding.infoScroll.parent as? ViewGroup)
            ?.let { it.paddingTop + it.paddingBottom }
            ?: 0
        val placeholderHeight = binding.placeholder.height
        val margin = (binding.placeholder.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.topMargin
            ?: 0
        val textHeight = binding.infoText.height
        return parentPadding + placeholderHeight + margin + textHeight
    }

    fun updateToggleVisibility() {
        // Use visible viewport height, not total panel height.
        if (binding.infoText.height <= binding.infoScroll.height) {
            toggleEnabled = false
            binding.toggle.visibility = View.GONE
        } else {
            toggleEnabled = true
            binding.toggle.visibility = View.VISIBLE
        }
        // Consuming all touches stops manual scrolling while collapsed; expand removes this
        // listener.
        binding.infoScroll.setOnTouchListener { _, _ -> true }
    }

    fun collapse() {
        val h = (COLLAPSED_HEIGHT_DP * resources.displayMetrics.density).toInt()
        binding.infoPanel.updateLayoutParams<ViewGroup.LayoutParams> { height = h }
        binding.toggle.rotation = 0f
        binding.infoScroll.setOnTouchListener { _, _ -> true }
        // Returns to the top, so the collapsed panel shows the start of the text.
        binding.infoScroll.scrollTo(0, 0)
    }

    fun expand() {
        val maxH = (EXPANDED_HEIGHT_DP * resources.displayMetrics.density).toInt()
        // Grows to fit the content, capped at the expanded height. At density 2 the cap is 992 px,
        // so content of 900 px gives 900 and content of 1200 px gives 992.
        val desired = measureContentHeight().coerceAtMost(maxH)
        binding.infoPanel.updateLayoutParams<ViewGroup.LayoutParams> { height = desired }
        binding.toggle.rotation = 180f
        // A null listener restores normal scrolling inside the expanded panel.
        binding.infoScroll.setOnTouchListener(null)
    }

    fun showInfo(infoList: List<BotInfoRoleInfoItem>) {
        val text = buildInfoText(infoList)
        // With no usable items, the panel is hidden and none of the collapse or toggle setup runs.
        if (text.isEmpty()) {
            binding.infoPanel.visibility = View.GONE
            return
        }
        binding.infoText.text = text
        collapse()
        // Posted so it runs after the text has been laid out; before that, both heights read 0.
        binding.infoText.post { updateToggleVisibility() }
    }

    fun toggle() {
        // Ignores taps when the text already fits, and flips expanded only after the layout has
        // changed.
        if (!toggleEnabled) return
        if (expanded) collapse() else expand()
        expanded = !expanded
    }
}
