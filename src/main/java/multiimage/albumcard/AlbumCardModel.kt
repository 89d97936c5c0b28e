/*
 * Binds one album card in a two-column staggered list and opens the album preview on click. Each
 * bind sizes the card from the screen width and column parity, then loads the cover with Glide. It
 * then shows or hides the locked, paid and level overlays. That choice depends on the card type,
 * the unlock type, the unlocked flag and whether the owner is the current user. `buildPriceText`
 * builds price labels with an inline icon for the non-chat branch, and the holder is marked
 * non-recyclable after binding.
 */
package multiimage.albumcard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.common2.createDrawableSpan
import app.common2.getUserIdOrEmpty
import app.common2.intOrDefault
import app.diagnostics.AppContextHolder
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.binding2.ItemMultiImageAlbumCardBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.MultiImagePreviewActivity
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumInfo

/**
 * 多元聊天页 打包图片卡片 model
 */
class AlbumCardModel(
    val context: Context,
    val bean: MultiImageAlbumInfo,
    val owner: String,
    val botId: String,
    val type: String
) : CementModel<AlbumCardModel.AlbumViewHolder>() {

    /**
     * Creates one `AlbumViewHolder` for each inflated view; the view binding is attached once in
     * the holder's constructor.
     */
    private val viewHolderCreator = object : ViewHolderCreator<AlbumViewHolder> {
        override fun create(view: View): AlbumViewHolder {
            return AlbumViewHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_multi_image_album_card
    }

    override fun getViewHolderCreator(): ViewHolderCreator<AlbumViewHolder> {
        return viewHolderCreator
    }

    override fun bindHolder(holder: AlbumViewHolder) {
        super.bindHolder(holder)
        val itemBinding = holder.binding
        // Read at bind time and used only for layout: its parity picks the column, and position 1
        // gets the stagger offset.
        val position = holder.adapterPosition
        itemBinding.root.setOnClickListener {
            // The throttle drops rapid repeat taps so the preview screen is not launched several
            // times.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            MultiImagePreviewActivity.Launcher.start(
                context,
                botId,
                bean.albumPid,
                "chatpage_album"
            )
        }

        // Even positions are the left column and get a 6dp gap on their right, odd positions get
        // it on their left; `adapterPosition` -1 gives -1 % 2 = -1, so the else branch leaves
        // padding untouched.
        when (position % 2) {
            0 -> itemBinding.root.setPadding(0, 0, UiUtils.dpToPx(context, 6f), 0)
            1 -> itemBinding.root.setPadding(UiUtils.dpToPx(context, 6f), 0, 0, 0)
            else -> {
            }
        }
        val params = itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // 添加顶部和底部的空格,调整两列之间的高度差
        val itemWidth = (ResourceUtils.getScreenWidth() - UiUtils.dpToPx(context, 72f)) / 2
        // A 3:4 cover plus 12dp, so 432px wide gives 576 + 36 = 612px high.
        var itemHeight = itemWidth * 4 / 3 + UiUtils.dpToPx(context, 12f)
        // Left cards get a 12dp bottom margin; right cards get a 12dp top margin, except position
        // 1, which is 33dp taller and starts 45dp lower so the two columns are staggered.
        when (position % 2) {
            0 -> params.bottomMargin = UiUtils.dpToPx(context, 12f)
            else -> when (position) {
                1 -> {
                    itemHeight += UiUtils.dpToPx(context, 33f)
                    params.topMargin = UiUtils.dpToPx(context, 45f)
                }
                else -> params.topMargin = UiUtils.dpToPx(context, 12f)
            }
        }
        params.height = itemHeight
        params.width = itemWidth + UiUtils.dpToPx(context, 6f)  // 加6dp保证item间有间距
        itemBinding.root.layoutParams = params
        Glide.with(itemBinding.bg).load(bean.url).into(itemBinding.bg)

        // Sets the default overlay state, which the branches below may override.
        if (isKonpeito(bean.unlockType) && bean.unlocked == 1) {
            itemBinding.lockedLayout.visibility = View.VISIBLE
        } else {
            itemBinding.lockedLayout.visibility = View.GONE
        }
        // "chatAlbum" cards choose overlays by `unlockType`, and all other types choose them by
        // `awardUnlockMethod`.
        if (type == "chatAlbum") {
            if (bean.unlockType == "award") {  // 等级解锁逻辑
                itemBinding.paidLayout.visibility = View.GONE
                // A level-unlock album that is not yet unlocked shows the level badge and hides
                // the locked overlay.
                if (bean.unlocked == 0){  // 未解锁
                    itemBinding.lockedLayout.visibility = View.GONE
                    itemBinding.levelLayout.visibility = View.VISIBLE
                    itemBinding.levelText.text = bean.albumText
                    itemBinding.paidText.text = ""

                    Glide.with(itemBinding.level).load(bean.levelIcon).into(itemBinding.level)
                    // Each colour string goes through `Color.parseColor`, which throws
                    // `IllegalArgumentException` for an unrecognised format.
                    val colsArray = IntArray(bean.colors.size)
                    bean.colors.forEachIndexed { index, s ->
                        colsArray[index] = Color.parseColor(s)
                    }
                    itemBinding.levelLayout.shapeDrawableBuilder.setSolidGradientColors(*colsArray).intoBackground()
                } else {
                    // An unlocked level album swaps the level badge for the locked overlay with
                    // the "collected" label.
                    itemBinding.levelLayout.visibility = View.GONE
                    itemBinding.lockedLayout.visibility = View.VISIBLE
                    itemBinding.levelText.text = bean.albumText
                    itemBinding.paidText.text = ""

                    Glide.with(itemBinding.level).load(bean.levelIcon).into(itemBinding.level)
                    val colsArray = IntArray(bean.colors.size)
                    bean.colors.forEachIndexed { index, s ->
                        colsArray[index] = Color.parseColor(s)
                    }
                    itemBinding.levelLayout.shapeDrawableBuilder.setSolidGradientColors(*colsArray).intoBackground()
                    itemBinding.unlockPrice.text = UiUtils.getString(R.string.collected)
                }
            } else {  // 非等级解锁逻辑
                // Another user's album shows a price until it is unlocked, then the "collected"
                // overlay.
                if (owner != getUserIdOrEmpty()) {  // 非自己的心语
                    // 没解锁用套币解锁
                    if (isKonpeito(bean.unlockType)) {
                        if (bean.unlocked == 0) {
                            itemBinding.paidLayout.visibility = View.VISIBLE
                            itemBinding.paidText.text = bean.price.intOrDefault(0).toString()
                        } else {
                            itemBinding.lockedLayout.visibility = View.VISIBLE
                            itemBinding.unlockPrice.text = UiUtils.getString(R.string.collected)
                        }
                    } else {
                        itemBinding.lockedLayout.visibility = View.GONE
                        itemBinding.paidLayout.visibility = View.GONE
                        itemBinding.paidText.text = ""
                    }
                } else {  // 自己的心语
                    // On the user's own album, "konpeito" cards show both the price and the
                    // "collected" overlay whatever `unlocked` says.
                    if (isKonpeito(bean.unlockType)) {
                        itemBinding.paidLayout.visibility = View.VISIBLE
                        itemBinding.lockedLayout.visibility = View.VISIBLE
                        itemBinding.unlockPrice.text = UiUtils.getString(R.string.collected)
                        itemBinding.paidText.text = bean.price.intOrDefault(0).toString()
                    } else {
                        itemBinding.lockedLayout.visibility = View.GONE
                        itemBinding.paidLayout.visibility = View.GONE
                        itemBinding.paidText.text = ""
                    }
                }
            }

        } else {
            // Any method other than "oneClick" or "level" is treated as paid.
            when (bean.awardUnlockMethod) {
                "oneClick" -> {  // 一键解锁
                    itemBinding.levelLayout.visibility = View.GONE
                    itemBinding.lockedLayout.visibility = View.VISIBLE
                    // The resource string is expected to contain the "XX" placeholder that
                    // `buildPriceText` replaces.
                    itemBinding.unlockPrice.text = buildPriceText(context.getString(R.string.unlock_all_xx), bean.price, AppContextHolder.getResources().getDrawable(R.drawable.ic_album_paid))
                }
                "level" -> {  // 等级解锁
                    itemBinding.paidLayout.visibility = View.GONE
                    itemBinding.levelLayout.visibility = View.GONE
                    itemBinding.lockedLayout.visibility = View.VISIBLE
                    itemBinding.unlockPrice.text = bean.albumText
                }
                else -> {  // 付费
                    // The owner sees no locked overlay on their own paid album.
                    if (owner == getUserIdOrEmpty()) {
                        itemBinding.lockedLayout.visibility = View.GONE
                    } else {
                        itemBinding.lockedLayout.visibility = View.VISIBLE
                        itemBinding.unlockPrice.text = buildPriceText(UiUtils.getString(R.string.unlock_for), bean.price, AppContextHolder.getResources().getDrawable(R.drawable.ic_album_paid))
                    }
                }
            }
        }
        // Exactly one of the two strokes is visible: the paid stroke for "konpeito" cards, the
        // common stroke otherwise.
        itemBinding.paidBotStroke.visibility = if (isKonpeito(bean.unlockType)) View.VISIBLE else View.GONE
        itemBinding.commonStroke.visibility = if (!isKonpeito(bean.unlockType)) View.VISIBLE else View.GONE
        // The holder is kept out of RecyclerView's recycle pool, so its views are never rebound
        // for another position.
        holder.setIsRecyclable(false)
    }

    fun isKonpeito(type: String?): Boolean {
        // Exact string match, so null or any other value returns false.
        return type == "konpeito"
    }

    /**
     * `text` must contain "XX", otherwise `indexOf` returns -1 and the replace range is invalid.
     * For example, "Unlock XX" with price 30 becomes "Unlock 30 ", with the icon spanning the
     * added space at index 9.
     */
    fun buildPriceText(text: String, price: Int, icon: Drawable): SpannableString {
        // The drawable needs bounds before it is drawn in a span; 14dp square matches the span
        // size passed below.
        icon.setBounds(0, 0, DensityUtils.dpToPx(14), DensityUtils.dpToPx(14))
        val ssb = SpannableStringBuilder(text)
        val symbolPosition = text.indexOf("XX")
        ssb.replace(symbolPosition, symbolPosition + 2, price.toString())
        createDrawableSpan(DensityUtils.dpToPx(14), DensityUtils.dpToPx(14), icon, 0, DensityUtils.dpToPx(1)).apply {
            // The inserted space is the single character that the image span covers, placed right
            // after the price digits.
            ssb.insert(symbolPosition + price.toString().length, " ")
            ssb.setSpan(this, symbolPosition + price.toString().length, symbolPosition + price.toString().length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Copies the builder into an immutable `SpannableString` for `TextView.setText`.
        return SpannableString(ssb)
    }


    inner class AlbumViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemMultiImageAlbumCardBinding = ItemMultiImageAlbumCardBinding.bind(itemView)
    }
}
