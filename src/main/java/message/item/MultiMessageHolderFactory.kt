/*
 * Builds the multi-round message holder from an inflated view, for MergeChatMessage's
 * getViewHolderCreator.
 */
package message.item

import android.view.View
import app.adapter2.ViewHolderCreator

class MultiMessageHolderFactory : ViewHolderCreator<MergeChatMessage.MultiMessageViewHolder> {
    override fun create(view: View): MergeChatMessage.MultiMessageViewHolder {
        return MergeChatMessage.MultiMessageViewHolder(view)
    }
}
