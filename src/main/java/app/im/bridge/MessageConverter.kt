/*
 * Two methods convert between BaseMessage and PhotonIMMessage, and two handle traffic.
 * handleOutgoing takes a BaseMessage whatever its parameter name says, and handleIncoming takes a
 * PhotonIMMessage.
 */
package app.im.bridge

import com.dd.base.im.bean.BaseMessage
import com.galravan.photon.im.PhotonIMMessage

/**
 * Turns chat beans into IM messages and back, and handles a message on its way out or in;
 * [MessageConverterProxy] hands each call to the one set as its delegate.
 */
interface MessageConverter {
    fun toPhotonMessage(baseMessage: BaseMessage): PhotonIMMessage

    fun handleOutgoing(photonIMMessage: BaseMessage)

    fun toBaseMessage(photonIMMessage: PhotonIMMessage): BaseMessage

    fun handleIncoming(photonIMMessage: PhotonIMMessage)
}
