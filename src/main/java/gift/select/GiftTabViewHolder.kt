/*
 * Holds the view binding for one tab item row in the gift panel's RecyclerView.
 */
package gift.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gift.binding.GiftPanelTabItemBinding

class GiftTabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = GiftPanelTabItemBinding.bind(view)
}
