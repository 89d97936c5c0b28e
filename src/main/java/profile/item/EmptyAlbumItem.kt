/*
 * Shows the empty state of a bot's album grid from an optional EmptyAlbumsInfo: a tip text, an
 * icon and, when button text is present, a button that routes to the info's goto target. A null
 * info leaves the text and icon without content and hides the button.
 */
package profile.item

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.BotInfoAlbumEmptyBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.bean.EmptyAlbumsInfo

class EmptyAlbumItem(
    val context: Context,
    private var info: EmptyAlbumsInfo?,
): CementModel<EmptyAlbumItem.EmptyAlbumHolder>() {

    inner class EmptyAlbumHolder(itemView: View): ItemViewHolder(itemView) {
        val binding = BotInfoAlbumEmptyBinding.bind(itemView)
    }

    private val holderFactory = object : ViewHolderCreator<EmptyAlbumHolder> {
        override fun create(itemView: View): EmptyAlbumHolder {
            return EmptyAlbumHolder(itemView)
        }
    }

    override fun bindHolder(holder: EmptyAlbumHolder) {
        super.bindHolder(holder)
        // the empty state spans the whole grid width
        val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.isFullSpan = true
        holder.itemView.layoutParams = layoutParams
        val binding = holder.binding
        binding.tipsText.text = info?.emptyText
        Glide
            .with(binding.iconImage)
            .load(info?.icon)
            .into(binding.iconImage)
        // Null or empty buttonText hides the button, so no click listener is set.
        if (info?.buttonText.isNullOrEmpty()) {
            binding.createButton.visibility = View.GONE
        } else {
            binding.createButton.visibility = View.VISIBLE
            binding.createButton.text = info?.buttonText
            binding.createButton.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                // Only a context that is itself a FragmentActivity navigates; with any other
                // context the tap does nothing.
                val activity = context as? FragmentActivity
                if (activity != null) {
                    // A missing buttonGoto is passed on as an empty string.
                    val goto = info?.buttonGoto ?: ""
                    PageRouter.navigateTo(activity, goto)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.item_bot_info_album_empty

    override fun getViewHolderCreator() = holderFactory
}
