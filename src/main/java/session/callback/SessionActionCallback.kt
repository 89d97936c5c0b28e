package session.callback

import session.Session

/** What a conversation list row asks of its list: fill in a session, or open its menu. */
interface SessionActionCallback {

    /** Loads what [session] lacks (its friend or group), then runs [function]. */
    fun onSessionOperation(session: Session, function: () -> Unit)

    /** The pin, delete and rename menu; [position] is the session's chat type. */
    fun showSessionMenu(position: Int, session: Session, dismiss: (() -> Unit)?)
}
