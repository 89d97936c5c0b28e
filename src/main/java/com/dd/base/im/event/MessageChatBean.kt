/*
 * A flat holder shared by every kind of row. Each row fills only the fields its kind uses, and the
 * other fields keep their defaults.
 */
package com.dd.base.im.event

import com.dd.base.bean.user.UserInfoBean
import java.io.File

/**
 * One row of the IM chat list (MessageChatAdapter): a text, image, gift or call record, a time
 * divider, a send-error notice or a profile card; holderType is one of ChatItemType.
 */
class MessageChatBean {
    var holderType: Int = 0
    var messageId: String? = null
    /**
     * Empty rather than null until it is set.
     */
    var fromUid: String = ""
    var toUid: String? = null
    var time: Long = 0
    var msg: String? = null
    var translate: String? = null
    var showMessage: String? = null
    var updata: Boolean = false
    var sendError: Boolean = false
    var errorCode: Int = 0
    var isExpand: Boolean = false
    var pic: String? = null
    var isLocalFile: Boolean = false
    /**
     * Unlike the other fields it has no default; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var picFile: File
    var isVideo: Boolean = false
    var giftBean: GiftBean? = null

    // profile card
    var avatar: String? = null
    var name: String? = null
    var isMan: Boolean = false
    var age: String? = null
    var height: String? = null
    var career: String? = null
    var match: String? = null
    var isReal: Boolean = false
    /**
     * Null, not empty, until a list is assigned.
     */
    var pics: ArrayList<UserInfoBean.Pics>? = null
    var topics: ArrayList<String>? = null

    /** Body of a gift message (custom IM body 5002, sent as JSON). */
    class GiftBean {
        var pic: String? = null
        var name: String? = null
        var num: String? = null
    }
}
