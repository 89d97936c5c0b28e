/*
 * Renders a list row with a single preview button and sends its taps to the onClick lambda given
 * at construction, through setSafeClickListener. The holder binds the item_preview_btn layout, and
 * the model keeps no state apart from that callback.
 */
package app.draritia

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.PreviewBtnBinding
import app.common2.setSafeClickListener
import com.talvetra.miraimind.R

class PreviewBtnModel(
    private val onClick: () -> Unit
) : CementModel<PreviewBtnModel.PreviewBtnHolder>() {
    inner class PreviewBtnHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = PreviewBtnBinding.bind(itemView)
    }

    override fun getViewHolderCreator() = object : ViewHolderCreator<PreviewBtnHolder> {
        override fun create(view: View): PreviewBtnHolder {
            return PreviewBtnHolder(view)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_preview_btn

    override fun bindHolder(holder: PreviewBtnHolder) {
        super.bindHolder(holder)
        // The listener is set again on each bind and always calls the same lambda from the
        // constructor.
        holder.binding.previewButton.setSafeClickListener {
            onClick()
        }
    }
}
