/*
 * Renders one album card in a two-column staggered grid and opens a web preview when tapped.
 * bindHolder sizes the card from the screen width and its adapter position, loads the image with
 * Glide and paints a fallback color. It then starts a coroutine that swaps in a color taken from
 * the same image. The holder keeps the latest image key and job, so a newer bind cancels or
 * outdates an older color load.
 */
package multiimage.albumcard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.PaletteColorHelper
import app.ui.res.UiUtils
import app.binding2.ConvoMomentAlbumCardBinding
import app.common2.parsePicColor6
import app.util7.ResourceUtils
import app.web.WebUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConvoMomentAlbumCementModel(
    private val context: Context,
    val bean: MultiImageAlbumInfo,
    private val botId: String,
) : CementModel<ConvoMomentAlbumCementModel.ConvoMomentAlbumViewHolder>() {

    private val creator = ViewHolderCreator {
        ConvoMomentAlbumViewHolder(it)
    }

    /**
     * Fades the overlay from transparent down to the color and fills the text area with it, so the
     * image blends into the caption block.
     */
    private fun applyColors(binding: ConvoMomentAlbumCardBinding, color: Int) {
        binding.markView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, color)
        )
        binding.llTextArea.setBackgroundColor(color)
    }

    override fun bindHolder(holder: ConvoMomentAlbumViewHolder) {
        super.bindHolder(holder)

        val binding = holder.binding

        val pos = holder.adapterPosition
        // Even positions are the left column and get 6dp of right padding, while odd positions get
        // 6dp on the left, making a 12dp gap between the columns.
        when (pos % 2) {
            0 -> { //左侧
                binding.root.setPadding(
                    0, 0, UiUtils.dpToPx(context, 6f), 0
                )
            }

            else -> {
                binding.root.setPadding(
                    UiUtils.dpToPx(context, 6f),
                    0,
                    0,
                    0
                )
            }
        }

        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams

        // Example on a 1080px screen at density 3: (1080 - 216) / 2 = 432px wide, then a 576px
        // base height at 3:4 and a 612px row. Position 1 grows to 711px with a 135px top margin.
        // The width becomes 432 + 18 = 450px, so the padding does not shrink the visible card.
        val itemWidth = (ResourceUtils.getScreenWidth() - UiUtils.dpToPx(context, 72f)) / 2
        val baseH = (itemWidth * 4 / 3)
        var itemHeight = baseH + UiUtils.dpToPx(context, 12f)

        when (pos % 2) {
            0 -> {
                //左侧
                params.bottomMargin = UiUtils.dpToPx(context, 12f)
            }

            else -> {
                //右侧
                // The first right-hand item is taller and shifted down to stagger the columns
                if (pos == 1) {
                    itemHeight += UiUtils.dpToPx(context, 33f)
                    params.topMargin = UiUtils.dpToPx(context, 45f)
                } else {
                    params.topMargin = UiUtils.dpToPx(context, 12f)
                }
            }
        }

        params.height = itemHeight
        params.width = itemWidth + UiUtils.dpToPx(context, 6f)

        binding.root.layoutParams = params

        Glide.with(binding.ivBg)
            .load(bean.url)
            .into(binding.ivBg)

        val fallbackColor = "#393C3D".toColorInt()
        applyColors(binding, fallbackColor)
        // Cancels the previous bind's color load first, so an old image's color cannot land on
        // this card.
        holder.loadJob?.cancel()

        val cacheKey = bean.url.orEmpty()
        holder.cacheKey = cacheKey
        // Runs only if the view's context is a LifecycleOwner and is cancelled with that
        // lifecycle. Otherwise loadJob is null and the fallback color stays.
        holder.loadJob = (binding.root.context as? LifecycleOwner)?.lifecycleScope?.launch {
            val darkMutedColor = parsePicColor6(binding.root.context, cacheKey)
            val safeColor = PaletteColorHelper.normalizeHexColor(darkMutedColor)
            // Skip if the holder has been rebound to another image or detached meanwhile
            if (holder.cacheKey != cacheKey || !holder.itemView.isAttachedToWindow) {
                return@launch
            }
            // If the normalized string is not a parseable color, toColorInt throws and the
            // fallback is used.
            applyColors(binding, runCatching { safeColor.toColorInt() }.getOrDefault(fallbackColor))
        }

        binding.tvDate.text = bean.dateTimeString ?: ""
        binding.tvConversation.text = buildSubtitle()

        // The card and the expand icon open the same preview, and ClickThrottle drops rapid repeat
        // taps.
        binding.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            openMomentPreview(binding.root.context)
        }
        binding.ivExpand.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            openMomentPreview(binding.root.context)
        }

        // Tells RecyclerView not to recycle this holder for other positions.
        holder.setIsRecyclable(false)
    }

    /**
     * Builds the caption from the user message first, then one line per bot message with non-blank
     * text, prefixed by the nickname and a full-width colon when a nickname exists. Example:
     * userMsg "Hi" and bot entries (A, "Yo") and ("", "ok") give the three lines Hi, A：Yo and ok.
     * If no text is usable, the result is an empty string.
     */
    private fun buildSubtitle(): String {
        val lines = mutableListOf<String>()
        bean.userMsg?.takeIf { it.isNotBlank() }?.let {
            lines.add(it)
        }
        bean.botMsg?.forEach {
            val nickName = it.nickName ?: ""
            val text = it.text ?: ""
            if (text.isNotBlank()) {
                lines.add(if (nickName.isNotBlank()) "$nickName：$text" else text)
            }
        }
        return lines.joinToString(separator = "\n")
    }

    private fun openMomentPreview(context: Context?) {
        if (context == null) return
        PageRouter.navigateTo(
            context,
            PageRouter.buildPageJson(
                pageName = "WKWebController",
                p = mapOf(
                    "url" to "${WebUtils.getChannelFor(context)}/miraimind/miraimind-mk-input/momentPreview.html?_bid=1006363&_ui=512&_ui_mode=0&_ui_bg=1a1a1a&_bg_color=1a1a1a&_ui_clbk=1&_intercept_pause=1&generateId=${bean.generateId}"
                )
            )
        )
    }

    inner class ConvoMomentAlbumViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ConvoMomentAlbumCardBinding.bind(itemView)

        /**
         * Image URL of the latest bind, which the color coroutine compares against to detect a
         * rebind.
         */
        var cacheKey: String? = null
        var loadJob: Job? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.item_convo_moment_album_card
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ConvoMomentAlbumViewHolder> {
        return creator
    }
}
