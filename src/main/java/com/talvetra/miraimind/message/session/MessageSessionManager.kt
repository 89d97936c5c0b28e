/*
 * Listeners live in a copy-on-write set, so duplicates collapse to one and registering or
 * unregistering during clearSession's loop is allowed.
 */
package com.talvetra.miraimind.message.session

import java.util.concurrent.CopyOnWriteArraySet

/** Tells the session lists shown for an account to drop their sessions when it logs out. */
object MessageSessionManager {
    private val listeners = CopyOnWriteArraySet<SessionListener>()

    fun register(listener: SessionListener) {
        listeners.add(listener)
    }

    fun unregister(listener: SessionListener) {
        listeners.remove(listener)
    }

    fun clearSession(userId: String) {
        listeners.forEach { it.clearSessions() }
    }
}
