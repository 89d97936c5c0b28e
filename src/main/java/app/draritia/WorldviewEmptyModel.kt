/*
 * Supplies a static placeholder row that carries no data and no click handling. Its only job is to
 * give the adapter the item_worldview_empty layout and a holder that binds it.
 */
package app.draritia

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemWorldviewEmptyBinding
import com.talvetra.miraimind.R

class WorldviewEmptyModel : CementModel<WorldviewEmptyModel.WorldviewEmptyHolder>() {
    inner class WorldviewEmptyHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemWorldviewEmptyBinding.bind(itemView)
    }

    override fun getViewHolderCreator() = object : ViewHolderCreator<WorldviewEmptyHolder> {
        override fun create(view: View): WorldviewEmptyHolder {
            return WorldviewEmptyHolder(view)
        }
    }

    /**
     * This layout id is the only thing that sets this row apart from other models.
     */
    override fun getLayoutId(): Int = R.layout.item_worldview_empty

}
