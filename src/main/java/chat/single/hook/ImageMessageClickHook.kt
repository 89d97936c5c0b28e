/*
 * Opens the image preview screen when the content view of a received image message is tapped, or
 * shows a toast if the image is locked. onClick ignores other model types and passes the message's
 * chat partner, scene and message ids to ImageMsgPreAct.
 */
package chat.single.hook

import android.view.View
import com.talvetra.miraimind.message.msg.imgpre.ImageMsgPreAct
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import message.item.ImageReceiveItemModel
import toast.BaseToast
import app.adapter2.CementModel
import eventhook.ClickHook

class ImageMessageClickHook(
    private val fragment: ChatSingleFragment,
    viewHolderClass: Class<ImageReceiveItemModel.ImageReceiveViewHolder>,
) : ClickHook<ImageReceiveItemModel.ImageReceiveViewHolder>(viewHolderClass) {

    override fun getClickViews(viewHolder: ImageReceiveItemModel.ImageReceiveViewHolder): List<View> {
        return listOf(viewHolder.getContentView())
    }

    override fun onClick(
        view: View,
        viewHolder: ImageReceiveItemModel.ImageReceiveViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        if (rawModel is ImageReceiveItemModel) {
            // A locked image never reaches the preview; it only shows a toast.
            if (rawModel.imageMessage.isLock) {
                BaseToast.show("lock")
            } else {
                ImageMsgPreAct.launch(fragment.hostActivity, rawModel.imageMessage.chatWith, rawModel.imageMessage.sceneId, rawModel.imageMessage.id)
            }
        }
    }
}
