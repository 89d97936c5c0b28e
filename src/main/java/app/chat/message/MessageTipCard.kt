/*
 * Wraps a reward payload as a chat message and converts it to and from a PhotonIM custom-body
 * message. fromPhotonIMMessage fills the base fields first, then parses the body bytes as
 * RewardData JSON. toPhotonIMMessage does the reverse and tags the body with AWARD_TYPE. The award
 * button text is kept in the extra map rather than in the JSON body, and every assignment writes
 * that map straight to the PhotonIM database.
 */
package app.chat.message

import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.google.gson.Gson

class MessageTipCard : BaseMessage() {

    var reward: RewardData? = null

    fun isTextAward(): Boolean {
        // Returns false when reward, award or awardType is null.
        return reward?.award?.awardType == "TEXT"
    }


    /**
     * 领取奖励按钮的显示文案，保存在消息 extra 中
     */
    var awardCardButtonText: String
    get() = (extra["award_card_btn_text"] as String?) ?: ""
    set(text) {
        extra["award_card_btn_text"] = text
        // Persists the whole extra map for this message, keyed by chatWith and id.
        PhotonIMDatabase.getInstance().updateMessageExtra(1,this.chatWith,this.id,this.extra)
    }

    override fun getMessageType(): Int {
        return 1
    }

    companion object RewardMessageFactory {

        const val AWARD_TYPE = 3003

        fun fromPhotonIMMessage(photonIMMessage: PhotonIMMessage): MessageTipCard {
            val message = MessageTipCard().fillBaseMessage(photonIMMessage)
            photonIMMessage.body?.let {
                if (it is PhotonIMCustomBody) {
                    val json = String(it.data)
                    // A malformed body is swallowed here, so reward stays null instead of an
                    // exception escaping.
                    runCatching {
                        message.reward = Gson().fromJson(json, RewardData::class.java)
                    }
                }
            }
            return message
        }


        fun toPhotonIMMessage(rewardMessage: MessageTipCard): PhotonIMMessage {
            val photonIMMessage = rewardMessage.fillPhotonIMMessage()
            val customBody = PhotonIMCustomBody()
            customBody.arg1 = AWARD_TYPE
            // A null reward serializes to the JSON text null.
            val data = Gson().toJson(rewardMessage.reward)
            customBody.data = data.toByteArray()
            photonIMMessage.body = customBody
            return photonIMMessage
        }
    }

}
