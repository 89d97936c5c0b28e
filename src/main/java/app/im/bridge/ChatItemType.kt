/*
 * Numbers the chat row types from 0 to 10 and adds second names for some of them.
 */
package app.im.bridge

/**
 * Row types of MessageChatAdapter. The IM history reader names them by direction (received rows
 * are drawn on the left, sent rows on the right); both names are the same type.
 */
object ChatItemType {
    const val USER_PROFILE = 0
    const val NORMAL_LEFT = 1
    const val NORMAL_RIGHT = 2
    const val TIME = 3
    const val PIC_LEFT = 4
    const val PIC_RIGHT = 5
    const val GIFT_LEFT = 6
    const val GIFT_RIGHT = 7
    const val SYSTEM = 8
    const val HANGUP_LEFT = 9
    const val HANGUP_RIGHT = 10

    /**
     * The aliases share numbers. For example, TEXT_SENT is 2, just like NORMAL_RIGHT, so a row
     * stored under one name is read under the other.
     */
    const val TEXT_RECEIVED = NORMAL_LEFT
    const val TEXT_SENT = NORMAL_RIGHT
    const val IMAGE_RECEIVED = PIC_LEFT
    const val IMAGE_SENT = PIC_RIGHT
    const val GIFT_RECEIVED = GIFT_LEFT
    const val GIFT_SENT = GIFT_RIGHT
    const val MEDIA_RECEIVED = HANGUP_LEFT
    const val MEDIA_SENT = HANGUP_RIGHT
    /**
     * The send-error tip uses the system row type, 8.
     */
    const val SEND_ERROR_TIP = SYSTEM
}
