/*
 * Forwards every MessageConverter call to a delegate assigned at runtime, and the delegate must be
 * set before use. The two conversion methods throw when it is null, while the two handle methods
 * quietly do nothing.
 */
package app.im.bridge

import com.galravan.photon.im.PhotonIMMessage
import com.dd.base.im.bean.BaseMessage

object MessageConverterProxy : MessageConverter {
    var delegate: MessageConverter? = null
    override fun toPhotonMessage(baseMessage: BaseMessage): PhotonIMMessage {
        return delegate?.toPhotonMessage(baseMessage) ?: throw Exception("实现messageConvertImp")
    }

    override fun handleOutgoing(photonIMMessage: BaseMessage) {
        delegate?.handleOutgoing(photonIMMessage)
    }

    override fun toBaseMessage(photonIMMessage: PhotonIMMessage): BaseMessage {
        return delegate?.toBaseMessage(photonIMMessage) ?: throw Exception("实现messageConvertImp")
    }

    override fun handleIncoming(photonIMMessage: PhotonIMMessage) {
        delegate?.handleIncoming(photonIMMessage)
    }
}
