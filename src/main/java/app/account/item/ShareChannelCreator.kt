/*
 * Wraps an inflated view in a ShareChannelHolder without changing its layout params.
 * ShareChannelCementModel creates a new instance of it on each request.
 */
package app.account.item

import android.view.View
import app.account.item.ShareChannelCementModel.ShareChannelHolder
import app.adapter2.ViewHolderCreator

class ShareChannelCreator: ViewHolderCreator<ShareChannelHolder> {

    override fun create(itemView: View): ShareChannelHolder {
        return ShareChannelHolder(itemView)
    }

}
