/*
 * Wraps an inflated view in a NarrationHolder; NarrationItemModel returns a new one from
 * getViewHolderCreator.
 */
package message.item

import android.view.View
import app.adapter2.ViewHolderCreator

class NarrationHolderFactory : ViewHolderCreator<NarrationItemModel.NarrationHolder> {
    override fun create(view: View): NarrationItemModel.NarrationHolder {
        return NarrationItemModel.NarrationHolder(view)
    }
}
