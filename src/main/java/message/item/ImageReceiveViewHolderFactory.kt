/*
 * Builds an ImageReceiveViewHolder from the inflated item view for ImageReceiveItemModel's view
 * holder creator.
 */
package message.item

import android.view.View
import app.adapter2.ViewHolderCreator

class ImageReceiveViewHolderFactory : ViewHolderCreator<ImageReceiveItemModel.ImageReceiveViewHolder> {
    override fun create(view: View): ImageReceiveItemModel.ImageReceiveViewHolder {
        return ImageReceiveItemModel.ImageReceiveViewHolder(view)
    }
}
