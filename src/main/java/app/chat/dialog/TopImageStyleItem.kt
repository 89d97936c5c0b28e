/*
 * Binds one PrivateImage as a cell in a CementModel adapter list, loading its url into the avatar
 * and showing a selected or unselected mark. Unlike BottomImageStyleItem it has no type-dependent
 * states, so every bind follows the same path through bindHolder.
 */
package app.chat.dialog

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemTopDialogImageStyleBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.PrivateImage

class TopImageStyleItem(
    val bean: PrivateImage
    ) : CementModel<TopImageStyleItem.TopImageViewHolder>() {
    private var currentHolder: TopImageViewHolder? = null

    override fun getLayoutId(): Int = R.layout.item_top_dialog_image_style

    override fun getViewHolderCreator(): ViewHolderCreator<TopImageViewHolder> =
        object : ViewHolderCreator<TopImageViewHolder> {
            override fun create(view: View): TopImageViewHolder {
                return TopImageViewHolder(view)
            }
        }

    override fun bindHolder(holder: TopImageViewHolder) {
        super.bindHolder(holder)
        currentHolder = holder
        val binding = holder.binding
        // Glide is started from the ImageView itself, not asBitmap, and shows the placeholder
        // until url finishes loading.
        Glide
            .with(binding.ivAvatar)
            .load(bean.url)
            .placeholder(R.drawable.shape_f4_12)
            .into(binding.ivAvatar)
        // The if expression toggles bgView as a side effect before yielding the icon; only
        // selected == 1 counts as selected, and only the unselected branch clears the root
        // background.
        binding.ivSelect.setImageResource(
            if (bean.selected == 1) {
                binding.bgView.visibility = View.VISIBLE
                R.drawable.ic_image_style_select
            } else {
                binding.bgView.visibility = View.GONE
                binding.root.setBackgroundResource(0)
                R.drawable.ic_image_style_unselect
            }
        )
    }

    /**
     * currentHolder is cleared so the model no longer refers to a holder the adapter may reuse.
     */
    override fun onUnbind(holder: TopImageViewHolder) {
        super.onUnbind(holder)
        currentHolder = null
    }

    inner class TopImageViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemTopDialogImageStyleBinding = ItemTopDialogImageStyleBinding.bind(itemView)
    }

}
