/*
 * A mutable holder; until it is set, msg is null and isVideo is false.
 */
package com.dd.base.im.bean

/**
 * Body of a call-record IM message (custom body 5001, sent as JSON): its text and whether the call
 * was a video call.
 */
class MediaFinishBean {
    var msg: String? = null
    var isVideo: Boolean = false
}
