/*
 * Converts between the PhotonIMMessage object and the BaseMessage beans in both directions, with
 * receiver-style wrappers that delegate to the plain functions. Incoming, the sender is compared
 * with the current user id to set isMeSend, and the scene id travels in the extra map under the
 * key arg2, defaulting to "0". Outgoing, sceneId is written back into that key before the copy.
 */
@file:JvmName("BaseMessageKt")

package com.dd.base.im.bean

import com.galravan.photon.im.PhotonIMMessage
import com.dd.base.user.UserManager

fun <T : BaseMessage> fillBaseMessage(baseMessage: T, photonIMMessage: PhotonIMMessage): T {
    baseMessage.id = photonIMMessage.id ?: ""
    baseMessage.chatWith = photonIMMessage.chatWith ?: ""
    baseMessage.time = photonIMMessage.time
    baseMessage.chatType = photonIMMessage.chatType
    baseMessage.isMeSend = photonIMMessage.from == UserManager.instance.getUserId()
    baseMessage.isRead = photonIMMessage.status == 5
    baseMessage.status = photonIMMessage.status

    baseMessage.from = photonIMMessage.from
    baseMessage.to = photonIMMessage.to
    photonIMMessage.extra?.apply {
        // Merges into the bean's existing map, so keys already present stay unless the incoming
        // extra carries the same key.
        baseMessage.extra.putAll(this)
    }
    // Must run after the merge, otherwise arg2 from the incoming message would not be seen.
    baseMessage.sceneId = baseMessage.extra.getOrDefault("arg2", "0")
    // Single chat (chatType 1) hides sender info; every other chat type shows it.
    baseMessage.showUserInfo = !baseMessage.isSingleChat()
    baseMessage.remainHistory = photonIMMessage.remainHistory
    return baseMessage
}


fun fillPhotonIMMessage(baseMessage: BaseMessage): PhotonIMMessage {
    val photonIMMessage = PhotonIMMessage()
    // Done before extra is assigned below so the outgoing extra holds the current scene id.
    baseMessage.extra["arg2"] = baseMessage.sceneId
    photonIMMessage.id = baseMessage.id
    photonIMMessage.chatWith = baseMessage.chatWith
    photonIMMessage.time = baseMessage.time
    photonIMMessage.chatType = baseMessage.chatType
    photonIMMessage.messageType = baseMessage.getMessageType()

    photonIMMessage.from = baseMessage.from
    photonIMMessage.to = baseMessage.to
    photonIMMessage.extra = baseMessage.extra
    photonIMMessage.status = baseMessage.status
    return photonIMMessage
}

/** The receiver forms that the message beans call. */
@JvmName("fillBaseMessageOf")
fun <T : BaseMessage> T.fillBaseMessage(photonIMMessage: PhotonIMMessage): T = fillBaseMessage(this, photonIMMessage)

@JvmName("fillPhotonIMMessageOf")
fun BaseMessage.fillPhotonIMMessage(): PhotonIMMessage = fillPhotonIMMessage(this)
