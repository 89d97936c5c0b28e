/*
 * Binds one draft record to a card in a two-column grid. Binding sets column-dependent padding,
 * the title, the creation date, a cover image and a gradient overlay tinted by the draft's
 * background color. Tapping the card opens a local draft in the character editor, or routes a
 * server draft through its action string, and rapid repeat taps are ignored. Glide loads the cover
 * through DraftImageListener, which freezes animated GIFs on their first frame and sets the image
 * on the view itself.
 */
package draft2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.findActivity
import app.ui.res.UiUtils
import app.binding2.DraftInfoBinding
import app.common2.stringOrDefault
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.talvetra.miraimind.account.bean.DraftBean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DraftInfoModel(val context: Context, val bean: DraftBean) : CementModel<DraftInfoModel.DraftInfoViewHolder>() {
    private val viewHolderCreator: ViewHolderCreator<DraftInfoViewHolder> =
        object : ViewHolderCreator<DraftInfoViewHolder> {
            override fun create(view: View): DraftInfoViewHolder {
                return DraftInfoViewHolder(view)
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.item_draft_info
    }

    override fun getViewHolderCreator(): ViewHolderCreator<DraftInfoViewHolder> {
        return viewHolderCreator
    }

    override fun bindHolder(holder: DraftInfoViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // Gutter between the two grid columns
        if (holder.adapterPosition % 2 == 1) {
            // Odd positions such as 3 get 5dp on the right and even ones get 5dp on the left, each
            // with 10dp at the bottom. A position of -1 has remainder -1 in Kotlin, so neither
            // branch runs and the padding is left unchanged.
            binding.root.setPadding(0, 0, UiUtils.dpToPx(context, 5f), UiUtils.dpToPx(context, 10f))
        } else if (holder.adapterPosition % 2 == 0) {
            binding.root.setPadding(UiUtils.dpToPx(context, 5f), 0, 0, UiUtils.dpToPx(context, 10f))
        }

        val ivGif = binding.ivGif
        // The GIF badge shows only for a non-empty URL ending in .gif in any letter case, for
        // example "A.GIF".
        ivGif.visibility = if (!TextUtils.isEmpty(bean.avatarUrl) && bean.avatarUrl.lowercase(Locale.ROOT).endsWith(".gif")) View.VISIBLE else View.GONE
        // A null or empty title falls back to the UnNamed string resource.
        binding.tvName.text = if (TextUtils.isEmpty(bean.title)) UiUtils.getString(R.string.UnNamed) else bean.title
        // The placeholder shows while loading, and the listener decides whether Glide or the
        // listener puts the loaded image into ivBg.
        Glide.with(binding.ivBg)
            .load(bean.avatarUrl)
            .listener(DraftImageListener(binding))
            .placeholder(R.drawable.draft_demo)
            .into(binding.ivBg)
        // The isLocal flag alone controls whether the old-version label is visible.
        binding.llOldVersion.visibility = if (bean.isLocal) View.VISIBLE else View.GONE
        binding.root.setOnClickListener(object : View.OnClickListener {
            @MATInstrumented
            override fun onClick(v: View) {
                // Taps that ClickThrottle reports as too fast after the previous one are dropped.
                if (ClickThrottle.isFastClick()) {
                    return
                }
                if (bean.isLocal) {
                    // Copying the id into a local val lets the null check smart-cast it; a local
                    // draft with no id does nothing when tapped.
                    val botOrTempleId = bean.botOrTempleId
                    if (botOrTempleId != null) {
                        CreateCharactersActivity.startDraft(context, botOrTempleId, bean.title, bean.tabDataMap)
                    }
                } else {
                    // A server draft with an empty action, or a context with no reachable
                    // activity, ignores the tap.
                    if (!TextUtils.isEmpty(bean.action)) {
                        findActivity(context)?.also {
                            PageRouter.navigateTo(
                                it,
                                bean.action.stringOrDefault()
                            )
                        }
                    }
                }

            }

        })
        // The holder is marked non-recyclable, so RecyclerView does not reuse this bound view for
        // other positions.
        holder.setIsRecyclable(false)

        // The creation time is read as epoch milliseconds and shown as month/day in the default
        // locale, for example 03/07.
        val sdf: DateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
        binding.tvTime.text = sdf.format(Date(bean.draftCreateTime))
        // An empty backgroundColor falls back to half-transparent black; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException on an unparseable string.
        val color = if (bean.backgroundColor.isEmpty()) Color.parseColor("#7f000000") else Color.parseColor(bean.backgroundColor)
        // With BOTTOM_TOP and the color listed first, the tint is solid at the bottom of vCovers
        // and fades to transparent toward the top.
        val colors = intArrayOf(color, Color.TRANSPARENT)
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        drawable.colors = colors
        binding.vCovers.background = drawable

        val colors2 = intArrayOf(Color.TRANSPARENT, color)
        val drawable2 = GradientDrawable()
        drawable2.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable2.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        drawable2.colors = colors2
    }

    /**
     * Returning false from onLoadFailed leaves failure handling to Glide.
     */
    class DraftImageListener(private val binding: DraftInfoBinding) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Keep GIFs on their first frame
            if (resource is GifDrawable) {
                resource.stop()
            }
            // Glide does not set the resource itself because this method returns true, so the
            // drawable must be applied to ivBg here.
            binding.ivBg.setImageDrawable(resource)
            return true
        }
    }

    inner class DraftInfoViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is created once per holder, so repeated binds reuse the same view
         * references.
         */
        val binding: DraftInfoBinding = DraftInfoBinding.bind(itemView)

    }
}
