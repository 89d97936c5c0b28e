/*
 * Gives sessions a key-based identity: two SessionBase objects are equal, and hash alike, exactly
 * when SessionHelper gives them the same sessionKey.
 */
package session

import com.talvetra.miraimind.message.session.SessionHelper

abstract class SessionBase(
) {
    open val sessionId: Long
        get() = SessionHelper.calcDuration(this)

    open val sessionKey: String
        get() = SessionHelper.getSessionKey(this)

    override fun equals(other: Any?): Boolean {
        return sessionKey == (other as? SessionBase)?.sessionKey
    }

    override fun hashCode(): Int {
        return sessionKey.hashCode()
    }
}
