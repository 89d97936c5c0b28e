/*
 * Image chat message that converts to and from PhotonIMMessage. fromPhotonMessage fills the shared
 * fields, copies the URLs, local path and ratio from an image body, and reads the lock flag from
 * the extras. toPhotonMessage builds an image body and reads the local file's bounds to set the
 * width/height ratio.
 */
package com.talvetra.miraimind.message.msg.message

import android.graphics.BitmapFactory

import androidx.annotation.Keep

import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMImageBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage

import app.chat.message.BaseItem

@Keep
class ImageMessage : BaseItem() {
    companion object {
        fun fromPhotonMessage(photonIMMessage: PhotonIMMessage): BaseMessage {
            val msg = ImageMessage().fillBaseMessage(photonIMMessage)
            (photonIMMessage.body as? PhotonIMImageBody)?.let {
                msg.url = it.url
                msg.thumbImageUrl = it.thumbUrl
                msg.localFileUrl = it.localFile
                msg.whRatio = it.whRatio
            }
            // Only the exact string "true" locks the message; a missing key or any other value
            // gives false.
            msg.isLock = msg.extra["lock"] == "true"
            return msg
        }

        fun toPhotonMessage(imgMsg: ImageMessage): PhotonIMMessage {
            val photonMsg = imgMsg.fillPhotonIMMessage()
            val body = PhotonIMImageBody()
            body.url = imgMsg.url
            body.thumbUrl = imgMsg.url
            body.localFile = imgMsg.localFileUrl

            // Read only the image bounds to compute the width/height ratio
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imgMsg.localFileUrl, options)

            // A 1080x1920 file gives 0.5625. The ratio is also written back onto imgMsg, not only
            // onto the body.
            imgMsg.whRatio = options.outWidth.toDouble() / options.outHeight
            body.whRatio = imgMsg.whRatio
            photonMsg.body = body
            return photonMsg
        }
    }

    var url: String? = null
    var thumbImageUrl: String? = null
    var localFileUrl: String? = null
    var isLock = false
    var whRatio: Double = 0.0

    override fun getMessageType(): Int = 3
}
